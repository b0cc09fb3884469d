// Starts the mod as the loader stand-in does, from a fresh config, before any test class is
// loaded; the test classes are then loaded through the loader, so they see the mixin applied.
package net.fabricmc.loader.impl;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

public class KnotSessionListener implements LauncherSessionListener {
    @Override
    public void launcherSessionOpened(LauncherSession session) {
        try {
            Files.deleteIfExists(Path.of("config", "enchantments_expanded.json"));
            Knot knot = Knot.start();
            knot.entrypoints("main");
            knot.entrypoints("client");
            Thread.currentThread().setContextClassLoader(knot);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
