package dev.solrarix.eplt;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.Writer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.fabricmc.loader.api.FabricLoader;

/**
 * The stand-in game with the mod, started as the README's start command does, fed commands and
 * read back frame by frame.
 */
final class Game {

    private final Path dir;
    private final Process process;
    private final Writer input;

    Game(Path dir, String... jvmArgs) throws IOException {
        this.dir = dir;
        // Same java binary and classpath as the test, so the child process runs the built mod.
        List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString()));
        command.addAll(Arrays.asList(jvmArgs));
        // --gameDir makes the temp folder the game folder, where languages and packs are read and
        // written.
        command.addAll(List.of("-cp", System.getProperty("java.class.path"), "net.fabricmc.loader.impl.launch.knot.Knot", "--gameDir", dir.toString()));
        // Commands go in through stdin, and output comes back through out.txt, which frames and
        // awaitFrames read.
        process = new ProcessBuilder(command).redirectOutput(dir.resolve("out.txt").toFile()).redirectError(dir.resolve("err.txt").toFile()).start();
        input = process.outputWriter();
    }

    Game send(String... commands) throws IOException {
        input.write(String.join("\n", commands) + "\n");
        input.flush();
        return this;
    }

    /**
     * Quits and returns what each screen command printed.
     */
    List<String> frames() throws Exception {
        send("quit");
        // Waits at most 60 s; out.txt is read whether or not the process has exited.
        process.waitFor(60, TimeUnit.SECONDS);
        // A line "frame" starts each frame. The text before the first one is not a frame and is
        // dropped.
        List<String> frames = new ArrayList<>(Arrays.asList(Files.readString(dir.resolve("out.txt")).split("(?m)^frame\\n")));
        frames.remove(0);
        return frames;
    }

    /**
     * Waits until the game has printed this many frames.
     */
    Game awaitFrames(int count) throws Exception {
        // Waits up to 300 × 100 ms = 30 s. Pieces = markers + 1, so this stops once count markers
        // exist; -1 keeps a trailing empty piece.
        for (int i = 0; i < 300 && Files.readString(dir.resolve("out.txt")).split("(?m)^frame$", -1).length <= count; i++) {
            Thread.sleep(100);
        }
        return this;
    }

    static List<String> play(Path dir, String... commands) throws Exception {
        return new Game(dir).send(commands).frames();
    }

    /**
     * Writes a data_version 2 language, named ID name, into the game folder and returns its file.
     */
    static Path language(Path dir, String id, String translations) throws IOException {
        // The file name is always the same, so a second call in one folder overwrites the first
        // language.
        Path file = Files.createDirectories(dir.resolve("languages-eplt")).resolve("1700000000000.json");
        Files.writeString(file, "{\"id\": \"" + id + "\", \"name\": \"" + id + " name\", \"region\": \"r\", \"description\": \"d\", "
                + "\"overlay_language\": false, \"created_at\": 1700000000000, \"data_version\": 2, \"translations\": " + translations + "}");
        return file;
    }

    /**
     * An update service on loopback that answers every request with the body.
     */
    static HttpServer serve(String body) throws IOException {
        // Port 0 takes a free port; callers read it back from getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, body.length());
            exchange.getResponseBody().write(body.getBytes());
            exchange.close();
        });
        server.start();
        return server;
    }

    /**
     * For tests that call the mod's classes directly: the loader registers the game and the mod.
     */
    static void load() throws Exception {
        // The loader is launched once per JVM; a null game folder means it has not started yet.
        if (FabricLoader.getInstance().getGameDir() == null) {
            FabricLoader.launch(Files.createTempDirectory("eplt"));
        }
    }
}
