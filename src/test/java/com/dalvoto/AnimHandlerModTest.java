/*
 * Runs the mod through StandInClient.main, then checks what it printed and what the
 * AnimHandlerConfig helpers answer afterwards. The start helper writes an optional TOML into the
 * test's temporary game directory, puts --gameDir ahead of the given arguments and captures
 * System.out for the run. Values come from the file loaded by the latest start, so a test calls
 * start again to switch settings before it checks the sprite, kinetic and mffs lines or calls the
 * helpers.
 */
package com.dalvoto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Stream;

import com.dalvoto.config.AnimHandlerConfig;
import dev.su5ed.mffs.blockentity.ProjectorBlockEntity;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInClient;

/** Starts the mod in the stand-in client, which applies its mixins, and checks what it does. */
class AnimHandlerModTest {
    /**
     * These cover vanilla fire, soul fire and fluid textures, both MFFS textures and one texture
     * from another namespace; each id passed as an argument becomes one printed sprite line.
     */
    private static final String[] TEXTURES = {"minecraft:block/water_still", "minecraft:block/lava_still",
            "minecraft:block/campfire_fire", "minecraft:block/soul_fire", "mffs:block/force_field",
            "mffs:block/projector", "othermod:block/glow"};

    /**
     * The three helpers share the global-switch and custom-filter rules, so the same assertions
     * run over each one.
     */
    private static final List<Predicate<String>> HELPERS = List.of(AnimHandlerConfig::shouldDisableBlockAnimation,
            AnimHandlerConfig::shouldDisableEntityAnimation, AnimHandlerConfig::shouldDisableTextureAnimation);

    @TempDir
    Path gameDir;

