/*
 * Draws a bottom-left, low-priority overlay panel with a title and eight label/value rows. The
 * rows show elapsed time since the plugin started, one fixed value, the helper's state, the
 * plugin's busy flag, the current task, the catch count and catches per hour. The labels come from
 * a static table of decoded strings, filled once after the number table that supplies every index
 * and size. The constructor receives the plugin and the helper by injection and reads the task
 * manager from the plugin once. Each frame measures time from plugin.getStarted(), so it depends
 * on onStart having set that value.
 */
package squire.gg.hunter.overlay;

import com.google.inject.Inject;

import gg.squire.client.plugins.fw.TaskManager;

import java.awt.Dimension;
import java.awt.Graphics2D;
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

import gartavia.hunter.GartaviaHelper;

import squire.gg.hunter.SquireGartaviaPlugin;

public class GartaviaInfoBox extends OverlayPanel {
    private static int[] numbers;
    private final SquireGartaviaPlugin plugin;
    private static String[] strings;
    private final TaskManager taskManager;
    private final GartaviaHelper helper;

    static {
        initNumbers();
        initStrings();
    }

    // Decodes a Base64 string XOR-ed with the given key
    private static String xorDecode(String data, String key) {
        // Base64-decodes first, then XORs each character with the key, cycling through the key.
        data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        // Both indexes start at numbers[0]=0. Example: with a two-character key, data positions 0,
        // 1 and 2 use key characters 0, 1 and 0.
        int keyIndex = numbers[0];
        char[] chars = data.toCharArray();
        int index = numbers[0];

        for (int length = chars.length; isLess(index, length); ++index) {
            char c = chars[index];
            result.append((char) (c ^ keyChars[keyIndex++ % keyChars.length]));
        }

        return String.valueOf(result);
    }

    private static boolean isLess(int value, int limit) {
        return value < limit;
    }

    @Inject
    private GartaviaInfoBox(SquireGartaviaPlugin plugin, GartaviaHelper helper) {
        this.plugin = plugin;
        // Fetched once here and reused for every frame.
        this.taskManager = plugin.getManager();
        this.helper = helper;
        this.setPosition(OverlayPosition.BOTTOM_LEFT);
        this.setPriority(OverlayPriority.LOW);
    }

    /**
     * Scales amount to one hour as amount × 3,600,000 ms ÷ elapsed ms, truncated to int and then
     * widened to long. Example: 5 catches after 1,800,000 ms gives 5 × 3,600,000 ÷ 1,800,000 = 10.
     */
    public long perHour(int amount) {
        Duration duration = Duration.between(this.plugin.getStarted(), Instant.now());
        if (!duration.isZero()) {
            return (int) ((double) amount * Duration.ofHours(numbers[1]).toMillis() / duration.toMillis());
        } else {
            // A zero duration returns numbers[0]=0 instead of dividing by zero.
            return numbers[0];
        }
    }

    // Decodes a DES-encrypted string constant; returns null if decoding fails
    private static String decryptDes(String data, String key) {
        try {
            // The digest is cut to numbers[8]=8 bytes for the DES key, and numbers[2]=2 is
            // Cipher.DECRYPT_MODE.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), numbers[8]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(numbers[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Decodes an encrypted string constant; returns null if decoding fails
    private static String decrypt(String data, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            // Uses the same decrypt mode, numbers[2], as decryptDes.
            cipher.init(numbers[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public Dimension render(Graphics2D graphics) {
        Duration duration = Duration.between(this.plugin.getStarted(), Instant.now());
        // Rows are rebuilt every frame; OverlayPanel clears its children after rendering by
        // default, so they do not pile up.
        this.panelComponent.getChildren().add(TitleComponent.builder().color(ColorScheme.BRAND_ORANGE).text(strings[numbers[0]]).build());
        this.panelComponent.getChildren().add(LineComponent.builder().left(strings[numbers[1]]).right(Time.format(duration)).build());
        // Both sides of this row come from the string table, so the row never changes between
        // frames.
        this.panelComponent.getChildren().add(LineComponent.builder().left(strings[numbers[2]]).right(strings[numbers[3]]).build());
        this.panelComponent.getChildren().add(LineComponent.builder().left(strings[numbers[4]]).right(this.helper.getState().toString()).build());
        this.panelComponent.getChildren().add(LineComponent.builder().left(strings[numbers[5]]).right(String.valueOf(this.plugin.isBusy())).build());
        this.panelComponent.getChildren().add(LineComponent.builder().left(strings[numbers[6]]).right(this.taskManager.getCurrentTask()).build());
        this.panelComponent.getChildren().add(LineComponent.builder().left(strings[numbers[7]]).right("" + SquireGartaviaPlugin.getCount()).build());
        // Passes the shared static count through perHour, using the plugin's start time.
        this.panelComponent.getChildren().add(LineComponent.builder().left(strings[numbers[8]]).right("" + this.perHour(SquireGartaviaPlugin.getCount())).build());
        // The preferred width is numbers[9] + numbers[10] = 258 + 20 = 278 pixels, and the height
        // is numbers[0] = 0.
        this.panelComponent.setPreferredSize(new Dimension(numbers[9] + numbers[10], numbers[0]));
        return super.render(graphics);
    }

    private static void initStrings() {
        // Size numbers[11]=9, so slots 0 through 8 each hold one row or title label, in render
        // order.
        strings = new String[numbers[11]];
        strings[numbers[0]] = decrypt("", "");
        strings[numbers[1]] = decryptDes("", "");
        strings[numbers[2]] = decryptDes("", "");
        strings[numbers[3]] = decrypt("", "");
        strings[numbers[4]] = decrypt("", "");
        strings[numbers[5]] = decrypt("", "");
        strings[numbers[6]] = decrypt("", "");
        strings[numbers[7]] = decryptDes("", "");
        // Only the last label uses xorDecode, which has no try block, so a failure here propagates
        // out of the static initializer.
        strings[numbers[8]] = xorDecode("", "");
    }

    private static void initNumbers() {
        // Entries 0 through 8 equal their own index and serve as the slots. Entries 9 and 10 add
        // up to the panel width, and entry 11 is the number of labels.
        numbers = new int[12];
        numbers[0] = 0;
        numbers[1] = 1;
        numbers[2] = 2;
        numbers[3] = 3;
        numbers[4] = 4;
        numbers[5] = 5;
        numbers[6] = 6;
        numbers[7] = 7;
        numbers[8] = 8;
        numbers[9] = 258;
        numbers[10] = 20;
        numbers[11] = 9;
    }
}
