// Stand-in for Fabric Loader's FabricLoader: answers which mods the stand-in launcher loaded.
package net.fabricmc.loader.api;

import net.fabricmc.loader.impl.Launcher;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    private FabricLoader() {}

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public boolean isModLoaded(String id) {
        return Launcher.isModLoaded(id);
    }
}
