// Stand-in for ComponentSdkCore (com.nirvana.tools.core), a helper of the Umeng login SDK: gives the running
// application's context.
package com.nirvana.tools.core;

import android.content.Context;

public class ComponentSdkCore {
    public static Context getApplicationContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
