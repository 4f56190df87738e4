/*
 * Identifies where a translation came from, either a mod container or a resource pack.
 */
package dev.solrarix.eplt;

import java.util.Objects;

import net.fabricmc.loader.api.ModContainer;
import net.minecraft.server.packs.repository.Pack;

public interface TranslationSource {

    record ModSource(ModContainer mod) implements TranslationSource{}
    record ResourcePackSource(Pack pack) implements TranslationSource{
        /**
         * Two pack sources are equal when their pack ids match, and hashCode uses the same id, so
         * map lookups agree.
         */
        @Override
        public boolean equals(Object o) {
            if (o == null || getClass() != o.getClass()) return false;
            ResourcePackSource that = (ResourcePackSource) o;
            return Objects.equals(pack.getId(), that.pack.getId());
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(pack.getId());
        }
    }
}
