/*
 * Drinks a stamina potion from the inventory when run energy is below 50 and no stamina effect is
 * active, finding the potion by a decoded name fragment.
 */
package gartavia.hunter;

import gg.squire.client.plugins.fw.Task;
import gg.squire.client.plugins.fw.TaskDescriptor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDescriptor(name = "Drinking stamina potion", priority = 1)
public class DrinkStaminaTask extends Task {
    private static String[] strings;

    // Encoded strings are decoded once when the class loads
    static {
        // Index 1 is the name fragment searched for and index 0 the action used on the found item;
        // an entry is null if its decryption threw.
        strings = new String[2];
        strings[0] = decryptDes("", "");
        strings[1] = decryptCipher("", "");
    }

    /**
     * Hashes the key text and uses the full digest as key material, Base64-decodes the data and
     * decrypts it; any exception prints a stack trace and returns null.
     */
    private static String decryptCipher(String data, String key) {
        try {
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

    private static String decryptDes(String data, String key) {
        try {
            // Same steps as decryptCipher, but the digest is cut to 8 bytes for a DES key.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean run() {
        // Matching here is case-sensitive, unlike the lower-cased matches in BankingTask.
        Item stamPot = Inventory.getFirst(item -> item.getName().contains(strings[1]));

        if (stamPot == null) return false;

        // Energy 49 with no boost drinks and returns true; energy 50 or more, or an active boost,
        // returns false without acting.
        if (Movement.getRunEnergy() < 50) {
            if (!Movement.isStaminaBoosted()) {
                stamPot.interact(strings[0]);

                sleep(2);

                return true;

            } else {
                return false;
            }
        }

        return false;
    }
}
