// Stand-in for RxPermissions (not served by the registry): answers whether the permissions are already granted.
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;

public class RxPermissions {
    private final FragmentActivity activity;
    private final Fragment fragment;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    /** Emits true when every permission is granted (checked with ContextCompat.checkSelfPermission at subscribe time). */
    public Observable<Boolean> request(String... permissions) {
        return Observable.fromCallable(() -> {
            Context c = activity != null ? activity : fragment.requireContext();
            for (String p : permissions)
                if (ContextCompat.checkSelfPermission(c, p) != PackageManager.PERMISSION_GRANTED) return false;
            return true;
        });
    }
}
