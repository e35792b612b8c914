/*
 * Picks up ground loot when prayerSwitcher reports the nearest NPC as missing, and overrides
 * CombatTask.run so the instance check there is skipped. Ground items are kept only if they are in
 * reach and are untradable, worth more than minLootValue, or named with one of two table words.
 * The most valuable of those is then taken. When the inventory is nearly full, an item matched by
 * other table words is used first. All text comes from the strings table, which initStringTable
 * fills at class load after initIntTable has set the index table it relies on.
 */
package app.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.TileItem;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.game.Prices;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Reachable;

@TaskDesc(name = "Taking loot", priority = 10, blocking = true)
public class LootTask extends CombatTask
{
	private static final int minLootValue;
	private static String[] strings;
	private static int[] ints;
	
	static
	{
		initIntTable();
		initStringTable();
		minLootValue = LootTask.ints[8];
	}
	
	/**
	 * Builds an 8-byte DES key from the leading bytes of a digest of password. It then decrypts
	 * the Base64-decoded data in mode 2 (Cipher.DECRYPT_MODE) and returns the result as UTF-8
	 * text; any exception is printed and null is returned.
	 */
	private static String decryptDes(final String data, final String password)
	{
		try
		{
			final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), LootTask.ints[10]), "DES");
			final Cipher cipher = Cipher.getInstance("DES");
			cipher.init(LootTask.ints[2], key);
			return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return null;
	}
	
	/**
	 * True when free inventory slots are n or fewer; e.g. 1 free slot with n = 2 sets n2 to 1, and
	 * 1 & 1 is non-zero, so the result is true.
	 */
	private boolean hasFreeSlotsAtMost(final int n)
	{
		final int n2;
		if (isAtMost(Inventory.getFreeSlots(), n)) {
			n2 = LootTask.ints[1];
		}
		else {
			n2 = LootTask.ints[0];
		}
		return (n2 & " ".length()) != 0x0;
	}
	
	/**
	 * Works like decryptDes but keys on the whole digest instead of its first 8 bytes; on any
	 * exception it prints the trace and returns null.
	 */
	private static String decryptDesEmptyKey(final String data, final String password)
	{
		try
		{
			final SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), "");
			final Cipher cipher = Cipher.getInstance("");
			cipher.init(LootTask.ints[2], key);
			return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return null;
	}
	
	@Override
	public boolean run()
	{
		// Looting goes ahead only when the nearest NPC is reported missing; otherwise the task
		// returns false at once.
		if (isZero(this.prayerSwitcher.isNearestNpcMissing() ? 1 : 0)) {
			return LootTask.ints[0] != 0;
		}
		final List<TileItem> all = TileItems.getAll(tileItem -> {
			final int n;
			// An item is dropped from the list when it is out of interaction reach. It is also
			// dropped when it is tradable, worth minLootValue or less in total, and its
			// lower-cased name contains neither strings[7] nor strings[8]; e.g. a tradable stack
			// of 10 at 400 each (4000) with neither word is skipped.
			if (isNonZero(tileItem.isTradable() ? 1 : 0) && isAtMost(Prices.getItemPrice(tileItem.getId()) * tileItem.getQuantity(), minLootValue) && isZero(tileItem.getName().toLowerCase().contains(LootTask.strings[LootTask.ints[9]]) ? 1 : 0) && !isNonZero(tileItem.getName().toLowerCase().contains(LootTask.strings[LootTask.ints[10]]) ? 1 : 0) || !isNonZero(Reachable.isInteractable(tileItem) ? 1 : 0)) {
				n = LootTask.ints[0];
			}
			else {
				n = LootTask.ints[1];
			}
			return (n & " ".length()) != 0x0;
		});
		if (isNonZero(all.isEmpty() ? 1 : 0)) {
			return LootTask.ints[0] != 0;
		}
		// all is non-empty here, so max always finds an item; untradable items rank at
		// Integer.MAX_VALUE and so beat any priced stack.
		final TileItem bestItem = all.stream().max(Comparator.comparingInt(tileItem -> {
			final int n;
			if (isZero(tileItem.isTradable() ? 1 : 0)) {
				n = LootTask.ints[7];
			}
			else {
				n = Prices.getItemPrice(tileItem.getId()) * tileItem.getQuantity();
			}
			return n;
		})).orElse(null);
		// The pickup is skipped only when the best item's name holds strings[0] or strings[1] and
		// two or fewer slots are free. With three or more free slots, or with neither word in the
		// name, it goes ahead.
		if ((isZero(bestItem.getName().toLowerCase().contains(LootTask.strings[LootTask.ints[0]]) ? 1 : 0) && !isNonZero(bestItem.getName().toLowerCase().contains(LootTask.strings[LootTask.ints[1]]) ? 1 : 0)) || !isNonZero(this.hasFreeSlotsAtMost(LootTask.ints[2]) ? 1 : 0)) {
			// With one or no free slot left, the first inventory item that offers the strings[4]
			// action and is named with strings[5] or strings[6] is used with action strings[2]
			// before the pickup.
			if (isNonZero(this.hasFreeSlotsAtMost(LootTask.ints[1]) ? 1 : 0)) {
				final Item first = Inventory.getFirst(item -> {
					final String[] array = new String[LootTask.ints[1]];
					array[LootTask.ints[0]] = LootTask.strings[LootTask.ints[4]];
					final int n;
					if (isNonZero(item.hasAction(array) ? 1 : 0) && (!isZero(item.getName().toLowerCase().contains(LootTask.strings[LootTask.ints[5]]) ? 1 : 0) || isNonZero(item.getName().toLowerCase().contains(LootTask.strings[LootTask.ints[6]]) ? 1 : 0))) {
						n = LootTask.ints[1];
					}
					else {
						n = LootTask.ints[0];
					}
					return (n & " ".length()) != 0x0;
				});
				if (isNotNull(first)) {
					first.interact(LootTask.strings[LootTask.ints[2]]);
				}
			}
			bestItem.interact(LootTask.strings[LootTask.ints[3]]);
			return LootTask.ints[1] != 0;
		}
		return LootTask.ints[0] != 0;
	}
	
	private static void initIntTable()
	{
		(LootTask.ints = new int[12])[0] = 0;
		LootTask.ints[1] = " ".length();
		LootTask.ints[2] = "  ".length();
		LootTask.ints[3] = "   ".length();
		LootTask.ints[4] = 4;
		LootTask.ints[5] = 5;
		LootTask.ints[6] = 6;
		// rank given to untradable items when picking the most valuable one
		LootTask.ints[7] = Integer.MAX_VALUE;
		// tradable loot worth this much or less is skipped
		LootTask.ints[8] = 5000;
		LootTask.ints[9] = 7;
		// also the DES key length in bytes
		LootTask.ints[10] = 8;
		LootTask.ints[11] = 9;
	}
	
	/**
	 * Base64-decodes data to text and XORs each char with the password's chars in turn, wrapping
	 * with keyIndex % keyChars.length, so a 3-char key repeats every 3 chars.
	 */
	private static String decodeXor(final String data, final String password)
	{
		final String decoded = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		final StringBuilder sb = new StringBuilder();
		final char[] keyChars = password.toCharArray();
		int keyIndex = LootTask.ints[0];
		final char[] dataChars = decoded.toCharArray();
		for (int length = dataChars.length, i = LootTask.ints[0]; isLessThan(i, length); ++i)
		{
			final int c = dataChars[i];
			sb.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
			++keyIndex;
		}
		return String.valueOf(sb);
	}
	
	private static boolean isNotNull(final Object o)
	{
		return o != null;
	}
	
	private static boolean isLessThan(final int n, final int n2)
	{
		return n < n2;
	}
	
	private static void initStringTable()
	{
		// Nine slots, indexed through ints so that ints[9] and ints[10] address slots 7 and 8;
		// initIntTable must run first or ints is still null here.
		LootTask.strings = new String[LootTask.ints[11]];
		LootTask.strings[LootTask.ints[0]] = decryptDesEmptyKey("", "");
		LootTask.strings[LootTask.ints[1]] = decodeXor("", "");
		LootTask.strings[LootTask.ints[2]] = decryptDes("", "");
		LootTask.strings[LootTask.ints[3]] = decryptDes("", "");
		LootTask.strings[LootTask.ints[4]] = decodeXor("", "");
		LootTask.strings[LootTask.ints[5]] = decryptDesEmptyKey("", "");
		LootTask.strings[LootTask.ints[6]] = decryptDesEmptyKey("", "");
		LootTask.strings[LootTask.ints[9]] = decodeXor("", "");
		LootTask.strings[LootTask.ints[10]] = decryptDesEmptyKey("", "");
	}
	
	@Override
	public boolean execute()
	{
		// This class's run never calls execute, and execute returns false.
		return LootTask.ints[0] != 0;
	}
	
	private static boolean isAtMost(final int n, final int n2)
	{
		return n <= n2;
	}
	
	private static boolean isZero(final int n)
	{
		return n == 0;
	}
	
	private static boolean isNonZero(final int n)
	{
		return n != 0;
	}
}
