/*
 * Shows a one-button alert on the current Unity activity from any thread. show logs the text,
 * posts the dialog build to the UI thread and returns at once.
 */
package com.obtalor.sdk.base.ui;

import android.app.Activity;
import android.app.AlertDialog;

import com.obtalor.sdk.base.GLog;
import com.obtalor.sdk.base.SDKConfig;
import com.obtalor.sdk.inf.GAction;

public class CommontipsDialog {
    public static void show(final String title, final String msg, final String button,
                            final boolean cancelable, final GAction<Boolean> callback) {
        final Activity act = SDKConfig.getActivity();
        GLog.i("tips: " + title + " " + msg);
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(act)
                        .setTitle(title)
                        .setMessage(msg)
                        .setCancelable(cancelable)
                        .setPositiveButton(button, (dialog, which) -> {
                            dialog.dismiss();
                            // The callback is optional and only hears true when the button is
                            // pressed; cancelling a cancelable dialog reports nothing.
                            if (callback != null) {
                                callback.onResult(true);
                            }
                        })
                        .show();
            }
        });
    }
}
