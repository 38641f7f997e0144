/*
 * Builds the account login endpoint by appending a fixed path to the base URL inherited from
 * BaseUrlConfig.
 */
package com.obtalor.sdk.game.forgeshop.account;

import com.obtalor.sdk.game.forgeshop.base.BaseUrlConfig;

/**
 * 用户模块需要用到的url
 *
 */
public class AccountUrlConfig extends BaseUrlConfig {
    private static String loginPath = "user/forgeShopAccountLogin";

    public static String getLoginUrl() {
        return baseUrlS + loginPath;
    }
}
