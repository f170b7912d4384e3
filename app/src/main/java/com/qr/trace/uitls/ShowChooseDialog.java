/*
 * Exposes a static showDialog(Context) method whose body is empty, so calling it has no effect.
 */
package com.qr.trace.uitls;

import android.content.Context;

public class ShowChooseDialog {

    public static void showDialog(Context context){
    }
}
