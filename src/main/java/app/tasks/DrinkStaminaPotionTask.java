/*
 * Each run decides whether to drink a stamina potion and, if so, clicks it. Nothing happens and
 * false is returned while a stamina boost is active or run energy is at least 30. Otherwise an
 * inventory item is found by two filters, interacted with, and true is returned. The static block
 * builds an int table first, then a four-entry string table used by the filters and the click.
 */
package app.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

/**
 * Drinks a stamina potion if we have one, are not stamina boosted and run energy is low
 */
@TaskDesc(name = "Drinking Stamina Potion")
public class DrinkStaminaPotionTask extends Task
{
    private static String[] strings;

    /**
     * Indexes and values for the whole class: [0]=30 energy limit, [1]=0, [2]=3, [3]=1, [4]=2,
     * [5]=4 string count, [6]=8 key length; results take the low bit, so index 1 gives false and
     * index 3 true.
     */
    private static int[] ints;
    static {
        // Must run before initStrings, which sizes and indexes its array with these ints.
        initInts();
        initStrings();
    }

    @Override
    public boolean run()
    {
        if (Movement.isStaminaBoosted() || Movement.getRunEnergy() >= ints[0]) {
            return (ints[1] & 1) != 0;
        }
        Item staminaPot = Inventory.getFirst((i) -> i.getName().startsWith(strings[ints[2]]));

        if (staminaPot == null)
        {
            // Fallback when no name starts with strings[3]: an item offering action strings[1]
            // whose name contains strings[2]; with no match either way the task returns false.
            staminaPot = Inventory.getFirst((i) -> (i.hasAction(strings[ints[3]]) && (i.getName().contains(strings[ints[4]]))));
            if (staminaPot == null)
            {
                return (ints[1] & 1) != 0;
            }
        }
        staminaPot.interact(strings[ints[1]]);
        sleep(ints[2]);
        return (ints[3] & 1) != 0;
    }

    private static void initInts() {
        ints = new int[7];
        ints[0] = 30;
        ints[1] = 0;
        ints[2] = 3;
        ints[3] = " ".length();
        ints[4] = "  ".length();
        ints[5] = 4;
        ints[6] = 109 ^ 101;
    }

    private static void initStrings() {
        strings = new String[ints[5]];
        strings[ints[1]] = decryptXor("", "");
        strings[ints[3]] = decryptDes("", "");
        strings[ints[4]] = decryptSymmetric("", "");
        strings[ints[2]] = decryptXor("", "");
    }

    /**
     * The first argument is Base64 data and the second the key source; the key is its digest, mode
     * 2 is Cipher.DECRYPT_MODE, and the output is read as UTF-8; any exception prints a trace and
     * yields null.
     */
    private static String decryptSymmetric(final String password, final String text) {
        try {
            final SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance(new String(new char[ints[1]])).digest(text.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(ints[4], secretKey);
            final String decrypted = new String(cipher.doFinal(Base64.getDecoder().decode(password.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
            return decrypted;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(final String password, final String text) {
        try {
            // Same scheme as decryptSymmetric, except Arrays.copyOf cuts or zero-pads the digest
            // to exactly 8 bytes (ints[6]) before it becomes the key.
            final SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance(new String(new char[ints[1]])).digest(text.getBytes(StandardCharsets.UTF_8)), ints[6]), new String(new char[]{68, 69, 83}));
            final Cipher cipher = Cipher.getInstance(new String(new char[]{68, 69, 83}));
            cipher.init(ints[4], secretKey);
            final String decrypted = new String(cipher.doFinal(Base64.getDecoder().decode(password.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
            return decrypted;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Base64-decodes the first argument, then XORs char i with key char i modulo the key length;
     * with a 3-char key, chars 0, 3 and 6 all use key char 0.
     */
    private static String decryptXor(final String password, final String text) {
        final String decrypted;
        {
            decrypted = new String(Base64.getDecoder().decode(password.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        }
        final StringBuilder sb = new StringBuilder();
        final char[] textArr = text.toCharArray();
        int j = ints[1];
        final char[] toCharArray;
        final int length = (toCharArray = decrypted.toCharArray()).length;
        char c;
        for (int i = ints[1]; i < length; j++, ++i) {
            c = toCharArray[i];
            sb.append((char)(c ^ textArr[j % textArr.length]));
        }
        return String.valueOf(sb);
    }
}
