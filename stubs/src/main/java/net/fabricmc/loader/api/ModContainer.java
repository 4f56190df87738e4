// Stand-in for Fabric Loader's ModContainer: a loaded mod, its metadata and where its files are.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.api.metadata.ModMetadata;

public class ModContainer {

    private final ModMetadata metadata;
    private final List<Path> rootPaths;

    public ModContainer(ModMetadata metadata, List<Path> rootPaths) {
        this.metadata = metadata;
        this.rootPaths = rootPaths;
    }

    public ModMetadata getMetadata() {
        return metadata;
    }

    public List<Path> getRootPaths() {
        return rootPaths;
    }
}
