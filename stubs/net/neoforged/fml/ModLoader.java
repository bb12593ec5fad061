// Stand-in for NeoForge's loader and its Mixin service. Start: --username NAME, then the mod's
// entry classes.
package net.neoforged.fml;

import java.io.*;
import java.lang.instrument.ClassFileTransformer;
import java.security.ProtectionDomain;
import java.util.*;
import net.bytebuddy.agent.ByteBuddyAgent;
import net.minecraft.client.Minecraft;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.*;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;
import org.spongepowered.asm.util.IConsumer;

public class ModLoader extends MixinServiceAbstract implements IClassBytecodeProvider, IGlobalPropertyService, ClassFileTransformer {
    private final Map<IPropertyKey, Object> properties = new HashMap<>();
    private IMixinTransformer mixins;

    public static void main(String[] args) throws Exception {
        load(args[1], Arrays.copyOfRange(args, 2, args.length));
    }

    public static ModContainer load(String username, String... modClasses) throws Exception {
        Minecraft.instance = new Minecraft(new Minecraft.User(username));
        MixinBootstrap.init();
        new Scanner(ModLoader.class.getResourceAsStream("/META-INF/neoforge.mods.toml"))
                .findAll("config\\s*=\\s*\"(.+)\"").forEach(config -> Mixins.addConfiguration(config.group(1)));
        var service = (ModLoader) MixinService.getService();
        service.mixins = service.getInternal(IMixinTransformerFactory.class).createTransformer();
        ByteBuddyAgent.install().addTransformer(service);
        var container = new ModContainer();
        var bus = BusBuilder.builder().build();
        for (String name : modClasses) {
            Class<?> mod = Class.forName(name);
            if (mod.isAnnotationPresent(Mod.class)) {
                // Only the first public constructor is used, and it gets the container only if it
                // takes any parameters, whereas NeoForge fills constructor arguments by type, such
                // as the mod's event bus, container and side.
                var constructor = mod.getConstructors()[0];
                constructor.newInstance(constructor.getParameterCount() == 0 ? new Object[0] : new Object[] {container});
            }
            // Every listed subscriber class is registered whatever its dist and modid, whereas
            // NeoForge registers only subscribers whose dist matches the running side.
            if (mod.isAnnotationPresent(EventBusSubscriber.class)) {
                bus.register(mod);
            }
        }
        // Client setup is posted on every load here, with no check of the running side.
        bus.post(new FMLClientSetupEvent());
        return container;
    }

    public byte[] transform(ClassLoader loader, String name, Class<?> old, ProtectionDomain domain, byte[] bytes) {
        return mixins.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
    }

    public String getName() { return "NeoForge stand-in"; }
    public boolean isValid() { return true; }
    public void wire(Phase phase, IConsumer<Phase> phaseConsumer) { phaseConsumer.accept(Phase.DEFAULT); }
    public IClassProvider getClassProvider() { return null; }
    public IClassBytecodeProvider getBytecodeProvider() { return this; }
    public ITransformerProvider getTransformerProvider() { return null; }
    public IClassTracker getClassTracker() { return null; }
    public IMixinAuditTrail getAuditTrail() { return null; }
    public Collection<String> getPlatformAgents() { return List.of(); }
    public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
    public InputStream getResourceAsStream(String name) { return getClass().getClassLoader().getResourceAsStream(name); }

    public ClassNode getClassNode(String name) throws IOException { return getClassNode(name, true, 0); }
    public ClassNode getClassNode(String name, boolean transform) throws IOException { return getClassNode(name, transform, 0); }
    public ClassNode getClassNode(String name, boolean transform, int flags) throws IOException {
        ClassNode node = new ClassNode();
        new ClassReader(getResourceAsStream(name.replace('.', '/') + ".class")).accept(node, flags);
        return node;
    }

    private record Key(String name) implements IPropertyKey {}

    public IPropertyKey resolveKey(String name) { return new Key(name); }
    public <T> T getProperty(IPropertyKey key) { return getProperty(key, null); }
    public void setProperty(IPropertyKey key, Object value) { properties.put(key, value); }
    public <T> T getProperty(IPropertyKey key, T fallback) { return (T) properties.getOrDefault(key, fallback); }
    public String getPropertyString(IPropertyKey key, String fallback) { return Objects.toString(properties.get(key), fallback); }
}
