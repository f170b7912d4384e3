// Stand-in for MMKV (native key-value store, cannot load on the JVM): the same calls, kept in
// SharedPreferences. Without initialize() the context comes from BaseAppGlobals at first use.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import com.qr.xcy.mvvm_frame.base.BaseAppGlobals;

public class MMKV {
    private static Context sContext;
    private static MMKV sDefault;
    private final String mName;

    private MMKV(String name) {
        mName = name;
    }

    public static String initialize(Context context) {
        sContext = context.getApplicationContext();
        return sContext.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    public static synchronized MMKV defaultMMKV() {
        if (sDefault == null) sDefault = new MMKV("mmkv.default");
        return sDefault;
    }

    private SharedPreferences prefs() {
        // Real MMKV throws IllegalStateException when it is used before initialize(). This stub
        // falls back to the context from BaseAppGlobals instead, so skipping initialize() does not
        // show up here.
        Context context = sContext != null ? sContext : BaseAppGlobals.Companion.get();
        return context.getSharedPreferences(mName, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public MMKV putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
        return this;
    }

    public MMKV putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
        return this;
    }

    public MMKV putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
        return this;
    }
}
