/*
 * Drives travel toward a boss area while banking is off, doing one action per call. run hands off
 * to executeStep only when the inherited banking toggle is disabled. executeStep checks loaded map
 * regions in a fixed order and performs the first matching action: using an entry object,
 * answering a dialog or using an exit object, using an inventory item, entering a portal, or
 * walking toward fixed points. The static initializer must fill intConstants before the string
 * table and the ids, since every id, index and coordinate is read from that array.
 */
package app.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.coords.RegionPoint;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(
	name = "Walking to boss"
)
public class BossWalkTask extends BankWalkTask
{
	private static final int entryObjectId;

	private static final int bitIndex;

	private static final int bankObjectId;

	private static final WorldPoint bossPoint;

	/**
	 * Filled by initInts before anything else in the static block. Every id, array size, index and
	 * coordinate in the class is read from it.
	 */
	private static int[] intConstants;

	/**
	 * Sized by intConstants[25] and filled by initStrings. It holds the interaction verbs, dialog
	 * texts and item names that executeStep reads.
	 */
	private static String[] stringConstants;

	private static final int bossObjectId;

	private static final int stairsObjectId;

	private static final int exitObjectId;

	private static final int portalObjectId;

	private static final int dialogObjectId;

	private static final int itemId;

	private static final int doorObjectId;

	private static final int regionId;

	private static final WorldPoint sceneEntryPoint;

	private static final RegionPoint bossRegion;

	@Override
	public boolean run()
	{
		// While the inherited banking toggle is on, this task does not act and returns the
		// intConstants[0] flag.
		if (!intToBool(banking.getEnabled() ? 1 : 0))
		{
			return executeStep();
		}
		return intConstants[0] != 0;
	}

	/**
	 * initInts must run first, because initStrings sizes and indexes its array from intConstants
	 * and every field below copies from it.
	 */
	static
	{
		initInts();
		initStrings();
		entryObjectId = intConstants[4];
		bitIndex = intConstants[1];
		bankObjectId = intConstants[12];
		bossObjectId = intConstants[2];
		stairsObjectId = intConstants[5];
		exitObjectId = intConstants[7];
		portalObjectId = intConstants[16];
		dialogObjectId = intConstants[9];
		itemId = intConstants[18];
		doorObjectId = intConstants[15];
		regionId = intConstants[10];
		// All three points take intConstants[0] as their plane argument. bossRegion also carries
		// the same value stored in regionId.
		sceneEntryPoint = new WorldPoint(intConstants[19], intConstants[20], intConstants[0]);
		bossPoint = new WorldPoint(intConstants[21], intConstants[22], intConstants[0]);
		bossRegion = new RegionPoint(intConstants[23], intConstants[24], intConstants[0], intConstants[10]);
	}

	private static void initStrings()
	{
		stringConstants = new String[intConstants[25]];
		stringConstants[intConstants[0]] = xorDecode("", "");
		stringConstants[intConstants[3]] = invokeThenCall("", "");
		stringConstants[intConstants[6]] = invokeThenCall("", "");
		stringConstants[intConstants[8]] = invokeThenCall("", "");
		stringConstants[intConstants[11]] = invokeThenCall("", "");
		stringConstants[intConstants[13]] = invokeThenCall("", "");
		stringConstants[intConstants[14]] = xorDecode("", "");
		stringConstants[intConstants[17]] = xorDecode("", "");
	}

