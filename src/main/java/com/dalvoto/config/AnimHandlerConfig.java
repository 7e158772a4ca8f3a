/*
 * Defines the client config schema and the runtime checks built on it. A static block runs
 * ClientConfig's constructor against a Forge builder, which defines each key under named TOML
 * sections and yields both the spec (registered by the mod class) and the ClientConfig whose value
 * handles the static helpers read. Each helper returns true at the first rule that matches: a
 * master flag, then fixed substring checks or an exact name switch, then a comma-separated custom
 * filter. Reading any value through get() before Forge has loaded the config file throws
 * IllegalStateException, so the helpers are only usable after config loading.
 */
package com.dalvoto.config;

import net.minecraftforge.common.ForgeConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

public class AnimHandlerConfig {
    /**
     * Schema Forge validates, corrects and saves the client config file against; AnimHandlerMod
     * registers it as ModConfig.Type.CLIENT.
     */
    public static final ForgeConfigSpec SPEC;
    /**
     * Value handles bound to SPEC; get() on them returns the current loaded value, so a reload is
     * seen without re-reading this field.
     */
    public static final ClientConfig CLIENT;
    
    static {
        // configure passes the builder into the ClientConfig constructor and then builds the spec,
        // so both halves of the pair come from the same builder and the handles in CLIENT belong
        // to SPEC.
        final Pair<ClientConfig, ForgeConfigSpec> specPair = new ForgeConfigSpec.Builder()
                .configure(ClientConfig::new);
        SPEC = specPair.getRight();
        CLIENT = specPair.getLeft();
    }
    
    /**
     * Each field is a handle to one key whose full path is its section plus the key name, for
     * example blocks.disableChestAnimations. Every boolean defaults to false and every filter to
     * an empty string, so nothing is disabled until the user edits the file.
     */
    public static class ClientConfig {
        // General Settings
        public final ForgeConfigSpec.BooleanValue disableAllBlockAnimations;
        public final ForgeConfigSpec.BooleanValue disableAllEntityAnimations;
        public final ForgeConfigSpec.BooleanValue disableAllTextureAnimations;
        
        // Block Animations
        public final ForgeConfigSpec.BooleanValue disableEnchantingTableBook;
        public final ForgeConfigSpec.BooleanValue disableChestAnimations;
        public final ForgeConfigSpec.BooleanValue disableShulkerBoxAnimations;
        public final ForgeConfigSpec.BooleanValue disableBellAnimations;
        public final ForgeConfigSpec.BooleanValue disableBeaconBeam;
        public final ForgeConfigSpec.BooleanValue disableEndGatewayBeam;
        public final ForgeConfigSpec.BooleanValue disableConduitAnimations;
        public final ForgeConfigSpec.BooleanValue disablePistonAnimations;
        public final ForgeConfigSpec.BooleanValue disableSignText;
        
        // Texture Animations
        public final ForgeConfigSpec.BooleanValue disableWaterAnimation;
        public final ForgeConfigSpec.BooleanValue disableLavaAnimation;
        public final ForgeConfigSpec.BooleanValue disableFireAnimation;
        public final ForgeConfigSpec.BooleanValue disablePortalAnimation;
        public final ForgeConfigSpec.BooleanValue disableSoulFireAnimation;
        public final ForgeConfigSpec.BooleanValue disableCampfireAnimation;
        public final ForgeConfigSpec.BooleanValue disableSculkAnimations;
        public final ForgeConfigSpec.BooleanValue disablePrismarineAnimation;
        public final ForgeConfigSpec.BooleanValue disableMagmaAnimation;
        public final ForgeConfigSpec.BooleanValue disableSeagrassAnimation;
        public final ForgeConfigSpec.BooleanValue disableKelpAnimation;
        
        // Entity Animations
        public final ForgeConfigSpec.BooleanValue disableMobAnimations;
        public final ForgeConfigSpec.BooleanValue disablePlayerAnimations;
        public final ForgeConfigSpec.BooleanValue disableItemFrameRotation;
        public final ForgeConfigSpec.BooleanValue disableArmorStandAnimations;
        public final ForgeConfigSpec.BooleanValue disableMinecartAnimations;
        public final ForgeConfigSpec.BooleanValue disableBoatAnimations;
        
