/*
 * Static fields shared across the app: a context, a main-looper handler created under the lock,
 * and an instance.
 */
package app.core;

import android.content.Context;
import android.os.Handler;

/**
 * 放置一些可能共用的全局变量
 */
public class AppGlobals {

    //APP实例
    public static AppGlobals  instance;

    public static final Object lock = new Object();

    //可以在一般地方拿到
    public static Context context;

    public static Handler handler;
}
