package com.dalvoto.mixin;

import com.dalvoto.config.AnimHandlerConfig;

import net.minecraft.client.renderer.texture.SpriteContents;
import net.minecraft.client.renderer.texture.SpriteTicker;
import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Mixin to control texture animations by intercepting animation ticker creation.
 * This allows disabling animations for specific textures like water, lava, etc.
 */
@Mixin(SpriteContents.class)
public abstract class MixinSpriteContents {
    
    /**
     * Shadowed from SpriteContents and only read here, never assigned.
     */
    @Shadow @Final private ResourceLocation f_243877_; // name field
    
    /**
     * Intercept the creation of the animation ticker.
     * Return null to disable the animation.
     */
    @Inject(method = "createTicker", at = @At("HEAD"), cancellable = true)
    private void onCreateTicker(CallbackInfoReturnable<SpriteTicker> cir) {
        // Setting a return value at HEAD cancels createTicker, so its body never runs and the
        // caller receives null as the ticker.
        if (shouldDisableThisTexture()) {
            cir.setReturnValue(null);
        }
    }
    
    /**
     * Check if the current texture should have animations disabled.
     */
    private boolean shouldDisableThisTexture() {
        // Check master switch first
        if (AnimHandlerConfig.CLIENT.disableAllTextureAnimations.get()) {
            // The master switch wins over every other setting. It is checked before the null test,
            // so it applies even to a sprite without f_243877_.
            return true;
        }
        
        // Without f_243877_ no per-texture rule can match, so only the master switch can disable
        // this sprite.
        if (f_243877_ == null) {
            return false;
        }
        
        // All three strings are lowercased, so every match below is a case-insensitive substring
        // test. The full string form is used only by the MFFS and custom filter checks.
        String location = f_243877_.toString().toLowerCase();
        String namespace = f_243877_.m_135827_().toLowerCase();
        String texturePath = f_243877_.m_135815_().toLowerCase();
        
        // Check vanilla animations
        if (namespace.equals("minecraft")) {
            // Check for water
            if (texturePath.contains("water") && AnimHandlerConfig.CLIENT.disableWaterAnimation.get()) {
                return true;
            }
            
            // Check for lava
            if (texturePath.contains("lava") && AnimHandlerConfig.CLIENT.disableLavaAnimation.get()) {
                return true;
            }
            
            // Check for fire (but not soul fire)
            if (texturePath.contains("fire") && !texturePath.contains("soul") && 
                AnimHandlerConfig.CLIENT.disableFireAnimation.get()) {
                // Checks run in order and the first enabled match wins. A path with "campfire"
                // also contains "fire", so the fire toggle catches it before the campfire check is
                // reached. "soul_fire" is skipped here because of "soul".
                return true;
            }
            
            // Check for soul fire
            if (texturePath.contains("soul_fire") && AnimHandlerConfig.CLIENT.disableSoulFireAnimation.get()) {
                return true;
            }
            
            // Check for portal
            if (texturePath.contains("portal") && AnimHandlerConfig.CLIENT.disablePortalAnimation.get()) {
                return true;
            }
            
            // Check for campfire
            if (texturePath.contains("campfire") && AnimHandlerConfig.CLIENT.disableCampfireAnimation.get()) {
                return true;
            }
            
            // Sculk animations
            if (texturePath.contains("sculk") && AnimHandlerConfig.CLIENT.disableSculkAnimations.get()) {
                return true;
            }
            
            // Prismarine animations
            if (texturePath.contains("prismarine") && AnimHandlerConfig.CLIENT.disablePrismarineAnimation.get()) {
                return true;
            }
            
            // Magma block animations
            if (texturePath.contains("magma") && AnimHandlerConfig.CLIENT.disableMagmaAnimation.get()) {
                return true;
            }
            
            // Seagrass animations
            if (texturePath.contains("seagrass") && AnimHandlerConfig.CLIENT.disableSeagrassAnimation.get()) {
                return true;
            }
            
            // Kelp animations
            if (texturePath.contains("kelp") && AnimHandlerConfig.CLIENT.disableKelpAnimation.get()) {
                return true;
            }
        }
        
        // Check MFFS mod animations (works for any namespace containing "mffs" or location containing "mffs")
        if (namespace.equals("mffs") || location.contains("mffs")) {
            // Check master MFFS toggle
            if (AnimHandlerConfig.CLIENT.disableMFFSAnimations.get()) {
                // This branch matches any namespace whose full string contains "mffs", and the
                // MFFS master toggle comes before the specific ones.
                return true;
            }
            
            // Check specific MFFS animations
            if ((texturePath.contains("force") || texturePath.contains("field") || texturePath.contains("forcefield")) && 
                AnimHandlerConfig.CLIENT.disableMFFSForceFieldAnimation.get()) {
                return true;
            }
            if (texturePath.contains("projector") && AnimHandlerConfig.CLIENT.disableMFFSProjectorAnimation.get()) {
                return true;
            }
            if ((texturePath.contains("coercion") || texturePath.contains("deriver")) && 
                AnimHandlerConfig.CLIENT.disableMFFSCoercionDeriverAnimation.get()) {
                return true;
            }
            if ((texturePath.contains("fortron") || texturePath.contains("capacitor")) && 
                AnimHandlerConfig.CLIENT.disableMFFSFortronCapacitorAnimation.get()) {
                return true;
            }
        }
        
        // Check for any other modded textures (if disabled)
        if (!namespace.equals("minecraft") && AnimHandlerConfig.CLIENT.disableModdedTextureAnimations.get()) {
            // Every non-minecraft namespace, mffs included, is disabled here whatever the specific
            // MFFS toggles say.
            return true;
        }
        
        // Check custom filter list
        String customFilter = AnimHandlerConfig.CLIENT.customTextureAnimationFilter.get();
        if (customFilter != null && !customFilter.isEmpty()) {
            // For example " Water, ,lava " gives "water" and "lava". Empty entries are skipped,
            // since contains("") is true and would otherwise disable every texture.
            for (String filter : customFilter.split(",")) {
                String trimmedFilter = filter.trim().toLowerCase();
                if (!trimmedFilter.isEmpty() && location.contains(trimmedFilter)) {
                    return true;
                }
            }
        }
        
        // No rule matched, so createTicker runs normally.
        return false;
    }
}
