// Stand-in for Minecraft's BookEditScreen: the book editor (nothing opens it here; the mod only tells it apart).
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class BookEditScreen extends Screen {

    public BookEditScreen() {
        super(Component.translatable("book.edit.title"));
    }
}
