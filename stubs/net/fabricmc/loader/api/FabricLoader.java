// Stand-in for Fabric Loader, and Mixin's service: runs the game with the mod's mixins and entrypoints.
package net.fabricmc.loader.api;

import java.io.*;
import java.nio.file.Path;
import java.util.*;

import com.google.gson.*;
import net.fabricmc.api.*;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;
import org.spongepowered.asm.util.IConsumer;

/**
 * Unlike the real FabricLoader, which is an interface whose instance the loader supplies, this is
 * a concrete class. It also acts as Mixin's service and starts the game from its own main, which
 * reads fabric.mod.json, registers its mixin configs and builds every entrypoint up front.
 */
public final class FabricLoader extends MixinServiceAbstract implements IGlobalPropertyService, IClassBytecodeProvider {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private static final ClassLoader LOADER = FabricLoader.class.getClassLoader();
    /** From LOADER: the loader, Mixin and libraries; the rest is the game and its mods. */
    private static final List<String> SHARED = List.of("net.fabricmc.", "org.spongepowered.", "com.google.");
    private static final Map<String, List<Object>> ENTRYPOINTS = new HashMap<>();
    private static final Map<IPropertyKey, Object> PROPERTIES = new HashMap<>();

    public static FabricLoader getInstance() { return INSTANCE; }

    public Path getConfigDir() { return Path.of(System.getProperty("fabric.gameDir", "run"), "config"); }

    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        return ENTRYPOINTS.getOrDefault(key, List.of()).stream().map(type::cast).toList();
    }

    public static void main(String[] args) throws Exception {
        JsonObject mod = JsonParser.parseReader(new InputStreamReader(LOADER.getResourceAsStream("fabric.mod.json")))
                .getAsJsonObject();
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        mod.getAsJsonArray("mixins").forEach(config -> Mixins.addConfiguration(config.getAsString()));
        IMixinTransformer transformer = ((FabricLoader) MixinService.getService())
                .getInternal(IMixinTransformerFactory.class).createTransformer();
        // Defines the game's and the mod's classes itself, woven by Mixin.
        ClassLoader game = new ClassLoader(ClassLoader.getPlatformClassLoader()) {
            @Override
            protected Class<?> findClass(String name) throws ClassNotFoundException {
                if (SHARED.stream().anyMatch(name::startsWith)) return LOADER.loadClass(name);
                byte[] bytes = transformer.transformClassBytes(name, name, classBytes(name));
                return defineClass(name, bytes, 0, bytes.length);
            }
        };
        for (Map.Entry<String, JsonElement> key : mod.getAsJsonObject("entrypoints").entrySet()) {
            for (JsonElement name : key.getValue().getAsJsonArray()) {
                ENTRYPOINTS.computeIfAbsent(key.getKey(), k -> new ArrayList<>())
                        .add(game.loadClass(name.getAsString()).getConstructor().newInstance());
            }
        }
        INSTANCE.getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        INSTANCE.getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        game.loadClass("net.minecraft.client.main.Main").getMethod("main", String[].class).invoke(null, (Object) args);
    }

    private static byte[] classBytes(String name) throws ClassNotFoundException {
        try (InputStream in = LOADER.getResourceAsStream(name.replace('.', '/') + ".class")) {
            if (in == null) throw new ClassNotFoundException(name);
            return in.readAllBytes();
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
    }

    @Override
    public String getName() { return "FabricLoaderStandIn"; }

    @Override
    public boolean isValid() { return true; }

    /** Mixin applies configurations from the default phase on, and no agent here would move it there. */
    @Override
    public void wire(Phase phase, IConsumer<Phase> phaseConsumer) {
        super.wire(phase, phaseConsumer);
        phaseConsumer.accept(Phase.DEFAULT);
    }

    @Override
    public IClassProvider getClassProvider() { return null; }

    @Override
    public IClassBytecodeProvider getBytecodeProvider() { return this; }

    @Override
    public ITransformerProvider getTransformerProvider() { return null; }

    @Override
    public IClassTracker getClassTracker() { return null; }

    @Override
    public IMixinAuditTrail getAuditTrail() { return null; }

    @Override
    public Collection<String> getPlatformAgents() { return List.of(); }

    @Override
    public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }

    @Override
    public InputStream getResourceAsStream(String name) { return LOADER.getResourceAsStream(name); }

    @Override
    public ClassNode getClassNode(String name) throws ClassNotFoundException { return getClassNode(name, true, 0); }

    @Override
    public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException {
        return getClassNode(name, runTransformers, 0);
    }

    /**
     * The node always comes from the untransformed class file, even when runTransformers is true;
     * Mixin's service contract expects transformers to be applied in that case.
     */
    @Override
    public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws ClassNotFoundException {
        ClassNode node = new ClassNode();
        new ClassReader(classBytes(name)).accept(node, readerFlags);
        return node;
    }

    @Override
    public IPropertyKey resolveKey(String name) { return new Key(name); }

    @Override
    public <T> T getProperty(IPropertyKey key) { return getProperty(key, null); }

    @Override
    public void setProperty(IPropertyKey key, Object value) { PROPERTIES.put(key, value); }

    @Override
    public <T> T getProperty(IPropertyKey key, T defaultValue) {
        return (T) PROPERTIES.getOrDefault(key, defaultValue);
    }

    @Override
    public String getPropertyString(IPropertyKey key, String defaultValue) {
        return Objects.toString(PROPERTIES.get(key), defaultValue);
    }

    private record Key(String name) implements IPropertyKey {
    }
}
