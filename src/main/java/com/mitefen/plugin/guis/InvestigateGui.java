/*
 * Builds the staff-facing investigation menu for one target player. It shows a head item with the
 * target's name, ping and UUID, a paged list of the anticheat flags that the investigate service
 * returns for the target, and buttons for adding a note, punishing and teleporting. Flag items are
 * coloured by violation count and list violations, ping, TPS and a UTC time. The note button
 * checks the notes permission, then collects text through NoteGui and sends it through the webhook
 * service. The punish button hands off to PunishGui, and the teleport button moves staff to the
 * target only while the target is online. The page arrows redraw their labels from the paged GUI's
 * position.
 */
package com.mitefen.plugin.guis;

import com.mitefen.plugin.PluginMain;
import com.mitefen.plugin.constants.Permissions;
import com.mitefen.plugin.libs.invui.gui.PagedGui;
import com.mitefen.plugin.libs.invui.gui.structure.Markers;
import com.mitefen.plugin.libs.invui.item.Item;
import com.mitefen.plugin.libs.invui.item.ItemProvider;
import com.mitefen.plugin.libs.invui.item.ItemWrapper;
import com.mitefen.plugin.libs.invui.item.builder.ItemBuilder;
import com.mitefen.plugin.libs.invui.item.impl.AbstractItem;
import com.mitefen.plugin.libs.invui.item.impl.SimpleItem;
import com.mitefen.plugin.libs.invui.item.impl.controlitem.PageItem;
import com.mitefen.plugin.libs.invui.window.Window;
import com.mitefen.plugin.models.AnticheatFlag;
import com.mitefen.plugin.utils.GuiUtils;

import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import net.kyori.adventure.text.minimessage.MiniMessage;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.jetbrains.annotations.NotNull;

public class InvestigateGui {

    public static void open(PluginMain plugin, Player staff, Player target) {
        // Same border fallback as the punish menus, but it reads the investigate GUI border name
        // from config.
        SimpleItem border = new SimpleItem(new ItemBuilder(
                Material.matchMaterial(plugin.getConfigService().getInvestigateGuiBorder()) != null ?
                        Material.matchMaterial(plugin.getConfigService().getInvestigateGuiBorder()) : Material.BLACK_STAINED_GLASS_PANE)
                .setDisplayName(""));
        // The head is built once at open, so its ping figure stays at the value read then, however
        // long the menu is open.
        SimpleItem head = new SimpleItem(buildHeadItem(target));
        // Flags are fetched once; the shown list does not pick up flags raised while the menu is
        // open.
        List<AnticheatFlag> flags = plugin.getInvestigateService().getFlags(target);

        List<Item> flagItems = new ArrayList<>();
        // An empty list still gets one placeholder item, so the content area shows a green message
        // instead of blank slots.
        if (flags.isEmpty()) {
            flagItems.add(new SimpleItem(GuiUtils.buildItem(Material.GREEN_WOOL, "<green>No flags this session")));
        } else {
            for (AnticheatFlag flag : flags) {
                flagItems.add(buildFlagItem(flag));
            }
        }

        AbstractItem noteItem = new AbstractItem() {
            @Override
            public ItemProvider getItemProvider() {
                return GuiUtils.buildItem(Material.BOOK, "<green><b>Add Note");
            }
            @Override
            public void handleClick(@NotNull ClickType clickType, @NotNull Player player, @NotNull InventoryClickEvent event) {
                // The permission is checked at click time against staff, so the button is visible
                // to everyone and answers with a denial message when the permission is missing.
                if (!staff.hasPermission(Permissions.NOTES_ADD)) {
                    staff.sendMessage(plugin.getMessageService().noPermissionNotes());
                    return;
                }
                // The webhook send and the confirmation message live in the callback handed to
                // NoteGui, so they run only when that prompt delivers the entered text.
                NoteGui.open(staff, note -> {
                    plugin.getWebhookService().sendNote(staff, target, note);
                    staff.sendMessage(plugin.getMessageService().noteSent());
                });
            }
        };

        AbstractItem punishItem = new AbstractItem() {
            @Override
            public ItemProvider getItemProvider() {
                return GuiUtils.buildItem(Material.IRON_SWORD, "<red><b>Punish User");
            }
            @Override
            public void handleClick(@NotNull ClickType clickType, @NotNull Player player, @NotNull InventoryClickEvent event) {
                // Opens PunishGui directly; staff and target carry over from this menu's captured
                // values.
                PunishGui.open(plugin, staff, target);
            }
        };

        AbstractItem tpItem = new AbstractItem() {
            @Override
            public ItemProvider getItemProvider() {
                return GuiUtils.buildItem(Material.ENDER_PEARL, "<aqua><b>Teleport");
            }
            @Override
            public void handleClick(@NotNull ClickType clickType, @NotNull Player player, @NotNull InventoryClickEvent event) {
                // The captured Player may have logged off since the menu opened, so the check runs
                // on each click.
                if (!target.isOnline()) {
                    staff.sendMessage(plugin.getMessageService().targetOffline());
                    return;
                }
                // Uses the target's location at click time, then closes the menu.
                staff.teleport(target.getLocation());
                staff.closeInventory();
            }
        };

        // # # # # H # # # #
        // # x x x x x x x #
        // # x x x x x x x #
        // # x x x x x x x #
        // # x x x x x x x #
        // # N # < # > # P T

        PagedGui<Item> gui = PagedGui.items()
                .setStructure(
                        "# # # # H # # # #",
                        "# x x x x x x x #",
                        "# x x x x x x x #",
                        "# x x x x x x x #",
                        "# x x x x x x x #",
                        "# N # < # > # P T")
                .addIngredient('#', border)
                .addIngredient('H', head)
                .addIngredient('x', Markers.CONTENT_LIST_SLOT_HORIZONTAL)
                .addIngredient('<', new BackPageItem())
                .addIngredient('>', new ForwardPageItem())
                .addIngredient('N', noteItem)
                .addIngredient('P', punishItem)
                .addIngredient('T', tpItem)
                .setContent(flagItems)
                .build();

        // The structure gives 28 content slots per page (4 rows of 7), so 29 flags make two pages.
        // The head sits at top centre, and the bottom row holds note, back, forward, punish and
        // teleport.
        Window.single()
                .setTitle("Investigating " + target.getName())
                .setGui(gui)
                .open(staff);
    }


