/*
 * Turns the channel's real-name answer into the SDK's RealNameResult. The three-argument
 * onLoginResult asks PlatformAdapter for the uid's result and copies isSuccess and age across. The
 * two-argument form supplies a callback that only logs the outcome. The callback runs whenever the
 * adapter answers.
 */
package com.obtalor.gamecenter.sdk.offline.inner;

import com.obtalor.PaymentSdkV2.ChannelRealNameResult;
import com.obtalor.PaymentSdkV2.model.PlatformAdapter;
import com.obtalor.sdk.base.GLog;
import com.obtalor.sdk.certification.item.RealNameResult;
import com.obtalor.sdk.inf.GAction;

/** This build certifies through the channel (PlatformHUAWEI.hasChannelCertification()). */
public class RealNameHelper {
    public static void onLoginResult(String uid, boolean offline, final GAction<RealNameResult> callback) {
        // The offline flag is only logged here; it does not change the request.
        GLog.i("real name check " + uid + ", offline " + offline);
        PlatformAdapter.getInstance().getRealNameResult(uid, new GAction<ChannelRealNameResult>() {
            @Override
            public void onResult(ChannelRealNameResult data) {
                RealNameResult result = new RealNameResult();
                result.isSuccess = data.isSuccess;
                result.age = data.age;
                // A null callback is allowed; the converted result is then dropped.
                if (callback != null) {
                    callback.onResult(result);
                }
            }
        });
    }

    public static void onLoginResult(String uid, boolean offline) {
        onLoginResult(uid, offline, new GAction<RealNameResult>() {
            @Override
            public void onResult(RealNameResult data) {
                GLog.i("real name result " + data.isSuccess + ", age " + data.age);
            }
        });
    }
}
