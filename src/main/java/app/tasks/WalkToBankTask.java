/*
 * Walks toward the configured bank tile, returning false once isNearBank holds and true after
 * issuing a walk; BankWalkTask.run calls it only while banking is enabled.
 */
package app.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Walking to the bank")
public class WalkToBankTask extends BankWalkTask
{
    private static int[] ints;
    static {
        initInts();
    }

    @Override
    protected boolean executeStep()
    {
        // Nothing to do once we are near the bank
        if (isNearBank())
        {
            return (ints[0] & 1) != 0;
        }
        Movement.walkTo(config.bank().m());
        return (ints[1] & 1) != 0;
    }

    private static void initInts() {
        ints = new int[2];
        ints[0] = 0;
        ints[1] = " ".length();
    }
}
