// Stand-in for hss01248 DialogUtil (not served by the registry): builds and shows android.app.AlertDialogs on the current activity.
package com.hss01248.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.hss01248.dialog.interfaces.MyDialogListener;
import com.hss01248.dialog.interfaces.MyItemDialogListener;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Dialogs need no context argument: they show on the activity last resumed (tracked through
 * activity lifecycle callbacks registered by {@link #init} or on first use), or else on the
 * resumed activity found in the running ActivityThread.
 */
public class StyledDialog {
    private static final int ALERT = 0, LOADING = 1, CUSTOM = 2, CHOOSE = 3;
    private static WeakReference<Activity> top = new WeakReference<>(null);
    private static boolean tracking;
    private static final List<Dialog> shown = new ArrayList<>();

    public static void init(Context context) {
        Context app = context.getApplicationContext();
        if (context instanceof Activity) top = new WeakReference<>((Activity) context);
        if (app instanceof Application) track((Application) app);
    }

    /**
     * Shows as a stock AlertDialog in the platform theme, not in the material-style layout that
     * the library draws itself.
     */
    public static ConfigBean buildMdAlert(CharSequence title, CharSequence msg, MyDialogListener listener) {
        ConfigBean b = new ConfigBean(ALERT);
        b.title = title;
        b.msg = msg;
        b.listener = listener;
        return b;
    }

    /**
     * A stock AlertDialog holding a ProgressBar and the text stands in for the library's own
     * loading dialog.
     */
    public static ConfigBean buildLoading(CharSequence msg) {
        ConfigBean b = new ConfigBean(LOADING);
        b.msg = msg;
        return b;
    }

    public static ConfigBean buildCustom(View view, int gravity) {
        ConfigBean b = new ConfigBean(CUSTOM);
        b.view = view;
        b.gravity = gravity;
        return b;
    }

    /**
     * Lists the words in a stock AlertDialog with a cancel button, not in the iOS-style bottom
     * sheet that the library shows.
     */
    public static ConfigBean buildIosSingleChoose(List<? extends CharSequence> words, MyItemDialogListener listener) {
        ConfigBean b = new ConfigBean(CHOOSE);
        b.items = words;
        b.itemListener = listener;
        return b;
    }

    /** Dismisses the given dialogs; with no argument, every dialog StyledDialog has shown that is still showing. */
    public static void dismiss(DialogInterface... dialogs) {
        List<DialogInterface> list = new ArrayList<>();
        if (dialogs == null || dialogs.length == 0) list.addAll(shown); else for (DialogInterface d : dialogs) list.add(d);
        for (DialogInterface d : list) {
            try {
                if (d != null && (!(d instanceof Dialog) || ((Dialog) d).isShowing())) d.dismiss();
            } catch (RuntimeException ignored) {
            }
            shown.remove(d);
        }
    }

    private static synchronized void track(Application app) {
        if (tracking) return;
        tracking = true;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle b) { top = new WeakReference<>(a); }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { top = new WeakReference<>(a); }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            @Override public void onActivityDestroyed(Activity a) { if (top.get() == a) top = new WeakReference<>(null); }
        });
    }

    static Activity currentActivity() {
        try {
            Class<?> at = Class.forName("android.app.ActivityThread");
            if (!tracking) {
                Object app = at.getMethod("currentApplication").invoke(null);
                if (app instanceof Application) track((Application) app);
            }
            Activity a = top.get();
            if (a != null && !a.isFinishing()) return a;
            Object thread = at.getMethod("currentActivityThread").invoke(null);
            Field f = at.getDeclaredField("mActivities");
            f.setAccessible(true);
            Activity any = null;
            for (Object rec : ((Map<?, ?>) f.get(thread)).values()) {
                Field af = rec.getClass().getDeclaredField("activity");
                af.setAccessible(true);
                Activity c = (Activity) af.get(rec);
                if (c == null || c.isFinishing()) continue;
                if (c instanceof LifecycleOwner && ((LifecycleOwner) c).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) return c;
                any = c;
            }
            return any;
        } catch (Exception e) {
            return top.get();
        }
    }

    /** Chained configuration of one dialog; {@link #show()} builds and shows it. */
    public static class ConfigBean {
        final int type;
        CharSequence title, msg;
        MyDialogListener listener;
        MyItemDialogListener itemListener;
        List<? extends CharSequence> items;
        View view;
        int gravity;
        CharSequence[] btnTexts = {"确定", "取消"};
        boolean cancelable = true, outsideTouchable = true;
        Activity activity;

        ConfigBean(int type) { this.type = type; }

        /** Texts of the first and second buttons; a null text leaves that button out. */
        public ConfigBean setBtnText(CharSequence... texts) {
            btnTexts = texts == null ? new CharSequence[0] : texts;
            return this;
        }

        public ConfigBean setCancelable(boolean cancelable, boolean outsideTouchable) {
            this.cancelable = cancelable;
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        /** Shows on this activity instead of the current one. */
        public ConfigBean setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Dialog show() {
            Context c = activity != null ? activity : currentActivity();
            if (c == null) throw new IllegalStateException("StyledDialog: no activity to show the dialog on");
            AlertDialog.Builder b = new AlertDialog.Builder(c);
            if (title != null) b.setTitle(title);
            if (type == ALERT) {
                b.setMessage(msg);
                if (btnTexts.length > 0 && btnTexts[0] != null)
                    b.setPositiveButton(btnTexts[0], (d, w) -> { if (listener != null) listener.onFirst(); });
                if (btnTexts.length > 1 && btnTexts[1] != null)
                    b.setNegativeButton(btnTexts[1], (d, w) -> { if (listener != null) listener.onSecond(); });
            } else if (type == LOADING) {
                LinearLayout row = new LinearLayout(c);
                int pad = (int) (16 * c.getResources().getDisplayMetrics().density);
                row.setPadding(pad, pad, pad, pad);
                row.addView(new ProgressBar(c));
                TextView tv = new TextView(c);
                tv.setText(msg);
                tv.setPadding(pad, 0, 0, 0);
                row.addView(tv);
                b.setView(row);
            } else if (type == CUSTOM) {
                b.setView(view);
            } else {
                CharSequence[] arr = items == null ? new CharSequence[0] : items.toArray(new CharSequence[0]);
                b.setItems(arr, (d, w) -> { if (itemListener != null) itemListener.onItemClick(arr[w], w); });
                b.setNegativeButton("取消", null);
            }
            AlertDialog d = b.create();
            d.setCancelable(cancelable);
            d.setCanceledOnTouchOutside(cancelable && outsideTouchable);
            d.show();
            if (type == CUSTOM && d.getWindow() != null) d.getWindow().setGravity(gravity);
            for (int i = shown.size() - 1; i >= 0; i--) if (!shown.get(i).isShowing()) shown.remove(i);
            shown.add(d);
            return d;
        }
    }
}
