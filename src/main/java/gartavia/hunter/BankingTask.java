/*
 * Runs one bank trip for the hunter plugin while the plugin reports itself busy. It walks to a
 * fixed bank tile, opens the bank and deposits matching items. It can also run one bank-side item
 * interaction when the herb-sack setting is on and withdraw stamina potions. Finally it clears the
 * busy flag and closes the bank. Each call to run does at most one of these steps and returns, so
 * the trip advances over repeated calls. The injected plugin's busy and enabled flags are shared
 * state that this task both reads and changes.
 */
package gartavia.hunter;

import com.google.inject.Inject;

import gg.squire.client.plugins.fw.Task;
import gg.squire.client.plugins.fw.TaskDescriptor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;
import java.util.function.Predicate;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import squire.gg.hunter.SquireGartaviaConfig;
import squire.gg.hunter.SquireGartaviaPlugin;

@TaskDescriptor(name = "Banking", priority = 2)
public class BankingTask extends Task {
    /**
     * Filled once by the static block, and every index from 0 to 8 is read by run or the deposit
     * filter; an entry is null if its decryption threw.
     */
    private static String[] strings;

    // Encoded strings are decoded once when the class loads
    static {
        strings = new String[9];
        strings[0] = decryptDes("", "");
        strings[1] = decryptCipher("", "");
        strings[2] = decryptXor("", "");
        strings[3] = decryptDes("", "");
        strings[4] = decryptCipher("", "");
        strings[5] = decryptXor("", "");
        strings[6] = decryptCipher("", "");
        strings[7] = decryptXor("", "");
        strings[8] = decryptDes("", "");
    }

    private static final Logger logger = LoggerFactory.getLogger(
            BankingTask.class
    );

    private final SquireGartaviaConfig config;
    /**
     * Fixed bank tile at x 3740, y 3804 on plane 0; run walks here until within five tiles, then
     * opens the bank.
     */
    private static final WorldPoint bankLocation = new WorldPoint(
            3740,
            3804,
            0
    );

    private final CheckSuppliesTask checkSuppliesTask;
    private final SquireGartaviaPlugin plugin;

    /**
     * Matches an item when its lower-cased name contains either of two decoded entries, and is
     * shared by the contains check in run and by depositMatching so both agree on what to deposit.
     */
    Predicate<Item> depositFilter = item -> item.getName().toLowerCase().contains(strings[7])
            || item.getName().toLowerCase().contains(strings[8]);

    @Inject
    public BankingTask(SquireGartaviaConfig config, SquireGartaviaPlugin plugin, CheckSuppliesTask checkSuppliesTask) {
        this.config = config;
        this.plugin = plugin;
        this.checkSuppliesTask = checkSuppliesTask;
    }

    // Deposits matching items one id at a time, at most nine; true if anything was deposited
    public static boolean depositMatching(Predicate<Item> itemPredicate) {
        // The counter starts at 8, so the check after the ninth deposit returns true; three
        // matches leave i at 5 and the final return yields true, while no match leaves i at 8 and
        // yields false.
        int i = 8;
        Iterator<Item> iterator = Inventory.getAll(itemPredicate)
                .iterator();

        while (iterator.hasNext()) {
            Item item = iterator.next();
            // Deposits every stack with this id, so a later item sharing that id has already been
            // banked by this call.
            Bank.depositAll(item.getId());
            if (i-- <= 0) {
                return true;
            }
        }

        return i < 8;
    }

    private static boolean isLess(int a, int b) {
        return a < b;
    }

    /**
     * Base64-decodes the data, reads it as UTF-8, then XORs each character with the key character
     * at the same index modulo key length, so a three-character key is reused at positions 0, 1,
     * 2, 0, 1 and so on.
     */
    private static String decryptXor(String data, String key) {
        data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        char[] chars = data.toCharArray();
        int length = chars.length;
        int i = 0;
        while (isLess(i, length)) {
            char c = chars[i];
            builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
            i++;
        }
        return String.valueOf(builder);
    }

    private static String decryptDes(String data, String key) {
        try {
            // The key is the digest of the key text cut to its first 8 bytes, the length passed to
            // the DES key spec.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure in hashing, key setup, Base64 or decryption is printed and turns into a
            // null entry rather than stopping class loading.
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptCipher(String data, String key) {
        try {
            // Unlike decryptDes, the whole digest is used as key material.
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean run() {
        // Does nothing unless a bank trip is pending; the final step of a finished trip clears
        // this flag.
        if (!plugin.isBusy()) {
            return false;
        }

        // Skips the call whenever the movement helper says not to act, even with the bank already
        // open.
        if (!Movement.shouldWalk()) {
            return false;
        }

        Player local = Players.getLocal();
        if (!Bank.isOpen()) {
            // More than five tiles away: queue a walk and return, so opening waits for a later
            // call.
            if (local.distanceTo(bankLocation) > 5) {
                Movement.walkTo(bankLocation);
                return true;
            } else {
                return Bank.open();
            }
        } else {
            boolean inventoryHasMatch = Inventory.contains(item -> item.getName().toLowerCase().contains(
                    strings[6]));

            if (inventoryHasMatch) {
                // Disabling the plugin is what lets the herb-sack branch below run, since that
                // branch requires the plugin to be disabled.
                if (config.useHerbSack()) plugin.setEnabled(false);

            }

            if (Inventory.contains(depositFilter)) {
                // Returns after one deposit pass, so the restocking steps run only on a call where
                // no matching item remains.
                depositMatching(depositFilter);
                return true;
            }

            if (config.useHerbSack() && !plugin.isEnabled()) {
                if (Inventory.contains(item -> item.getName().toLowerCase().contains(strings[5]))) {
                    Bank.Inventory.getFirst(item -> item.getName().toLowerCase().contains(strings[4]))
                            .interact(strings[0]);

                    return true;
                }
            }

            // Withdraws the configured amount only when no matching potion is carried and the bank
            // holds one, and each withdraw ends the call.
            if (config.useStams() && !Inventory.contains(item -> item.getName().toLowerCase().contains(strings[3]))) {
                if (Bank.contains(item -> item.getName().toLowerCase().contains(strings[2]))) {
                    Bank.withdraw(item -> item.getName().toLowerCase().contains(strings[1]), config.amountOfStams(), Bank.WithdrawMode.ITEM);
                    return true;

                }
            }

            // Reached only when no earlier step acted: ends the trip by clearing busy, closes the
            // bank and returns false.
            plugin.setBusy(false);

            Bank.close();
            return false;
        }

    }
}