    /**
     * The cast to SkullMeta holds because the stack is a PLAYER_HEAD. The owning player sets the
     * head's skin, and ping and UUID go into the lore.
     */
    private static ItemWrapper buildHeadItem(Player player) {
        ItemStack head = new ItemStack(Material.PLAYER_HEAD);
        SkullMeta meta = (SkullMeta) head.getItemMeta();
        meta.setOwningPlayer(player);
        meta.displayName(MiniMessage.miniMessage().deserialize("<aqua><b>" + player.getName()));
        meta.lore(List.of(
                MiniMessage.miniMessage().deserialize("<gray>Ping: <white>" + player.getPing() + "ms"),
                MiniMessage.miniMessage().deserialize("<gray>UUID: <white>" + player.getUniqueId())
        ));
        head.setItemMeta(meta);
        return new ItemWrapper(head);
    }

    private static Item buildFlagItem(AnticheatFlag flag) {
        // Pinning the zone to UTC makes the printed time independent of the server's time zone.
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd MMM yyyy HH:mm").withZone(ZoneOffset.UTC);

        // The wool colour comes from the violation count through getFlagMaterial.
        ItemStack item = new ItemStack(getFlagMaterial(flag.getViolations()));
        ItemMeta meta = item.getItemMeta();
        meta.displayName(MiniMessage.miniMessage().deserialize("<white><b>" + flag.getCheckName()));
        // TPS prints with one decimal through %.1f, so 19.96 shows as 20.0.
        meta.lore(List.of(
                MiniMessage.miniMessage().deserialize("<gray>Violations: <white>" + flag.getViolations()),
                MiniMessage.miniMessage().deserialize("<gray>Ping: <white>" + flag.getPing() + "ms"),
                MiniMessage.miniMessage().deserialize("<gray>TPS: <white>" + String.format("%.1f", flag.getTps())),
                MiniMessage.miniMessage().deserialize("<gray>Time: <white>" + formatter.format(flag.getTimestamp()))
        ));
        item.setItemMeta(meta);
        return new SimpleItem(item);
    }

    /**
     * Previous-page arrow whose label is rebuilt from hasPreviousPage, so it reads "No Previous
     * Page" in dark gray on the first page.
     */
    private static class BackPageItem extends PageItem {
        public BackPageItem() { super(false);

        }
        @Override
        public ItemProvider getItemProvider(PagedGui<?> gui) {
            ItemStack item = new ItemStack(Material.RED_STAINED_GLASS_PANE);
            ItemMeta meta = item.getItemMeta();
            meta.displayName(MiniMessage.miniMessage().deserialize(
                    gui.hasPreviousPage() ? "<red>◀ Previous Page" : "<dark_gray>No Previous Page"
            ));
            item.setItemMeta(meta);
            return new ItemWrapper(item);
        }
    }

    /**
     * Next-page arrow whose label is rebuilt from hasNextPage, so it reads "No Next Page" in dark
     * gray on the last page.
     */
    private static class ForwardPageItem extends PageItem {
        public ForwardPageItem() { super(true); }
        @Override
        public ItemProvider getItemProvider(PagedGui<?> gui) {
            ItemStack item = new ItemStack(Material.GREEN_STAINED_GLASS_PANE);
            ItemMeta meta = item.getItemMeta();
            meta.displayName(MiniMessage.miniMessage().deserialize(
                    gui.hasNextPage() ? "<green>Next Page ▶" : "<dark_gray>No Next Page"
            ));
            item.setItemMeta(meta);
            return new ItemWrapper(item);
        }
    }

    /**
     * Sixty or more violations gives red, 30–59 orange, and anything lower, including zero,
     * yellow; for example, 45 returns orange wool.
     */
    private static Material getFlagMaterial(int violations) {
        if (violations >= 60) return Material.RED_WOOL;
        if (violations >= 30) return Material.ORANGE_WOOL;
        return Material.YELLOW_WOOL;
    }
}
