/*
 * Hooks tick-style and animation-value methods of several MFFS block entity classes listed by
 * name, reading the MFFS toggles from the client config on each call. Listing both older and newer
 * package paths under @Pseudo lets one mixin cover whichever classes are present, and require = 0
 * lets any listed method name that a target lacks be skipped. The tick handler picks its branch by
 * the lowercase runtime class name, while the value handler consults only the master toggle.
 */
package com.dalvoto.mixin.mffs;

import com.dalvoto.config.AnimHandlerConfig;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Mixin to disable MFFS mod block entity animations
 */
@Pseudo
@Mixin(targets = {
    "mffs.tile.TileEntityForceField",
    "mffs.tile.TileEntityProjector",
    "mffs.tile.TileEntityCoercionDeriver",
    "mffs.tile.TileEntityFortronCapacitor",
    "mffs.common.tile.TileEntityForceField",
    "mffs.common.tile.TileEntityProjector",
    "dev.su5ed.mffs.blockentity.ForceFieldBlockEntity",
    "dev.su5ed.mffs.blockentity.ProjectorBlockEntity"
}, remap = false)
public abstract class MixinMFFSBlockEntity {

    /**
     * Inject into tick/update methods; the original tick is not cancelled
     */
    @Inject(method = {"tick", "clientTick", "onTick"}, at = @At("HEAD"), cancellable = true, require = 0)
    private void onTick(CallbackInfo ci) {
        if (AnimHandlerConfig.CLIENT.disableMFFSAnimations.get()) {
            return;
        }

        // Check specific MFFS animations based on block entity class
        final String className = this.getClass().getSimpleName().toLowerCase();

        // Matching uses the lowercase simple name, so ForceFieldBlockEntity becomes
        // forcefieldblockentity and hits this check before the projector one.
        if (className.contains("forcefield") && AnimHandlerConfig.CLIENT.disableMFFSForceFieldAnimation.get()) {
            return;
        }

        if (className.contains("projector") && AnimHandlerConfig.CLIENT.disableMFFSProjectorAnimation.get()) {
            return;
        }

        if (className.contains("coercion") && AnimHandlerConfig.CLIENT.disableMFFSCoercionDeriverAnimation.get()) {
            return;
        }

        if (className.contains("capacitor") && AnimHandlerConfig.CLIENT.disableMFFSFortronCapacitorAnimation.get()) {
            return;
        }
    }

    /**
     * Control animation progress values
     */
    @Inject(method = {"getAnimation", "getAnimationProgress", "getRotation"}, at = @At("HEAD"), cancellable = true, require = 0)
    private void onGetAnimation(CallbackInfoReturnable<Float> cir) {
        // Setting 0.0f also cancels the original getter, so each of the listed methods a target
        // has reports zero while the toggle is on.
        if (AnimHandlerConfig.CLIENT.disableMFFSAnimations.get()) {
            cir.setReturnValue(0.0f);
        }
    }
}