        // Create Mod Animations
        public final ForgeConfigSpec.BooleanValue disableCreateAnimations;
        public final ForgeConfigSpec.BooleanValue disableCreateCogwheelAnimations;
        public final ForgeConfigSpec.BooleanValue disableCreateShaftAnimations;
        public final ForgeConfigSpec.BooleanValue disableCreateBeltAnimations;
        public final ForgeConfigSpec.BooleanValue disableCreateFanAnimations;
        public final ForgeConfigSpec.BooleanValue disableCreateMixerAnimations;
        public final ForgeConfigSpec.BooleanValue disableCreatePressAnimations;
        public final ForgeConfigSpec.BooleanValue disableCreateCrushingWheelAnimations;
        public final ForgeConfigSpec.BooleanValue disableCreateDeployerAnimations;
        public final ForgeConfigSpec.BooleanValue disableCreateSteamEngineAnimations;
        public final ForgeConfigSpec.BooleanValue disableCreateTrainAnimations;
        
        // MFFS Animations
        public final ForgeConfigSpec.BooleanValue disableMFFSAnimations;
        public final ForgeConfigSpec.BooleanValue disableMFFSForceFieldAnimation;
        public final ForgeConfigSpec.BooleanValue disableMFFSProjectorAnimation;
        public final ForgeConfigSpec.BooleanValue disableMFFSCoercionDeriverAnimation;
        public final ForgeConfigSpec.BooleanValue disableMFFSFortronCapacitorAnimation;
        
        // Other Mods
        public final ForgeConfigSpec.BooleanValue disableModdedBlockAnimations;
        public final ForgeConfigSpec.BooleanValue disableModdedEntityAnimations;
        public final ForgeConfigSpec.BooleanValue disableModdedTextureAnimations;
        
        // Custom filters
        public final ForgeConfigSpec.ConfigValue<String> customBlockAnimationFilter;
        public final ForgeConfigSpec.ConfigValue<String> customEntityAnimationFilter;
        public final ForgeConfigSpec.ConfigValue<String> customTextureAnimationFilter;
        
