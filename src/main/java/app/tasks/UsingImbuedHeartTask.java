package app.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.Item;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Using imbued heart")
public class UsingImbuedHeartTask extends CombatTask {
    private static int[] constants3;
    private static String[] strings;

    private static void initStrings() {
        strings = new String[constants3[3]];
        strings[constants3[1]] = xorDecode("", "");
    }

    private static String xorDecode(String input, String key) {
        String decodedString = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decodedKey = new StringBuilder();

        char[] keys = key.toCharArray();
        int outputKeyIndex = constants3[1];

        for (int v = constants3[1]; lessThan(v, decodedString.toCharArray().length); v++) {
            decodedKey.append((char) (decodedString.toCharArray()[v] ^ keys[outputKeyIndex % keys.length]));
            outputKeyIndex++;
        }
        return String.valueOf(decodedKey);
    }

    private static void initConstants3() {
        constants3 = new int[6];
        constants3[0] = 6 - 4;
        constants3[1] = 0;
        constants3[2] = 20724;
        constants3[3] = 3 - 2;
        constants3[4] = 27641;
        constants3[5] = 5361;
    }

    private static boolean lessThan(int m, int i) {
        return m < i;
    }

    private static boolean isPositive(int bit) {
        return bit > 0;
    }

    private static boolean isNull2(Object item) {
        return item == null;
    }

    static {
        initConstants3();
        initStrings();
    }

    @Override
    public boolean execute() {
        int[] iArr = new int[constants3[0]];
        iArr[constants3[1]] = constants3[2];
        iArr[constants3[3]] = constants3[4];
        Item imbuedHeart = Inventory.getFirst(iArr);
        if (isNull2(imbuedHeart)) {
            return constants3[1] != 0;
        }
        if (isPositive(Vars.getBit(constants3[5]))) {
            return constants3[1] != 0;
        }

        imbuedHeart.interact(strings[constants3[1]]);
        return constants3[3] != 0;
    }
}
