/*
 * Hooks the start of every container screen's slotClicked and asks BuyConfirmHandler whether to
 * hold the click; on true the original click is cancelled. The handler gets a runnable that calls
 * slotClicked again with the same arguments, which re-enters this hook, so it relies on the
 * handler's replaying flag to let that second call through.
 */
package raldalio.donutBuyConfirm.client.mixins;

import raldalio.donutBuyConfirm.client.BuyConfirmHandler;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.Slot;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AbstractContainerScreen.class)
public abstract class AbstractContainerScreenMixin {

    /**
     * Shadowed so the replay lambda can call the real slotClicked on this screen.
     */
    @Shadow
    protected abstract void slotClicked(Slot slot, int slotId, int button, ContainerInput input);

    @Inject(method = "slotClicked", at = @At("HEAD"), cancellable = true)
    private void donutBuyConfirm$confirmExpensiveClick(Slot slot, int slotId, int button,
                                                       ContainerInput input, CallbackInfo ci) {
        AbstractContainerScreen<?> screen = (AbstractContainerScreen<?>) (Object) this;
        boolean quickCraft = input == ContainerInput.QUICK_CRAFT;
        if (BuyConfirmHandler.intercept(screen, slot, quickCraft, () -> slotClicked(slot, slotId, button, input))) {
            ci.cancel();
        }
    }
}
