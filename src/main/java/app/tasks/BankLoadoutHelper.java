package app.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.whisperer.config.SquireWhispererConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.client.game.ItemVariationMapping;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;

@Singleton
public class BankLoadoutHelper {
    private static final String[] ACTIONS = {
            xorDecode("", ""),
            desDecode("", "cupiy"),
            blowfishDecode("", "")
    };

    private final SquireWhispererConfig config;

    @Inject
    public BankLoadoutHelper(SquireWhispererConfig config) {
        this.config = config;
    }

    public int[] getLoadoutIds() {
        var loadout = config.bankLoadout().selected(BankLoadout.class);
        if (loadout == null) {
            return new int[0];
        }

        return loadout.getEquipmentSetup().getIds();
    }

    public boolean hasEquipped(int[] ids) {
        return Equipment.containsAllOf(ids);
    }

    public boolean useInventoryItems(int[] ids) {
        List<Item> items = new ArrayList<>();
        for (int id : ids) {
            items.addAll(Inventory.getAll(item -> getVariationIds(id).contains(item.getId())));
        }

        if (items.isEmpty()) {
            return false;
        }

        for (int i = 0; i < Math.min(items.size(), 7); i++) {
            items.get(i).interact(interaction -> interaction != null
                    && (interaction.equals(ACTIONS[0]) || interaction.equals(ACTIONS[1]) || interaction.equals(ACTIONS[2])));
        }

        return true;
    }

    public List<Integer> getVariationIds(int id) {
        return new ArrayList<>(ItemVariationMapping.getVariations(id));
    }

    private static String xorDecode(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decoded = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : encoded.toCharArray()) {
            decoded.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(decoded);
    }

    private static String desDecode(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String blowfishDecode(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
