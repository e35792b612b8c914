/*
 * Withdraws the current bank loadout when the player is near a bank, and turns banking off once
 * nothing more is needed. executeStep returns early when the player is not near a bank or no
 * loadout exists. Otherwise it logs whether banking is needed and then either disables banking or
 * tries a withdrawal with retries, pausing after a failed try. The log messages come from a string
 * table built in the static block after the integer table.
 */
package app.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
import gg.normetro.whisperer.SquireWhisperer;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.concurrent.CompletableFuture;

import javax.inject.Inject;

import net.runelite.client.plugins.squire.BankLoadouts;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;

@TaskDesc(
	name = "Withdrawing items"
)
public class WithdrawItemsTask extends BankWalkTask
{
	private static String[] stringConstants;

	private static int[] intConstants;

	@Inject
	private SquireWhisperer whisperer;

	private int retries;

	private CompletableFuture<Boolean> pendingWithdrawal = null;

	static {
		initInts();
		initStrings();
	}

	private static void initStrings()
	{
		stringConstants = new String[intConstants[4]];
		stringConstants[intConstants[0]] = xorDecode("", "");
		stringConstants[intConstants[1]] = xorDecode("", "");
		stringConstants[intConstants[3]] = xorDecode("",
				"");
	}

	@Override
	public boolean executeStep()
	{
		// Every path returns intConstants[0] != 0, so the result does not say whether anything
		// happened. Progress shows through the banking toggle instead.
		if (isZero(isNearBank() ? 1 : 0))
		{
			return intConstants[0] != 0;
		}
		else
		{
			BankLoadout loadout = getBankLoadout();
			if (isNull(loadout))
			{
				Log.error(stringConstants[intConstants[0]]);
				return intConstants[0] != 0;
			}
			else
			{
				Log.info(stringConstants[intConstants[1]], loadout.needsToBank());
				if (isZero(loadout.needsToBank() ? 1 : 0))
				{
					// Passes the intConstants[0] flag to the shared banking toggle.
					// BossWalkTask.run reads that toggle to choose between waiting and walking.
					banking.setEnabled(intConstants[0] != 0);
					return intConstants[0] != 0;
				}
				else if (!isZero(BankLoadouts.withdrawWithRetries(loadout, intConstants[2]) ? 1 : 0))
				{
					return intConstants[0] != 0;
				}
				else
				{
					Log.info(stringConstants[intConstants[3]]);
					sleep(intConstants[2]);
					return intConstants[0] != 0;
				}
			}
		}
	}

	private static boolean isZero(int i)
	{
		return i == 0;
	}

	private static boolean isNull(Object obj)
	{
		return obj == null;
	}

	private static boolean isLessThan(int i, int i2)
	{
		return i < i2;
	}

	private static void initInts()
	{
		// Five slots: slots 0 to 3 drive the logic and serve as table indexes. Slot 4, the length
		// of a three-space string, which is 3, sizes the string table.
		intConstants = new int[5];
		intConstants[0] = (0x2c ^ 0x26) & ~(0x84 ^ 0x8e);
		intConstants[1] = " ".length();
		intConstants[2] = 0x4d ^ 0x11 ^ (0xc7 ^ 0x9e);
		intConstants[3] = "  ".length();
		intConstants[4] = "   ".length();
	}

	// XORs the Base64-decoded text with the repeating key
	private static String xorDecode(String s, String key)
	{
		s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder decoded = new StringBuilder();
		char[] keyChars = key.toCharArray();
		// The key cycles by keyIndex modulo its length, so a key shorter than the text repeats.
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
}
