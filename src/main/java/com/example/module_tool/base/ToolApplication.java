/*
 * Application subclass that exposes itself through a static accessor and initializes SPUtil with
 * itself at creation.
 */
package com.example.module_tool.base;

import android.content.Context;

import com.example.module_base.BaseApplication;
import com.example.module_tool.utils.SPUtil;

public class ToolApplication extends BaseApplication {

    public static ToolApplication application;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Assigned in attachBaseContext, before onCreate, so getApplication already returns this
        // instance during later startup.
        application = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SPUtil.init(this);
    }

    public static ToolApplication getApplication() {
        return application;
    }
}
