/*
 * Loads the user module by reflection on first use and caches it. getUid and getUuid return an
 * empty string when no module could be loaded.
 */
package com.obtalor.sdk.user;

import com.obtalor.sdk.base.GLog;
import com.obtalor.sdk.base.SDKConfig;
import com.obtalor.sdk.base.impl.DefaultAppActivity;

public class UserAPI {
    private static final String USER_MODULE = "com.obtalor.sdk.game.forgeshop.SingleUser";
    private static IUser user;

    /**
     * The program's user module, created and loaded on first use; null when the build has none.
     */
    public static synchronized IUser getUser() {
        if (user == null) {
            try {
                // The class is cast to both IUser and DefaultAppActivity. Any Throwable is caught.
                // user stays null only when creating or casting the instance fails, and that load
                // is then tried again on the next call; if onLoad throws, the instance is kept.
                user = (IUser) Class.forName(USER_MODULE).getDeclaredConstructor().newInstance();
                ((DefaultAppActivity) user).onLoad(SDKConfig.getApp(), "user", "");
            } catch (Throwable e) {
                GLog.e("no user module: " + e);
            }
        }
        return user;
    }

    public static String getUid() {
        IUser u = getUser();
        return u == null ? "" : u.getUid();
    }

    public static String getUuid() {
        IUser u = getUser();
        return u == null ? "" : u.getUuid();
    }
}
