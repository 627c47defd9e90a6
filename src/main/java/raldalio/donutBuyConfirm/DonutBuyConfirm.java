/*
 * Fabric main entrypoint; its initializer is empty and registers nothing.
 */
package raldalio.donutBuyConfirm;

import net.fabricmc.api.ModInitializer;

public class DonutBuyConfirm implements ModInitializer {
    @Override
    public void onInitialize() {
    }
}
