package gg.normetro.whisperer.overlay;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.whisperer.SquireWhisperer;

import app.tasks.ToggleState;
import app.tasks.PrayerSwitcher;
import app.tasks.SupplyCounter;
import app.tasks.DodgeTentacles;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.OverlayPriority;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

public class WhispererInfoBox extends OverlayPanel {

    private static int[] constants;
    private static String[] decodedStrings;

    private static void initStrings() {
        decodedStrings = new String[constants[11]];
        decodedStrings[constants[0]] = decryptAes("", "");
        decodedStrings[constants[4]] = decryptDes("", "");
        decodedStrings[constants[5]] = xorDecode("", "");
        decodedStrings[constants[6]] = decryptDes("", "");
        decodedStrings[constants[7]] = decryptAes("", "");
        decodedStrings[constants[8]] = decryptAes("", "");
        decodedStrings[constants[9]] = decryptDes("", "");
        decodedStrings[constants[10]] = decryptAes("", "");
    }

    private static void initConstants() {
        constants = new int[12];
        constants[0] = (0x7 ^ 0x57) & ~(0x77 ^ 0x27);
        constants[1] = 10;
        constants[2] = 193;
        constants[3] = 20;
        constants[4] = 1;
        constants[5] = 2;
        constants[6] = 3;
        constants[7] = 4;
        constants[8] = 5;
        constants[9] = 6;
        constants[10] = 7;
        constants[11] = 8;
    }

    private static String xorDecode(String input, String key) {
        String decodedString = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decodedKey = new StringBuilder();

        char[] keys = key.toCharArray();
        int outputKeyIndex = 0;

        for (int v = 0; v < decodedString.toCharArray().length; v++) {
            decodedKey.append((char) (decodedString.toCharArray()[v] ^ keys[outputKeyIndex % keys.length]));
            outputKeyIndex++;
        }
        return String.valueOf(decodedKey);
    }

    private static String decryptDes(String input, String key) {
        try {
            SecretKeySpec spec = new SecretKeySpec(
                    Arrays.copyOf(MessageDigest.getInstance("")
                            .digest(key.getBytes(StandardCharsets.UTF_8)), constants[11]), "DES");
            Cipher decipher = Cipher.getInstance("DES");
            decipher.init(Cipher.DECRYPT_MODE, spec);
            return new String(
                    decipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptAes(String input, String key) {
        try {
            SecretKeySpec spec = new SecretKeySpec(
                    MessageDigest.getInstance("")
                            .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher decipher = Cipher.getInstance("");
            decipher.init(Cipher.DECRYPT_MODE, spec);
            return new String(
                    decipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private final SquireWhisperer whisperer;
    private final TaskManager taskManager;
    private final PrayerSwitcher prayerSwitcher;
    private final DodgeTentacles dodgeTentacles;
    private final ToggleState banking;
    private final SupplyCounter supplyCounter;

    static {
        initConstants();
        initStrings();
    }

    @Inject
    public WhispererInfoBox(SquireWhisperer whisperer, PrayerSwitcher prayerSwitcher, DodgeTentacles dodgeTentacles, ToggleState banking, SupplyCounter supplyCounter) {
        this.whisperer = whisperer;
        this.prayerSwitcher = prayerSwitcher;
        this.taskManager = whisperer.getManager();
        this.dodgeTentacles = dodgeTentacles;
        this.banking = banking;
        this.supplyCounter = supplyCounter;

        setPosition(OverlayPosition.BOTTOM_LEFT);
        setPriority(OverlayPriority.MED);
    }

    @Override
    public Dimension render(Graphics2D graphics) {
        if (whisperer.isPaintDisabled()) {
            return null;
        }

        panelComponent.setBorder(new Rectangle(constants[1], constants[1], constants[1], constants[1]));

        panelComponent.getChildren().add(TitleComponent.builder()
                .color(ColorScheme.BRAND_ORANGE)
                .text(decodedStrings[0])
                .build());

        panelComponent.setPreferredSize(new Dimension(constants[2] + constants[3], constants[0]));

        panelComponent.getChildren().add(LineComponent.builder()
                .left(decodedStrings[1])
                .right(decodedStrings[2])
                .build());

        Duration duration = Duration.between(whisperer.getStarted(), Instant.now());
        panelComponent.getChildren().add(LineComponent.builder()
                .left(decodedStrings[3])
                .right(Time.format(duration))
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(decodedStrings[4])
                .right(taskManager.getCurrentTask())
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(decodedStrings[5])
                .right(String.valueOf(whisperer.getMessageCount())).build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(decodedStrings[6])
                .right(String.valueOf(banking.getEnabled())).build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(decodedStrings[7])
                .right(String.valueOf(supplyCounter.getCount())).build());

        return super.render(graphics);
    }

    // scales the gained amount to an hourly rate since the plugin started
    public long perHour(int gained) {
        Duration duration = Duration.between(whisperer.getStarted(), Instant.now());

        if (duration.isZero()) {
            return 0;
        } else {
            return (int) ((double) gained * Duration.ofHours(1L).toMillis() / duration.toMillis());
        }
    }
}
