/*
 * Runs the Brigadier command callbacks for the plugin's moderation commands. Each handler takes
 * the sender from the context, makes sure it is a player, resolves the "target" selector and
 * refuses exempt targets before it opens a GUI or sends a report. Services are fetched through the
 * PluginMain getters on every call, so a reload of config or messages reaches these handlers
 * without rebuilding this object. Every handler returns 1, even when it stops early, so problems
 * are reported to the sender as chat messages rather than through the return value.
 */
package com.mitefen.plugin;

import com.mitefen.plugin.configs.ReportConfig;
import com.mitefen.plugin.configs.SeverityConfig;
import com.mitefen.plugin.guis.InvestigateGui;
import com.mitefen.plugin.guis.PunishGui;
import com.mitefen.plugin.services.WebhookService;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import io.papermc.paper.command.brigadier.CommandSourceStack;
import io.papermc.paper.command.brigadier.argument.resolvers.selector.PlayerSelectorArgumentResolver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import lombok.RequiredArgsConstructor;

import net.kyori.adventure.text.minimessage.MiniMessage;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

@RequiredArgsConstructor
public class PluginCommand {
    private final PluginMain plugin;
    private final WebhookService webhookService;
    private final Map<UUID, Long> lastReportTime = new HashMap<>();


    /**
     * The player check comes first, so a console sender gets the player-only message before any
     * selector is resolved. The exempt check comes before the GUI, so this command never opens the
     * punishment GUI on a player holding modgui.exempt.
     */
    public int onPunish(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        CommandSender sender = ctx.getSource().getSender();

        Player staff = requirePlayer(ctx);
        // requirePlayer has already sent the player-only message, so returning here just ends the
        // command.
        if (staff == null) return 1;

        Player target = resolvePlayer(ctx);
        if (target == null) {
            sender.sendMessage(plugin.getMessageService().noTarget());
            return 1;
        }

        if (target.hasPermission("modgui.exempt")) {
            sender.sendMessage(plugin.getMessageService().exemptPunish());
            return 1;
        }

        PunishGui.open(plugin, staff, target);
        return 1;
    }

    /**
     * Follows the same steps as onPunish, with its own exempt message and the investigate GUI at
     * the end.
     */
    public int onInvestigate(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        CommandSender sender = ctx.getSource().getSender();

        Player staff = requirePlayer(ctx);
        if (staff == null) return 1;

        Player target = resolvePlayer(ctx);
        if (target == null) {
            sender.sendMessage(plugin.getMessageService().noTarget());
            return 1;
        }

        if (target.hasPermission("modgui.exempt")) {
            sender.sendMessage(plugin.getMessageService().exemptInvestigate());
            return 1;
        }

        InvestigateGui.open(plugin, staff, target);
        return 1;
    }

    /**
     * Checks run in this order: player sender, target found, target not exempt, not a self-report,
     * cooldown, then severity. Only after all of them pass is the webhook sent and the cooldown
     * started.
     */
    public int onReport(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        CommandSender sender = ctx.getSource().getSender();

        Player reporter = requirePlayer(ctx);
        if (reporter == null) return 1;

        Player target = resolvePlayer(ctx);
        if (target == null) {
            sender.sendMessage(plugin.getMessageService().noTarget());
            return 1;
        }

        if (target.hasPermission("modgui.exempt")) {
            sender.sendMessage(plugin.getMessageService().exemptReport());
            return 1;
        }

        // A reporter who selects themselves, for example with @s, is refused here. An exempt
        // reporter aiming at themselves gets the exempt message instead, because that check runs
        // first.
        if (reporter.equals(target)) {
            reporter.sendMessage(plugin.getMessageService().cannotSelfReport());
            return 1;
        }

        String reason = StringArgumentType.getString(ctx, "reason");
        ReportConfig reportConfig = plugin.getConfigService().getReportConfig();
        SeverityConfig severityConfig;

        long cooldownRemaining = plugin.getReportService().getCooldownRemaining(reporter);
        // Any positive remainder blocks the report and is passed to the message for display. Zero
        // or a negative value lets the report go on.
        if (cooldownRemaining > 0) {
            reporter.sendMessage(plugin.getMessageService().reportCooldown(cooldownRemaining));
            return 1;
        }

        Map<String, SeverityConfig> severities = reportConfig.getSeverities();

        // The "severity" argument exists only in the /report tree built when severity was enabled,
        // so this branch follows the tree the command was parsed through, not a reloaded config.
        if (ctx.getNodes().stream().anyMatch(node -> node.getNode().getName().equals("severity"))) {
            String severityKey = StringArgumentType.getString(ctx, "severity");
            severityConfig = severities.get(severityKey);
            if (severityConfig == null) {
                // An unknown key lists every configured key, joined with ", ", for example "low,
                // high".
                String options = String.join(", ", severities.keySet());
                sender.sendMessage(plugin.getMessageService().invalidSeverity(options));
                return 1;
            }
        } else {
            // Without a severity argument, the first value the map's iterator returns is used, so
            // which entry that is depends on the map's iteration order. An empty severities map
            // makes next() throw NoSuchElementException.
            severityConfig = severities.values().iterator().next();
        }

        webhookService.sendReport(reporter, target, reason, severityConfig);
        // The cooldown starts only after sendReport returns, so if that call throws, the reporter
        // gets no cooldown and no confirmation.
        plugin.getReportService().startCooldown(reporter);
        reporter.sendMessage(plugin.getMessageService().reportSent());
        return 1;
    }

