// Stand-in for the client's movement: records each walk the plugin asks for; nothing moves.
package net.unethicalite.api.movement;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class Movement {
    public static void walkTo(WorldPoint point) {
        Static.getClient().act("walk " + point);
    }

    public static void setDestination(WorldPoint point) {
        Static.getClient().act("destination " + point);
    }

    public static boolean isRunEnabled() {
        return Static.getClient().runEnabled;
    }

    public static void toggleRun() {
        Client client = Static.getClient();
        // Here the run flag flips the moment this is called, unlike the live client, where run
        // changes only once the game updates it.
        client.runEnabled = !client.runEnabled;
        client.act("toggle run");
    }

    public static boolean isStaminaBoosted() {
        return Static.getClient().staminaBoosted;
    }

    public static int getRunEnergy() {
        return Static.getClient().runEnergy;
    }
}
