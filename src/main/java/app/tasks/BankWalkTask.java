package app.tasks;

import com.google.inject.Inject;

import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.api.entities.Players;

/**
 * Base task for steps that only run while banking is enabled
 */
public abstract class BankWalkTask extends WhispererBaseTask
{

    @Inject
    protected ToggleState banking;

    private static int[] ints;
    static {
        initInts();
    }

    @Override
    public boolean run()
    {
        if (isNearBank() && getBankLoadout().needsToBank())
        {
            // Enable banking when close to the bank and the loadout needs it
            banking.setEnabled(ints[0] != 0);
        }
        return !banking.getEnabled() ? (ints[1] & 1) != 0 : executeStep();
    }

    /**
     * Runs a single function step for the task
     *
     * @return success state
     */
    protected abstract boolean executeStep();

    protected boolean isNearBank()
    {
        if (regionLocator.isInRegion(config.bank().d())  && config.bank().m().distanceTo(Players.getLocal()) < ints[2]) {
            return (ints[0] & 1) != 0;
        }
        return (ints[1] & 1) != 0;
    }

    protected BankLoadout getBankLoadout()
    {
        return config.bankLoadout().selected(BankLoadout.class);
    }

    private static void initInts() {
        ints = new int[3];
        ints[0] = " ".length();
        ints[1] = (144 ^ 156 ^ (41 ^ 100)) & (166 ^ 134 ^ (56 ^ 81) ^ -" ".length());
        ints[2] = 129 ^ 141;
    }
}