	@Override
	protected boolean executeStep()
	{
		// The steps below run only while the player is outside region intConstants[1]. Once
		// inside, the method returns without acting.
		if (!intToBool(regionLocator.isInRegion(intConstants[1]) ? 1 : 0))
		{
			// On every call outside the region, loadout items are used before any movement check.
			bankLoadoutHelper.useInventoryItems(bankLoadoutHelper.getLoadoutIds());
			if (intToBool(regionLocator.hasMapRegion(intConstants[2]) ? 1 : 0))
			{
				int[] entryIds = new int[intConstants[3]];
				entryIds[intConstants[0]] = intConstants[4];
				TileObject entryObject = TileObjects.getNearest(entryIds);
				if (isNotNull(entryObject))
				{
					entryObject.interact(stringConstants[intConstants[0]]);
					// intConstants[3] is the length of a one-space string, which is 1, so this
					// returns true to report that an action was taken.
					return intConstants[3] != 0;
				}
			}
			if (intToBool(regionLocator.hasMapRegion(intConstants[5]) ? 1 : 0))
			{
				if (intToBool(Dialog.isOpen() ? 1 : 0))
				{
					// Only an open dialog showing the expected option is answered. Otherwise
					// control falls through to the exit object in the same region.
					if (intToBool(Dialog.hasOption(stringConstants[intConstants[3]]) ? 1 : 0))
					{
						String[] dialogOptions = new String[intConstants[3]];
						dialogOptions[intConstants[0]] = stringConstants[intConstants[6]];
						Dialog.chooseOption(dialogOptions);
						return intConstants[3] != 0;
					}
				}
				int[] exitIds = new int[intConstants[3]];
				exitIds[intConstants[0]] = intConstants[7];
				TileObject exitObject = TileObjects.getNearest(exitIds);
				if (isNotNull(exitObject))
				{
					exitObject.interact(stringConstants[intConstants[8]]);
					return intConstants[3] != 0;
				}
			}
			// This branch covers the case where neither region intConstants[9] nor
			// intConstants[10] is loaded. If either one is loaded, control skips to the
			// destination lookup at the end.
			if (isZero(regionLocator.hasMapRegion(intConstants[9]) ? 1 : 0) && !intToBool(regionLocator.hasMapRegion(intConstants[10]) ? 1 : 0))
			{
				String[] requiredItems = new String[intConstants[3]];
				requiredItems[intConstants[0]] = stringConstants[intConstants[11]];
				// The item is used only when it is in the inventory and varbit intConstants[12]
				// equals 1.
				if (intToBool(Inventory.contains(requiredItems) ? 1 : 0) && intEquals(Vars.getBit(intConstants[12]), intConstants[3]))
				{
					if (intToBool(Dialog.isOpen() ? 1 : 0))
					{
						if (intToBool(Dialog.isViewingOptions() ? 1 : 0))
						{
							// If an options dialog is already showing, an option is picked by
							// index and the item is still used in the same call.
							Dialog.chooseOption(intConstants[11]);
						}
					}
					String[] usedItems = new String[intConstants[3]];
					usedItems[intConstants[0]] = stringConstants[intConstants[13]];
					Inventory.getFirst(usedItems).interact(stringConstants[intConstants[14]]);
					return intConstants[3] != 0;
				}
				if (intToBool(regionLocator.hasMapRegion(intConstants[15]) ? 1 : 0))
				{
					int[] portalIds = new int[intConstants[3]];
					portalIds[intConstants[0]] = intConstants[16];
					TileObject portalObject = TileObjects.getNearest(portalIds);
					if (isNotNull(portalObject))
					{
						portalObject.interact(stringConstants[intConstants[17]]);
						return intConstants[3] != 0;
					}
				}
				// The player walks to sceneEntryPoint only while that point is outside the loaded
				// scene and the player is outside region intConstants[18]. Otherwise the player
				// heads straight for bossPoint.
				if (isZero(sceneEntryPoint.isInScene(client) ? 1 : 0) && !intToBool(regionLocator.isInRegion(intConstants[18]) ? 1 : 0))
				{
					Movement.walkTo(sceneEntryPoint);
					return intConstants[3] != 0;
				}
				Movement.walkTo(bossPoint);
				return intConstants[3] != 0;
			}
			// Reached when region intConstants[9] or intConstants[10] is loaded. regionLocator
			// resolves bossRegion to a nearby point, which Movement takes as its destination.
			Movement.setDestination(regionLocator.findNearestPoint(bossRegion));
			return intConstants[3] != 0;
		}
		return intConstants[0] != 0;
	}

