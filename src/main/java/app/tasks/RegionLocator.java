package app.tasks;

import java.util.Comparator;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.runelite.api.Client;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.coords.RegionPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.client.Static;

@Singleton
public class RegionLocator {
    @Inject
    private Client client;

    public WorldPoint findNearestPoint(RegionPoint regionPoint) {
        Client client = Static.getClient();

        return WorldPoint.toLocalInstance(client, regionPoint.toWorld())
                .stream()
                .filter(wp -> wp.getPlane() == client.getPlane())
                .min(Comparator.comparingInt(value -> value.distanceTo(Players.getLocal())))
                .orElse(null);
    }

    public boolean isInRegion(int region) {
        return getRegionId() == region;
    }

    public boolean hasMapRegion(int region) {
        for (var mapRegion : client.getMapRegions()) {
            if (mapRegion == region) {
                return true;
            }
        }

        return false;
    }

    public int getRegionId() {
        WorldPoint location = client.getLocalPlayer().getWorldLocation();
        LocalPoint localLocation = client.getLocalPlayer().getLocalLocation();

        if (client.isInInstancedRegion()) {
            return WorldPoint.fromLocalInstance(client, localLocation).getRegionID();
        }

        return location.getRegionID();
    }
}
