/*
 * Holds the state a prayer-switching task can query. Two event handlers keep a FIFO queue of
 * protection prayers: one is added for each spawned magic or missile projectile, and the oldest is
 * dropped when the local player takes a hitsplat of zero or less. clearQueue empties the queue.
 * The query methods read one shared constant table for region, NPC, varbit and projectile checks.
 * getProjectilePrayer picks a prayer from the nearest qualifying projectile and falls back to
 * melee.
 */
package app.tasks;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;
import javax.inject.Singleton;

import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.runelite.api.Projectile;
import net.runelite.api.events.HitsplatApplied;
import net.runelite.api.events.ProjectileSpawned;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.Projectiles;
import net.unethicalite.api.game.Vars;

@Singleton
public class PrayerSwitcher
{

    private static final int NPC_ID = 12208;

    private static final int MAGIC_PROJECTILE_ID = 2445;

    private static final int MISSILE_PROJECTILE_ID = 2444;

    private final Queue<Prayer> prayerQueue = new LinkedList<>();

    private static final int REGION_ID = 10595;

    /**
     * Filled by initInts: [0] region, [4] varbit, [6] NPC id, [8] cycle limit 25, [3] -1, and
     * [1]=1, [2]=0, [9]=2 used as array size, index and cipher mode.
     */
    private static int[] constantInts;

    @Inject
    protected RegionLocator regionLocator;

    private static String[] constantStrings;
    static {
        // initInts must come first, since initStrings takes its array size, index, digest name
        // length and cipher mode from constantInts.
        initInts();
        initStrings();
    }

    public boolean needsPrayerSwitch()
    {
       // True only when the player is outside REGION_ID while regionLocator still reports the map
       // as having that region.
       if (!regionLocator.isInRegion(constantInts[0]) && regionLocator.hasMapRegion(constantInts[0])) {
           return true;
       }
       return false;
    }

    public List<NPC> getNpcs()
    {
        return NPCs.getAll(constantInts[6]);
    }

    public NPC getNearestNpc()
    {
        // Looks up by the one decoded name in constantStrings, not by NPC_ID as getNpcs does.
        return NPCs.getNearest(constantStrings[0]);
    }

    public void clearQueue()
    {
        prayerQueue.clear();
    }

    @Subscribe
    public void onHitsplatApplied(HitsplatApplied hitsplatEvent)
    {
        if(hitsplatEvent.getActor() != Players.getLocal())
        {
            return;
        }
        // Only hits of amount 0 or less on the local player remove a queued prayer; damaging hits
        // and hits on others leave the queue as it is.
        if(hitsplatEvent.getHitsplat().getAmount() > 0)
        {
            return;
        }
        // poll returns null on an empty queue, so a hitsplat with nothing queued changes nothing.
        prayerQueue.poll();
    }

    @Subscribe
    public void onProjectileSpawned(ProjectileSpawned projectileSpawned)
    {
        final int id = projectileSpawned.getProjectile().getId();

        if(id == MAGIC_PROJECTILE_ID)
        {
            prayerQueue.add(Prayer.PROTECT_FROM_MAGIC);
        }
        else if(id == MISSILE_PROJECTILE_ID)
        {
            prayerQueue.add(Prayer.PROTECT_FROM_MISSILES);
        }
    }

    public int getPrayerVarbit()
    {
        return Vars.getBit(constantInts[4]);
    }

    public Prayer getProjectilePrayer()
    {
        // Projectiles with 25 or fewer remaining cycles are skipped; a magic projectile with 26
        // cycles left still yields PROTECT_FROM_MAGIC.
        final Projectile projectile = Projectiles.getNearest(
                (proj) -> proj.getRemainingCycles() > constantInts[8]
                && (proj.getId() == MAGIC_PROJECTILE_ID || proj.getId() == MISSILE_PROJECTILE_ID));

        if (projectile == null)
        {
            return Prayer.PROTECT_FROM_MELEE;
        }

        if (projectile.getId() == MAGIC_PROJECTILE_ID)
        {
            return Prayer.PROTECT_FROM_MAGIC;
        }
        else
        {
            return Prayer.PROTECT_FROM_MISSILES;
        }
    }

    public boolean isNearestNpcMissing() {
       if (regionLocator.isInRegion(constantInts[0]) && getNearestNpc() == null) return true;
       return false;
    }

    public int getUnsetValue() {
        return constantInts[3];
    }

    private static void initInts() {
        constantInts = new int[10];
        constantInts[0] = REGION_ID;
        constantInts[1] = " ".length();
        constantInts[2] = 0;
        constantInts[3] = -" ".length();
        constantInts[4] = 6099;
        constantInts[5] = MAGIC_PROJECTILE_ID;
        constantInts[6] = NPC_ID;
        constantInts[7] = MISSILE_PROJECTILE_ID;
        constantInts[8] = 25;
        constantInts[9] = "  ".length();
    }

    private static void initStrings() {
        constantStrings = new String[constantInts[1]];
        constantStrings[constantInts[2]] = decryptBlowfish("", "");
    }

    /**
     * Base64-decodes the first argument and decrypts it in mode 2 (Cipher.DECRYPT_MODE) with a key
     * digested from the second; any exception prints a trace and returns null.
     */
    private static String decryptBlowfish(final String password, final String text) {
        try {
            final SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance(new String(new char[constantInts[2]])).digest(text.getBytes(StandardCharsets.UTF_8)), new String(new char[]{66, 108, 111, 119, 102, 105, 115, 104}));
            final Cipher cipher = Cipher.getInstance(new String(new char[]{66, 108, 111, 119, 102, 105, 115, 104}));
            cipher.init(constantInts[9], secretKey);
            final String decrypted = new String(cipher.doFinal(Base64.getDecoder().decode(password.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
            return decrypted;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
