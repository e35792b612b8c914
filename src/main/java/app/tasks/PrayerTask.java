/*
 * Keeps prayers up during combat. execute flicks a two-entry list holding the projectile prayer
 * from prayerSwitcher and the prayer chosen by pickPrayer. run turns all prayers off whenever the
 * shared CombatTask check returns false.
 */
package app.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.Prayer;
import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(
	name = "Handling prayers",
	priority = Integer.MAX_VALUE
)
public class PrayerTask extends CombatTask
{
	private static int[] constants;
	
	static
	{
		initPrayerConstants();
	}
	
	private static boolean isZero(final int n)
	{
		return n == 0;
	}
	
	@Override
	public boolean execute()
	{
		final List<Prayer> prayers = new ArrayList<>();
		prayers.add(prayerSwitcher.getProjectilePrayer());
		prayers.add(this.pickPrayer());
		// When flick reports a change, the task sleeps for constants[0], which is 1; execute then
		// returns true either way.
		if (isNonZero(Prayers.flick(prayers) ? 1 : 0)) {
			this.sleep(PrayerTask.constants[0]);
		}
		return constants[0] != 0;
	}
	
	private static boolean isPositive(final int n)
	{
		return n > 0;
	}
	
	private static void initPrayerConstants()
	{
		(PrayerTask.constants = new int[3])[0] = 1;
		// varbit that must be set and prayer level required before Augury is used
		PrayerTask.constants[1] = 5452;
		PrayerTask.constants[2] = 77;
	}
	
	private static boolean isNonZero(final int n)
	{
		return n != 0;
	}
	
	@Override
	public boolean run()
	{
		// Because execute here always returns true, a false result can only come from the
		// CombatTask.run branches that skip execute, and then every prayer is disabled.
		final int execute = super.run() ? 1 : 0;
		if (isZero(execute)) {
			Prayers.disableAll();
		}
		return execute != 0;
	}
	
	private Prayer pickPrayer()
	{
		// Augury needs both conditions; otherwise Mystic Might is used, e.g. prayer level 76 with
		// the varbit set still gives Mystic Might.
		if (isPositive(Vars.getBit(PrayerTask.constants[1])) && isAtLeast(Skills.getLevel(Skill.PRAYER), PrayerTask.constants[2])) {
			return Prayer.AUGURY;
		}
		return Prayer.MYSTIC_MIGHT;
	}
	
	private static boolean isAtLeast(final int n, final int n2)
	{
		return n >= n2;
	}
}
