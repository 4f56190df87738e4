/*
 * Selectable scrolling list of LanguagesEntry rows for a LanguagesScreen; rows use its screen
 * field to refresh the list and to act as parent for the screens they open.
 */
package dev.solrarix.eplt.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.ObjectSelectionList;

public class LanguagesWidget extends ObjectSelectionList<LanguagesEntry> {

	public final LanguagesScreen screen;

	public LanguagesWidget(LanguagesScreen screen, Minecraft client, int width, int height, int itemHeight) {
		super(client, width, height, height - 55 + 4, itemHeight);
		this.screen = screen;
	}

	@Override
	protected int scrollBarX() {
		return getRight() - 6;
	}

	@Override
	public int getRowWidth() {
		return width;
	}

	/**
	 * These overrides only call super while widening access to public, so LanguagesScreen.refresh
	 * can call them.
	 */
	@Override
	public void clearEntries() {
		super.clearEntries();
	}

	@Override
	public int addEntry(LanguagesEntry entry) {
		return super.addEntry(entry);
	}
}