	private static boolean intToBool(int i)
	{
		return i != 0;
	}

	// Decrypts Base64 cipher text with a key taken from the digest of the second argument
	private static String invokeThenCall(String s, String s2)
	{
		// Any failure in the digest, the cipher or the decoding is printed and gives a null
		// result, which initStrings stores as the table entry.
		try
		{
			byte[] decrypted;
			SecretKeySpec keySpec;
			keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher;
			cipher = Cipher.getInstance("");
			// The cipher mode is intConstants[6], the length of a two-space string, which is 2,
			// the decrypt mode of Cipher.
			cipher.init(intConstants[6], keySpec);
			decrypted = cipher.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)));
			return new String(decrypted, StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	private static boolean intEquals(int i, int i2)
	{
		return i == i2;
	}

	private static void initInts()
	{
		// Sized 26 so that the highest slot, 25, exists. That slot holds the size of the string
		// table.
		intConstants = new int[26];
		intConstants[0] = (0xa1 ^ 0x8c ^ (0x3a ^ 0x24)) & (0x1a ^ 0x17 ^ (0x1d ^ 0x23) ^ -" ".length());
		intConstants[1] = ~0xb09 & 0x2f6b;
		intConstants[2] = -(~0x3d14 & 0x7f95) & (~0x1004 & 0x7fdf);
		intConstants[3] = " ".length();
		intConstants[4] = ~0x30a0 & 0xf1e5;
		intConstants[5] = -(~0x2d00 & 0x7f89) & (~0x412 & 0x7efe);
		intConstants[6] = "  ".length();
		intConstants[7] = ~0x2e28 & 0xef6f;
		intConstants[8] = "   ".length();
		intConstants[9] = -(~0x803 & 0x4e9f) & (~0 & 0x6fff);
		intConstants[10] = ~0x149c & 0x3dff;
		intConstants[11] = 0x2d ^ 0x29;
		intConstants[12] = -(~0x180 & 0x41c1) & (~0x488 & 0x7feb);
		intConstants[13] = 0x71 ^ 0x69 ^ (0x4b ^ 0x56);
		intConstants[14] = 128 + 64 - 65 + 39 ^ 135 + 113 - 89 + 1;
		intConstants[15] = -(~0x1806 & 0x5fc7) & (~2 & 0x77fa);
		intConstants[16] = -(~0x410 & 0x1673) & (~0x88 & 0x7aff);
		intConstants[17] = 0xde ^ 0xa4 ^ (0x5f ^ 0x22);
		intConstants[18] = -(~0x34e5 & 0x75e7) & (~0x1080 & 0x7fdb);
		intConstants[19] = ~0x6400 & 0x6fb6;
		intConstants[20] = -(~0xb86 & 0x7bdf) & (~0x200 & 0x7ffe);
		intConstants[21] = ~0x484 & 0xfee;
		intConstants[22] = ~0x2118 & 0x37d9;
		intConstants[23] = 0x6e ^ 0x1b ^ (0x1d ^ 0x48);
		intConstants[24] = 0x29 ^ 0xe;
		intConstants[25] = 0x7f ^ 0x77;
	}

	// XORs the Base64-decoded text with the repeating key
	private static String xorDecode(String s, String key)
	{
		s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder decoded = new StringBuilder();
		char[] keyChars = key.toCharArray();
		// keyIndex and i advance together, so the key cycles by keyIndex modulo its length. With a
		// 3-character key, the same key character comes back every third character.
		int keyIndex = intConstants[0];
		char[] chars = s.toCharArray();
		int length = chars.length;
		int i = intConstants[0];
		while (isLessThan(i, length))
		{
			char c = chars[i];
			decoded.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			++keyIndex;
			++i;
		}
		return String.valueOf(decoded);
	}

	private static boolean isZero(int i)
	{
		return i == 0;
	}

	private static boolean isNotNull(Object obj)
	{
		return obj != null;
	}

	private static boolean isLessThan(int i, int i2)
	{
		return i < i2;
	}

}
