/*
 * A scrolling list of LanguageEditorEntry rows owned by a LanguageEditorScreen; its contents are
 * replaced all at once through updateChildren, and it can report where the next row would start on
 * screen.
 */
package dev.solrarix.eplt.gui;

import java.util.Collection;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.ContainerObjectSelectionList;

public class LanguageEditorWidget extends ContainerObjectSelectionList<LanguageEditorEntry> {

	public final LanguageEditorScreen screen;

	private final int itemHeight;

	public LanguageEditorWidget(LanguageEditorScreen screen, Minecraft client, int width, int height, int itemHeight) {
		// The third super argument is computed as height - 55 + 4, so a height of 200 gives 149.
		super(client, width, height, height - 55 + 4, itemHeight);
		this.screen = screen;
		this.itemHeight = itemHeight;
	}

	@Override
	protected int scrollBarX() {
		return getRight() - 6;
	}

	public int getRowWidth() {
		return width;
	}

	public int getNextY() {
		// Starts 2 px below the list top and moves up by the current scroll, then adds one
		// itemHeight per row: with top 40, scroll 10 and 3 rows of 24 this gives 40 + 2 - 10 + 72
		// = 104.
		int y = getY() + 2 - (int)scrollAmount();
		y += getItemCount() * itemHeight;
		return y;
	}

	public void updateChildren(Collection<LanguageEditorEntry> collection) {
		clearEntries();
		for(LanguageEditorEntry entry : collection) {
			addEntry(entry);
		}
	}

}
