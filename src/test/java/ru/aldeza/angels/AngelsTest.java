/*
 * Runs the plugin end to end on the stub Bukkit server. Before each test the plugin's static maps
 * are emptied and the server is started in a fresh temporary folder, which enables the plugin and
 * writes its config. Tests then join players, dispatch /angel, click 0-based raw slots and advance
 * ticks, and check the GUI items, the armour stands in the shared world, the players' messages and
 * the particles shown.
 */
package ru.aldeza.angels;

import static org.junit.Assert.*;

import com.mojang.authlib.GameProfile;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerArmorStandManipulateEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import ru.aldeza.angels.common.Angel;
import ru.aldeza.angels.inventories.AldezaInventory;
import ru.aldeza.angels.inventories.ChestInventory;

public class AngelsTest {

    // 0-based inventory slots: the GUI lists Light, then Dark; the barrier is button 41.
    private static final int LIGHT = 10, DARK = 11, BARRIER = 40;

    /**
     * A new root for each test, so the config is written afresh and one test's edits never reach
     * the next.
     */
    @Rule
    public TemporaryFolder server = new TemporaryFolder();

    @Before
    public void start() throws Exception {
        // The plugin keeps its state in static maps; each test starts from empty ones.
        Angel.angels.clear();
        // updaters and inventoryMap are private, so they are looked up by class and field name;
        // renaming either makes every test fail here.
        for (String[] map : new String[][] {{"common.AngelUtil", "updaters"}, {"inventories.ChestInventory", "inventoryMap"}}) {
            Field field = Class.forName("ru.aldeza.angels." + map[0]).getDeclaredField(map[1]);
            field.setAccessible(true);
            ((Map<?, ?>) field.get(null)).clear();
        }
        // Started only after the maps are empty, since enabling loads the config's angels into
        // Angel.angels; start also drops all players and entities and cancels every runnable.
        Bukkit.start(server.getRoot());
    }

    private static Inventory angel(Player player) {
        Bukkit.dispatchCommand(player, "/angel");
        return player.getOpenInventory();
    }

    /**
     * Opens the GUI first because a click goes to the inventory open at that moment.
     */
    private static void select(Player player, int slot) {
        angel(player);
        Bukkit.click(player, slot);
    }

    /**
     * All entities in the one world that start creates, so other players' stands are counted too.
     */
    private static List<Entity> stands(Player player) {
        return player.getLocation().getWorld().getEntities();
    }

    private static <T> T last(List<T> list) {
        return list.get(list.size() - 1);
    }

    @Test
    public void enableWritesTheDefaultConfigUnlessOneIsThereAndLoadsItsAngels() throws Exception {
        // The data folder is plugins/ plus the name in plugin.yml, under the server root.
        File config = new File(server.getRoot(), "plugins/Angels/config.yml");
        assertTrue(config.isFile());
        assertEquals(2, Angel.angels.size());
        assertEquals("Light", Angel.getAngel("LIGHT").getName());
        // A config with a single angel and no settings; the restart must load it rather than write
        // the default over it.
        Files.write(config.toPath(), "Angels:\n  Solo: {}\n".getBytes());
        // Angel.angels is static and start does not empty it, so it is cleared by hand, as in the
        // setup.
        Angel.angels.clear();
        Bukkit.start(server.getRoot());
        // The YAML key is Solo but the key set is expected in lowercase, while getAngel above
        // finds Light from LIGHT, so names are expected to match without regard to case.
        assertEquals(Collections.singleton("solo"), Angel.angels.keySet());
    }

    @Test
    public void angelCommandOpensTheGuiForPlayersOnlyAndItsClicksAreCancelled() {
        Player player = Bukkit.join("Steve", "moonangel.light");
        Inventory gui = angel(player);
        assertEquals("Ангелы | Страница 1", gui.getTitle());
        assertEquals(45, gui.getSize());
        // Slot 4 holds the number of angels, with its colour codes already turned into §.
        assertEquals(Arrays.asList("§7Всего ангелов: §e2"), gui.getItem(4).getItemMeta().getLore());
        ItemStack light = gui.getItem(LIGHT), dark = gui.getItem(DARK);
        assertEquals(Material.SKULL_ITEM, light.getType());
        assertEquals("§fСветлый ангел", light.getItemMeta().getDisplayName());
        assertEquals(Arrays.asList("§7Нажмите, чтобы выбрать"), light.getItemMeta().getLore());
        assertEquals(Material.STAINED_GLASS_PANE, dark.getType());
        // Dark, whose permission Steve lacks here, is expected as a glass pane with data value 14
        // rather than a head.
        assertEquals(14, dark.getDurability());
        assertEquals("§cТёмный ангел", dark.getItemMeta().getDisplayName());
        assertNull(gui.getItem(BARRIER));
        // A click in the GUI is cancelled even on a slot that does nothing.
        assertTrue(Bukkit.click(player, 4).isCancelled());
        Bukkit.click(player, 46); // the player's own slot 10, below LIGHT
        // The same GUI stays open after a click below it.
        assertSame(gui, player.getOpenInventory());
        // Clicks are matched by title: another inventory is left alone.
        player.openInventory(Bukkit.createInventory(null, 9, "Сундук"));
        assertFalse(Bukkit.click(player, 4).isCancelled());
        List<String> console = new ArrayList<>();
        // A lambda stands in for the console and collects any message it is sent; none is
        // expected.
        Bukkit.dispatchCommand(console::add, "angel");
        assertTrue(console.isEmpty());
    }

