package app.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Walking to the bank")
public class WalkToBankTask extends BankWalkTask
{
    private static int[] ints2;
    static {
        initInts2();
    }

    @Override
    protected boolean executeStep()
    {
        // Nothing to do once we are near the bank
        if (isNearBank())
        {
            return (ints2[0] & 1) != 0;
        }
        Movement.walkTo(config.bank().m());
        return (ints2[1] & 1) != 0;
    }

    private static void initInts2() {
        ints2 = new int[2];
        ints2[0] = 0;
        ints2[1] = " ".length();
    }
}
