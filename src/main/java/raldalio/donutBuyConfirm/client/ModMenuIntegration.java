/*
 * Gives Mod Menu DonutBuyConfirmConfig.createScreen as its factory, so the mod list's settings
 * button opens that config screen.
 */
package raldalio.donutBuyConfirm.client;

import raldalio.donutBuyConfirm.client.config.DonutBuyConfirmConfig;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return DonutBuyConfirmConfig::createScreen;
    }
}
