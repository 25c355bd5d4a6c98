package squire.gg.hunter;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import com.google.inject.Injector;

import example.ExampleClient;

import gartavia.hunter.BankingTask;
import gartavia.hunter.CheckSuppliesTask;
import gartavia.hunter.DrinkStaminaTask;
import gartavia.hunter.FindGartaviaTask;
import gartavia.hunter.GartaviaHelper;
import gartavia.hunter.GartaviaSpot;
import gartavia.hunter.GartaviaState;

import gg.squire.client.plugins.fw.Task;
import gg.squire.client.plugins.fw.TaskManager;

import java.awt.Graphics2D;
import java.util.List;

import net.runelite.api.Item;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.mockito.ArgumentCaptor;

import squire.gg.hunter.overlay.GartaviaInfoBox;

// The plugin as the client joins it (ExampleClient.start), in the stand-in world of stubs/
class SquireGartaviaPluginTest {
    private static final WorldPoint START = new WorldPoint(3700, 3800, 0);
    private final ConfigManager configManager = new ConfigManager();
    private final OverlayManager overlayManager = new OverlayManager();
    private Injector injector;
    private SquireGartaviaPlugin plugin;
    private TaskManager manager;
    private GartaviaHelper helper;

    @BeforeEach
    void startPlugin() {
        Inventory.items.clear();
        Bank.items.clear();
        Bank.close();
        Vars.bits.clear();
        // Full run energy keeps the stamina task from acting in tests that don't lower it.
        Movement.runEnergy = 100;
        Players.getLocal().setWorldLocation(START);
        injector = ExampleClient.start(configManager, overlayManager);
        plugin = injector.getInstance(SquireGartaviaPlugin.class);
        manager = plugin.getManager();
        helper = injector.getInstance(GartaviaHelper.class);
    }

    @AfterEach
    void stopPlugin() {
        // Stopping removes the overlay and brings getCount back to 0, so the next test starts with
        // none.
        plugin.stop();
    }

    @Test
    void startRegistersTasksAndOverlayAndStopRemovesThem() {
        assertNotNull(plugin.getStarted());
        // TaskManager keeps tasks sorted by descending priority, so this list is the order a tick
        // tries them.
        assertEquals(List.of(CheckSuppliesTask.class, BankingTask.class, DrinkStaminaTask.class, FindGartaviaTask.class),
                manager.getTasks().stream().map(Object::getClass).toList());
        assertInstanceOf(GartaviaInfoBox.class, overlayManager.getOverlays().get(0));

        plugin.stop();
        assertTrue(overlayManager.getOverlays().isEmpty());
        assertNull(plugin.getStarted());
        assertEquals(0, SquireGartaviaPlugin.getCount());
    }

    @Test
    void settingsAnswerDefaultsThenStoredValues() {
        SquireGartaviaConfig config = injector.getInstance(SquireGartaviaConfig.class);
        assertFalse(config.useHerbSack());
        assertFalse(config.useStams());
        assertEquals(3, config.amountOfStams());

        configManager.setConfiguration("sqherbiboar", "sack", true);
        configManager.setConfiguration("sqherbiboar", "stams", true);
        configManager.setConfiguration("sqherbiboar", "stams.qty", 5);
        assertTrue(config.useHerbSack());
        assertTrue(config.useStams());
        assertEquals(5, config.amountOfStams());
    }

    @Test
    void suppliesCheckSetsBusyAtFiveFreeSlotsWhileStarting() {
        // 23 items leaves the five free slots of the test name. The supplies check sets busy
        // without acting, so Banking acts in the same tick.
        fillInventory(23);
        manager.tick();
        assertTrue(plugin.isBusy());
        assertEquals("Banking", manager.getCurrentTask());

        plugin.setBusy(false);
        // With a trail lit the state is no longer STARTING, and the check leaves busy alone.
        Vars.bits.put(5740, 1);
        assertFalse(task(CheckSuppliesTask.class).run());
        assertFalse(plugin.isBusy());

        Vars.bits.clear();
        // 22 items leaves six free slots: not enough to set busy.
        Inventory.items.remove(0);
        assertFalse(task(CheckSuppliesTask.class).run());
        assertFalse(plugin.isBusy());
    }

    @Test
    void bankingWalksToTheBankOpensItAndFinishes() {
        plugin.setBusy(true);
        manager.tick();
        assertEquals(new WorldPoint(3740, 3804, 0), Players.getLocal().getWorldLocation());

        // From this tile the bank is opened rather than walked to.
        Players.getLocal().setWorldLocation(new WorldPoint(3745, 3809, 0));
        manager.tick();
        assertTrue(Bank.isOpen());
        assertEquals(new WorldPoint(3745, 3809, 0), Players.getLocal().getWorldLocation());

        // The third tick closes the bank and clears busy.
        manager.tick();
        assertFalse(plugin.isBusy());
        assertFalse(Bank.isOpen());
    }

