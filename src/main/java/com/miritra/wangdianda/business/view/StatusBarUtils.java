/*
 * Makes the status bar transparent when given an Activity; any other context is ignored.
 */
package com.miritra.wangdianda.business.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;

public class StatusBarUtils {
    public static void init(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }
}
