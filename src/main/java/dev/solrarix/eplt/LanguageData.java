/*
 * Immutable language record whose filename() names its saved JSON file by creation time, or by id
 * when createdAt is null.
 */
package dev.solrarix.eplt;

import java.util.HashMap;

public record LanguageData(String id, String name, String region, String description,
                           boolean overlayLanguage, Long createdAt, HashMap<String, String> translations) {

    public String filename() {
        return createdAt == null ? id : Long.toString(createdAt);
    }

}
