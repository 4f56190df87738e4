/*
 * Sprite sets for the mod's edit, delete and export buttons and for a warning button, each naming
 * a normal, a disabled and a highlighted sprite. The first three use the mod's own namespace; the
 * warning set uses the game's default-namespace dialog sprites.
 */
package dev.solrarix.eplt;

import net.minecraft.client.gui.components.WidgetSprites;
import net.minecraft.resources.Identifier;

public class LanguageTranslatorTextures {

    /**
     * Arguments run normal, disabled, highlighted, matching the suffixes of the sprite names.
     */
    public static final WidgetSprites BUTTON_EDIT = new WidgetSprites(Identifier.fromNamespaceAndPath("ep-language-translator", "button_edit"), Identifier.fromNamespaceAndPath("ep-language-translator", "button_edit_disabled"), Identifier.fromNamespaceAndPath("ep-language-translator", "button_edit_highlighted"));
    public static final WidgetSprites BUTTON_DELETE = new WidgetSprites(Identifier.fromNamespaceAndPath("ep-language-translator", "button_delete"), Identifier.fromNamespaceAndPath("ep-language-translator", "button_delete_disabled"), Identifier.fromNamespaceAndPath("ep-language-translator", "button_delete_highlighted"));
    public static final WidgetSprites BUTTON_EXPORT = new WidgetSprites(Identifier.fromNamespaceAndPath("ep-language-translator", "button_export"), Identifier.fromNamespaceAndPath("ep-language-translator", "button_export_disabled"), Identifier.fromNamespaceAndPath("ep-language-translator", "button_export_highlighted"));
    /**
     * The warning set reuses the game's own dialog sprites instead of adding sprites to the mod.
     */
    public static final WidgetSprites WARNING_BUTTON_SPRITES = new WidgetSprites(Identifier.withDefaultNamespace("dialog/warning_button"), Identifier.withDefaultNamespace("dialog/warning_button_disabled"), Identifier.withDefaultNamespace("dialog/warning_button_highlighted"));



}
