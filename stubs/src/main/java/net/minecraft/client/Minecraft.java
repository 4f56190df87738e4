// Stand-in for Minecraft's client: a 427 x 240 GUI driven by commands on standard input, each frame kept as lines of text.
package net.minecraft.client;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.toasts.ToastManager;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.resources.language.LanguageManager;
import net.minecraft.core.BlockPos;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraft.server.packs.resources.MultiPackResourceManager;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.Util;
import net.minecraft.world.entity.Display;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.entity.SignText;
import net.minecraft.world.level.chunk.LevelChunk;

import org.lwjgl.glfw.GLFW;

public class Minecraft {

    // GLFW codes by name; a letter or digit is its own code.
    private static final Map<String, Integer> KEYS = Map.of("ESCAPE", GLFW.GLFW_KEY_ESCAPE, "ENTER", GLFW.GLFW_KEY_ENTER, "TAB", GLFW.GLFW_KEY_TAB, "BACKSPACE", GLFW.GLFW_KEY_BACKSPACE);

    private static Minecraft instance;

    public final Font font = new Font();
    public final Gui gui;
    public Screen screen;
    public ClientLevel level;

    private final Path resourcePackDirectory;
    private final PackRepository resourcePackRepository;
    private final LanguageManager languageManager = new LanguageManager();
    private final ToastManager toastManager = new ToastManager();
    private final Queue<Runnable> progressTasks = new ConcurrentLinkedQueue<>();
    private MultiPackResourceManager resourceManager;
    private int mouseX;
    private int mouseY;
    private List<String> frame = List.of();

    public Minecraft(Path gameDirectory) throws Exception {
        instance = this;
        this.gui = new Gui(this);
        this.resourcePackDirectory = gameDirectory.resolve("resourcepacks");
        this.resourcePackRepository = new PackRepository(resourcePackDirectory);
        reloadResourcePacks();
        setScreen(new TitleScreen(true));
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public static void main(String[] args) throws Exception {
        new Minecraft(Path.of(args.length > 1 && args[0].equals("--gameDir") ? args[1] : "run")).run();
    }

    /**
     * This stub reloads at once and refreshes only the languages. Minecraft's reloadResourcePacks
     * returns a CompletableFuture and reloads every resource listener behind a loading overlay.
     */
    public void reloadResourcePacks() throws Exception {
        if (resourceManager != null) {
            resourceManager.close();
        }
        resourcePackRepository.reload();
        resourceManager = new MultiPackResourceManager(resourcePackRepository.openAllSelected());
        languageManager.onResourceManagerReload(resourceManager);
    }

    public ResourceManager getResourceManager() {
        return resourceManager;
    }

    public LanguageManager getLanguageManager() {
        return languageManager;
    }

    public ToastManager getToastManager() {
        return toastManager;
    }

    public Path getResourcePackDirectory() {
        return resourcePackDirectory;
    }

    /**
     * Runs the task on the client thread at the head of the next tick.
     */
    public void schedule(Runnable task) {
        progressTasks.add(task);
    }

    /**
     * Without a world, closing the last screen goes back to the title screen.
     */
    public void setScreen(Screen screen) {
        if (screen == null && level == null) {
            screen = new TitleScreen(false);
        }
        // Minecraft calls removed() on the screen being replaced before switching, and this stub
        // does not.
        this.screen = screen;
        if (screen != null) {
            // Every screen here is laid out at a fixed 427 x 240, while Minecraft uses the
            // window's GUI-scaled size and lays screens out again on resize.
            screen.init(427, 240);
        }
    }

    /**
     * Reads a command a line and runs one tick after each, until quit or the end of the input.
     */
    private void run() throws Exception {
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        runTick(true);
        for (String line = input.readLine(); line != null && !line.trim().equals("quit"); line = input.readLine()) {
            String[] words = line.trim().split(" ");
            String rest = line.trim().substring(words[0].length()).trim();
            switch (words[0]) {
                case "key" -> pressKey(KEYS.getOrDefault(words[1].toUpperCase(), (int) words[1].toUpperCase().charAt(0)));
                case "type" -> rest.codePoints().forEach(codePoint -> {
                    if (screen != null) {
                        screen.charTyped(new CharacterEvent(codePoint, 0));
                    }
                });
                case "click", "move" -> {
                    mouseX = Integer.parseInt(words[1]);
                    mouseY = Integer.parseInt(words[2]);
                    if (words[0].equals("click") && screen != null) {
                        screen.mouseClicked(new MouseButtonEvent(mouseX, mouseY, 0), false);
                    }
                }
                case "chat" -> gui.getChat().addMessage(Component.translatable(words[1], (Object[]) Arrays.copyOfRange(words, 2, words.length)));
                case "world" -> joinWorld();
                case "wait" -> {
                    for (long end = Util.getMillis() + Long.parseLong(words[1]); Util.getMillis() < end; ) {
                        Thread.sleep(50);
                        runTick(true);
                    }
                }
                case "screen" -> {
                    System.out.println("frame");
                    frame.forEach(System.out::println);
                }
                case "" -> {
                }
                default -> System.out.println("unknown command: " + words[0]);
            }
            System.out.flush();
            runTick(true);
        }
        System.exit(0);
    }

    private void pressKey(int key) {
        if (screen != null) {
            screen.keyPressed(new KeyEvent(key, 0, 0));
        } else {
            KeyMapping.click(key);
        }
    }

    /**
     * A world with one sign and one text display, each showing a translatable text.
     */
    private void joinWorld() {
        level = new ClientLevel();
        level.addEntity(new Display.TextDisplay(Component.translatable("entity.minecraft.text_display")));
        LevelChunk chunk = new LevelChunk();
        chunk.getBlockEntities().put(new BlockPos(0, 64, 0), new SignBlockEntity(new SignText(Component.translatable("block.minecraft.oak_sign")), new SignText()));
        level.getChunkSource().storage.chunks.set(0, chunk);
        setScreen(null);
    }

    /**
     * One frame: scheduled tasks, the client tick, then the screen or, with none, the world.
     */
    private void runTick(boolean advanceGameTime) {
        for (Runnable task = progressTasks.poll(); task != null; task = progressTasks.poll()) {
            task.run();
        }
        // Fabric API fires this from a mixin of its own at the end of the tick.
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        if (screen != null) {
            screen.extractRenderState(graphics, mouseX, mouseY, 0);
        }
        toastManager.extractRenderState(graphics);
        graphics.getTooltip().forEach(line -> graphics.line("tooltip", line));
        // World and chat lines are recorded only while no screen is open, whereas Minecraft keeps
        // drawing the world and the in-game overlay beneath a screen.
        if (screen == null && level != null) {
            gui.getChat().extractRenderState(graphics);
            Language language = Language.getInstance();
            for (int i = 0; i < level.getChunkSource().storage.chunks.length(); i++) {
                LevelChunk chunk = level.getChunkSource().storage.chunks.get(i);
                if (chunk != null) {
                    chunk.getBlockEntities().values().stream().filter(SignBlockEntity.class::isInstance).forEach(sign -> {
                        Arrays.stream(((SignBlockEntity) sign).getFrontText().getRenderMessages(language::getVisualOrder)).forEach(line -> graphics.line("sign", line));
                    });
                }
            }
            for (Entity entity : level.entitiesForRendering()) {
                if (entity instanceof Display.TextDisplay display) {
                    display.cacheDisplay(language::getVisualOrder).lines().forEach(line -> graphics.line("display", line));
                }
            }
        }
        frame = graphics.getLines();
    }
}
