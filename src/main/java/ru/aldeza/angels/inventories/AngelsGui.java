/*
 * Paged angel picker built on AldezaInventory; each page has its own title and so its own shared
 * ChestInventory. generate places a summary sign, a remove button, back and forward arrows and one
 * button per angel on the page. It picks each button's text and action by whether the player lacks
 * the permission or already has that angel selected. Angel buttons spawn, remove or refuse through
 * AngelUtil and chat messages, and the arrows open a new AngelsGui.
 */
package ru.aldeza.angels.inventories;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import ru.aldeza.angels.Main;
import ru.aldeza.angels.common.Angel;
import ru.aldeza.angels.common.AngelUtil;
import ru.aldeza.angels.common.ItemUtil;

/**
 * Shows up to 21 angels per page in three rows of seven slots.
 */
public class AngelsGui extends AldezaInventory {

    private int page;
    /**
     * Whole pages beyond the first, e.g. 30 angels gives 1 and 21 gives 0.
     */
    private int pages;
    /**
     * The page being opened: the base constructor runs generate before this class sets its fields.
     */
    private static int opening;
    /**
     * Button positions are 1-based: 11 to 17, 20 to 26 and 29 to 35. These are the inner seven
     * columns of rows two to four of the nine-wide chest.
     */
    private static List<Integer> slots;

    public AngelsGui(Player player, int page) {
        // The runnable hands on the page and fills the shared slot list once; later instances reuse it.
        super(player, "Ангелы | Страница " + (page + 1), 5, false, () -> {
            opening = page;
            // Skipped once the list is filled, so later pages reuse the same 21 positions.
            if(slots != null && slots.size() > 0) return;
            slots = new ArrayList<>();
            for(int i = 0; i < 7; i++) slots.add(11 + i);
            for(int i = 0; i < 7; i++) slots.add(20 + i);
            for(int i = 0; i < 7; i++) slots.add(29 + i);
        });
        this.page = page;
    }

    @Override
    public void generate(Player player, ChestInventory inventory) {
        // Read from the static, since the page field is still 0 while the base constructor runs
        // generate.
        page = opening;
        // Uses integer division. With no angels this is (0 - 1) / 21 = 0, since Java truncates
        // toward zero, so no forward arrow appears.
        pages = (Angel.angels.size() - 1) / slots.size();
        addButton(5, ItemUtil.createItemStack(Material.SIGN, "§aОбщая информация", "§7Всего ангелов: §e" + Angel.angels.size()));
        if(AngelUtil.hasAngel(player))
            addButton(41, ItemUtil.createItemStack(Material.BARRIER, "§cУбрать ангела"), () -> {
                // Reads the message before removeAngel, which drops the selection from AngelUtil.
                Angel selected = AngelUtil.getSelectedAngel(player);
                String message = ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Angels." + selected.getName() + ".Item.Selected.Message"));
                AngelUtil.removeAngel(player, true);
                player.sendMessage(message);
            }, true);
        else addButton(41, null);
        if(page < pages) {
            addButton(42, ItemUtil.createItemStack(Material.ARROW, "§eВперед"), () -> {
                // Bumps this instance's page and opens that page's menu: from page 0 it opens page
                // 1, which starts at list entry 21.
                page += 1;
                new AngelsGui(player, page);
            });
        }
        if(page > 0) {
            addButton(40, ItemUtil.createItemStack(Material.ARROW, "§eНазад"), () -> {
                page -= 1;
                new AngelsGui(player, page);
            });
        }
        // Lists this page's angels, after those of the pages before.
        List<Angel> list = new ArrayList<>(Angel.angels.values());
        for(int i = 0; i < slots.size(); i++) {
            // The index is page * 21 + i, so page 1 starts at list entry 21. The list follows the
            // map's iteration order, and the loop returns at the first index past its end.
            if(page * slots.size() + i >= list.size()) return;
            Angel angel = list.get(page * slots.size() + i);
            int slot = slots.get(i);
            String texture = Main.getInstance().getConfig().getString("Angels." + angel.getName() + ".SkullTexture");
            String displayName = ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Angels." + angel.getName() + ".Item.HasPermission.DisplayName"));
            List<String> lores = Main.getInstance().getConfig().getStringList("Angels." + angel.getName() + ".Item.HasPermission.Lores");
            Runnable command = () -> {
                AngelUtil.selectAngel(player, angel);
                String message = ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Angels." + angel.getName() + ".Item.HasPermission.Message"));
                player.sendMessage(message);
            };
            // Without the moonangel.<name> permission the button shows the NoPermission text, and
            // clicking only sends a message.
            if(!player.hasPermission("moonangel." + angel.getName())) {
                displayName = ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Angels." + angel.getName() + ".Item.NoPermission.DisplayName"));
                lores = Main.getInstance().getConfig().getStringList("Angels." + angel.getName() + ".Item.NoPermission.Lores");
                command = () -> {
                    String message = ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Angels." + angel.getName() + ".Item.NoPermission.Message"));
                    player.sendMessage(message);
                };
            }
            // Checked after the permission branch, so the selected state wins even without
            // permission; names are compared exactly.
            if(AngelUtil.hasAngel(player) && AngelUtil.getSelectedAngel(player).getName().equals(angel.getName())){
                displayName = ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Angels." + angel.getName() + ".Item.Selected.DisplayName"));
                lores = Main.getInstance().getConfig().getStringList("Angels." + angel.getName() + ".Item.Selected.Lores");
                command = () -> {
                    AngelUtil.removeAngel(player, true);
                    String message = ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Angels." + angel.getName() + ".Item.Selected.Message"));
                    player.sendMessage(message);
                };
            }
            for(int l = 0; l < lores.size(); l++) lores.set(l, ChatColor.translateAlternateColorCodes('&', lores.get(l)));
            ItemStack itemStack = ItemUtil.createSkullTexture(texture, displayName, lores);
            if(!player.hasPermission("moonangel." + angel.getName())) {
                // Locked angels are shown as a stained glass pane with durability 14 in place of
                // the skull.
                itemStack.setType(Material.STAINED_GLASS_PANE);
                itemStack.setDurability((short) 14);
            }
            addButton(slot, itemStack, command, true);
        }
    }

}
