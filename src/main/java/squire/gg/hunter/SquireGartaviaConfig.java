/*
 * Declares the user settings stored under the "sqherbiboar" group: herb sack use and stamina
 * potion use, both off by default, and a stamina potion amount that defaults to 3. RuneLite's
 * ConfigManager backs this interface, so each default method only supplies its value until the
 * user stores one.
 */
package squire.gg.hunter;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

@ConfigGroup("sqherbiboar")
public interface SquireGartaviaConfig extends Config {
    @ConfigItem(
            position = 10,
            keyName = "sack",
            name = "Use Herb sack",
            description = "Make use of the herb sack"
    )
    default boolean useHerbSack() {
        return false;
    }

    @ConfigItem(
            position = 10,
            keyName = "stams",
            name = "Use Stamina Potions",
            description = "Use Stamina Potions"
    )
    default boolean useStams() {
        return false;
    }

    @ConfigItem(
            position = 11,
            keyName = "stams.qty",
            name = "Amount Of Stamina Potions",
            description = "Amount Of Stamina Potions"
    )
    default int amountOfStams() {
        return 3;
    }
}
