package gartavia.hunter;

import gg.squire.client.plugins.fw.Task;
import gg.squire.client.plugins.fw.TaskDescriptor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.unethicalite.api.items.Inventory;

import squire.gg.hunter.SquireGartaviaConfig;
import squire.gg.hunter.SquireGartaviaPlugin;

@TaskDescriptor(
        name = "Checking Supplies",
        priority = 1337
)
public class CheckSuppliesTask extends Task {
    private static int[] ints;
    private static String[] strings;

    static {
        CheckSuppliesTask.initInts();
        CheckSuppliesTask.initStrings();
    }

    @Inject
    public CheckSuppliesTask(SquireGartaviaPlugin squireGartaviaPlugin, SquireGartaviaConfig squireGartaviaConfig, GartaviaHelper gartaviaHelper) {
        this.gartaviaPlugin = squireGartaviaPlugin;
        this.config = squireGartaviaConfig;
        this.helper = gartaviaHelper;
    }

    private final SquireGartaviaPlugin gartaviaPlugin;

    private final GartaviaHelper helper;

    private final SquireGartaviaConfig config;

    @Override
    public boolean run() {
        if (this.notSame(this.helper.getState(), GartaviaState.STARTING)) {
            return CheckSuppliesTask.ints[0] != 0;
        }
        if (this.config.useStams() && this.equal(Inventory.getCount(item -> item.getName().toLowerCase()
                .contains(CheckSuppliesTask.strings[CheckSuppliesTask.ints[3]])), CheckSuppliesTask.ints[0])) {
            System.out.println(CheckSuppliesTask.strings[CheckSuppliesTask.ints[0]]);
            this.gartaviaPlugin.setBusy(CheckSuppliesTask.ints[1] != 0);
        }
        if (this.atMost(Inventory.getFreeSlots(), CheckSuppliesTask.ints[2])) {
            System.out.println(CheckSuppliesTask.strings[CheckSuppliesTask.ints[1]]);
            this.gartaviaPlugin.setBusy(CheckSuppliesTask.ints[1] != 0);
        }
        return CheckSuppliesTask.ints[0] != 0;
    }

    private static boolean atMost(final int n, final int n2) {
        if (n > n2) {
            return false;
        }
        return true;
    }

    private boolean equal(final int n, final int n2) {
        return n == n2;
    }

    private boolean notSame(final Object o, final Object o2) {
        return o != o2;
    }

    private static String decrypt(final String encoded, final String key) {
        try {
            final SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(CheckSuppliesTask.ints[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Table of integer constants used throughout this class
    private static void initInts() {
        (ints = new int[5])[0] = (0xB3 ^ 0x87) & ~(0x85 ^ 0xB1);
        CheckSuppliesTask.ints[1] = " ".length();
        CheckSuppliesTask.ints[2] = 5;
        CheckSuppliesTask.ints[3] = "  ".length();
        CheckSuppliesTask.ints[4] = "   ".length();
    }

    // Table of encoded strings used throughout this class
    private static void initStrings() {
        (strings = new String[CheckSuppliesTask.ints[4]])[CheckSuppliesTask.ints[0]] =
                decrypt("", "");
        CheckSuppliesTask.strings[CheckSuppliesTask.ints[1]] =
                decrypt("", "");
        CheckSuppliesTask.strings[CheckSuppliesTask.ints[3]] =
                decrypt("", "");
    }
}
