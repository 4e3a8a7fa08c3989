package com.zenralix.meetyou;

import android.app.Application;
import android.content.Context;

/**
 * The application: holds the process-wide instance and sets up what the app's start needs.
 */
public class App extends Application {
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
