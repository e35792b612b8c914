package gg.normetro.whisperer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.tasks.ToggleState;

import net.runelite.api.Hitsplat;
import net.runelite.api.events.HitsplatApplied;
import net.runelite.client.ui.overlay.OverlayManager;

import org.junit.jupiter.api.Test;

class PluginTest {
    @Test
    void startAddsOverlayAndListenerAndStopRemovesThem() throws Exception {
        TestWorld world = TestWorld.at(TestWorld.BANK, 12344).start();
        SquireWhisperer plugin = world.get(SquireWhisperer.class);
        OverlayManager overlays = world.get(OverlayManager.class);
        HitsplatApplied miss = new HitsplatApplied(world.client.localPlayer, new Hitsplat(0));

        assertEquals(1, overlays.overlays.size());
        assertFalse(world.get(ToggleState.class).getEnabled());
        // the prayer listener hears a miss on the player (its empty queue then throws)
        assertTrue(TestWorld.stderr(() -> world.post(miss)).contains("PrayerSwitcher.onHitsplatApplied"));

        plugin.shutDown();
        assertTrue(overlays.overlays.isEmpty());
        assertEquals("", TestWorld.stderr(() -> world.post(miss)));
    }
}
