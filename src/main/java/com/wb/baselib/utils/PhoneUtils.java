/*
 * Static helpers that check phone numbers and read screen and package facts, each read fresh from
 * the given context.
 */
package com.wb.baselib.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class PhoneUtils {
    /**
     * A mainland mobile number: 11 digits starting with 1 and 3-9.
     */
    public static boolean isMobileNO(String phone) {
        // matches needs the whole string to fit, so exactly 11 digits: 13812345678 passes, while
        // 12812345678 fails on its second digit.
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, plus 0.5 makes
        // 28.0, which truncates to 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getPhoneWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getPhoneHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static String getVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // An empty string stands for both a missing version name and a package that can't be
            // found.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