    @Test
    void depositMatchingDepositsAtMostNineIds() {
        fillInventory(12);
        // Ids 1 to 11 match, but one call deposits only nine ids: 1 to 9 go, 10 and 11 stay with
        // 12.
        assertTrue(BankingTask.depositMatching(item -> item.getId() <= 11));
        assertEquals(List.of(10, 11, 12), Inventory.items.stream().map(Item::getId).toList());
        assertEquals(9, Bank.items.size());

        // Returns false when no item matched.
        assertFalse(BankingTask.depositMatching(item -> item.getId() > 100));
    }

    @Test
    void staminaWithoutPotionLetsTheTickGoOn() {
        // Low energy calls for a stamina dose, but with no potion the task doesn't act and the
        // tick falls through to the hunt.
        Movement.runEnergy = 10;
        manager.tick();
        assertEquals("Finding Gartavia", manager.getCurrentTask());
    }

    @Test
    void huntWalksToTheLitTrailAndTheTunnel() {
        Vars.bits.put(5740, 1);
        manager.tick();
        // TRAIL_31312 in state 1: its first tile, (3699, 3875).
        assertEquals(new WorldPoint(3699, 3875, 0), Players.getLocal().getWorldLocation());

        Vars.bits.put(5766, 3);
        manager.tick();
        // 5766 set moves the hunt to its finish step, which walks here.
        assertEquals(new WorldPoint(3703, 3826, 0), Players.getLocal().getWorldLocation());

        Players.getLocal().setWorldLocation(new WorldPoint(3697, 3826, 0));
        manager.tick();
        // From this tile the finish step doesn't walk, so the tile stays as set.
        assertEquals(new WorldPoint(3697, 3826, 0), Players.getLocal().getWorldLocation());
    }

    @Test
    void huntWaitsWhileBusyOrBanking() {
        Vars.bits.put(5740, 1);
        FindGartaviaTask finding = task(FindGartaviaTask.class);
        plugin.setBusy(true);
        assertFalse(finding.run());
        plugin.setBusy(false);
        Bank.open();
        assertFalse(finding.run());
        assertEquals(START, Players.getLocal().getWorldLocation());
    }

    @Test
    void stateFollowsTrailsDistanceAndTunnel() {
        assertEquals(GartaviaState.STARTING, helper.getState());
        Vars.bits.put(5740, 1);
        // Distance 8 to (3699, 3875) is PATHING; one tile closer, 7, is INSPECTING.
        Players.getLocal().setWorldLocation(new WorldPoint(3699, 3867, 0));
        assertEquals(GartaviaState.PATHING, helper.getState());
        Players.getLocal().setWorldLocation(new WorldPoint(3699, 3868, 0));
        assertEquals(GartaviaState.INSPECTING, helper.getState());
        Vars.bits.put(5766, 1);
        // Varbit 5766 outranks the lit trail.
        assertEquals(GartaviaState.FINISHING, helper.getState());
    }

    @Test
    void claimSpotTakesTheFirstLitTrail() {
        // TRAIL_31303's stored state is 2, but its varbit 5737 is unset, so the scan passes it.
        // 5738 lights TRAIL_31306 first; TRAIL_31312 (5740) comes later and isn't taken.
        GartaviaSpot.TRAIL_31303.setState(2);
        Vars.bits.put(5738, 2);
        Vars.bits.put(5740, 1);
        GartaviaSpot spot = helper.claimSpot();
        assertEquals(GartaviaSpot.TRAIL_31306, spot);
        assertArrayEquals(new WorldPoint[]{new WorldPoint(3672, 3890, 0), new WorldPoint(3670, 3889, 0)}, spot.getPoints());
        // The test expects claimSpot to have replaced TRAIL_31303's stored 2 with an out-of-range
        // state read from its unset varbit.
        assertThrows(ArrayIndexOutOfBoundsException.class, GartaviaSpot.TRAIL_31303::getPoints);
    }

    @Test
    void overlayDrawsTheValuesOfTheMoment() {
        plugin.setBusy(true);
        manager.tick();
        Graphics2D graphics = mock(Graphics2D.class);
        overlayManager.getOverlays().get(0).render(graphics);

        ArgumentCaptor<String> drawn = ArgumentCaptor.forClass(String.class);
        verify(graphics, atLeastOnce()).drawString(drawn.capture(), anyInt(), anyInt());
        List<String> texts = drawn.getAllValues();
        // Index 2 is the run time; the plugin started moments ago, so it is under ten seconds.
        assertTrue(texts.get(2).matches("00:00:0\\d"));
        // Empty strings are the null sides of lines, drawn blank.
        assertEquals(List.of("", "", "", "STARTING", "", "true", "", "Banking", "", "0", "", "0"), texts.subList(3, 15));
    }

    private void fillInventory(int count) {
        for (int id = 1; id <= count; id++) {
            Inventory.items.add(new Item(id, "Item " + id));
        }
    }

    private <T extends Task> T task(Class<T> type) {
        // Throws NoSuchElementException when no task of that type is registered.
        return type.cast(manager.getTasks().stream().filter(type::isInstance).findFirst().orElseThrow());
    }
}
