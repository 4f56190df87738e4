// Stand-in for Fabric Loader's KnotClassLoader: loads the game's and the mod's classes through Mixin's transformer.
package net.fabricmc.loader.impl.launch.knot;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

final class KnotClassLoader extends ClassLoader {

    private static final String[] PARENT_PACKAGES = {"java.", "javax.", "jdk.", "sun.", "com.sun.", "org.spongepowered.", "org.objectweb.asm.", "net.fabricmc.loader.impl.launch."};

    static {
        registerAsParallelCapable();
    }

    private final IMixinTransformer transformer;

    KnotClassLoader(IMixinTransformer transformer) {
        super(KnotClassLoader.class.getClassLoader());
        this.transformer = transformer;
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded == null) {
                URL url = getParent().getResource(name.replace('.', '/') + ".class");
                for (String parentPackage : PARENT_PACKAGES) {
                    if (name.startsWith(parentPackage)) {
                        url = null;
                    }
                }
                if (url == null || url.getProtocol().equals("jrt")) {
                    return super.loadClass(name, resolve);
                }
                byte[] bytes;
                try (InputStream stream = url.openStream()) {
                    bytes = transformer.transformClassBytes(name, name, stream.readAllBytes());
                } catch (IOException e) {
                    throw new ClassNotFoundException(name, e);
                }
                loaded = defineClass(name, bytes, 0, bytes.length);
            }
            if (resolve) {
                resolveClass(loaded);
            }
            return loaded;
        }
    }
}
