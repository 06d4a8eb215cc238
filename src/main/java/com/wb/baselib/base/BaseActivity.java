/*
 * Each screen adds itself to a static list on create and removes itself on destroy, which lets
 * AppAllExit finish them all. Subclasses implement initView, setListener and processLogic and must
 * call them themselves. Each screen creates one ProgressDialog on first use, reuses it on later
 * calls and dismisses it on destroy. showMdDialog builds a confirm dialog with one or two buttons.
 */
package com.wb.baselib.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.hss01248.dialog.interfaces.MyDialogListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's screens: view lookup, toasts, the loading and confirm dialogs, and the list of
 * open screens that AppAllExit closes.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Static, so it outlives any one screen; entries are added and removed only in onCreate and
     * onDestroy below.
     */
    private static final List<Activity> ACTIVITIES = new ArrayList<>();
    private ProgressDialog loadDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ACTIVITIES.add(this);
    }

    @Override
    protected void onDestroy() {
        // Dismisses the loading dialog before the screen is torn down, so a showing dialog is not
        // left on a destroyed window.
        hidLoadDiaLog();
        ACTIVITIES.remove(this);
        super.onDestroy();
    }

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void setListener();

    protected abstract void processLogic(Bundle savedInstanceState);

    public boolean isSupportSwipeBack() {
        return true;
    }

    @Override
    public void onClick(View v) {
    }

    public <T extends View> T getViewById(int id) {
        return findViewById(id);
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showLoadDiaLog(String msg) {
        // Skipped for a finishing screen, since showing a dialog there can fail.
        if (isFinishing()) return;
        if (loadDialog == null) {
            loadDialog = new ProgressDialog(this);
            // Not cancelable, so back presses do not close it; only hidLoadDiaLog does.
            loadDialog.setCancelable(false);
        }
        loadDialog.setMessage(msg);
        loadDialog.show();
    }

    public void hidLoadDiaLog() {
        if (loadDialog != null && loadDialog.isShowing()) loadDialog.dismiss();
    }

    /**
     * A confirm dialog: the first button calls onFirst, the second (left out when blank) onSecond.
     */
    public void showMdDialog(String title, String msg, String first, String second, final MyDialogListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(title).setMessage(msg)
                .setPositiveButton(first, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int w) {
                        listener.onFirst();
                    }
                });
        // A null, empty or all-space label such as "  " means the dialog gets only the first
        // button.
        if (second != null && !second.trim().isEmpty()) {
            builder.setNegativeButton(second, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int w) {
                    listener.onSecond();
                }
            });
        }
        builder.show();
    }

    public void setStatusBarColor(int color, int alpha) {
        // The system-bar background flag must be set, or setStatusBarColor has no effect.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(color);
    }

    /**
     * Closes every open screen.
     */
    public void AppAllExit() {
        // Loops over a copy, so removals made by onDestroy cannot disturb the loop.
        for (Activity a : new ArrayList<>(ACTIVITIES)) a.finish();
    }
}
