package dev.solrarix.eplt.gui;

import dev.solrarix.eplt.LanguageData;
import dev.solrarix.eplt.LanguageDataStore;
import dev.solrarix.eplt.LanguageTranslatorMod;
import dev.solrarix.eplt.ModSourceSelector;
import dev.solrarix.eplt.SearchThread;
import dev.solrarix.eplt.TranslationSource;

import it.unimi.dsi.fastutil.objects.ObjectIntImmutablePair;

import java.util.ArrayList;
import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

/**
 * Edits one language key by key: two search fields, a source selector, the overlay switch and the
 * list of matching keys.
 */
public class LanguageEditorScreen extends Screen {

	private final Screen parent;
	/**
	 * Replaced when the overlay's file changes on disk.
	 */
	public LanguageData data;

	private EditBox keySearchField;
	private EditBox valueSearchField;
	private Button selectorButton;
	private Button overlayButton;
	private Button doneButton;
	private LanguageEditorWidget languageEditorWidget;

	/**
	 * Rebuilt on every search, so its elements change identity each time.
	 */
	private ArrayList<ModSourceSelector> selectors = new ArrayList<>();
	/**
	 * Starts as a standalone all(). buildSelectors swaps it for the matching element of the new
	 * list, matched by type and source.
	 */
	private ModSourceSelector selector = ModSourceSelector.all();

	public LanguageEditorScreen(Screen parent, LanguageData data) {
		super(Component.literal(data.name()));
		this.parent = parent;
		this.data = data;
	}

	protected void init() {
		// The list spans Y 40 to height - 30, with rows of 24; the buttons sit below it.
		languageEditorWidget = new LanguageEditorWidget(this, Minecraft.getInstance(), 0, 0, 24);
		// The arguments are width, height, x and y. With height 240, the list spans Y 40 to 210,
		// and the bottom buttons sit at Y 215.
		languageEditorWidget.setRectangle(width - 20, this.height - 40 - 30, 10, 40);

		addWidget(keySearchField = new EditBox(Minecraft.getInstance().font, width / 2 - 205, 16, 130, 20, Component.translatable("eplt.editor.search.key")));
		keySearchField.setHint(Component.translatable("eplt.editor.search.key"));
		addWidget(valueSearchField = new EditBox(Minecraft.getInstance().font, width / 2 - 70, 16, 130, 20, Component.translatable("eplt.editor.search.value")));
		valueSearchField.setHint(Component.translatable("eplt.editor.search.value"));

		addWidget(selectorButton = Button.builder(selector.getText(), button -> {
			// indexOf finds the selector because buildSelectors always leaves an element of the
			// list selected. Past the last source it wraps to index 0; with 9 selectors, (8 + 1) %
			// 9 = 0.
			selector = selectors.get((selectors.indexOf(selector) + 1) % selectors.size());
			generateTranslationList();
		}).pos(width / 2 + 65, 16).size(140, 20).build());

		addWidget(overlayButton = Button.builder(overlayText(), button -> {
			// If this language is already the overlay, null turns the overlay off. Otherwise this
			// language replaces any other overlay.
			LanguageDataStore.useLanguageOverlay(isOverlay() ? null : data);
			button.setMessage(overlayText());
		}).pos(width / 2 - 155, this.height - 25).size(150, 20).build());

		addWidget(doneButton = Button.builder(CommonComponents.GUI_DONE, button -> onClose()).pos(width / 2 + 5, this.height - 25).size(150, 20).build());

		addWidget(languageEditorWidget);

		// Every keystroke in either search field starts a new search.
		keySearchField.setResponder((text) -> generateTranslationList());
		valueSearchField.setResponder((text) -> generateTranslationList());

		// Both calls use selectorButton, so they run only after every widget exists.
		updateTooltip();
		generateTranslationList();
	}

	private boolean isOverlay() {
		// The check compares ids, so a reloaded copy of this language's data still counts as the
		// overlay.
		return LanguageTranslatorMod.languageOverlay != null && LanguageTranslatorMod.languageOverlay.id().equals(data.id());
	}

