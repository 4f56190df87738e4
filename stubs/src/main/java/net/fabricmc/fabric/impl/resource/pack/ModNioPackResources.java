// Stand-in for Fabric API's ModNioPackResources: a mod's folder or jar read as a resource pack.
package net.fabricmc.fabric.impl.resource.pack;

import net.fabricmc.fabric.api.resource.v1.pack.ModPackResources;
import net.fabricmc.loader.api.ModContainer;
import net.fabricmc.loader.api.metadata.ModMetadata;
import net.minecraft.server.packs.PathPackResources;

public class ModNioPackResources extends PathPackResources implements ModPackResources {

    private final ModMetadata metadata;

    public ModNioPackResources(ModContainer mod) {
        super(mod.getMetadata().getId(), mod.getRootPaths().get(0));
        this.metadata = mod.getMetadata();
    }

    @Override
    public ModMetadata getFabricModMetadata() {
        return metadata;
    }
}
