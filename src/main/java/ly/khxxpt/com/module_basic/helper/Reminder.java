package ly.khxxpt.com.module_basic.helper;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import ly.khxxpt.com.module_basic.R;

/**
 * The first-run dialog asking the user to agree to the service agreement and privacy policy.
 * Agreeing calls the callback; not agreeing closes the screen that asked.
 */
public class Reminder {
    public interface CallBack {
        void agree();
    }

    private final Activity activity;
    private CallBack callBack;

    public Reminder(Activity activity) {
        this.activity = activity;
    }

    public Reminder setCallBack(CallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    public void show() {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.main_dialog_reminder);
        dialog.setCancelable(false);
        dialog.findViewById(R.id.reminder_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (callBack != null) callBack.agree();
            }
        });
        dialog.findViewById(R.id.reminder_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                activity.finish();
            }
        });
        dialog.show();
    }
}
