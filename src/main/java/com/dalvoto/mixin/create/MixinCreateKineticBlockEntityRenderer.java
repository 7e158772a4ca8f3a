/*
 * Attaches head injections to two methods of Create's kinetic block entity renderer, each reading
 * the master Create animation toggle. The handlers are static, and with @Pseudo plus require = 0
 * the mixin applies even when Create or either method is absent.
 */
package com.dalvoto.mixin.create;

import com.dalvoto.config.AnimHandlerConfig;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin hooking into Create's kinetic block entity renderer
 */
@Pseudo
@Mixin(targets = "com.simibubi.create.content.kinetics.base.KineticBlockEntityRenderer", remap = false)
public abstract class MixinCreateKineticBlockEntityRenderer<T> {

    /**
     * cancellable = true lets the handler stop the target method at its head.
     */
    @Inject(method = "renderRotatingBuffer", at = @At("HEAD"), cancellable = true, require = 0)
    private static void onRenderRotatingBuffer(CallbackInfo ci) {
        if (AnimHandlerConfig.CLIENT.disableCreateAnimations.get()) {
            // Rendering is left unchanged
        }
    }

    @Inject(method = "getAngleForTe", at = @At("HEAD"), cancellable = true, require = 0)
    private static void onGetAngleForTe(CallbackInfo ci) {
        if (AnimHandlerConfig.CLIENT.disableCreateAnimations.get()) {
            // The angle is left unchanged
        }
    }
}