        /**
         * Each push opens a section and the matching pop returns to the root before the next push;
         * if a pop were dropped, every later section would be nested inside the previous one and
         * the key paths in the file would change.
         */
        public ClientConfig(ForgeConfigSpec.Builder builder) {
            builder.comment("Animation Handler Configuration").push("general");
            
            disableAllBlockAnimations = builder
                    .comment("Disable ALL block animations (overrides individual settings)")
                    .define("disableAllBlockAnimations", false);
            
            disableAllEntityAnimations = builder
                    .comment("Disable ALL entity animations (overrides individual settings)")
                    .define("disableAllEntityAnimations", false);
            
            disableAllTextureAnimations = builder
                    .comment("Disable ALL texture animations (overrides individual settings)")
                    .define("disableAllTextureAnimations", false);
            
            // Closes general so that blocks is created at the root rather than as general.blocks.
            builder.pop();
            
            builder.comment("Block Animation Settings").push("blocks");
            
            disableEnchantingTableBook = builder
                    .comment("Disable enchanting table book animation")
                    .define("disableEnchantingTableBook", false);
            
            disableChestAnimations = builder
                    .comment("Disable chest open/close animations")
                    .define("disableChestAnimations", false);
            
            disableShulkerBoxAnimations = builder
                    .comment("Disable shulker box animations")
                    .define("disableShulkerBoxAnimations", false);
            
            disableBellAnimations = builder
                    .comment("Disable bell ringing animation")
                    .define("disableBellAnimations", false);
            
            disableBeaconBeam = builder
                    .comment("Disable beacon beam rendering")
                    .define("disableBeaconBeam", false);
            
            disableEndGatewayBeam = builder
                    .comment("Disable end gateway beam animation")
                    .define("disableEndGatewayBeam", false);
            
            disableConduitAnimations = builder
                    .comment("Disable conduit eye and shell animations")
                    .define("disableConduitAnimations", false);
            
            disablePistonAnimations = builder
                    .comment("Disable piston extension animations")
                    .define("disablePistonAnimations", false);
            
            disableSignText = builder
                    .comment("Disable sign text rendering (for performance)")
                    .define("disableSignText", false);
            
            builder.pop();
            
            // These keys are read by shouldDisableTextureAnimation, each matched against a fixed
            // word inside the texture path.
            builder.comment("Texture Animation Settings").push("textures");
            
            disableWaterAnimation = builder
                    .comment("Disable water texture animation")
                    .define("disableWaterAnimation", false);
            
            disableLavaAnimation = builder
                    .comment("Disable lava texture animation")
                    .define("disableLavaAnimation", false);
            
            disableFireAnimation = builder
                    .comment("Disable fire texture animation")
                    .define("disableFireAnimation", false);
            
            disablePortalAnimation = builder
                    .comment("Disable nether portal texture animation")
                    .define("disablePortalAnimation", false);
            
            disableSoulFireAnimation = builder
                    .comment("Disable soul fire texture animation")
                    .define("disableSoulFireAnimation", false);
            
            disableCampfireAnimation = builder
                    .comment("Disable campfire texture animation")
                    .define("disableCampfireAnimation", false);
            
            disableSculkAnimations = builder
                    .comment("Disable sculk block texture animations")
                    .define("disableSculkAnimations", false);
            
            disablePrismarineAnimation = builder
                    .comment("Disable prismarine texture color cycling")
                    .define("disablePrismarineAnimation", false);
            
            disableMagmaAnimation = builder
                    .comment("Disable magma block texture animation")
                    .define("disableMagmaAnimation", false);
            
            disableSeagrassAnimation = builder
                    .comment("Disable seagrass swaying animation")
                    .define("disableSeagrassAnimation", false);
            
            disableKelpAnimation = builder
                    .comment("Disable kelp swaying animation")
                    .define("disableKelpAnimation", false);
            
            builder.pop();
            
            builder.comment("Entity Animation Settings").push("entities");
            
            disableMobAnimations = builder
                    .comment("Disable mob idle/walk animations")
                    .define("disableMobAnimations", false);
            
            disablePlayerAnimations = builder
                    .comment("Disable other player animations (not recommended)")
                    .define("disablePlayerAnimations", false);
            
            disableItemFrameRotation = builder
                    .comment("Disable item frame item rotation")
                    .define("disableItemFrameRotation", false);
            
            disableArmorStandAnimations = builder
                    .comment("Disable armor stand pose animations")
                    .define("disableArmorStandAnimations", false);
            
            disableMinecartAnimations = builder
                    .comment("Disable minecart wheel animations")
                    .define("disableMinecartAnimations", false);
            
            disableBoatAnimations = builder
                    .comment("Disable boat paddle animations")
                    .define("disableBoatAnimations", false);
            
            builder.pop();
            
            builder.comment("Create Mod Animation Settings").push("create");
            
            // Master key for this section: when true, shouldDisableCreateAnimation returns true
            // before it looks at the component name.
            disableCreateAnimations = builder
                    .comment("Disable ALL Create mod animations (overrides individual Create settings)")
                    .define("disableCreateAnimations", false);
            
            disableCreateCogwheelAnimations = builder
                    .comment("Disable cogwheel rotation animations")
                    .define("disableCreateCogwheelAnimations", false);
            
            disableCreateShaftAnimations = builder
                    .comment("Disable shaft rotation animations")
                    .define("disableCreateShaftAnimations", false);
            
            disableCreateBeltAnimations = builder
                    .comment("Disable belt movement animations")
                    .define("disableCreateBeltAnimations", false);
            
            disableCreateFanAnimations = builder
                    .comment("Disable encased fan animations")
                    .define("disableCreateFanAnimations", false);
            
            disableCreateMixerAnimations = builder
                    .comment("Disable mechanical mixer animations")
                    .define("disableCreateMixerAnimations", false);
            
            disableCreatePressAnimations = builder
                    .comment("Disable mechanical press animations")
                    .define("disableCreatePressAnimations", false);
            
            disableCreateCrushingWheelAnimations = builder
                    .comment("Disable crushing wheel animations")
                    .define("disableCreateCrushingWheelAnimations", false);
            
            disableCreateDeployerAnimations = builder
                    .comment("Disable deployer animations")
                    .define("disableCreateDeployerAnimations", false);
            
            disableCreateSteamEngineAnimations = builder
                    .comment("Disable steam engine animations")
                    .define("disableCreateSteamEngineAnimations", false);
            
            disableCreateTrainAnimations = builder
                    .comment("Disable train animations")
                    .define("disableCreateTrainAnimations", false);
            
            builder.pop();
            
            builder.comment("Modular Force Field Systems Animation Settings").push("mffs");
            
            // In shouldDisableTextureAnimation this key and the force-field key below are ORed, so
            // either one turns on the force-field texture checks.
            disableMFFSAnimations = builder
                    .comment("Disable ALL MFFS animations (overrides individual MFFS settings)")
                    .define("disableMFFSAnimations", false);
            
            disableMFFSForceFieldAnimation = builder
                    .comment("Disable force field texture animations")
                    .define("disableMFFSForceFieldAnimation", false);
            
            disableMFFSProjectorAnimation = builder
                    .comment("Disable projector animations")
                    .define("disableMFFSProjectorAnimation", false);
            
            disableMFFSCoercionDeriverAnimation = builder
                    .comment("Disable coercion deriver animations")
                    .define("disableMFFSCoercionDeriverAnimation", false);
            
            disableMFFSFortronCapacitorAnimation = builder
                    .comment("Disable fortron capacitor animations")
                    .define("disableMFFSFortronCapacitorAnimation", false);
            
            builder.pop();
            
            builder.comment("Other Mod Animation Settings").push("other_mods");
            
            disableModdedBlockAnimations = builder
                    .comment("Disable animations from other modded blocks")
                    .define("disableModdedBlockAnimations", false);
            
            disableModdedEntityAnimations = builder
                    .comment("Disable animations from other modded entities")
                    .define("disableModdedEntityAnimations", false);
            
            disableModdedTextureAnimations = builder
                    .comment("Disable animations from other modded textures")
                    .define("disableModdedTextureAnimations", false);
            
            builder.pop();
            
            // The section comment says resource locations, but the helpers use substring matching,
            // so a partial id such as a bare namespace also matches.
            builder.comment("Custom Animation Filters (comma-separated resource locations)").push("custom_filters");
            
            // With the empty default the filter loop is skipped entirely.
            customBlockAnimationFilter = builder
                    .comment("Custom block IDs to disable animations for (e.g., 'modid:block1,modid:block2')")
                    .define("customBlockAnimationFilter", "");
            
            customEntityAnimationFilter = builder
                    .comment("Custom entity IDs to disable animations for (e.g., 'modid:entity1,modid:entity2')")
                    .define("customEntityAnimationFilter", "");
            
            customTextureAnimationFilter = builder
                    .comment("Custom texture paths to disable animations for (e.g., 'modid:textures/block/animated')")
                    .define("customTextureAnimationFilter", "");
            
            builder.pop();
        }
    }
    
