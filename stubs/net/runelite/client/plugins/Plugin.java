// Stand-in for the client's plugin base: a Guice module (its @Provides methods bind into the plugin's injector).
package net.runelite.client.plugins;

import com.google.inject.Binder;
import com.google.inject.Module;

public abstract class Plugin implements Module {
    @Override
    public void configure(Binder binder) {
    }

    public void startUp() {
    }

    public void shutDown() {
    }
}