    public int onSpyglass(CommandContext<CommandSourceStack> ctx) {
        Player staff = requirePlayer(ctx);
        if (staff == null) return 1;

        staff.getInventory().addItem(plugin.getSpyglassService().buildItem());
        staff.sendMessage(plugin.getMessageService().spyglassGiven());
        return 1;
    }

    public int onReload(CommandContext<CommandSourceStack> ctx) {
        // This call doesn't change the shape of the /report tree chosen at registration. onReport
        // and the severity suggestions read the newly loaded config on their next use.
        plugin.getConfigService().load();
        plugin.getMessageService().load();
        ctx.getSource().getSender().sendMessage(plugin.getMessageService().reloaded());
        return 1;
    }

        /**
         * The version comes from the plugin metadata and is placed into a MiniMessage string, for
         * example "ModGUI v1.2".
         */
        public int onVersion(CommandContext<CommandSourceStack> ctx) {
        String version = plugin.getPluginMeta().getVersion();
        ctx.getSource().getSender().sendMessage(
                MiniMessage.miniMessage().deserialize("<gray>ModGUI <white>v" + version)
        );
        return 1;
    }

    /**
     * Sends the same fixed list to every sender. The permission nodes in dark gray are display
     * text only and are not checked here.
     */
    public int onHelp(CommandContext<CommandSourceStack> ctx) {
        MiniMessage mm = MiniMessage.miniMessage();
        CommandSender sender = ctx.getSource().getSender();
        sender.sendMessage(mm.deserialize("<gold><b>ModGUI Commands"));
        sender.sendMessage(mm.deserialize("<yellow>/punish <target> <gray>- Open the punishment GUI <dark_gray>(modgui.punish.*)"));
        sender.sendMessage(mm.deserialize("<yellow>/investigate <target> <gray>- Open the investigate GUI <dark_gray>(modgui.investigate)"));
        sender.sendMessage(mm.deserialize("<yellow>/report <target> [severity] <reason> <gray>- Submit a player report <dark_gray>(modgui.report)"));
        sender.sendMessage(mm.deserialize("<yellow>/modgui spyglass <gray>- Give yourself the staff compass <dark_gray>(modgui.spyglass)"));
        sender.sendMessage(mm.deserialize("<yellow>/modgui reload <gray>- Reload config and messages <dark_gray>(modgui.admin)"));
        sender.sendMessage(mm.deserialize("<yellow>/modgui version <gray>- Show plugin version"));
        sender.sendMessage(mm.deserialize("<yellow>/modgui help <gray>- Show this message"));
        return 1;
    }

    // Helpers

    private Player resolvePlayer(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        // ArgumentTypes.player() resolves to at most one player. An empty result, when the
        // selector matches no one, becomes null, and the callers answer it with the noTarget
        // message.
        PlayerSelectorArgumentResolver resolver = ctx.getArgument("target", PlayerSelectorArgumentResolver.class);
        List<Player> players = resolver.resolve(ctx.getSource());
        return players.isEmpty() ? null : players.getFirst();
    }

    private Player requirePlayer(CommandContext<CommandSourceStack> ctx) {
        CommandSender sender = ctx.getSource().getSender();
        // Only players pass. Any other sender, such as the console, is told the command is
        // player-only and gets null back.
        if (sender instanceof Player p) return p;
        sender.sendMessage(plugin.getMessageService().playerOnly());
        return null;
    }
}
