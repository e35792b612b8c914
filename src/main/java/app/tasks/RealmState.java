package app.tasks;

import net.runelite.api.NPC;

/**
 * State of the shadow realm, kept current each tick by WhispererTaskT
 */
public class RealmState {
    private static boolean inRealm;
    private static NPC target;

    public static boolean isInRealm() {
        return inRealm;
    }

    public static boolean isActive() {
        return inRealm && target != null;
    }

    public static NPC getTarget() {
        return target;
    }

    static void update(boolean inRealm, NPC target) {
        RealmState.inRealm = inRealm;
        RealmState.target = target;
    }
}
