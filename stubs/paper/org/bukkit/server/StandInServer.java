// Stand-in for a Paper server, which no registry here serves: it loads the plug-in as a real server would and takes console lines.
package org.bukkit.server;

import ac.grim.grimac.api.AbstractCheck;
import ac.grim.grimac.api.GrimAPIProvider;
import ac.grim.grimac.api.GrimUser;
import ac.grim.grimac.api.event.events.FlagEvent;

import com.mojang.brigadier.CommandDispatcher;

import io.papermc.paper.command.brigadier.CommandSourceStack;
import io.papermc.paper.command.brigadier.Commands;
import io.papermc.paper.plugin.configuration.PluginMeta;
import io.papermc.paper.plugin.lifecycle.event.registrar.ReloadableRegistrarEvent;
import io.papermc.paper.plugin.lifecycle.event.types.LifecycleEvents;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.Getter;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.PrepareAnvilEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Reads plugin.yml, creates and enables the plug-in with a data folder under the given folder, fires
 * the COMMANDS lifecycle event once, then runs console lines until stop. Start options: a folder
 * (target/server when none) and --no-grim, which leaves the GrimAC stand-in out.
 */
public class StandInServer {
    @Getter private final Server server;
    @Getter private final JavaPlugin plugin;
    private final boolean grim;
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public StandInServer(File folder, boolean grim, PrintStream out) throws Exception {
        this.grim = grim;
        server = new Server(out);
        Bukkit.setServer(server);
        if (grim) server.getPluginManager().enable("GrimAC");

        Map<String, Object> yml;
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
            yml = new Yaml().load(in);
        }
        PluginMeta meta = new PluginMeta((String) yml.get("name"), String.valueOf(yml.get("version")), (String) yml.get("main"));
        plugin = (JavaPlugin) Class.forName(meta.getMainClass()).getConstructor().newInstance();
        plugin.init(server, meta, new File(folder, "plugins/" + meta.getName()));
        plugin.onEnable();
        server.getPluginManager().enable(meta.getName());
        plugin.getLifecycleManager().fire(LifecycleEvents.COMMANDS, new ReloadableRegistrarEvent<>(new Commands(dispatcher)));
    }

    public static void main(String[] args) throws Exception {
        List<String> options = Arrays.asList(args);
        String folder = options.stream().filter(a -> !a.startsWith("--")).findFirst().orElse("target/server");
        StandInServer standIn = new StandInServer(new File(folder), !options.contains("--no-grim"), System.out);
        System.out.println("Ready: type help for the console lines, stop to quit.");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            standIn.run(line);
        }
        standIn.stop();
    }

    public void stop() {
        plugin.onDisable();
    }

    /** Runs one console line; what happens is printed. */
    public void run(String line) {
        PrintStream out = server.getOut();
        String[] words = line.trim().split(" +");
        try {
            switch (words[0]) {
                case "" -> {}
                case "help" -> out.println("join NAME [op] [PERMISSION...] | quit NAME | NAME /COMMAND | /COMMAND | NAME tab /PARTIAL"
                        + " | NAME view | NAME click SLOT | NAME type TEXT | NAME inv | NAME use TARGET | NAME drop | NAME die"
                        + " | list | flag NAME CHECK VIOLATIONS [VERBOSE...] | stop");
                case "join" -> join(words);
                case "quit" -> {
                    Player player = player(words[1]);
                    server.getPluginManager().callEvent(new PlayerQuitEvent(player));
                    player.setOnline(false);
                    server.getPlayers().remove(player.getName());
                    out.println(player.getName() + " left the game");
                }
                case "list" -> server.getOnlinePlayers().forEach(p ->
                        out.println(p.getName() + " at " + p.getLocation() + ", ping " + p.getPing() + "ms"));
                case "flag" -> flag(words);
                default -> {
                    if (words[0].startsWith("/")) command(server.getConsoleSender(), line.trim().substring(1));
                    else playerLine(player(words[0]), words, line.stripLeading().substring(words[0].length()).stripLeading());
                }
            }
        } catch (Exception e) {
            out.println("Error: " + e);
        }
    }

    private void join(String[] words) {
        boolean op = words.length > 2 && words[2].equals("op");
        Set<String> permissions = Arrays.stream(words).skip(op ? 3 : 2).collect(Collectors.toSet());
        int count = server.getPlayers().size();
        Player player = new Player(server, words[1], op, permissions, 20 + 15 * count, new Location(10 * count, 64, 0));
        // Unlike Paper, which fires PlayerJoinEvent when a player joins, joining here only
        // registers the player, so listeners see no join event.
        server.getPlayers().put(player.getName(), player);
        server.getOut().println(player.getName() + " joined the game" + (op ? " as op" : "") + " holding " + permissions);
    }

    private void flag(String[] words) {
        if (!grim) {
            server.getOut().println("GrimAC is not running");
            return;
        }
        Player player = player(words[1]);
        String verbose = String.join(" ", Arrays.copyOfRange(words, 4, words.length));
        GrimAPIProvider.get().getEventBus().post(new FlagEvent(
                new GrimUser(player.getUniqueId(), player.getName(), player.getPing()),
                new AbstractCheck(words[2], Double.parseDouble(words[3])), verbose));
    }

    private void playerLine(Player player, String[] words, String rest) throws Exception {
        PrintStream out = server.getOut();
        String verb = words[1];
        String argument = rest.substring(verb.length()).trim();
        if (verb.startsWith("/")) {
            command(player, rest.strip().substring(1));
            return;
        }
        switch (verb) {
            case "tab" -> out.println("Suggestions: " + dispatcher.getCompletionSuggestions(
                    rest.substring(rest.indexOf('/') + 1), new CommandSourceStack(player)));
            case "view" -> view(player);
            case "click" -> {
                Inventory inventory = openInventory(player);
                int slot = Integer.parseInt(argument);
                InventoryClickEvent event = new InventoryClickEvent(player, inventory, slot, ClickType.LEFT);
                server.getPluginManager().callEvent(event);
                if (!event.isCancelled() && inventory.getItem(slot) != null) {
                    // Unlike Paper, where an uncancelled left click picks the item up onto the
                    // cursor, the item here goes straight into the player's own inventory and the
                    // slot is emptied.
                    player.getInventory().addItem(inventory.getItem(slot));
                    inventory.setItem(slot, null);
                    out.println(player.getName() + " took " + describe(player.getInventory().getContents().getLast()));
                }
            }
            case "type" -> server.getPluginManager().callEvent(new PrepareAnvilEvent(openInventory(player), argument));
            case "inv" -> player.getInventory().getContents().forEach(item -> out.println("  " + describe(item)));
            case "use" -> {
                // As on Paper, a right-click on an entity fires the event once for each hand.
                for (EquipmentSlot hand : EquipmentSlot.values()) {
                    PlayerInteractEntityEvent event = new PlayerInteractEntityEvent(player, player(argument), hand);
                    server.getPluginManager().callEvent(event);
                    if (event.isCancelled()) out.println("(the " + hand + " interaction was cancelled)");
                }
            }
            case "drop" -> {
                ItemStack item = player.getInventory().getItemInMainHand();
                if (item.getType() == Material.AIR) return;
                PlayerDropItemEvent event = new PlayerDropItemEvent(player, new Item(item));
                server.getPluginManager().callEvent(event);
                if (event.isCancelled()) {
                    out.println(player.getName() + " cannot drop " + describe(item));
                } else {
                    player.getInventory().getContents().remove(item);
                    out.println(player.getName() + " dropped " + describe(item));
                }
            }
            case "die" -> {
                PlayerDeathEvent event = new PlayerDeathEvent(player, new ArrayList<>(player.getInventory().getContents()));
                server.getPluginManager().callEvent(event);
                // The inventory is always cleared and the drops are only printed, unlike Paper,
                // which keeps the inventory when the death event asks to keep it and spawns the
                // drops in the world.
                player.getInventory().getContents().clear();
                out.println(player.getName() + " died; drops: " + event.getDrops().stream().map(this::describe).toList());
            }
            default -> out.println("Unknown console line, type help");
        }
    }

    private void command(CommandSender sender, String input) {
        try {
            dispatcher.execute(input, new CommandSourceStack(sender));
        } catch (Exception e) {
            sender.sendMessage(Component.text(String.valueOf(e.getMessage()), NamedTextColor.RED));
        }
    }

    private void view(Player player) {
        Inventory inventory = openInventory(player);
        PrintStream out = server.getOut();
        int unnamed = 0;
        out.println("Window \"" + inventory.getTitle() + "\" (" + inventory.getContents().length + " slots)");
        for (int slot = 0; slot < inventory.getContents().length; slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item == null || item.getType() == Material.AIR) continue;
            if (plain(item.getItemMeta().displayName()).isBlank()) unnamed++;
            else out.println("  " + slot + ": " + describe(item));
        }
        if (unnamed > 0) out.println("  and " + unnamed + " unnamed filler slots");
    }

    /** Material, name and lore of an item. */
    private String describe(ItemStack item) {
        List<Component> lore = item.getItemMeta().lore();
        return item.getType() + " \"" + plain(item.getItemMeta().displayName()) + "\""
                + (lore.isEmpty() ? "" : " " + lore.stream().map(this::plain).toList());
    }

    private String plain(Component component) {
        return component == null ? "" : PlainTextComponentSerializer.plainText().serialize(component);
    }

    private Inventory openInventory(Player player) {
        if (player.getOpenInventory() == null) throw new IllegalStateException(player.getName() + " has no window open");
        return player.getOpenInventory();
    }

    private Player player(String name) {
        Player player = server.getPlayerExact(name);
        if (player == null) throw new IllegalArgumentException("no player named " + name + " is online");
        return player;
    }
}
