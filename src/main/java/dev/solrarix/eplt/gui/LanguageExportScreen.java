/*
 * Lets the user pick a file name and export one LanguageData as a zip into the client's resource
 * pack directory, then shows a success or failure line. Closing returns to the parent screen. The
 * name field starts as the language id, and its responder enables or disables the export button.
 * The result of the last export is kept in exportText and drawn every frame.
 */
package dev.solrarix.eplt.gui;

import dev.solrarix.eplt.LanguageData;
import dev.solrarix.eplt.LanguageDataStore;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

public class LanguageExportScreen extends Screen {

	private final Screen parent;
	private final LanguageData data;

	private EditBox filenameField;
	private Button exportButton;
	private Button doneButton;

	/**
	 * Empty until the first export attempt, then holds the success or failure message; init does
	 * not reset it.
	 */
	private Component exportText = Component.literal("");

	protected LanguageExportScreen(Screen parent, LanguageData data) {
		super(Component.translatable("eplt.export.title"));
		this.parent = parent;
		this.data = data;
	}

	protected void init() {
		addWidget(filenameField = new EditBox(Minecraft.getInstance().font, width / 2 - 100, 90, 200, 20, Component.literal("")));
		filenameField.setValue(data.id());
		// Registered after setValue because exportButton does not exist yet, so an earlier
		// responder call would fail. Export is enabled only for a non-empty name without / < > : "
		// \ | ? *.
		filenameField.setResponder((text) -> exportButton.active = text.matches("^[^/<>:\"\\\\|?*]+$"));

		addWidget(exportButton = Button.builder(Component.translatable("eplt.export.button"), button -> {
			// The path is the resource pack directory joined with the field text plus .zip, so a
			// field value of my_lang gives my_lang.zip in that directory. The returned boolean
			// picks which message is shown.
			boolean success = LanguageDataStore.exportLanguage(data, Minecraft.getInstance().getResourcePackDirectory().resolve(filenameField.getValue() + ".zip").toString());
			if(success) {
				exportText = Component.translatable("eplt.export.success");
			}
			else {
				exportText = Component.translatable("eplt.export.failed");
			}
		}).pos(width / 2 - 100, 210).size(200, 20).build());

		addWidget(doneButton = Button.builder(CommonComponents.GUI_DONE, button -> onClose()).pos(width / 2 - 100, 235).size(200, 20).build());
	}

	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
		super.extractRenderState(graphics, mouseX, mouseY, partialTick);
		graphics.centeredText(this.font, this.title, width / 2, 20, -1);
		graphics.centeredText(this.font, Component.translatable("eplt.export.description", data.name()), this.width / 2, 41, -1);
		graphics.text(this.font, Component.translatable("eplt.export.datapack.name"), width / 2 - 100, 77, -1);
		// addWidget only registers the widgets for input, so the field and both buttons are drawn
		// here explicitly.
		filenameField.extractRenderState(graphics, mouseX, mouseY, partialTick);

		exportButton.extractRenderState(graphics, mouseX, mouseY, partialTick);
		doneButton.extractRenderState(graphics, mouseX, mouseY, partialTick);

		graphics.centeredText(this.font, exportText, this.width / 2, 137, -1);
	}

	public void onClose() {
		minecraft.setScreen(parent);
	}

}
