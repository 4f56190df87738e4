/*
 * Collects the id, name, region and description of a new language, plus an overlay flag, and
 * passes them to LanguageDataStore.createLanguage before returning to the parent screen. init
 * builds four text fields and three buttons with addWidget. extractRenderState draws those widgets
 * along with the title and the field labels. The create button stays inactive until the id and
 * name fields are both non-empty; responders on those two fields keep it up to date. The overlay
 * flag is kept in a field that its button toggles, and it is read when create is pressed.
 */
package dev.solrarix.eplt.gui;

import dev.solrarix.eplt.LanguageDataStore;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

public class LanguageCreateScreen extends Screen {

	/**
	 * Shown again by onClose, which both the create and the done button end in.
	 */
	private final Screen parent;

	private EditBox idField;
	private EditBox nameField;
	private EditBox regionField;
	private EditBox descriptionField;
	private Button overlayButton;
	private Button createButton;
	private Button doneButton;

	/**
	 * Off by default: an overlay language only overrides keys of existing languages.
	 */
	private boolean overlayLanguage = false;

	public LanguageCreateScreen(Screen parent) {
		super(Component.translatable("eplt.create.title"));
		this.parent = parent;
	}

	protected void init() {
		// The fields fill two 150 px columns, at width / 2 - 155 and width / 2 + 5. The id and
		// name fields are at Y 57, and region and description at Y 97. Their labels are drawn 12
		// px higher, at Y 45 and 85.
		addWidget(idField = new EditBox(Minecraft.getInstance().font, width / 2 - 155, 57, 150, 20, Component.translatable("eplt.create.id")));
		addWidget(nameField = new EditBox(Minecraft.getInstance().font, width / 2 + 5, 57, 150, 20, Component.translatable("eplt.create.name")));
		addWidget(regionField = new EditBox(Minecraft.getInstance().font, width / 2 - 155, 97, 150, 20, Component.translatable("eplt.create.region")));
		addWidget(descriptionField = new EditBox(Minecraft.getInstance().font, width / 2 + 5, 97, 150, 20, Component.translatable("eplt.create.description")));

		addWidget(overlayButton = Button.builder(overlayText(), button -> {
			// The flag is flipped before relabelling, because overlayText reads the field.
			overlayLanguage = !overlayLanguage;
			button.setMessage(overlayText());
		}).pos(width / 2 - 100, 130).size(200, 20).build());

		addWidget(createButton = Button.builder(Component.translatable("eplt.create.button"), button -> {
			// Region and description may be empty; only id and name gate this button.
			LanguageDataStore.createLanguage(idField.getValue(), nameField.getValue(), regionField.getValue(), descriptionField.getValue(), overlayLanguage);
			onClose();
		}).pos(width / 2 - 100, 185).size(200, 20).build());
		// Creating needs an id and a name; the responders are set once the button exists.
		createButton.active = false;
		// Each responder reads the other field's current value, so typing in either field rechecks
		// both. For example, with id "pirate" and an empty name, the button stays inactive until
		// the name gets a character.
		idField.setResponder((id) -> createButton.active = !id.isEmpty() && !nameField.getValue().isEmpty());
		nameField.setResponder((name) -> createButton.active = !idField.getValue().isEmpty() && !name.isEmpty());

		addWidget(doneButton = Button.builder(CommonComponents.GUI_DONE, button -> onClose()).pos(width / 2 - 100, 210).size(200, 20).build());
	}

	/**
	 * The label key follows overlayLanguage, so it must be read again after every toggle.
	 */
	private Component overlayText() {
		return Component.translatable(overlayLanguage ? "eplt.create.overlay.on" : "eplt.create.overlay.off");
	}

	/**
	 * The widgets were added with addWidget, so each one is drawn explicitly here.
	 */
	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
		super.extractRenderState(graphics, mouseX, mouseY, partialTick);
		// -1 as a colour is 0xFFFFFFFF, which is opaque white.
		graphics.centeredText(this.font, this.title, width / 2, 20, -1);
		graphics.text(this.font, Component.translatable("eplt.create.id"), width / 2 - 155, 45, -1);
		graphics.text(this.font, Component.translatable("eplt.create.name"), width / 2 + 5, 45, -1);
		graphics.text(this.font, Component.translatable("eplt.create.region"), width / 2 - 155, 85, -1);
		graphics.text(this.font, Component.translatable("eplt.create.description"), width / 2 + 5, 85, -1);
		// The widgets are drawn after super and the labels, so they paint over the background.
		idField.extractRenderState(graphics, mouseX, mouseY, partialTick);
		nameField.extractRenderState(graphics, mouseX, mouseY, partialTick);
		regionField.extractRenderState(graphics, mouseX, mouseY, partialTick);
		descriptionField.extractRenderState(graphics, mouseX, mouseY, partialTick);

		overlayButton.extractRenderState(graphics, mouseX, mouseY, partialTick);
		createButton.extractRenderState(graphics, mouseX, mouseY, partialTick);
		doneButton.extractRenderState(graphics, mouseX, mouseY, partialTick);
	}

	public void onClose() {
		minecraft.setScreen(parent);
	}

}
