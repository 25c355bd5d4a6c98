/*
 * Runs a task-driven hunting plugin. onStart records the start time and shows the info overlay,
 * and tasks() hands the framework four task classes. onStop clears the time, resets the static
 * catch count and removes the overlay. Chat messages drive shared state: matching three decoded
 * phrases toggles a static spotted flag, adds one to the static count, or turns the enabled flag
 * on. The static initializer must fill the number table before the phrase table, because the
 * phrase slots and the table length are read from it. The overlay reads getStarted, isBusy and
 * getCount each frame.
 */
package squire.gg.hunter;

import com.google.inject.Provides;

import gg.squire.client.plugins.SquirePlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.events.ChatMessage;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;

import org.pf4j.Extension;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import gartavia.hunter.CheckSuppliesTask;
import gartavia.hunter.BankingTask;
import gartavia.hunter.DrinkStaminaTask;
import gartavia.hunter.FindGartaviaTask;

import squire.gg.hunter.overlay.GartaviaInfoBox;

@PluginDescriptor(
    name = "Squire Gartavia"
)
@Extension
public class SquireGartaviaPlugin extends SquirePlugin {
    @Inject
    private OverlayManager overlayManager;
    /**
     * Static and public so other classes can read it without a plugin instance; only a matching
     * chat message changes it.
     */
    public static boolean gartaviaSpotted;
    private static String[] strings;
    /**
     * Null while stopped; the overlay measures elapsed time from this value.
     */
    private Instant started;
    @Inject
    private GartaviaInfoBox gartaviaInfoBox;
    /**
     * Static, so it is shared across instances; it is reset to 0 only in onStop and read through
     * getCount.
     */
    private static int gartaviaCount;
    private boolean busy;
    private boolean enabled;
    private static final Logger logger;
    /**
     * Constant table: index 1 holds 0, index 2 holds 1, index 3 holds 2, index 4 holds 3 and index
     * 5 holds 8.
     */
    private static int[] numbers;

    static {
        // This order is required, since initStrings reads numbers[4] for its array size and would
        // fail on a null table.
        initNumbers();
        initStrings();
        logger = LoggerFactory.getLogger(SquireGartaviaPlugin.class);
    }

    public boolean isEnabled() {
        return this.enabled;
    }


    /**
     * Turns a table value into a boolean: numbers[1] (0) gives false and numbers[2] (1) gives
     * true.
     */
    private static boolean isNonZero(int value) {
        return value != 0;
    }

    // Decodes an encrypted string constant; returns null if decoding fails
    private static String decrypt(String data, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            // numbers[3] is 2, which is Cipher.DECRYPT_MODE.
            cipher.init(numbers[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Decodes a DES-encrypted string constant; returns null if decoding fails
    private static String decryptDes(String data, String key) {
        try {
            // The digest is cut to numbers[5], which is 8 bytes, the key length DES expects.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), numbers[5]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(numbers[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    protected void onStop() {
        this.started = null;
        // Both onStop and onStart set enabled to false; only the third chat phrase turns it on.
        this.enabled = isNonZero(numbers[1]);
        gartaviaCount = numbers[1];
        this.overlayManager.remove(this.gartaviaInfoBox);
    }

    protected void onStart() {
        this.started = Instant.now();
        this.enabled = isNonZero(numbers[1]);
        this.overlayManager.add(this.gartaviaInfoBox);
    }

    @Subscribe
    public void onChatMessage(ChatMessage event) {
        String msg = event.getMessage();
        // The three checks are independent, so one message that contains several phrases triggers
        // each of their effects.
        if (msg.contains(strings[numbers[1]])) {
            // toggles the spotted flag
            gartaviaSpotted = isNonZero(!gartaviaSpotted ? numbers[2] : numbers[1]);
        }

        if (msg.contains(strings[numbers[2]])) {
            // Adds 1 for each matching message.
            gartaviaCount += numbers[2];
        }

        if (msg.contains(strings[numbers[3]])) {
            this.setEnabled(isNonZero(numbers[2]));
        }

    }

    @Provides
    SquireGartaviaConfig provideConfig(ConfigManager configManager) {
        // A Guice provider, so injected classes can receive the config instance.
        return configManager.getConfig(SquireGartaviaConfig.class);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    protected Class<?>[] tasks() {
        return new Class[]{CheckSuppliesTask.class, FindGartaviaTask.class, BankingTask.class, DrinkStaminaTask.class};
    }

    public Instant getStarted() {
        return this.started;
    }

    private static void initStrings() {
        // Size numbers[4]=3; slots 0, 1 and 2 hold the spotted, count and enable phrases used by
        // onChatMessage.
        strings = new String[numbers[4]];
        strings[numbers[1]] = decrypt("", "");
        strings[numbers[2]] = decryptDes("", "");
        strings[numbers[3]] = decrypt("", "");
    }

    private static void initNumbers() {
        numbers = new int[6];
        numbers[0] = 4;
        numbers[1] = 0;
        numbers[2] = 1;
        numbers[3] = 2;
        numbers[4] = 3;
        numbers[5] = 8;
    }

    public boolean isBusy() {
        return this.busy;
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    public static int getCount() {
        return gartaviaCount;
    }
}
