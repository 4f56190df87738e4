// Stand-in for Minecraft's Util: the game's millisecond clock.
package net.minecraft.util;

public class Util {

    public static long getMillis() {
        return System.nanoTime() / 1000000L;
    }
}
