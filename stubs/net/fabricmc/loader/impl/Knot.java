// Stand-in for Fabric Loader's launcher. It reads every fabric.mod.json on the class path, hands
// their mixin configs to the real Mixin library, and loads the mods' and the game's classes
// through itself, a class loader that applies the mixins. main then calls the entrypoints and
// starts the game, here the example in net.minecraft.client.main.Main.
package net.fabricmc.loader.impl;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.llamalad7.mixinextras.MixinExtrasBootstrap;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public final class Knot extends ClassLoader {
    private final List<JsonObject> mods = new ArrayList<>();
    private final List<String> packages = new ArrayList<>(List.of("net.minecraft.", "net.fabricmc."));
    private IMixinTransformer transformer;

    private Knot() {
        super(Knot.class.getClassLoader());
    }

    public static void main(String[] args) throws Exception {
        Knot knot = start();
        knot.entrypoints("main");
        if (System.getProperty("fabric-api.datagen") != null) {
            Object generator = knot.loadClass("net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator").getConstructor().newInstance();
            knot.entrypoints("fabric-datagen", generator);
            System.out.println("Data generation: " + generator.getClass().getMethod("packs").invoke(generator) + " created, nothing generated");
            return;
        }
        knot.entrypoints("client");
        knot.loadClass("net.minecraft.client.main.Main").getMethod("main", String[].class).invoke(null, (Object) args);
    }

    /**
     * Reads the mods and sets up Mixin; the mods' own packages are those of their entrypoints.
     */
    public static Knot start() throws Exception {
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        Knot knot = new Knot();
        for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
            try (InputStreamReader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
                mod.getAsJsonArray("mixins").forEach(config -> Mixins.addConfiguration(config.getAsString()));
                // Only string entries under a required main array and a required mixins array are
                // read; Fabric Loader also accepts entrypoint objects with a value field, and mods
                // without either key.
                mod.getAsJsonObject("entrypoints").getAsJsonArray("main").forEach(name ->
                        knot.packages.add(name.getAsString().substring(0, name.getAsString().lastIndexOf('.') + 1)));
                knot.mods.add(mod);
            }
        }
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        knot.transformer = ((KnotMixinService) MixinService.getService()).createTransformer();
        MixinExtrasBootstrap.init();
        return knot;
    }

    /**
     * Creates each mod's entrypoints of the given key and calls their one method with the arguments.
     */
    public void entrypoints(String key, Object... args) throws Exception {
        for (JsonObject mod : mods) {
            JsonElement names = mod.getAsJsonObject("entrypoints").get(key);
            for (JsonElement name : names == null ? List.<JsonElement>of() : names.getAsJsonArray().asList()) {
                Object entrypoint = loadClass(name.getAsString()).getConstructor().newInstance();
                for (Method method : entrypoint.getClass().getMethods()) {
                    // Every public method whose name starts with onInitialize is invoked with the
                    // same arguments, while Fabric Loader calls only the one method of the
                    // entrypoint's interface.
                    if (method.getName().startsWith("onInitialize")) {
                        method.invoke(entrypoint, args);
                    }
                }
            }
        }
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (name.startsWith("net.fabricmc.loader.impl.") || packages.stream().noneMatch(name::startsWith)) {
            return super.loadClass(name, resolve);
        }
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded != null) {
                return loaded;
            }
            try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
                if (in == null) {
                    throw new ClassNotFoundException(name);
                }
                byte[] bytes = transformer.transformClassBytes(name, name, in.readAllBytes());
                return defineClass(name, bytes, 0, bytes.length);
            } catch (IOException e) {
                throw new ClassNotFoundException(name, e);
            }
        }
    }
}
