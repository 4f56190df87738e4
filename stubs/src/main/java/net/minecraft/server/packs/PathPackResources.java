// Stand-in for Minecraft's PathPackResources: a pack read from a folder, or from a zip or jar file.
package net.minecraft.server.packs;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.IoSupplier;

public class PathPackResources implements PackResources {

    private final String id;
    private final Path root;

    /**
     * A file location is opened as an archive of its own, closed with the pack.
     */
    public PathPackResources(String id, Path location) {
        this.id = id;
        try {
            // The game's PathPackResources only reads folders; zip packs there go through a
            // separate class.
            this.root = Files.isDirectory(location) ? location : FileSystems.newFileSystem(location).getPath("/");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * The folder or archive on the class path that holds the named resource.
     */
    public static Path locationOf(String resource) throws IOException, URISyntaxException {
        URL url = PathPackResources.class.getClassLoader().getResource(resource);
        if (url.openConnection() instanceof JarURLConnection jar) {
            return Path.of(jar.getJarFileURL().toURI());
        }
        Path path = Path.of(url.toURI());
        for (String ignored : resource.split("/")) {
            path = path.getParent();
        }
        return path;
    }

    @Override
    public IoSupplier<InputStream> getResource(PackType packType, Identifier location) {
        Path path = root.resolve(packType.getDirectory()).resolve(location.namespace()).resolve(location.path());
        return Files.isRegularFile(path) ? () -> Files.newInputStream(path) : null;
    }

    @Override
    public Set<String> getNamespaces(PackType packType) {
        try (Stream<Path> list = Files.list(root.resolve(packType.getDirectory()))) {
            // No check that a folder name is a valid namespace, unlike the game, which skips such
            // names with a warning.
            return list.filter(Files::isDirectory).map(p -> p.getFileName().toString().replace("/", "")).collect(Collectors.toSet());
        } catch (IOException e) {
            return Set.of();
        }
    }

    @Override
    public String packId() {
        return id;
    }

    @Override
    public void close() {
        FileSystem fileSystem = root.getFileSystem();
        if (fileSystem != FileSystems.getDefault()) {
            try {
                fileSystem.close();
            } catch (IOException ignored) {
            }
        }
    }
}
