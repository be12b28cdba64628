package com.zalsafen.rehrassahib;

import android.content.Context;

public class RehrasDexApplication extends n0.b_2 {

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before the application's onCreate, so this call runs first.
        n0.a_2.e(this);
    }

}
