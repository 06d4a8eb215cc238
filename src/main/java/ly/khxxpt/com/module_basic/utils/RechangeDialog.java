/*
 * Shows a dialog from R.layout.rechange_dialog whose two buttons the dialog handles itself. The
 * confirm button reports a fixed goods id to a listener the caller supplies, and the cancel button
 * dismisses the dialog. The button and field lookups happen in onCreate, which Dialog runs when it
 * is first created or shown.
 */
package ly.khxxpt.com.module_basic.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;

import ly.khxxpt.com.module_basic.R;

public class RechangeDialog extends Dialog implements View.OnClickListener {
    /**
     * Caller-supplied receiver of the confirm tap. It is expected to be set through
     * setOnRechangeBtnClickListener before that button is pressed, since onClick calls it
     * directly.
     */
    private OnRechangeBtnClickListener mOnRechangeBtnClickListener;
    private Button rechange_btn, cencal_btn;
    private EditText rechange_num;

    public RechangeDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.rechange_dialog);
        rechange_btn = findViewById(R.id.rechange_btn);
        cencal_btn = findViewById(R.id.cencal_btn);
        rechange_num = findViewById(R.id.rechange_num);

        rechange_btn.setOnClickListener(this);
        cencal_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // R.id values are not constant in a library module, so no switch here
        if (id == R.id.rechange_btn) {
            // Reports the tap and leaves the dialog open; only the cancel button dismisses it.
            mOnRechangeBtnClickListener.onItemClick("123456");
        } else if (id == R.id.cencal_btn) {
            RechangeDialog.this.dismiss();
        }
    }

    /**
     * Callback for the confirm button, receiving the goods id string passed by onClick.
     */
    public interface OnRechangeBtnClickListener {
        public void onItemClick(String goodsId);
    }

    public void setOnRechangeBtnClickListener(OnRechangeBtnClickListener onRechangeBtnClickListener) {
        this.mOnRechangeBtnClickListener = onRechangeBtnClickListener;
    }
}
