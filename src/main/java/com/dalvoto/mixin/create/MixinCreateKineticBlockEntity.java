/*
 * Forces Create kinetic block entities to report zero speed, and under the master toggle zero
 * angle, based on client config toggles read on every call. Both handlers run at the head of the
 * target method and, when a toggle applies, set 0.0f as the return value, which also cancels the
 * original method. @Pseudo with a string target lets the mixin apply without Create classes at
 * compile time, and require = 0 lets a missing method be skipped.
 */
package com.dalvoto.mixin.create;

import com.dalvoto.config.AnimHandlerConfig;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Mixin to disable Create mod kinetic block animations
 */
@Pseudo
@Mixin(targets = "com.simibubi.create.content.kinetics.base.KineticBlockEntity", remap = false)
public abstract class MixinCreateKineticBlockEntity {

    /**
     * The master toggle is checked first, then the per-type checks run in order; the first match
     * returns 0.0f, and if none match the original getSpeed result stands.
     */
    @Inject(method = "getSpeed", at = @At("HEAD"), cancellable = true, require = 0)
    private void onGetSpeed(CallbackInfoReturnable<Float> cir) {
        if (AnimHandlerConfig.CLIENT.disableCreateAnimations.get()) {
            cir.setReturnValue(0.0f);
            return;
        }

        // Check specific Create animations based on block entity class
        final String className = this.getClass().getSimpleName().toLowerCase();

        if (className.contains("cogwheel") && AnimHandlerConfig.CLIENT.disableCreateCogwheelAnimations.get()) {
            cir.setReturnValue(0.0f);
            return;
        }

        if (className.contains("shaft") && AnimHandlerConfig.CLIENT.disableCreateShaftAnimations.get()) {
            cir.setReturnValue(0.0f);
            return;
        }

        if (className.contains("fan") && AnimHandlerConfig.CLIENT.disableCreateFanAnimations.get()) {
            cir.setReturnValue(0.0f);
            return;
        }

        if (className.contains("mixer") && AnimHandlerConfig.CLIENT.disableCreateMixerAnimations.get()) {
            cir.setReturnValue(0.0f);
            return;
        }

        if (className.contains("press") && AnimHandlerConfig.CLIENT.disableCreatePressAnimations.get()) {
            cir.setReturnValue(0.0f);
            return;
        }

        if (className.contains("crushing") && AnimHandlerConfig.CLIENT.disableCreateCrushingWheelAnimations.get()) {
            cir.setReturnValue(0.0f);
            return;
        }

        if (className.contains("deployer") && AnimHandlerConfig.CLIENT.disableCreateDeployerAnimations.get()) {
            cir.setReturnValue(0.0f);
            return;
        }
    }

    /**
     * Only the master toggle applies here; the per-type toggles in onGetSpeed do not affect the
     * angle.
     */
    @Inject(method = "getAngle", at = @At("HEAD"), cancellable = true, require = 0)
    private void onGetAngle(float partialTicks, CallbackInfoReturnable<Float> cir) {
        if (AnimHandlerConfig.CLIENT.disableCreateAnimations.get()) {
            cir.setReturnValue(0.0f);
        }
    }
}
