/*
 * Extends CSMasterApplication: after the base setup, it builds a portrait config with accredit
 * turned on and hands it to the CSMaster SDK singleton.
 */
package com.elteto.unitycallasjar;

import com.cs.master.entity.CSMasterConfig;
import com.lib.csmaster.sdk.CSMasterApplication;
import com.lib.csmaster.sdk.CSMasterSDK;

public class GameApplication extends CSMasterApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        CSMasterConfig config = new CSMasterConfig();
        //横竖屏设置
        config.setLandscape(false);
        config.setOpenAccredit(true);
        CSMasterSDK.getInstance().initApplication(this, config);
    }
}
