/*
 * Builds one row of the languages list around a LanguageData and routes clicks on it. Three icon
 * buttons open the export screen, the editor, or a delete confirmation, and any other left click
 * selects the row in its LanguagesWidget. The buttons are created at 0,0 and repositioned on every
 * draw relative to the row, so their hit areas follow scrolling, and mouseClicked relies on the
 * positions from the last draw.
 */
package dev.solrarix.eplt.gui;

import dev.solrarix.eplt.LanguageData;
import dev.solrarix.eplt.LanguageDataStore;
import dev.solrarix.eplt.LanguageTranslatorTextures;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.TextAlignment;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.components.MultiLineLabel;
import net.minecraft.client.gui.components.ObjectSelectionList;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.ConfirmScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;

/**
 * One row of LanguagesWidget: the name, a description line, and export, edit and delete buttons.
 */
public class LanguagesEntry extends ObjectSelectionList.Entry<LanguagesEntry> implements GuiEventListener {

	private final LanguagesWidget languagesWidget;
	private final LanguageData data;
	private final Component name;
	private final MultiLineLabel description;
	private final Button exportButton;
	private final Button editButton;
	private final Button deleteButton;

	public LanguagesEntry(LanguagesWidget languagesWidget, LanguageData data) {
		this.languagesWidget = languagesWidget;
		this.data = data;
		this.name = Component.literal(data.name());
		// The description wraps at 140 px, is cut to 1 line, and is drawn grey.
		this.description = MultiLineLabel.create(Minecraft.getInstance().font, 140, 1, Component.literal(data.description()).withColor(-8355712));

		// The export screen gets the languages screen as its parent, so its Done button leads back
		// to this list.
		this.exportButton = new ImageButton(0, 0, 20, 20, LanguageTranslatorTextures.BUTTON_EXPORT,
				button -> Minecraft.getInstance().setScreen(new LanguageExportScreen(languagesWidget.screen, data)));
		this.editButton = new ImageButton(0, 0, 20, 20, LanguageTranslatorTextures.BUTTON_EDIT,
				button -> Minecraft.getInstance().setScreen(new LanguageEditorScreen(languagesWidget.screen, data)));
		this.deleteButton = new ImageButton(0, 0, 20, 20, LanguageTranslatorTextures.BUTTON_DELETE,
				button -> Minecraft.getInstance().setScreen(new ConfirmScreen((result) -> {
					if(result) {
						LanguageDataStore.deleteLanguage(data);
						languagesWidget.screen.refresh();
					}
					Minecraft.getInstance().setScreen(languagesWidget.screen);
				}, Component.translatable("eplt.language.delete.question"), Component.translatable("eplt.language.delete.message"))));

		exportButton.setTooltip(Tooltip.create(Component.translatable("eplt.language.export")));
		editButton.setTooltip(Tooltip.create(Component.translatable("eplt.language.edit")));
		deleteButton.setTooltip(Tooltip.create(Component.translatable("eplt.language.delete")));
	}

	public LanguageData getData() {
		return data;
	}

	@Override
	public boolean mouseClicked(MouseButtonEvent click, boolean doubled) {
		// Buttons get the click first, in export, edit, delete order. The first one that handles
		// it ends the method, so clicking a button does not also select the row.
		if(exportButton.mouseClicked(click, doubled)) {
			return true;
		}
		if(editButton.mouseClicked(click, doubled)) {
			return true;
		}
		if(deleteButton.mouseClicked(click, doubled)) {
			return true;
		}
		// Only the left button selects the row. Other mouse buttons are left unhandled.
		if(click.input() == GLFW.GLFW_MOUSE_BUTTON_LEFT) {
			// The null check guards only the selection; a left click still returns true and is
			// consumed.
			if(languagesWidget != null) {
				languagesWidget.setSelected(this);
			}
			return true;
		}
		return false;
	}

	@Override
	public void extractContent(GuiGraphicsExtractor graphics, int mouseX, int mouseY, boolean hovered, float tickProgress) {
		// Buttons sit right to left, 22 px apart: for a row at x = 10, export is at 216, edit at
		// 194 and delete at 172, each 2 px below the row top.
		exportButton.setPosition(getX() + 206, getY() + 2);
		exportButton.extractRenderState(graphics, mouseX, mouseY, tickProgress);
		editButton.setPosition(getX() + 206 - 22, getY() + 2);
		editButton.extractRenderState(graphics, mouseX, mouseY, tickProgress);
		deleteButton.setPosition(getX() + 206 - 44, getY() + 2);
		deleteButton.extractRenderState(graphics, mouseX, mouseY, tickProgress);

		graphics.text(Minecraft.getInstance().font, name, getX() + 2, getY() + 1, -1);
		// The one description line is drawn 12 px below the row top, under the name, with 10 px
		// line spacing.
		description.visitLines(TextAlignment.LEFT, getX() + 2, getY() + 12, 10, graphics.textRenderer(GuiGraphicsExtractor.HoveredTextEffects.NONE));
	}

	@Override
	public Component getNarration() {
		return Component.literal("");
	}


}
