/*
 * Each tick at the top priority, copies the prayer switcher's realm check and nearest NPC into the
 * static RealmState, and never claims the tick.
 */
package app.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;

@TaskDesc(name = "Tracking realm", priority = 200)
public class WhispererTaskT extends WhispererBaseTask {
    @Inject
    private PrayerSwitcher prayerSwitcher;

    @Override
    public boolean execute() {
        RealmState.update(prayerSwitcher.needsPrayerSwitch(), prayerSwitcher.getNearestNpc());
        return false;
    }
}
