/*
 * Plugin entry point. onEnable sets up InvUI, loads config and messages, builds the services in
 * dependency order, hooks GrimAC when it is enabled, and then registers the listener and the
 * Brigadier commands. Lombok's @Getter exposes each service, and PluginCommand and PluginListener
 * reach them through those getters instead of holding their own copies. onDisable unregisters the
 * Grim hook if one was created.
 */
package com.mitefen.plugin;

import com.mitefen.plugin.configs.ReportConfig;
import com.mitefen.plugin.libs.invui.InvUI;
import com.mitefen.plugin.services.ConfigService;
import com.mitefen.plugin.services.GrimHook;
import com.mitefen.plugin.services.InvestigateService;
import com.mitefen.plugin.services.MessageService;
import com.mitefen.plugin.services.PunishmentService;
import com.mitefen.plugin.services.ReportService;
import com.mitefen.plugin.services.SpyglassService;
import com.mitefen.plugin.services.WebhookService;
import com.mojang.brigadier.arguments.StringArgumentType;

import io.papermc.paper.command.brigadier.Commands;
import io.papermc.paper.command.brigadier.argument.ArgumentTypes;
import io.papermc.paper.plugin.lifecycle.event.types.LifecycleEvents;

import lombok.Getter;

import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

@Getter
public final class PluginMain extends JavaPlugin {

    private ConfigService configService;
    private MessageService messageService;
    private SpyglassService spyglassService;
    private WebhookService webhookService;
    private PunishmentService punishmentService;
    private InvestigateService investigateService;
    private ReportService reportService;
    private GrimHook grimHook;

    @Override
    public void onEnable() {

        // Initialize InvUI
        InvUI.getInstance().setPlugin(this);

        // Initialize Services
        configService = new ConfigService(this);
        // Config is loaded before the services that take configService are built, and before
        // registerCommands reads the report config.
        configService.load();

        messageService = new MessageService(this);
        messageService.load();

        spyglassService = new SpyglassService(this);

        webhookService = new WebhookService(this, configService);
        punishmentService = new PunishmentService(this, configService, webhookService, messageService);
        investigateService = new InvestigateService();
        reportService = new ReportService(this);

        // The check runs once, at enable time. If GrimAC is not enabled at that moment, grimHook
        // stays null and every user checks for null before touching it.
        if (getServer().getPluginManager().isPluginEnabled("GrimAC")) {
            grimHook = new GrimHook(this, configService, investigateService, webhookService);
            grimHook.register();
        } else {
            getLogger().warning("GrimAC Not Found | Anticheat Integration Disabled");
        }

        // Register Listeners
        registerListeners();

        // Register Commands
        registerCommands();

        // Log
        getLogger().info("Plugin Enabled! Version: " + getPluginMeta().getVersion());
    }

    @Override
    public void onDisable() {
        // Only a hook created in onEnable is unregistered.
        if (grimHook != null) grimHook.unregister();

        // Log
        getLogger().info("Plugin Disabled! Version: " + getPluginMeta().getVersion());
    }

    private void registerListeners() {
        getServer().getPluginManager().registerEvents(new PluginListener(this), this);
    }

    private void registerCommands() {
        // A single PluginCommand instance serves all command nodes, so its state is shared by
        // every command.
        PluginCommand cmd = new PluginCommand(this, webhookService);

        this.getLifecycleManager().registerEventHandler(LifecycleEvents.COMMANDS, event -> {
            event.registrar().register(Commands.literal("punish")
                    .requires(ctx -> {
                        CommandSender s = ctx.getSender();
                        // A sender with any one of these punish permissions can see and run
                        // /punish. Senders with none of them don't see the command at all.
                        return s.hasPermission("modgui.punish.*") || s.hasPermission("modgui.punish.warn") || s.hasPermission("modgui.punish.kick")
                                || s.hasPermission("modgui.punish.mute") || s.hasPermission("modgui.punish.tempban") || s.hasPermission("modgui.punish.ban");
                    })
                    .then(Commands.argument("target", ArgumentTypes.player())
                            .executes(cmd::onPunish))
                    .build());
            event.registrar().register(Commands.literal("investigate")
                    .requires(ctx -> ctx.getSender().hasPermission("modgui.investigate"))
                    .then(Commands.argument("target", ArgumentTypes.player())
                            .executes(cmd::onInvestigate))
                    .build());

            // The report config is read when this handler runs, and that fixes whether /report is
            // built with or without a severity argument.
            ReportConfig reportConfig = getConfigService().getReportConfig();

            // The root "modgui" node has no executes, so /modgui needs a subcommand. version and
            // help have no requires and are open to every sender.
            event.registrar().register(Commands.literal("modgui")
                    .then(Commands.literal("spyglass")
                            .requires(ctx -> ctx.getSender().hasPermission("modgui.spyglass"))
                            .executes(cmd::onSpyglass))
                    .then(Commands.literal("reload")
                            .requires(ctx -> ctx.getSender().hasPermission("modgui.admin"))
                            .executes(cmd::onReload))
                    .then(Commands.literal("version")
                            .executes(cmd::onVersion))
                    .then(Commands.literal("help")
                            .executes(cmd::onHelp))
                    .build());

            // With severity enabled, the severity is a single word, so a key containing spaces
            // cannot be typed. Suggestions come from the keys of the config loaded now, so they follow a reload.
            if (reportConfig.isSeverityEnabled()) {
                event.registrar().register(Commands.literal("report")
                        .requires(ctx -> ctx.getSender().hasPermission("modgui.report"))
                        .then(Commands.argument("target", ArgumentTypes.player())
                                .then(Commands.argument("severity", StringArgumentType.word())
                                        .suggests((ctx, builder) -> {
                                            for (String key : getConfigService().getReportConfig().getSeverities().keySet()) {
                                                builder.suggest(key);
                                            }
                                            return builder.buildFuture();
                                        })
                                        .then(Commands.argument("reason", StringArgumentType.greedyString())
                                                .executes(cmd::onReport))))
                        .build());
            } else {
                // Without severity, /report takes only a target and a greedy reason, and onReport
                // falls back to the first configured severity.
                event.registrar().register(Commands.literal("report")
                        .requires(ctx -> ctx.getSender().hasPermission("modgui.report"))
                        .then(Commands.argument("target", ArgumentTypes.player())
                                .then(Commands.argument("reason", StringArgumentType.greedyString())
                                        .executes(cmd::onReport)))
                        .build());
            }
        });
    }
}
