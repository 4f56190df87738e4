// Stand-in for Fabric API's KeyMappingHelper: adds a mod's key mapping to the game's (here every KeyMapping is known once made).
package net.fabricmc.fabric.api.client.keymapping.v1;

import net.minecraft.client.KeyMapping;

public class KeyMappingHelper {

    public static KeyMapping registerKeyMapping(KeyMapping keyMapping) {
        return keyMapping;
    }
}
