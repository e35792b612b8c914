/*
 * Checks the plugin as a whole: what start registers and shutDown removes, that a failing chat
 * handler does not stop other subscribers, how the info box draws and computes its rate, which
 * loadout the bank tasks withdraw, and the main entry that prints each tick. Whether a listener is
 * still registered is seen through anonymous subclasses that log each time a field is read.
 */
package gg.normetro.whisperer;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.tasks.ToggleState;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import net.runelite.api.Actor;
import net.runelite.api.Hitsplat;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Projectile;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.HitsplatApplied;
import net.runelite.api.events.ProjectileSpawned;
import net.runelite.client.RuneLite;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayManager;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.PanelComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;

import org.junit.jupiter.api.Test;

class PluginTest {
    /**
     * A point used with region 12850, away from both the bank and the arena.
     */
    static final WorldPoint ELSEWHERE = new WorldPoint(3200, 3200, 0);

    @Test
    void startAddsOverlayAndListenersAndStopRemovesThem() throws Exception {
        // After start at the bank with banking off, exactly one overlay is registered.
        TestWorld world = TestWorld.at(TestWorld.BANK, 12344).start();
        OverlayManager overlays = world.get(OverlayManager.class);
        NPC ghost = new NPC(12212, "Ghost", ELSEWHERE);
        List<String> heard = new ArrayList<>();
        // a miss's amount is read by the prayer listener alone, a projectile's target by the ghost task alone
        Hitsplat miss = new Hitsplat(0) {
            @Override
            public int getAmount() {
                heard.add("prayer listener");
                return super.getAmount();
            }
        };
        Projectile projectile = new Projectile(1, 10, ghost, ELSEWHERE) {
            @Override
            public Actor getInteracting() {
                heard.add("ghost task");
                return super.getInteracting();
            }
        };
        TestWorld.Action events = () -> {
            world.post(new HitsplatApplied(world.client.localPlayer, miss));
            world.post(new ProjectileSpawned(projectile));
        };

        assertEquals(1, overlays.overlays.size());
        assertFalse(world.get(ToggleState.class).getEnabled());
        // nothing queued and no weapon worn: both hear their event and neither throws
        assertEquals("", TestWorld.output(events));
        assertEquals(List.of("prayer listener", "ghost task"), heard);

        // After shutDown the overlay list is empty and the same events reach neither listener, so
        // shutDown unregisters both.
        world.get(SquireWhisperer.class).shutDown();
        assertTrue(overlays.overlays.isEmpty());
        heard.clear();
        assertEquals("", TestWorld.output(events));
        assertEquals(List.of(), heard);
    }

    @Test
    void chatMessageMeetsTheHiddenNullAndTheBusGoesOn() throws Exception {
        TestWorld world = TestWorld.at(ELSEWHERE, 12850).start();
        List<ChatMessage> heard = new ArrayList<>();
        // The extra subscriber shows the message still reaches other handlers, while the plugin's
        // message count stays 0 and its overlay stays registered.
        world.get(net.runelite.client.eventbus.EventBus.class).register(new Object() {
            @Subscribe
            public void onChatMessage(ChatMessage message) {
                heard.add(message);
            }
        });

        // the kill text decrypts to null, so contains(null) throws: nothing counted, no stop
        String printed = TestWorld.output(() -> world.post(new ChatMessage("Whisperer kill count: 3")));

        assertTrue(printed.contains("SquireWhisperer.onChatMessage: java.lang.NullPointerException"), printed);
        assertEquals(0, world.get(SquireWhisperer.class).getMessageCount());
        assertEquals(1, heard.size());
        assertEquals(1, world.get(OverlayManager.class).overlays.size());
    }

    @Test
    void overlayDrawsRuntimeTaskMessagesBankingAndSupplies() throws Exception {
        TestWorld world = TestWorld.at(ELSEWHERE, 12850);
        world.client.inventory.add(new Item(385, "Shark", "Eat"));
        world.client.inventory.add(new Item(6685, "Saradomin brew(4)", "Drink"));
        // A shark and a brew give a supply count of 2, the last value the info box shows.
        world.start().tick();
        OverlayPanel infoBox = world.get(OverlayManager.class).overlays.get(0);

        // the labels and title decrypt to null or "", so only the values show
        PanelComponent expected = new PanelComponent();
        // The expected panel copies the info box's border, width and title color, so rendering
        // both to same-sized images must return the same size and give equal pixels.
        expected.setBorder(new Rectangle(10, 10, 10, 10));
        expected.setPreferredSize(new Dimension(213, 0));
        expected.getChildren().add(TitleComponent.builder().color(ColorScheme.BRAND_ORANGE).build());
        for (String value : new String[]{"", "00:00:00", "Walking to boss", "0", "false", "2"}) {
            expected.getChildren().add(LineComponent.builder().right(value).build());
        }
        BufferedImage drawn = new BufferedImage(220, 140, BufferedImage.TYPE_INT_ARGB);
        BufferedImage wanted = new BufferedImage(220, 140, BufferedImage.TYPE_INT_ARGB);
        assertEquals(expected.render(wanted.createGraphics()), infoBox.render(drawn.createGraphics()));
        assertArrayEquals(wanted.getRGB(0, 0, 220, 140, null, 0, 220), drawn.getRGB(0, 0, 220, 140, null, 0, 220));

        Instant started = world.get(SquireWhisperer.class).getStarted();
        // Sleeping 50 ms keeps the elapsed time above zero, so the integer divisions in the bounds
        // cannot divide by zero.
        Thread.sleep(50);
        long before = Duration.between(started, Instant.now()).toMillis();
        long perHour = ((gg.normetro.whisperer.overlay.WhispererInfoBox) infoBox).perHour(3600);
        long after = Duration.between(started, Instant.now()).toMillis();
        // More elapsed time gives a lower rate, so the result must lie between the bounds taken
        // just before and just after the call; for example, 3600 per hour after 50 ms scales to
        // 3600 × 3,600,000 / 50 = 259,200,000.
        assertTrue(perHour <= 3600L * 3_600_000 / before && perHour >= 3600L * 3_600_000 / after, "" + perHour);
    }

    @Test
    void configuredLoadoutIsTheOneTheBankTasksWithdraw() throws Exception {
        // Three tiles west of the bank tile the Melee loadout is withdrawn, and afterwards the
        // Magic loadout is the only action.
        TestWorld world = TestWorld.at(TestWorld.BANK.dx(-3), 12344).start();
        world.loadout(new BankLoadout("Melee", new int[]{4587}, new int[0]));
        assertTrue(world.tick().contains("withdraw Melee"));

        // a loadout chosen later replaces it
        world.loadout(new BankLoadout("Magic", new int[]{4675}, new int[0]));
        assertEquals(List.of("withdraw Magic"), world.tick());
    }

    @Test
    void startCommandPrintsEachTickWithTaskAndActs() throws Exception {
        // Runs the client's main with the plugin class and a tick count of 2 while capturing
        // standard output; each tick prints its number and task name, then each action on its own
        // indented line.
        String printed = TestWorld.output(() -> RuneLite.main(new String[]{SquireWhisperer.class.getName(), "2"}));

        assertTrue(printed.contains("tick 1: Drinking Stamina Potion\n    withdraw Whisperer\n     Stamina potion(4)"),
                printed);
        assertTrue(printed.contains("tick 2: Walking to boss\n     Portal"), printed);
    }
}
