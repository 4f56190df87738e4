/*
 * Display modes for translations; next cycles ON, OFF, OFF_COLORED and wraps from OFF_COLORED back
 * to ON.
 */
package dev.solrarix.eplt;

public enum TranslationStatus {
    ON,
    OFF,
    OFF_COLORED;

    public TranslationStatus next() {
        TranslationStatus[] values = values();
        return values[(ordinal() + 1) % values.length];
    }
}