    @Test
    public void arrowsTurnThePagesOf21Angels() throws Exception {
        // &a anchors the first angel and each *a repeats it, so the config holds 22 angels: a,
        // then a0 to a20.
        StringBuilder config = new StringBuilder("Angels:\n  a: &a {Item: {NoPermission: {DisplayName: a}, HasPermission: {DisplayName: a}}}\n");
        for (int i = 0; i < 21; i++) config.append("  a" + i + ": *a\n");
        Files.write(new File(server.getRoot(), "plugins/Angels/config.yml").toPath(), config.toString().getBytes());
        Angel.angels.clear();
        Bukkit.start(server.getRoot());
        Player player = Bukkit.join("Steve");
        Inventory first = angel(player);
        assertNull(first.getItem(39));
        // Slot 41 is the next-page arrow; slot 39, the previous-page arrow, is empty on the first
        // page.
        Bukkit.click(player, 41);
        Inventory second = player.getOpenInventory();
        assertEquals("Ангелы | Страница 2", second.getTitle());
        assertNotNull(second.getItem(LIGHT));
        // Page 1 holds 21 angels, so the 22nd is alone on page 2 in slot 10, and slot 11 stays
        // empty.
        assertNull(second.getItem(DARK));
        assertNull(second.getItem(41));
        Bukkit.click(player, 39);
        // Going back shows the very same Inventory object, not a rebuilt one.
        assertSame(first, player.getOpenInventory());
    }

    @Test
    public void selectingAnAngelReplacesThePreviousOneWithItsStandBesideThePlayer() throws Exception {
        Player player = Bukkit.join("Steve", "moonangel.light", "moonangel.dark");
        select(player, DARK);
        assertNull(((ArmorStand) stands(player).get(0)).getCustomName());
        select(player, LIGHT);
        assertNull(player.getOpenInventory());
        // Light's stand replaced Dark's rather than joining it.
        assertEquals(1, stands(player).size());
        ArmorStand stand = (ArmorStand) stands(player).get(0);
        // At 0,64,0 with yaw 0 the player faces south (+Z); the stand is expected one block up and
        // one block to the player's right, to the west: -1,65,0.
        assertEquals("-1.0,65.0,0.0", stand.getLocation().toString());
        assertTrue(stand.isSmall());
        assertFalse(stand.isVisible() || stand.hasGravity());
        // Reads the head's profile the same way ItemUtil writes it, so its textures value can be
        // compared with the config's SkullTexture.
        Field profile = SkullMeta.class.getDeclaredField("profile");
        profile.setAccessible(true);
        GameProfile head = (GameProfile) profile.get(stand.getHelmet().getItemMeta());
        assertEquals(Main.getInstance().getConfig().getString("Angels.Light.SkullTexture"),
                head.getProperties().get("textures").iterator().next().getValue());
        // 0xFFFFC8 is red 255, green 255, blue 200.
        assertEquals(0xFFFFC8, ((LeatherArmorMeta) stand.getChestplate().getItemMeta()).getColor().asRGB());
        // Either name is accepted, so the test does not depend on which one the stand shows at
        // that moment.
        assertTrue(Arrays.asList("§fСветлый ангел", "§eАнгел-хранитель").contains(stand.getCustomName()));
        assertEquals("§aВы выбрали светлого ангела!", last(player.getMessages()));
    }

    @Test
    public void lockedAngelOnlySendsItsMessage() {
        Player player = Bukkit.join("Alex");
        select(player, DARK);
        assertTrue(stands(player).isEmpty());
        // Exactly one message: neither the command nor the click sends any other.
        assertEquals(Arrays.asList("§cУ вас нет доступа к этому ангелу!"), player.getMessages());
    }

