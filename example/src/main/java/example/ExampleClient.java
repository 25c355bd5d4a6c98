package example;

import com.google.inject.Guice;
import com.google.inject.Injector;

import gartavia.hunter.GartaviaHelper;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import net.runelite.api.Item;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.ui.overlay.OverlayManager;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Inventory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import squire.gg.hunter.SquireGartaviaPlugin;

// The start: does the client's part for the plugin, against the stand-in client in stubs/, and no more
public class ExampleClient {
    private static final Logger logger = LoggerFactory.getLogger(ExampleClient.class);

    // Injects the plugin as the client does and starts it; returns the plugin's injector
    public static Injector start(ConfigManager configManager, OverlayManager overlayManager) {
        SquireGartaviaPlugin plugin = new SquireGartaviaPlugin();
        // The client's services sit in the parent injector. The plugin is installed as a module in
        // a child injector, so any bindings the plugin declares live only in the child.
        Injector clientInjector = Guice.createInjector(binder -> {
            binder.bind(ConfigManager.class).toInstance(configManager);
            binder.bind(OverlayManager.class).toInstance(overlayManager);
        });
        Injector pluginInjector = clientInjector.createChildInjector(binder -> {
            // Binding this very instance lets Guice fill the plugin's @Inject Injector field with
            // the child injector. That lets getInstance in main return the plugin that was
            // started.
            binder.bind(SquireGartaviaPlugin.class).toInstance(plugin);
            binder.install(plugin);
        });
        // Must follow creating the child injector: start() builds the tasks through the injected
        // injector, which is null before then.
        plugin.start();
        return pluginInjector;
    }

    public static void main(String[] args) throws IOException {
        OverlayManager overlayManager = new OverlayManager();
        Injector injector = start(new ConfigManager(), overlayManager);
        SquireGartaviaPlugin plugin = injector.getInstance(SquireGartaviaPlugin.class);
        GartaviaHelper helper = injector.getInstance(GartaviaHelper.class);

        System.out.println("A trail is lit: the hunt walks to it");
        // Varbit 5740 belongs to TRAIL_31312; value 1 selects its first tile pair.
        Players.getLocal().setWorldLocation(new WorldPoint(3700, 3830, 0));
        Vars.bits.put(5740, 1);
        tick(plugin, helper, 2);

        System.out.println("The trail ends: the finish step walks to a tunnel");
        // Cleared so the previous step's trail doesn't stay lit.
        Vars.bits.clear();
        Vars.bits.put(5766, 3);
        tick(plugin, helper, 2);

        System.out.println("The inventory is nearly full: the plugin goes to the bank");
        Vars.bits.clear();
        // 24 items is more than the 23 that the supplies test shows is enough to send the plugin
        // banking.
        for (int slot = 0; slot < 24; slot++) {
            Inventory.items.add(new Item(200 + slot, "Herb " + slot));
        }
        tick(plugin, helper, 3);

        // Caught so the overlay is still drawn and saved.
        try {
            plugin.onChatMessage(new ChatMessage("A chat message"));
        } catch (RuntimeException e) {
            logger.warn("The chat handler threw", e);
        }

        BufferedImage image = new BufferedImage(300, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        for (OverlayPanel overlay : overlayManager.getOverlays()) {
            overlay.render(graphics);
        }
        graphics.dispose();
        File file = new File("target/overlay.png");
        // ImageIO.write fails when the folder doesn't exist yet.
        file.getParentFile().mkdirs();
        ImageIO.write(image, "png", file);
        System.out.println("Overlay drawn to " + file);
        plugin.stop();
    }

    /**
     * A thrown task is logged and the loop goes on. A tick the manager spends sleeping runs no
     * task but still prints.
     */
    private static void tick(SquireGartaviaPlugin plugin, GartaviaHelper helper, int ticks) {
        for (int tick = 0; tick < ticks; tick++) {
            try {
                plugin.getManager().tick();
            } catch (RuntimeException e) {
                logger.warn("A task threw", e);
            }
            System.out.printf("task=%s state=%s tile=%s busy=%s%n", plugin.getManager().getCurrentTask(),
                    helper.getState(), Players.getLocal().getWorldLocation(), plugin.isBusy());
        }
    }
}
