/*
 * Application class whose attachBaseContext runs MultiDex.install once the base context is
 * attached, before other app code loads.
 */
package com.zalsafen.rehrassahib;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

public class RehrasDexApplication extends MultiDexApplication {

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

}