    /** Writes toml as the config file, unless it is null, starts the client and returns what it printed. */
    private String start(String toml, String... args) throws Exception {
        Path file = gameDir.resolve("config/animhandler-client.toml");
        // Null keeps whatever file is already there, so a later start reads back a file the test
        // has edited.
        if (toml != null) {
            Files.createDirectories(file.getParent());
            Files.writeString(file, toml);
        }
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            StandInClient.main(Stream.concat(Stream.of("--gameDir", gameDir.toString()), Arrays.stream(args))
                    .toArray(String[]::new));
        } finally {
            System.setOut(out);
        }
        return printed.toString();
    }

    @Test
    void startWritesTheConfigFileAndReadsItsEditedValues() throws Exception {
        // The first start finds no file, so loading the config creates it with every default.
        assertTrue(start(null).contains("Animation Handler initialized!"));
        Path file = gameDir.resolve("config/animhandler-client.toml");
        String written = Files.readString(file);
        for (String table : List.of("general", "blocks", "textures", "entities", "create", "mffs", "other_mods",
                "custom_filters")) {
            // The newlines on both sides make each header match only when it stands on a line of
            // its own.
            assertTrue(written.contains("\n[" + table + "]\n"), table);
        }
        // The file should hold 48 entries written as false and three filters written as empty
        // strings; adding an entry changes these counts.
        assertEquals(48, written.lines().filter(line -> line.endsWith(" = false")).count());
        assertEquals(3, written.lines().filter(line -> line.endsWith(" = \"\"")).count());
        assertFalse(AnimHandlerConfig.CLIENT.disableWaterAnimation.get());

        // This flips one value in the file; the next start must read it back rather than overwrite
        // it with the default.
        Files.writeString(file, written.replace("disableWaterAnimation = false", "disableWaterAnimation = true"));
        start(null);
        assertTrue(AnimHandlerConfig.CLIENT.disableWaterAnimation.get());
    }

    @Test
    void clientSetupLogsTheSettingsPathOnlyWithEmbeddiumOrRubidium() throws Exception {
        for (String mod : List.of("embeddium", "rubidium")) {
            String log = start(null, "--mods", mod);
            assertTrue(log.contains("settings available via config file: config/animhandler-client.toml"), mod);
            assertTrue(log.contains("Successfully integrated with Embeddium/Rubidium settings!"), mod);
        }
        String log = start(null, "--mods", "othermod");
        assertTrue(log.contains("Embeddium/Rubidium not found."));
        assertFalse(log.contains("config/animhandler-client.toml"));
    }

    @Test
    void helpersTakeTheGlobalSwitchesFirstThenTheCustomLists() throws Exception {
        start("[general]\ndisableAllBlockAnimations = true\ndisableAllEntityAnimations = true\n"
                + "disableAllTextureAnimations = true\n");
        // With all three global switches on, even an id that no toggle or filter names is
        // disabled.
        HELPERS.forEach(helper -> assertTrue(helper.test("minecraft:stone")));

        // Items match as substrings, so chest also takes trapped_chest; stone must stay false, so
        // the blank item between the commas matches nothing.
        start("[custom_filters]\ncustomBlockAnimationFilter = \"chest, , zombie\"\n"
                + "customEntityAnimationFilter = \"chest, , zombie\"\ncustomTextureAnimationFilter = \"chest, , zombie\"\n");
        for (Predicate<String> helper : HELPERS) {
            assertTrue(helper.test("minecraft:trapped_chest"));
            assertTrue(helper.test("minecraft:zombie"));
            assertFalse(helper.test("minecraft:stone"));
        }
    }

    @Test
    void helpersMatchTextureKeywordsInOrderAndCreateTypesIgnoringCase() throws Exception {
        start("[textures]\ndisableFireAnimation = true\n[mffs]\ndisableMFFSForceFieldAnimation = true\n"
                + "[create]\ndisableCreateFanAnimations = true\n");
        assertTrue(AnimHandlerConfig.shouldDisableTextureAnimation("minecraft:block/campfire_fire"));
        // soul_fire contains fire but stays animated, so the fire toggle does not reach soul fire;
        // the second start checks the reverse case.
        assertFalse(AnimHandlerConfig.shouldDisableTextureAnimation("minecraft:block/soul_fire"));
        assertTrue(AnimHandlerConfig.shouldDisableTextureAnimation("mffs:block/force_field"));
        // A force field id from another namespace matches as well, while the projector, whose own
        // toggle is off, stays animated.
        assertTrue(AnimHandlerConfig.shouldDisableTextureAnimation("othermod:block/forcefield"));
        assertFalse(AnimHandlerConfig.shouldDisableTextureAnimation("mffs:block/projector"));
        // FAN matches the fan type even though its case differs; shaft and gearbox have no toggle
        // set here.
        assertTrue(AnimHandlerConfig.shouldDisableCreateAnimation("FAN"));
        assertFalse(AnimHandlerConfig.shouldDisableCreateAnimation("shaft"));
        assertFalse(AnimHandlerConfig.shouldDisableCreateAnimation("gearbox"));

        start("[textures]\ndisableSoulFireAnimation = true\n[create]\ndisableCreateAnimations = true\n");
        assertTrue(AnimHandlerConfig.shouldDisableTextureAnimation("minecraft:block/soul_fire"));
        assertFalse(AnimHandlerConfig.shouldDisableTextureAnimation("minecraft:block/campfire_fire"));
        assertTrue(AnimHandlerConfig.shouldDisableCreateAnimation("gearbox"));
    }

    private void assertFrozen(String toml, String... frozen) throws Exception {
        String printed = start(toml, TEXTURES);
        for (String id : TEXTURES) {
            String state = List.of(frozen).contains(id) ? " frozen" : " animated";
            assertTrue(printed.contains("sprite " + id + state + "\n"), toml + " -> " + id + state);
        }
    }

    @Test
    void spriteMixinFreezesTexturesByTheirToggles() throws Exception {
        // An empty file gets every default, so no texture is frozen.
        assertFrozen("");
        assertFrozen("[general]\ndisableAllTextureAnimations = true\n", TEXTURES);
        assertFrozen("[textures]\ndisableFireAnimation = true\n", "minecraft:block/campfire_fire");
        assertFrozen("[textures]\ndisableSoulFireAnimation = true\n", "minecraft:block/soul_fire");
        assertFrozen("[mffs]\ndisableMFFSAnimations = true\n", "mffs:block/force_field", "mffs:block/projector");
        assertFrozen("[mffs]\ndisableMFFSForceFieldAnimation = true\n", "mffs:block/force_field");
        assertFrozen("[mffs]\ndisableMFFSProjectorAnimation = true\n", "mffs:block/projector");
        // The modded switch freezes every texture outside the minecraft namespace, the MFFS ones
        // included.
        assertFrozen("[other_mods]\ndisableModdedTextureAnimations = true\n", "mffs:block/force_field",
                "mffs:block/projector", "othermod:block/glow");
        // Filter items are trimmed and matched ignoring case, and the blank item freezes nothing.
        assertFrozen("[custom_filters]\ncustomTextureAnimationFilter = \" Water, ,lava \"\n",
                "minecraft:block/water_still", "minecraft:block/lava_still");
    }

    @Test
    void createMixinStopsEveryKineticBlockEntityOrOnlyTheToggledType() throws Exception {
        String printed = start("[create]\ndisableCreateFanAnimations = true\n");
        // The fan reports a speed of 0.0, but its angle is still worked out from the speed field:
        // (3 ticks + 0.5) * 32 * 0.3 = 33.6, so the per-type toggle zeroes only the reported
        // speed.
        assertTrue(printed.contains("kinetic EncasedFanBlockEntity speed=0.0 angle=33.6"));
        assertTrue(printed.contains("kinetic MechanicalPressBlockEntity speed=32.0 angle=33.6"));
        assertTrue(printed.contains("kinetic ShaftBlockEntity speed=32.0 angle=33.6"));

        printed = start("[create]\ndisableCreateAnimations = true\n");
        for (String type : List.of("EncasedFan", "MechanicalPress", "Shaft")) {
            // The whole-Create switch zeroes the angle as well as the speed, for each of the three
            // kinetic types.
            assertTrue(printed.contains("kinetic " + type + "BlockEntity speed=0.0 angle=0.0\n"), type);
        }
    }

    @Test
    void mffsMixinHoldsTheAnimationAtZeroWhileTheTickRuns() throws Exception {
        String printed = start("[mffs]\ndisableMFFSAnimations = true\n");
        assertTrue(printed.contains("mffs ProjectorBlockEntity animation=0.0\n"));
        assertTrue(printed.contains("mffs ForceFieldBlockEntity animation=0.0\n"));
        ProjectorBlockEntity projector = new ProjectorBlockEntity();
        projector.tick();
        assertEquals(0, projector.getAnimation());

        printed = start("");
        // Its single tick still added 4.5 while the setting was on, and with the setting now off
        // the same object reads 4.5, so the zero is applied when the value is read and the stored
        // value keeps growing.
        assertEquals(4.5f, projector.getAnimation());
        // After three scene ticks the projector reads 3 * 4.5 = 13.5 and the force field reads 3 *
        // 0.25 = 0.75.
        assertTrue(printed.contains("mffs ProjectorBlockEntity animation=13.5\n"));
        assertTrue(printed.contains("mffs ForceFieldBlockEntity animation=0.75\n"));
    }
}
