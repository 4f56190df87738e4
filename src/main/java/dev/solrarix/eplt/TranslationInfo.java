/*
 * One translation entry: its namespace, key, value and the source defining it.
 */
package dev.solrarix.eplt;

public record TranslationInfo(String namespace, String key, String value, TranslationSource source) {
}