    // Helper methods
    public static boolean shouldDisableBlockAnimation(String blockId) {
        // Gives the master flag priority, then tries each custom filter piece. Example: filter
        // "modid:block1, foo" splits into "modid:block1" and " foo", which trims to "foo"; blockId
        // "other:foo_lamp" contains "foo" and returns true. Because the match is by substring,
        // "modid:block1" also matches "modid:block10". A null blockId throws NullPointerException
        // once a non-empty piece is reached.
        if (CLIENT.disableAllBlockAnimations.get()) return true;
        
        String customFilter = CLIENT.customBlockAnimationFilter.get();
        // An empty filter string skips the split, so only the master flag can disable a block.
        if (!customFilter.isEmpty()) {
            for (String filter : customFilter.split(",")) {
                String trimmed = filter.trim();
                // Java reports every string as containing the empty string, so without the isEmpty
                // check a piece left by ",," or a trailing comma would match every id.
                if (!trimmed.isEmpty() && blockId.contains(trimmed)) {
                    return true;
                }
            }
        }
        
        return false;
    }
    
    /**
     * Mirrors the block check with the entity master flag and entity filter: the master flag
     * first, then trimmed non-empty pieces matched as substrings of entityId.
     */
    public static boolean shouldDisableEntityAnimation(String entityId) {
        if (CLIENT.disableAllEntityAnimations.get()) return true;
        
        String customFilter = CLIENT.customEntityAnimationFilter.get();
        if (!customFilter.isEmpty()) {
            for (String filter : customFilter.split(",")) {
                String trimmed = filter.trim();
                // Same guard as the block filter: empty pieces are skipped, otherwise every entity
                // id would match.
                if (!trimmed.isEmpty() && entityId.contains(trimmed)) {
                    return true;
                }
            }
        }
        
        return false;
    }
    
