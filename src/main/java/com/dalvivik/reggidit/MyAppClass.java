/*
 * Application subclass whose onCreate adds nothing beyond the default startup.
 */
package com.dalvivik.reggidit;

import android.app.Application;

public class MyAppClass extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
