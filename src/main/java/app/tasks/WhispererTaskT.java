package app.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;

@TaskDesc(name = "Tracking realm", priority = 200)
public class WhispererTaskT extends WhispererBaseTask {
    @Inject
    private PrayerSwitcher context;

    @Override
    public boolean execute() {
        RealmState.update(context.needsPrayerSwitch(), context.getNearestNpc());
        return false;
    }
}
