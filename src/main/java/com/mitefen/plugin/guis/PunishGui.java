/*
 * Opens the punishment picker for a target. Punishment types from config are filtered to those
 * whose permission staff holds, then shown as icons centred in a bordered three-row menu. Clicking
 * one starts a chain of prompts: a duration prompt only when the type requires one, then a reason
 * prompt, then confirmation. Only the confirm button calls the punishment service, with a null
 * duration for types without one, and cancel does nothing. With no permitted types, a single red
 * item in the centre says none are available.
 */
package com.mitefen.plugin.guis;

import com.mitefen.plugin.PluginMain;
import com.mitefen.plugin.libs.invui.gui.Gui;
import com.mitefen.plugin.libs.invui.item.ItemProvider;
import com.mitefen.plugin.libs.invui.item.builder.ItemBuilder;
import com.mitefen.plugin.libs.invui.item.impl.AbstractItem;
import com.mitefen.plugin.libs.invui.item.impl.SimpleItem;
import com.mitefen.plugin.libs.invui.window.Window;
import com.mitefen.plugin.models.PunishmentType;
import com.mitefen.plugin.utils.GuiUtils;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.jetbrains.annotations.NotNull;

public class PunishGui {

    public static void open(PluginMain plugin, Player staff, Player target) {
        SimpleItem border = new SimpleItem(new ItemBuilder(
                Material.matchMaterial(plugin.getConfigService().getPunishGuiBorder()) != null ?
                        Material.matchMaterial(plugin.getConfigService().getPunishGuiBorder()) :
                        Material.BLACK_STAINED_GLASS_PANE
        ).setDisplayName(""));

        // The filter keeps config order, so the permitted types appear left to right in the order
        // they are configured.
        List<PunishmentType> permitted = plugin.getConfigService().getPunishments().stream()
                .filter(p -> staff.hasPermission(p.getPermission()))
                .toList();

        Gui gui = Gui.empty(9, 3);
        for (int i = 0; i < 9; i++) { gui.setItem(i, border); }
        for (int i = 18; i < 27; i++) { gui.setItem(i, border); }
        gui.setItem(9, border);
        gui.setItem(17, border);

        // The early return shows the centre message and skips the placement loop when the list is
        // empty.
        if (permitted.isEmpty()) {
            gui.setItem(13, new SimpleItem(GuiUtils.buildItem(Material.RED_WOOL, "<red>No punishment types available")));
            Window.single().setTitle("Punishing " + target.getName()).setGui(gui).open(staff);
            return;
        }

        // Same centring as DurationGui: one type lands on slot 13, and four types fill 11–14
        // because floor(0.5) = 0.
        int startSlot = 11 + (int) Math.floor((5 - permitted.size()) / 2.0);
        for (int i = 0; i < permitted.size(); i++) {
            PunishmentType punishment = permitted.get(i);
            int slot = startSlot + i;

            // An icon name that matches no material falls back to stone, so the type still shows
            // as a clickable item.
            Material mat = Material.matchMaterial(punishment.getIcon());
            if (mat == null) mat = Material.STONE;

            // This copy exists because mat may be reassigned above, and the anonymous class needs
            // an effectively final variable.
            Material finalMat = mat;
            AbstractItem punishItem = new AbstractItem() {
                @Override
                public ItemProvider getItemProvider() {
                    return GuiUtils.buildItem(finalMat, "<white><b>" + punishment.getLabel());
                }
                @Override
                public void handleClick(@NotNull ClickType clickType, @NotNull Player p, @NotNull InventoryClickEvent event) {
                    // Each prompt opens the next one from inside its callback, so the final
                    // confirm lambda captures target, punishment, reason and duration together.
                    if (punishment.isRequiresDuration()) {
                        DurationGui.open(plugin, staff, punishment, duration ->
                                ReasonGui.open(staff, reason ->
                                        ConfirmGui.open(plugin, staff,
                                                () -> plugin.getPunishmentService().punish(staff, target, punishment, reason, duration),
                                                () -> {}
                                        )
                                )
                        );
                    } else {
                        // Types without a duration skip DurationGui, and punish receives null for
                        // the duration.
                        ReasonGui.open(staff, reason ->
                                ConfirmGui.open(plugin, staff,
                                        () -> plugin.getPunishmentService().punish(staff, target, punishment, reason, null),
                                        () -> {}
                                )
                        );
                    }
                }
            };
            gui.setItem(slot, punishItem);
        }

        // The title names the target, matching the empty-list case.
        Window.single().setTitle("Punishing " + target.getName()).setGui(gui).open(staff);
    }
}
