/*
 * One shared instance that reads the login type from the game settings.
 */
package com.obtalor.gamecenter.sdk.offline.biz;

import com.obtalor.sdk.base.config.GameBaseConfig;

public class PlaneBiz {
    private static final PlaneBiz instance = new PlaneBiz();

    public static PlaneBiz getInstance() {
        return instance;
    }

    public int getLoginType() {
        return GameBaseConfig.getInstance().getLoginType();
    }
}