	private Component overlayText() {
		return Component.translatable(isOverlay() ? "eplt.editor.overlay.on" : "eplt.editor.overlay.off");
	}

	/**
	 * Builds the selectors for the current data and the loaded sources (most keys first). The
	 * selector of the same type, and source, stays selected.
	 */
	private void buildSelectors() {
		selectors = new ArrayList<>();
		selectors.add(ModSourceSelector.all());
		selectors.add(ModSourceSelector.fromKeys(Component.translatable("eplt.selectors.translated"), data.translations().keySet()));
		selectors.add(ModSourceSelector.exceptKeys(Component.translatable("eplt.selectors.untranslated"), data.translations().keySet()));
		selectors.add(ModSourceSelector.onlyUnknownKeys(Component.translatable("eplt.selectors.unknown")));
		selectors.add(ModSourceSelector.onlyCapturedKeys(Component.translatable("eplt.selectors.captured")));
		for(ObjectIntImmutablePair<TranslationSource> source : LanguageTranslatorMod.translations.getTranslationSourceUseCounts()) {
			selectors.add(ModSourceSelector.fromSource(source.left()));
		}

		ModSourceSelector previous = selector;
		// If the previous source is no longer loaded, the first selector, all(), is used instead.
		selector = selectors.stream().filter(s -> s.getType() == previous.getType() && Objects.equals(s.getSource(), previous.getSource())).findFirst().orElse(selectors.get(0));
		selectorButton.setMessage(selector.getText());
	}

	/**
	 * Searches again with the current fields and selector. The rows are replaced on the client
	 * thread, except the row whose field is being typed in, which stays.
	 */
	public void generateTranslationList() {
		buildSelectors();
		SearchThread.executeSearch(data, languageEditorWidget, keySearchField.getValue(), valueSearchField.getValue(), selector, (result) -> Minecraft.getInstance().schedule(() -> {
			// The focused row object is kept rather than a fresh one, so the field being typed in
			// keeps its focus and cursor.
			LanguageEditorEntry editing = languageEditorWidget.getFocused();
			// This only applies when the focus is inside the field. A row whose clear button has
			// focus is replaced like any other.
			if(editing != null && editing.getFocused() instanceof EditBox) {
				// Rows are matched by key. If the edited key no longer matches the search, it
				// drops out of the list.
				result.replaceAll(entry -> entry.getKey().equals(editing.getKey()) ? editing : entry);
			}
			languageEditorWidget.updateChildren(result);
		}));
	}

	/**
	 * The selector's tooltip counts the keys this language translates, the keys the loaded packs
	 * define and the keys the last capture recorded.
	 */
	public void updateTooltip() {
		selectorButton.setTooltip(Tooltip.create(Component.translatable("eplt.editor.selector.tooltip",
				data.translations().size(), LanguageTranslatorMod.translations.getTranslationMap().size(), LanguageTranslatorMod.capturedTranslationKeys.size())));
	}

	/**
	 * The widgets were added with addWidget, so each one is drawn explicitly here.
	 */
	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
		super.extractRenderState(graphics, mouseX, mouseY, partialTick);
		graphics.centeredText(this.font, this.title, width / 2, 4, -1);
		keySearchField.extractRenderState(graphics, mouseX, mouseY, partialTick);
		valueSearchField.extractRenderState(graphics, mouseX, mouseY, partialTick);
		selectorButton.extractRenderState(graphics, mouseX, mouseY, partialTick);
		languageEditorWidget.extractRenderState(graphics, mouseX, mouseY, partialTick);
		// With no rows, a notice is drawn just below where the list's next row would go.
		if(languageEditorWidget.children().isEmpty()) {
			graphics.centeredText(this.font, Component.translatable("eplt.editor.no_results"), width / 2, languageEditorWidget.getNextY() + 6, -1);
		}
		overlayButton.extractRenderState(graphics, mouseX, mouseY, partialTick);
		doneButton.extractRenderState(graphics, mouseX, mouseY, partialTick);
	}

	public void onClose() {
		minecraft.setScreen(parent);
	}

}
