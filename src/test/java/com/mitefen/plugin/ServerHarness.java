/*
 * Runs the plugin on a test server in its own folder and records everything it prints. A local
 * HTTP receiver queues the JSON body of each webhook post by path, which post() takes back out.
 * Before the server starts, the constructor may write an edited config.yml so that the webhook
 * URLs point at the receiver. Tests then drive the server with run(), change files with edit() and
 * close the harness at the end.
 */
package com.mitefen.plugin;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.bukkit.entity.Player;
import org.bukkit.server.StandInServer;

/**
 * The plug-in on the stand-in server in a folder of its own. With hooks, config.yml is written
 * first, every webhook url pointing at a receiver on 127.0.0.1 (path: the webhook's name), after
 * the edits: pairs of text and its replacement.
 */
class ServerHarness implements AutoCloseable {
    final Path folder;
    final StandInServer server;
    /**
     * Collects the server's output until run() takes and clears it.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    /**
     * One queue per webhook name, shared by the receiver's handler thread and the test thread.
     */
    private final Map<String, BlockingQueue<JsonObject>> posts = new ConcurrentHashMap<>();
    /**
     * Port 0 binds any free port, which is read back when the URLs are rewritten.
     */
    private final HttpServer receiver = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);

    /**
     * grim goes to the server. With hooks false, no config.yml is written, so the plugin starts
     * from its bundled file with blank URLs.
     */
    ServerHarness(Path folder, boolean grim, boolean hooks, String... edits) throws Exception {
        this.folder = folder;
        receiver.createContext("/", exchange -> {
            JsonObject body = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            // The path without its leading slash is the hook name, so a post to /report lands in
            // the "report" queue.
            posts(exchange.getRequestURI().getPath().substring(1)).add(body);
            // Replies 204 with no body (-1).
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        receiver.start();
        if (hooks) {
            String config;
            // Starts from the bundled config.yml on the test classpath.
            try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
                config = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            // The edits run before the URL rewrite, so an edit can stop a url from being
            // rewritten, as the blank-url test needs.
            for (int i = 0; i < edits.length; i += 2) config = config.replace(edits[i], edits[i + 1]);
            config = config.replaceAll("(?m)^  ([a-z-]+):\n    url: ''",
                    "  $1:\n    url: 'http://127.0.0.1:" + receiver.getAddress().getPort() + "/$1'");
            // Writing the file before the server starts means the plugin finds it and keeps it.
            Files.createDirectories(pluginFolder());
            Files.writeString(pluginFolder().resolve("config.yml"), config);
        }
        server = new StandInServer(folder.toFile(), grim, new PrintStream(out, true, StandardCharsets.UTF_8));
    }

    ServerHarness(Path folder, String... edits) throws Exception {
        this(folder, true, true, edits);
    }

    Path pluginFolder() {
        return folder.resolve("plugins/ModGUI");
    }

    /** Runs console lines and returns all that was printed since the last call. */
    String run(String... lines) {
        for (String line : lines) server.run(line);
        // Called with no lines, this returns what was printed since the last call, such as the
        // start or stop log.
        String printed = out.toString(StandardCharsets.UTF_8);
        out.reset();
        return printed;
    }

    /** The next body posted to that webhook; null when none comes. */
    JsonObject post(String hook) throws InterruptedException {
        // When nothing arrives, this waits the full 3 seconds before returning null.
        return posts(hook).poll(3, TimeUnit.SECONDS);
    }

    private BlockingQueue<JsonObject> posts(String hook) {
        // Creates the queue on first use, whether the receiver or a test asks first.
        return posts.computeIfAbsent(hook, name -> new LinkedBlockingQueue<>());
    }

    Player player(String name) {
        return server.getServer().getPlayerExact(name);
    }

    PluginMain plugin() {
        return (PluginMain) server.getPlugin();
    }

    void edit(String file, String text, String replacement) throws Exception {
        Path path = pluginFolder().resolve(file);
        // This changes only the file. The plugin sees the change after /modgui reload or a
        // restart.
        Files.writeString(path, Files.readString(path).replace(text, replacement));
    }

    static void assertContains(String printed, String... parts) {
        for (String part : parts) assertTrue(printed.contains(part), () -> "no \"" + part + "\" in:\n" + printed);
    }

    static JsonObject embed(JsonObject post) {
        return post.getAsJsonArray("embeds").get(0).getAsJsonObject();
    }

    /** The value of the embed's field of that name. */
    static String field(JsonObject embed, String name) {
        for (var field : embed.getAsJsonArray("fields")) {
            if (field.getAsJsonObject().get("name").getAsString().equals(name)) return field.getAsJsonObject().get("value").getAsString();
        }
        // Null when the embed has no field of that name.
        return null;
    }

    @Override
    public void close() {
        server.stop();
        receiver.stop(0);
    }
}