    /**
     * Checks in a fixed order and stops at the first hit: the texture master flag, then one
     * substring rule per vanilla texture key, then the force-field rules, then the custom filter.
     * Each per-type rule needs both its word in the path and its own key set to true, so a
     * matching word with its key off falls through to the later rules.
     */
    public static boolean shouldDisableTextureAnimation(String texturePath) {
        if (CLIENT.disableAllTextureAnimations.get()) return true;
        
        // Check specific texture types
        if (texturePath.contains("water") && CLIENT.disableWaterAnimation.get()) return true;
        if (texturePath.contains("lava") && CLIENT.disableLavaAnimation.get()) return true;
        // Paths containing "soul" are excluded, so a path like "block/soul_fire_0" is not disabled
        // by the plain fire key and is left to the soul fire rule on the next line.
        if (texturePath.contains("fire") && !texturePath.contains("soul") && CLIENT.disableFireAnimation.get()) return true;
        // Needs the exact substring "soul_fire"; a path with "soul" but without "soul_fire" is
        // matched by neither fire rule.
        if (texturePath.contains("soul_fire") && CLIENT.disableSoulFireAnimation.get()) return true;
        if (texturePath.contains("portal") && CLIENT.disablePortalAnimation.get()) return true;
        if (texturePath.contains("campfire") && CLIENT.disableCampfireAnimation.get()) return true;
        if (texturePath.contains("sculk") && CLIENT.disableSculkAnimations.get()) return true;
        if (texturePath.contains("prismarine") && CLIENT.disablePrismarineAnimation.get()) return true;
        if (texturePath.contains("magma") && CLIENT.disableMagmaAnimation.get()) return true;
        if (texturePath.contains("seagrass") && CLIENT.disableSeagrassAnimation.get()) return true;
        if (texturePath.contains("kelp") && CLIENT.disableKelpAnimation.get()) return true;
        
        // MFFS texture checks
        if (CLIENT.disableMFFSAnimations.get() || CLIENT.disableMFFSForceFieldAnimation.get()) {
            // Either flag enables two alternatives: a path containing both "mffs" and "force", or
            // any path containing "forcefield". Example: "mffs:textures/block/force_field" matches
            // the first, and "othermod:block/forcefield" matches the second without "mffs".
            if (texturePath.contains("mffs") && texturePath.contains("force")) return true;
            // The projector, coercion deriver and fortron capacitor keys play no part in this
            // method.
            if (texturePath.contains("forcefield")) return true;
        }
        
        // Check custom filter
        String customFilter = CLIENT.customTextureAnimationFilter.get();
        // Same rules as the block filter: split on commas, trim each piece, skip empty pieces,
        // return true on the first piece found as a substring of the path.
        if (!customFilter.isEmpty()) {
            for (String filter : customFilter.split(",")) {
                String trimmed = filter.trim();
                if (!trimmed.isEmpty() && texturePath.contains(trimmed)) {
                    return true;
                }
            }
        }
        
        return false;
    }
    
    /**
     * Unlike the other helpers this one matches exactly, not by substring. The master key wins
     * first; otherwise the lowercased name selects exactly one component key. A name that is not
     * one of the listed cases returns false, and a null name throws NullPointerException once the
     * master key is off.
     */
    public static boolean shouldDisableCreateAnimation(String componentType) {
        if (CLIENT.disableCreateAnimations.get()) return true;
        
        // Lowercasing makes the match ignore case, so "Crushing_Wheel" selects the crushing wheel
        // key; "crushing wheel" with a space matches no case and yields false.
        return switch (componentType.toLowerCase()) {
            case "cogwheel" -> CLIENT.disableCreateCogwheelAnimations.get();
            case "shaft" -> CLIENT.disableCreateShaftAnimations.get();
            case "belt" -> CLIENT.disableCreateBeltAnimations.get();
            case "fan" -> CLIENT.disableCreateFanAnimations.get();
            case "mixer" -> CLIENT.disableCreateMixerAnimations.get();
            case "press" -> CLIENT.disableCreatePressAnimations.get();
            case "crushing_wheel" -> CLIENT.disableCreateCrushingWheelAnimations.get();
            case "deployer" -> CLIENT.disableCreateDeployerAnimations.get();
            case "steam_engine" -> CLIENT.disableCreateSteamEngineAnimations.get();
            case "train" -> CLIENT.disableCreateTrainAnimations.get();
            default -> false;
        };
    }
}
