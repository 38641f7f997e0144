// Stand-in for AppGallery Connect's LazyInputStream: the app opens its agconnect-services.json
// when the config asks for it.
package com.huawei.agconnect.config;

import android.content.Context;

import java.io.InputStream;

public abstract class LazyInputStream {
    public LazyInputStream(Context context) {
    }

    public abstract InputStream get(Context context);
}
