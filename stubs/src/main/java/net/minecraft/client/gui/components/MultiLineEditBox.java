// Stand-in for Minecraft's MultiLineEditBox: a text area (nothing creates one here; the mod only tells it apart).
package net.minecraft.client.gui.components;

public abstract class MultiLineEditBox extends AbstractWidget {

    protected MultiLineEditBox(int x, int y, int width, int height) {
        super(x, y, width, height, null);
    }
}
