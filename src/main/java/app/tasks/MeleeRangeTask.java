/*
 * Steps the player away when they stand in or next to the nearest NPC's area widened by a few
 * tiles. A chat message containing the decoded strings[0] starts a cooldown of ints[5] runs,
 * during which execute only counts down; a pending prayer switch also holds it back. When the
 * player is threatened, it looks at tiles around them, keeps walkable ones outside melee distance
 * of the widened area, and walks to the one farthest from its centre. The static block must set
 * ints before offsetTiles and the string table read it.
 */
package app.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.NPC;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;

@TaskDesc(
	name = "Moving out of melee range",
	priority = 50,
	blocking = true,
	register = true
)
public class MeleeRangeTask extends CombatTask
{
	private int cooldown;
	private static final int offsetTiles;
	private static String[] strings;
	private static int[] ints;
	
	static
	{
		initIntConstants();
		initStringConstants();
		offsetTiles = MeleeRangeTask.ints[4];
	}
	
	private static boolean isNull(final Object o)
	{
		return o == null;
	}
	
	/**
	 * Uses the first 8 bytes of a digest of password as a DES key and decrypts the Base64-decoded
	 * data in mode 2 (Cipher.DECRYPT_MODE); any exception is printed and null is returned.
	 */
	private static String decryptDes(final String data, final String password)
	{
		try
		{
			final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), MeleeRangeTask.ints[6]), "DES");
			final Cipher cipher = Cipher.getInstance("DES");
			cipher.init(MeleeRangeTask.ints[4], key);
			return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return null;
	}
	
	private static boolean isNonZeroFlag(final int n)
	{
		return n != 0;
	}
	
	private static void initIntConstants()
	{
		(MeleeRangeTask.ints = new int[7])[0] = 0;
		MeleeRangeTask.ints[1] = " ".length();
		// NPC id whose area is widened by [3] tiles instead of [4]
		MeleeRangeTask.ints[2] = 12205;
		MeleeRangeTask.ints[3] = 6;
		MeleeRangeTask.ints[4] = "  ".length();
		// number of runs to wait after the chat message
		MeleeRangeTask.ints[5] = 5;
		// DES key length in bytes
		MeleeRangeTask.ints[6] = 8;
	}
	
	private static boolean isZeroFlag(final int n)
	{
		return n == 0;
	}
	
	private static boolean isPositive(final int n)
	{
		return n > 0;
	}
	
	private static boolean isEqual(final int n, final int n2)
	{
		return n == n2;
	}
	
	private static void initStringConstants()
	{
		MeleeRangeTask.strings = new String[MeleeRangeTask.ints[1]];
		MeleeRangeTask.strings[MeleeRangeTask.ints[0]] = decryptDes("", "");
	}
	
	@Subscribe
	public void onChatMessage(final ChatMessage chatMessage)
	{
		// Each matching message resets the cooldown to 5 rather than adding to it, so repeated
		// messages do not stack.
		if (isNonZeroFlag(chatMessage.getMessage().contains(MeleeRangeTask.strings[MeleeRangeTask.ints[0]]) ? 1 : 0)) {
			this.cooldown = MeleeRangeTask.ints[5];
		}
	}
	
	@Override
	public boolean execute()
	{
		// A pending prayer switch takes precedence, so no movement is issued in the same run.
		if (isNonZeroFlag(this.prayerSwitcher.needsPrayerSwitch() ? 1 : 0)) {
			return MeleeRangeTask.ints[0] != 0;
		}
		// With a cooldown of 5 after a message, the next five executes each subtract one and
		// return false; movement checks resume on the sixth.
		if (isPositive(this.cooldown)) {
			this.cooldown -= MeleeRangeTask.ints[1];
			return MeleeRangeTask.ints[0] != 0;
		}
		final NPC nearestNpc = this.prayerSwitcher.getNearestNpc();
		final WorldArea worldArea = nearestNpc.getWorldArea();
		// The area is widened by 6 tiles for NPC 12205 and by offsetTiles (2) for any other NPC.
		final int offsetSize = isEqual(nearestNpc.getId(), MeleeRangeTask.ints[2]) ? MeleeRangeTask.ints[3] : MeleeRangeTask.offsetTiles;
		final WorldArea offset = worldArea.offset(offsetSize);
		final int threatened;
		// The player counts as threatened if their area is within melee distance of the widened
		// area or their tile lies inside it.
		if (isZeroFlag(offset.isInMeleeDistance(Players.getLocal().getWorldArea()) ? 1 : 0) && !isNonZeroFlag(offset.contains(Players.getLocal().getWorldLocation()) ? 1 : 0)) {
			threatened = MeleeRangeTask.ints[0];
		}
		else {
			threatened = MeleeRangeTask.ints[1];
		}
		if (isZeroFlag(threatened)) {
			return MeleeRangeTask.ints[0] != 0;
		}
		// Candidate tiles come from the area createWorldArea(offsetTiles) builds at the player's
		// tile. Of those that are not in melee distance and are walkable, the one with the
		// greatest 2D distance from the widened area's centre wins.
		final WorldPoint destination = Players.getLocal().getWorldLocation().createWorldArea(MeleeRangeTask.offsetTiles).toWorldPointList().stream().filter(worldPoint -> {
			final int outOfReach;
			if (isZeroFlag(offset.isInMeleeDistance(worldPoint) ? 1 : 0)) {
				outOfReach = MeleeRangeTask.ints[1];
			}
			else {
				outOfReach = MeleeRangeTask.ints[0];
			}
			return (outOfReach & " ".length()) != 0x0;
		}).filter(Reachable::isWalkable).max(Comparator.comparingInt(worldPoint -> worldPoint.distanceTo2D(offset.getCenter()))).orElse(null);
		// When no suitable walkable tile is nearby, the player stays in place and false is
		// returned.
		if (isNull(destination)) {
			return MeleeRangeTask.ints[0] != 0;
		}
		Movement.setDestination(destination);
		return MeleeRangeTask.ints[1] != 0;
	}
}
