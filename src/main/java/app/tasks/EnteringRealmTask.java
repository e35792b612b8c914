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
    private static int[] constants;
    private static String[] strings;

    private static void initConstants() {
        constants = new int[4];
        constants[0] = 4 - 3;
        constants[1] = 0;
        constants[2] = 28356;
        constants[3] = 2;
    }

    private static void initStrings() {
        strings = new String[constants[0]];
        strings[constants[1]] = decryptBlowfish("", "");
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

    private static boolean isNonZero(int state) {
        return state != 0;
    }

    private static boolean isNull(Object item) {
        return item == null;
    }

    static {
        initConstants();
        initStrings();
    }

    private static final int headItemId = constants[2];

    @Override
    public boolean execute() {
        int[] headIds = new int[constants[0]];
        headIds[constants[1]] = headItemId;
        Item vorpakisHead = Inventory.getFirst(headIds);
        if (isNull(vorpakisHead)) {
            return constants[1] != 0;
        }
        if (isNonZero(RealmState.isInRealm() ? 1 : 0)) {
            return constants[1] != 0;
        }

        vorpakisHead.interact(strings[constants[1]]);
        return constants[0] != 0;
    }
}
