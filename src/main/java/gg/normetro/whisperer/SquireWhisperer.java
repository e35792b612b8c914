package gg.normetro.whisperer;

import com.google.inject.Inject;
import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;
import gg.normetro.client.util.Log;
import gg.normetro.whisperer.config.SquireWhispererConfig;
import gg.normetro.whisperer.overlay.WhispererInfoBox;

import app.tasks.UsingImbuedHeartTask;
import app.tasks.EnteringRealmTask;
import app.tasks.WalkOnGreenOrbs;
import app.tasks.GhostKiller;
import app.tasks.PillarHideTask;
import app.tasks.ToggleState;
import app.tasks.PrayerSwitcher;
import app.tasks.DrinkStaminaPotionTask;
import app.tasks.SupplyCounter;
import app.tasks.WalkToBankTask;
import app.tasks.BossWalkTask;
import app.tasks.WithdrawItemsTask;
import app.tasks.AttackWhisperer;
import app.tasks.DisturbingOddFigure;
import app.tasks.DodgeTentacles;
import app.tasks.PrayerTask;
import app.tasks.MeleeRangeTask;
import app.tasks.LootTask;
import app.tasks.DrinkBrewsTask;
import app.tasks.DropVialsTask;
import app.tasks.EatFoodTask;
import app.tasks.RestorePrayerTask;
import app.tasks.WhispererTaskT;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.events.ChatMessage;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;

@SquireUtil
@PluginDescriptor(name = "Squire Whisperer", enabledByDefault = false)
public class SquireWhisperer extends SquirePlugin {

    @Inject
    private OverlayManager overlayManager;

    private static final String[] STRINGS = new String[3];

    // The first two strings are AES-encrypted, the third is XOR-encoded
    static {
        STRINGS[0] = decryptString("", "");
        STRINGS[1] = decryptString("", "");
        STRINGS[2] = xorDecrypt("",
                "");
    }

    private boolean active;

    @Inject
    private ToggleState banking;

    @Inject
    private WhispererInfoBox infoBox;

    @Inject
    private EventBus eventBus;

    @Inject
    private PrayerSwitcher prayerSwitcher;

    private int messageCount;

    @Override
    protected void onStart() {
        overlayManager.add(infoBox);
        prayerSwitcher.clearQueue();
        banking.setEnabled(false);
        active = false;
        eventBus.register(prayerSwitcher);
    }

    public int getMessageCount() {
        return messageCount;
    }

    @Provides
    SquireWhispererConfig provideConfig(ConfigManager configManager) {
        return configManager.getConfig(SquireWhispererConfig.class);
    }

    @Override
    protected void onStop() {
        overlayManager.remove(infoBox);
        eventBus.unregister(prayerSwitcher);
    }

    @Subscribe
    public void onChatMessage(ChatMessage e) {
        if (e.getMessage().contains(STRINGS[0])) {
            messageCount += 1;
        }
        // A matching message stops the plugin
        if (e.getMessage().contains(STRINGS[1])) {
            active = true;
            Log.info(STRINGS[2]);
            forceStop();
        }
    }

    @Override
    protected Class<?>[] tasks() {
        return new Class<?>[]{
                WithdrawItemsTask.class,
                WalkToBankTask.class,
                DrinkStaminaPotionTask.class,
                BossWalkTask.class,
                EatFoodTask.class,
                DisturbingOddFigure.class,
                DodgeTentacles.class,
                PrayerTask.class,
                AttackWhisperer.class,
                MeleeRangeTask.class,
                UsingImbuedHeartTask.class,
                RestorePrayerTask.class,
                DropVialsTask.class,
                LootTask.class,
                DrinkBrewsTask.class,
                EnteringRealmTask.class,
                WhispererTaskT.class,
                SupplyCounter.class,
                WalkOnGreenOrbs.class,
                GhostKiller.class,
                PillarHideTask.class
        };
    }

    private static String decryptString(String cipherText, String key) {
        try {
            SecretKeySpec aesKey = new SecretKeySpec(
                    MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)),
                    "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, aesKey);

            byte[] decodedBytes = Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(decodedBytes);

            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // Base64-decodes the text, then XORs each char with the repeating key
    private static String xorDecrypt(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int k = 0;

        for (char c : encoded.toCharArray()) {
            sb.append((char) (c ^ keyChars[k % keyChars.length]));
            k++;
        }

        return sb.toString();
    }
}
