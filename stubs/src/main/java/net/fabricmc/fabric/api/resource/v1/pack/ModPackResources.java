// Stand-in for Fabric API's ModPackResources: the resource pack a mod's own files form.
package net.fabricmc.fabric.api.resource.v1.pack;

import net.fabricmc.loader.api.metadata.ModMetadata;
import net.minecraft.server.packs.PackResources;

public interface ModPackResources extends PackResources {

    ModMetadata getFabricModMetadata();
}
