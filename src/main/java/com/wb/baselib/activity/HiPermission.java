/*
 * Checks each requested permission in list order and reports each one to the callback as granted
 * or denied, with its index. If none are missing it calls onFinish. Otherwise it asks the system
 * for the missing ones, only when the context is an Activity, and calls onClose at once without
 * waiting for the user's answer.
 */
package com.wb.baselib.activity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

/**
 * Checks a set of permissions: all granted -> onFinish; otherwise asks for the missing ones and
 * answers onClose (the caller tries again once the user has granted them).
 */
public class HiPermission {
    private final Context context;
    /**
     * Empty by default, so a check without a call to permissions() goes straight to onFinish.
     */
    private List<PermissionItem> permissions = new ArrayList<>();

    private HiPermission(Context context) {
        this.context = context;
    }

    public static HiPermission create(Context context) {
        return new HiPermission(context);
    }

    public HiPermission permissions(List<PermissionItem> permissions) {
        this.permissions = permissions;
        return this;
    }

    public void checkMutiPermission(PermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (int i = 0; i < permissions.size(); i++) {
            String p = permissions.get(i).Permission;
            if (ContextCompat.checkSelfPermission(context, p) == PackageManager.PERMISSION_GRANTED) {
                callback.onGuarantee(p, i);
            } else {
                missing.add(p);
                callback.onDeny(p, i);
            }
        }
        if (missing.isEmpty()) {
            callback.onFinish();
        } else {
            if (context instanceof Activity) {
                // Uses request code 0; the user's answer arrives in the Activity's
                // onRequestPermissionsResult, not in this callback.
                ActivityCompat.requestPermissions((Activity) context, missing.toArray(new String[0]), 0);
            }
            callback.onClose();
        }
    }
}
