// Stand-in for the plugin framework: one step of a plugin, run once a tick; true when it acted.
package gg.normetro.client.plugins.fw;

public abstract class Task {
    int sleepTicks;

    public boolean run() {
        return execute();
    }

    public boolean execute() {
        return false;
    }

    /** The manager skips this task for that many ticks. */
    public void sleep(int ticks) {
        sleepTicks = ticks;
    }
}