    @Test
    public void selectedItemOrBarrierRemovesTheAngelAndTheBarrierWithIt() {
        Player player = Bukkit.join("Steve", "moonangel.light");
        // The same run twice: the angel is removed first by clicking its selected item again, then
        // with the barrier.
        for (int slot : new int[] {LIGHT, BARRIER}) {
            select(player, LIGHT);
            Inventory gui = angel(player);
            assertEquals("§aСветлый ангел §7(выбран)", gui.getItem(LIGHT).getItemMeta().getDisplayName());
            assertEquals(Material.BARRIER, gui.getItem(BARRIER).getType());
            Bukkit.click(player, slot);
            assertTrue(stands(player).isEmpty());
            assertEquals("§eВы убрали ангела.", last(player.getMessages()));
            assertNull(angel(player).getItem(BARRIER));
            int messages = player.getMessages().size();
            Bukkit.click(player, BARRIER);
            // Clicking the now empty barrier slot must send no message.
            assertEquals(messages, player.getMessages().size());
        }
    }

    @Test
    public void standFollowsThePlayerWithParticlesForEveryone() {
        Player player = Bukkit.join("Steve", "moonangel.light"), other = Bukkit.join("Alex");
        // Alex has no angel; he is there to check that particles reach players other than the
        // owner.
        select(player, LIGHT);
        player.teleport(new Location(player.getLocation().getWorld(), 10, 64, 10, 90, 0));
        Bukkit.tick(1);
        // Yaw 90 faces west, so the right is north: z 10 becomes 9, and y is one above the feet.
        assertEquals("10.0,65.0,9.0", stands(player).get(0).getLocation().toString());
        // The particle is expected half a block above the stand, at y 65.5.
        assertEquals("SPELL 10.0,65.5,9.0", last(other.spigot().getShown()));
        // A negative yaw wraps round: -100 puts the angel to the south.
        player.teleport(new Location(player.getLocation().getWorld(), 0, 64, 0, -100, 0));
        Bukkit.tick(1);
        // -100 plus 360 is 260, nearest to 270, which faces east; the right is then south, so z 0
        // becomes 1.
        assertEquals("0.0,65.0,1.0", stands(player).get(0).getLocation().toString());
    }

    @Test
    public void quitRemovesTheStandAndJoiningAgainSpawnsIt() {
        Player player = Bukkit.join("Steve", "moonangel.light");
        select(player, LIGHT);
        Bukkit.quit(player);
        assertTrue(stands(player).isEmpty());
        // A new Player with the same name; the stand is expected to be spawned again, so the
        // selection must outlast the quit.
        Bukkit.join("Steve", "moonangel.light");
        // stands(player) works for the new player too because both share the one world.
        assertEquals(1, stands(player).size());
    }

    @Test
    public void armorStandManipulationIsCancelled() {
        // Built without a stand: only the player matters to the check that manipulation is
        // cancelled.
        PlayerArmorStandManipulateEvent event = new PlayerArmorStandManipulateEvent(Bukkit.join("Steve"));
        Bukkit.getPluginManager().callEvent(event);
        assertTrue(event.isCancelled());
    }

    @Test
    public void disableRemovesEveryStand() {
        Player player = Bukkit.join("Steve", "moonangel.light");
        select(player, LIGHT);
        Bukkit.stop();
        assertTrue(stands(player).isEmpty());
    }

    @Test
    public void removingOnePlayersAngelLeavesAnotherPlayersSameAngelFollowing() {
        Player first = Bukkit.join("Steve", "moonangel.light"), second = Bukkit.join("Alex", "moonangel.light");
        select(first, LIGHT);
        select(second, LIGHT);
        Bukkit.tick(3);
        // Slot 40 holds the barrier because first has Light selected.
        select(first, BARRIER);
        second.teleport(new Location(second.getLocation().getWorld(), 5, 64, 0, 0, 0));
        Bukkit.tick(1);
        assertEquals(1, stands(first).size());
        // Second at 5,64,0 facing south puts its stand at 4,65,0, so that stand still follows
        // after first's angel was removed.
        assertEquals("4.0,65.0,0.0", stands(first).get(0).getLocation().toString());
        Bukkit.stop();
        assertTrue(stands(first).isEmpty());
    }

    @Test
    public void liveInventoryOpensAtOnceAndGeneratesAgainEvery20Ticks() {
        Player player = Bukkit.join("Steve");
        int[] generated = {0};
        // An anonymous AldezaInventory that only counts its generate calls.
        new AldezaInventory(player, "Live", 1, true, () -> {}) {
            @Override
            public void generate(Player player, ChestInventory inventory) {
                generated[0]++;
            }
        };
        assertEquals("Live", player.getOpenInventory().getTitle());
        Bukkit.tick(20);
        assertEquals(1, generated[0]);
        Bukkit.tick(1);
        // The count goes from 1 to 2 between the 20th and 21st tick, so a generate call falls
        // exactly on tick 21.
        assertEquals(2, generated[0]);
    }
}
