package app.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Actor;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.Locatable;
import net.runelite.api.NPC;
import net.runelite.api.Projectile;
import net.runelite.api.Skill;
import net.runelite.api.events.NpcSpawned;
import net.runelite.api.events.ProjectileSpawned;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;

@TaskDesc(
        name = "Killing set of ghosts",
        priority = 50,
        register = true,
        blocking = true
    )
public class GhostKiller extends CombatTask {
    private final java.util.Set<NPC> ghosts = new java.util.HashSet<>();

    private NPC findTargetNpc() {
        if (Equipment.fromSlot(EquipmentInventorySlot.WEAPON) != null && Equipment.fromSlot(EquipmentInventorySlot.WEAPON).getName().contains(stringTable[3])) {
            return NPCs
                    .getAll(npc ->
                            !ghosts.contains(npc) &&
                                    npc.getId() == ghostNPCId &&
                                    !npc.isDead() &&
                                    npc.getOverheadText() != null
                    )
                    .stream()
                    .max(java.util.Comparator.comparingInt(Locatable::getWorldY))
                    .orElse(NPCs.getNearest(npc ->
                            !ghosts.contains(npc) &&
                                    npc.getId() == ghostNPCId &&
                                    !npc.isDead() &&
                                    npc.getOverheadText() != null)
                    );
        }
        final NPC firstChoice = NPCs.getNearest(npc ->
                !ghosts.contains(npc) &&
                        npc.getId() == ghostNPCId &&
                        !npc.isDead() &&
                        npc.getOverheadText() != null &&
                        npc.getOverheadText().contains(stringTable[6])
        );
        if (firstChoice != null) return firstChoice;
        final NPC secondChoice = NPCs.getNearest(npc ->
                !ghosts.contains(npc) &&
                        npc.getId() == ghostNPCId &&
                        !npc.isDead() &&
                        npc.getOverheadText() != null &&
                        npc.getOverheadText().contains(stringTable[5])
        );
        if (secondChoice != null) return secondChoice;
        return NPCs.getNearest(npc ->
                !ghosts.contains(npc) && npc.getId() == ghostNPCId// default to nearest npc
        );
    }

    @Subscribe
    public void onNpcSpawned(NpcSpawned e) {
        NPC npc = e.getNpc();
    }

    private Item findItem() {
        Item item = Inventory.getFirst(it -> it.getName().toLowerCase().contains(stringTable[8]));
        if (item != null) return item;
        return Inventory.getFirst(it -> it.getName().toLowerCase().contains(stringTable[7]));
    }

    @Subscribe
    public void onProjectileSpawned(ProjectileSpawned e) {
        Projectile projectile = e.getProjectile();
        Actor target = projectile.getInteracting();
        if (target != null && target.getId() == ghostNPCId) {
            ghosts.add((NPC) target);
            if (Equipment.fromSlot(EquipmentInventorySlot.WEAPON) != null && Equipment.fromSlot(EquipmentInventorySlot.WEAPON).getName().contains(stringTable[4])) { // also track ghosts close to the target
                ghosts.addAll(NPCs
                        .getAll(npc ->
                                npc.getId() == ghostNPCId && npc.distanceTo(target) <= gasDiff
                        )
                );
            }
        }
    }

    @Override
    public boolean execute() {
        final NPC target = findTargetNpc();
        if (target == null) {
            ghosts.clear();
            return false;
        }

        final Item item = findItem();
        if (item != null) item.interact(stringTable[0], stringTable[1]);

        if (Equipment.contains(igShadow, aviShadow, dhShadow, ballStaff)) {
            SpellBook.Ancient spell = Skills.getBoostedLevel(Skill.MAGIC) >= 94 ? SpellBook.Ancient.ICE_BARRAGE : SpellBook.Ancient.ICE_BLITZ;
            Magic.cast(spell, target);
        } else {
            target.interact(stringTable[2]);
        }
        return true;
    }

    private static final int ghostNPCId = 12212;
    private static final int aviShadow = 20560;
    private static final int igShadow = 6914;
    private static final int dhShadow = 21006;
    private static final int ballStaff = 23626;
    private static final int gasDiff = 0x3;

    static {
        initIntTable();
        initStringTable();
    }
    private static String[] stringTable;

    private static int[] intTable;

    private static void initIntTable() {
        intTable = new int[16];

        intTable[0] = 0;

        intTable[1] = 2;

        intTable[2] = 1;

        intTable[3] = 4;

        intTable[4] = igShadow;

        intTable[5] = aviShadow;

        intTable[6] = dhShadow;

        intTable[7] = 3;

        intTable[8] = ballStaff;

        intTable[9] = 94;

        intTable[10] = ghostNPCId;

        intTable[11] = 5;

        intTable[12] = 6;

        intTable[13] = 7;

        intTable[14] = 8;

        intTable[15] = 9;
    }

    private static void initStringTable() {
        stringTable = new String[intTable[15]];

        stringTable[intTable[0]] = decryptDes("", "");

        stringTable[intTable[2]] = decryptBlowfish("", "");

        stringTable[intTable[1]] = decryptDes("", "");

        stringTable[intTable[7]] = decodeXor("HhANCBUnBw==", "Hucia");

        stringTable[intTable[3]] = decryptBlowfish("", "");

        stringTable[intTable[11]] = decryptBlowfish("", "");

        stringTable[intTable[12]] = decryptBlowfish("", "");

        stringTable[intTable[13]] = decryptDes("", "");

        stringTable[intTable[14]] = decryptBlowfish("", "");
    }

    private static String decryptDes(String strToDecrypt, String secret) {
        try {
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(secret.getBytes(StandardCharsets.UTF_8)), intTable[14]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intTable[1], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(strToDecrypt.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String decryptBlowfish(String strToDecrypt, String secret) {
        try {
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(secret.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(intTable[1], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(strToDecrypt.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String decodeXor(String strToDecrypt, String secret) {
        strToDecrypt = new String(Base64.getDecoder().decode(strToDecrypt.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] secretChars = secret.toCharArray();
        int secretPointer = intTable[0];
        for (char strChar : strToDecrypt.toCharArray()) {
            builder.append((char) (strChar ^ secretChars[secretPointer++ % secretChars.length]));
        }

        return String.valueOf(builder);
    }
}
