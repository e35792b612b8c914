// Stand-in for the plugin framework: a plugin whose tasks a TaskManager runs on each game tick while it is started.
package gg.normetro.client.plugins;

import com.google.inject.Inject;
import com.google.inject.Injector;

import gg.normetro.client.plugins.fw.TaskManager;

import java.time.Instant;

import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.Plugin;

public abstract class SquirePlugin extends Plugin {
    private final TaskManager manager = new TaskManager();

    @Inject
    private Injector injector;

    private Instant started;
    private boolean running;

    protected abstract Class<?>[] tasks();

    protected void onStart() {
    }

    protected void onStop() {
    }

    @Override
    public void startUp() {
        started = Instant.now();
        manager.start(injector, tasks());
        onStart();
        running = true;
    }

    @Override
    public void shutDown() {
        if (running) {
            running = false;
            onStop();
            manager.stop();
        }
    }

    @Subscribe
    public void onGameTick(GameTick tick) {
        if (running) {
            manager.tick();
        }
    }

    public void forceStop() {
        shutDown();
    }

    public TaskManager getManager() {
        return manager;
    }

    public Instant getStarted() {
        return started;
    }

    /** The stand-in has no setting to turn painting off. */
    public boolean isPaintDisabled() {
        return false;
    }
}
