package com.obtalor.sdk.base.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

/**
 * A module's share of the app and activity lifecycle; the game's activity calls each hook.
 */
public class DefaultAppActivity {
    /**
     * Every hook is empty, so a module overrides only the hooks it needs. UserAPI calls onLoad
     * right after it creates the user module.
     */
    public void onLoad(Application application, String libName, String libPath) {
    }

    public void onAppCreate(Application application) {
    }

    public void onCreateActivity(Activity activity, Bundle savedInstanceState) {
    }

    public void onResumeActivity(Activity activity) {
    }

    public void onPauseActivity(Activity activity) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
