// Stand-in for the client's launcher: does only the host's part of loading a plugin, and posts game ticks.
package net.runelite.client;

import com.google.inject.Guice;
import com.google.inject.Injector;

import gg.normetro.client.plugins.SquirePlugin;

import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.Plugin;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadoutSelection;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.client.Static;

public class RuneLite {
    /** Builds the client's injector on the world, starts the plugin in a child injector and returns that. */
    public static Injector load(Client world, Class<? extends Plugin> pluginClass) throws ReflectiveOperationException {
        EventBus eventBus = new EventBus();
        Injector parent = Guice.createInjector(binder -> {
            binder.bind(Client.class).toInstance(world);
            binder.bind(EventBus.class).toInstance(eventBus);
            binder.bind(OverlayManager.class).toInstance(new OverlayManager());
            binder.bind(ConfigManager.class).toInstance(new ConfigManager());
            binder.requestStaticInjection(Static.class);
        });
        Plugin plugin = pluginClass.getDeclaredConstructor().newInstance();
        Injector injector = parent.createChildInjector(binder -> bindPlugin(binder, pluginClass, plugin), plugin);
        plugin.startUp();
        eventBus.register(plugin);
        return injector;
    }

    private static <T extends Plugin> void bindPlugin(com.google.inject.Binder binder, Class<T> type, Plugin plugin) {
        binder.bind(type).toInstance(type.cast(plugin));
    }

    /** Advances the world by one tick and posts the GameTick. */
    public static void tick(Injector injector) {
        injector.getInstance(Client.class).tickCount++;
        injector.getInstance(EventBus.class).post(new GameTick());
    }

    /** Runs a plugin (args: class name, ticks) on a small world by the bank and prints each tick. */
    public static void main(String[] args) throws Exception {
        String pluginName = args.length > 0 ? args[0] : "gg.normetro.whisperer.SquireWhisperer";
        int ticks = args.length > 1 ? Integer.parseInt(args[1]) : 8;

        Client world = new Client();
        world.localPlayer = new Player("Player", new WorldPoint(3128, 3628, 0));
        world.mapRegions = new int[]{12344};
        world.runEnergy = 20;
        world.inventory.add(new Item(12625, "Stamina potion(4)", "Drink"));
        world.tileObjects.add(new TileObject(26645, "Portal", new WorldPoint(3129, 3636, 0)));

        Class<? extends Plugin> pluginClass = Class.forName(pluginName).asSubclass(Plugin.class);
        Injector injector = load(world, pluginClass);
        injector.getInstance(ConfigManager.class).setConfiguration("squirewhisperer", "bankLoadout",
                new BankLoadoutSelection(new BankLoadout("Whisperer", new int[]{4587}, new int[]{385, 6685})));
        Plugin plugin = injector.getInstance(pluginClass);
        for (int i = 0; i < ticks; i++) {
            int seen = world.acts.size();
            tick(injector);
            String task = plugin instanceof SquirePlugin ? ((SquirePlugin) plugin).getManager().getCurrentTask() : "";
            System.out.println("tick " + world.getTickCount() + ": " + task);
            List<String> acts = world.acts.subList(seen, world.acts.size());
            acts.forEach(act -> System.out.println("    " + act));
        }
        plugin.shutDown();
    }
}
