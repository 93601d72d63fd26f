package com.beltenex.lib;

import android.app.Application;

/**
 * Base Application of the app: BQApp extends it and calls super.onCreate() from its own onCreate.
 * It adds nothing to Application.
 */
public abstract class BaseApp extends Application {
}
