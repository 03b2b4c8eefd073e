/*
 * An Application subclass with no members, adding nothing to Application.
 */
package com.example.module_base;

import android.app.Application;

public class BaseApplication extends Application {
}
