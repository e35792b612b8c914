/*
 * Gates every combat task behind a shared check in run. Only inside an instanced region that is
 * not a house, and with an NPC reported by the injected prayerSwitcher, does it turn running on
 * and hand off to the subclass's execute. In every other case it calls onStart and returns the
 * flag stored in constants[0]. The static block must fill constants before delayMin and delayMax
 * read from it.
 */
package app.tasks;

import com.google.inject.Inject;

import net.unethicalite.api.game.House;
import net.unethicalite.api.movement.Movement;

public abstract class CombatTask extends WhispererBaseTask
{
	protected static final int delayMin;
	protected static final int delayMax;
	@Inject
	protected PrayerSwitcher prayerSwitcher;
	private static int[] constants;
	
	static
	{
		initConstants();
		delayMin = CombatTask.constants[1];
		delayMax = CombatTask.constants[2];
	}
	
	private static boolean isZero(final int n)
	{
		return n == 0;
	}
	
	/**
	 * Empty hook called on each run that does not reach execute; subclasses may override it.
	 */
	public void onStart() {
	}
	
	public abstract boolean execute();
	
	public boolean run()
	{
		if (isNonZero(this.client.isInInstancedRegion() ? 1 : 0) && !isNonZero(House.isInside() ? 1 : 0)) {
			if (isNull(this.prayerSwitcher.getNearestNpc())) {
				this.onStart();
				return CombatTask.constants[0] != 0;
			}
			if (isZero(Movement.isRunEnabled() ? 1 : 0)) {
				Movement.toggleRun();
			}
			return this.execute();
		}
		else {
			this.onStart();
			return CombatTask.constants[0] != 0;
		}
	}
	
	private static boolean isNonZero(final int n)
	{
		return n != 0;
	}
	
	private static void initConstants()
	{
		(CombatTask.constants = new int[3])[0] = (0x88 ^ 0x86 ^ (0x72 ^ 0x35)) & (176 + 70 - 82 + 79 ^ 162 + 136 - 158 + 46 ^ -" ".length());
		CombatTask.constants[1] = 12205;
		CombatTask.constants[2] = 12212;
	}
	
	private static boolean isNull(final Object o)
	{
		return o == null;
	}
}
