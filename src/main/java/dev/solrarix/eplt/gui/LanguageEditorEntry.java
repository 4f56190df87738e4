package dev.solrarix.eplt.gui;

import dev.solrarix.eplt.LanguageData;
import dev.solrarix.eplt.LanguageDataStore;
import dev.solrarix.eplt.LanguageTranslatorMod;
import dev.solrarix.eplt.LanguageTranslatorTextures;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ContainerObjectSelectionList;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

/**
 * One row of LanguageEditorWidget: the key, a field with its value, a warning for a deprecated
 * key, and a button that clears the translation.
 */
public class LanguageEditorEntry extends ContainerObjectSelectionList.Entry<LanguageEditorEntry> {

	/**
	 * The key is what identifies a row across searches. LanguageEditorScreen keeps a focused row
	 * by matching this key.
	 */
	private final String key;
	private final Component keyText;
	private final EditBox valueField;
	private final Button warningButton;
	public final Button clearButton;
	private final List<AbstractWidget> children = new ArrayList<>();

	public LanguageEditorEntry(LanguageEditorWidget widget, LanguageData data, String key, String value, boolean deprecated) {
		this.key = key;
		this.keyText = Component.literal(key);

		// The key is removed, saved and taken out of the overlay before the list is rebuilt, so
		// the new search already sees it as untranslated.
		this.clearButton = new ImageButton(0, 0, 20, 20, LanguageTranslatorTextures.BUTTON_DELETE, button -> {
			data.translations().remove(key);
			LanguageDataStore.saveLanguageData(data);
			LanguageTranslatorMod.updateOverlay(data);
			widget.screen.generateTranslationList();
		});
		clearButton.setTooltip(Tooltip.create(Component.translatable("eplt.editor.clear")));

		// The field is 160 px wide. At X+200 it ends at X+360, which is where the two buttons'
		// positions come from.
		this.valueField = new EditBox(Minecraft.getInstance().font, 0, 0, 160, 20, Component.literal(key));
		valueField.setValue(value);
		// Registered after setValue, so the text first shown is not stored as a translation. Each
		// change is saved at once and shown in the overlay if this language is the active one.
		valueField.setResponder((text) -> {
			data.translations().put(key, text);
			LanguageDataStore.saveLanguageData(data);
			LanguageTranslatorMod.updateOverlay(data);
			// Any typed value counts as a translation, so clearing becomes possible again.
			clearButton.active = true;
		});

		// The warning only explains itself in its tooltip; pressing it does nothing.
		this.warningButton = deprecated ? new ImageButton(0, 0, 20, 20, LanguageTranslatorTextures.WARNING_BUTTON_SPRITES, button -> {}) : null;
		if(warningButton != null) {
			warningButton.setTooltip(Tooltip.create(Component.translatable("eplt.editor.deprecated")));
			children.add(warningButton);
		}
		// Only these children take clicks and focus, in this order: warning, field, clear.
		children.add(valueField);
		children.add(clearButton);
	}

	public String getKey() {
		return key;
	}

	@Override
	public List<? extends GuiEventListener> children() {
		return children;
	}

	@Override
	public void extractContent(GuiGraphicsExtractor graphics, int mouseX, int mouseY, boolean hovered, float tickProgress) {
		// The field starts at the middle of the row; the warning and clear buttons follow it, 22
		// px apart. extractContent moves them every frame, because row positions change.
		graphics.text(Minecraft.getInstance().font, keyText, getX() + 2, getY() + 6, -1);
		valueField.setPosition(getX() + 200, getY());
		valueField.extractRenderState(graphics, mouseX, mouseY, tickProgress);
		if(warningButton != null) {
			// 200 + 160 + 2 is 2 px past the field's edge. The clear button keeps X+384 whether or
			// not the warning is present.
			warningButton.setPosition(getX() + 362, getY());
			warningButton.extractRenderState(graphics, mouseX, mouseY, tickProgress);
		}
		clearButton.setPosition(getX() + 384, getY());
		clearButton.extractRenderState(graphics, mouseX, mouseY, tickProgress);
	}

}
