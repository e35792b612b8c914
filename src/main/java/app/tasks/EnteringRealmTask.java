package app.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Entering Realm", priority = 100)
public class EnteringRealmTask extends CombatTask {
    private static int[] constants4;
    private static String[] strings;

    private static void initConstants4() {
        constants4 = new int[4];
        constants4[0] = 4 - 3;
        constants4[1] = 0;
        constants4[2] = 28356;
        constants4[3] = 2;
    }

    private static void initStrings() {
        strings = new String[constants4[0]];
        strings[constants4[1]] = decryptBlowfish("", "");
    }

    private static String decryptBlowfish(String input, String key) {
        try {
            SecretKeySpec spec = new SecretKeySpec(
                    MessageDigest.getInstance("")
                            .digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher decipher = Cipher.getInstance("Blowfish");
            decipher.init(Cipher.DECRYPT_MODE, spec);
            return new String(
                    decipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isNonZero2(int state) {
        return state != 0;
    }

    private static boolean isNull3(Object item) {
        return item == null;
    }

    static {
        initConstants4();
        initStrings();
    }

    private static final int defaultBit = constants4[2];

    @Override
    public boolean execute() {
        int[] iArr = new int[constants4[0]];
        iArr[constants4[1]] = defaultBit;
        Item vorpakisHead = Inventory.getFirst(iArr);
        if (isNull3(vorpakisHead)) {
            return constants4[1] != 0;
        }
        if (isNonZero2(RealmState.isInRealm() ? 1 : 0)) {
            return constants4[1] != 0;
        }

        vorpakisHead.interact(strings[constants4[1]]);
        return constants4[0] != 0;
    }
}
