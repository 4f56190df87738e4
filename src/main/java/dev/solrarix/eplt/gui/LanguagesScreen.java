/*
 * Shows the stored languages in a LanguagesWidget above a button that opens LanguageCreateScreen,
 * and returns to the parent on close. The rows come from LanguageDataStore through refresh.
 */
package dev.solrarix.eplt.gui;

import dev.solrarix.eplt.LanguageData;
import dev.solrarix.eplt.LanguageDataStore;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class LanguagesScreen extends Screen {

	private final Screen parent;
	private Button createButton;
	private LanguagesWidget languagesWidget;

	public LanguagesScreen(Screen parent) {
		super(Component.translatable("eplt.languages.title"));
		this.parent = parent;
	}

	/**
	 * init must have run first, because languagesWidget is created there. Each call replaces every
	 * row with a new LanguagesEntry.
	 */
	public void refresh() {
		languagesWidget.clearEntries();
		for(LanguageData language : LanguageDataStore.listLanguages()) {
			languagesWidget.addEntry(new LanguagesEntry(languagesWidget, language));
		}
	}

	protected void init() {
		languagesWidget = new LanguagesWidget(this, Minecraft.getInstance(), 0, 0, 28);
		// The list is 232 px wide and centred, starting at y 60 and ending 51 px above the screen
		// bottom. On a 480 by 300 screen, x is 124 and the height is 300 - 111 = 189.
		languagesWidget.setRectangle(232, this.height - 55 + 4 - 60, width / 2 - 116, 60);

		addWidget(createButton = Button.builder(Component.translatable("eplt.languages.create.button"), button -> {
			minecraft.setScreen(new LanguageCreateScreen(this));
		}).pos(width / 2 - 100, this.height - 45 + 4).size(200, 20).build());

		addWidget(languagesWidget);


		refresh();
	}

	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
		super.extractRenderState(graphics, mouseX, mouseY, partialTick);
		graphics.centeredText(this.font, this.title, this.width / 2, 20, -1);
		createButton.extractRenderState(graphics, mouseX, mouseY, partialTick);
		languagesWidget.extractRenderState(graphics, mouseX, mouseY, partialTick);
	}

	public void onClose() {
		minecraft.setScreen(parent);
	}

}
