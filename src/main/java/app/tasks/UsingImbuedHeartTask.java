package app.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.Item;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Using imbued heart")
public class UsingImbuedHeartTask extends CombatTask {
    private static int[] constants;
    private static String[] strings;

    private static void initStrings() {
        strings = new String[constants[3]];
        strings[constants[1]] = xorDecode("", "");
    }

    private static String xorDecode(String input, String key) {
        String decodedString = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decodedKey = new StringBuilder();

        char[] keys = key.toCharArray();
        int outputKeyIndex = constants[1];

        for (int v = constants[1]; lessThan(v, decodedString.toCharArray().length); v++) {
            decodedKey.append((char) (decodedString.toCharArray()[v] ^ keys[outputKeyIndex % keys.length]));
            outputKeyIndex++;
        }
        return String.valueOf(decodedKey);
    }

    private static void initConstants() {
        constants = new int[6];
        constants[0] = 6 - 4;
        constants[1] = 0;
        constants[2] = 20724;
        constants[3] = 3 - 2;
        constants[4] = 27641;
        constants[5] = 5361;
    }

    private static boolean lessThan(int m, int i) {
        return m < i;
    }

    private static boolean isPositive(int bit) {
        return bit > 0;
    }

    private static boolean isNull(Object item) {
        return item == null;
    }

    static {
        initConstants();
        initStrings();
    }

    @Override
    public boolean execute() {
        int[] heartIds = new int[constants[0]];
        heartIds[constants[1]] = constants[2];
        heartIds[constants[3]] = constants[4];
        Item imbuedHeart = Inventory.getFirst(heartIds);
        if (isNull(imbuedHeart)) {
            return constants[1] != 0;
        }
        if (isPositive(Vars.getBit(constants[5]))) {
            return constants[1] != 0;
        }

        imbuedHeart.interact(strings[constants[1]]);
        return constants[3] != 0;
    }
}
