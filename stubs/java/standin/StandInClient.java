// Stand-in for the Forge client: applies the mod's mixins with the Mixin library, constructs the
// mod named in META-INF/mods.toml, loads the configs it registers and runs its client setup. Then
// it shows the hooked animations on stand-in textures and block entities.
//
// Arguments: [--gameDir DIR] [--mods id,id] [texture id ...]
package standin;

import java.lang.instrument.ClassFileTransformer;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;
import com.simibubi.create.content.kinetics.base.KineticBlockEntityRenderer;
import com.simibubi.create.content.kinetics.fan.EncasedFanBlockEntity;
import com.simibubi.create.content.kinetics.press.MechanicalPressBlockEntity;
import com.simibubi.create.content.kinetics.simpleRelays.ShaftBlockEntity;
import dev.su5ed.mffs.blockentity.ForceFieldBlockEntity;
import dev.su5ed.mffs.blockentity.ProjectorBlockEntity;
import net.bytebuddy.agent.ByteBuddyAgent;
import net.minecraft.client.renderer.texture.SpriteContents;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public class StandInClient {
    private static boolean mixinStarted;

    public static void main(String[] args) throws Exception {
        Path gameDir = Path.of("run");
        Set<String> mods = new HashSet<>();
        List<String> textures = new ArrayList<>();
        for (int i = 0; i < args.length; i++) {
            switch (args[i]) {
                case "--gameDir" -> gameDir = Path.of(args[++i]);
                case "--mods" -> mods.addAll(Arrays.asList(args[++i].split(",")));
                default -> textures.add(args[i]);
            }
        }
        startMixin();

        URL modsToml = StandInClient.class.getClassLoader().getResource("META-INF/mods.toml");
        List<Config> modEntries = new TomlParser().parse(modsToml).get("mods");
        String modId = modEntries.get(0).get("modId");
        mods.add(modId);
        ModList.set(new ModList(mods));

        ModLoadingContext context = new ModLoadingContext(modId);
        ModLoadingContext.setActive(context);
        findModClass(Path.of(modsToml.toURI()).getParent().getParent(), modId).getConstructor().newInstance();
        for (ModConfig config : context.getConfigs()) {
            config.spec().load(gameDir.resolve("config").resolve(config.getFileName()));
        }
        FMLClientSetupEvent setup = new FMLClientSetupEvent();
        context.getModEventBus().post(setup);
        setup.runWork();

        Scene.show(textures);
    }

    /**
     * Starts Mixin with the mod's config on the client side, and from then on passes each class
     * through its transformer as it loads. Runs once however often the client starts.
     */
    private static void startMixin() {
        if (mixinStarted) {
            return;
        }
        MixinBootstrap.init();
        Mixins.addConfiguration("animhandler.mixins.json");
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        IMixinTransformer transformer = StandInMixinService.transformerFactory.createTransformer();
        ByteBuddyAgent.install().addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain,
                    byte[] bytes) {
                // No JDK class is a target, and other threads load them while Mixin prepares: the
                // attach's process reaper among them.
                if (loader == null) {
                    return null;
                }
                String className = name.replace('/', '.');
                return transformer.transformClassBytes(className, className, bytes);
            }
        });
        mixinStarted = true;
    }

    /** Forge's scan: the class in the mod's folder whose @Mod value is the mod id. */
    private static Class<?> findModClass(Path root, String modId) throws Exception {
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                ClassNode node = new ClassNode();
                new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
                if (node.visibleAnnotations == null) {
                    continue;
                }
                for (AnnotationNode annotation : node.visibleAnnotations) {
                    if (annotation.desc.equals(Type.getDescriptor(Mod.class)) && modId.equals(annotation.values.get(1))) {
                        return Class.forName(Type.getObjectType(node.name).getClassName());
                    }
                }
            }
        }
        throw new ClassNotFoundException("No @Mod class for " + modId);
    }

    /** The game's side: loaded only once the transformer is in place, so the mixins apply to it. */
    private static class Scene {
        private static final float SPEED = 32;
        private static final int TICKS = 3;

        static void show(List<String> textures) {
            for (String id : textures) {
                SpriteContents sprite = new SpriteContents(new ResourceLocation(id));
                System.out.println("sprite " + id + (sprite.createTicker() == null ? " frozen" : " animated"));
            }
            List<KineticBlockEntity> kinetics = List.of(new EncasedFanBlockEntity(SPEED),
                    new MechanicalPressBlockEntity(SPEED), new ShaftBlockEntity(SPEED));
            ProjectorBlockEntity projector = new ProjectorBlockEntity();
            ForceFieldBlockEntity forceField = new ForceFieldBlockEntity();
            for (int tick = 0; tick < TICKS; tick++) {
                kinetics.forEach(KineticBlockEntity::tick);
                projector.tick();
                forceField.tick();
            }
            kinetics.forEach(entity -> KineticBlockEntityRenderer.renderRotatingBuffer(entity, 0.5f));
            System.out.println("mffs ProjectorBlockEntity animation=" + projector.getAnimation());
            System.out.println("mffs ForceFieldBlockEntity animation=" + forceField.getAnimation());
        }
    }
}
