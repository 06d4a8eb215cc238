/*
 * Empty base with a presenter type bound, on the platform DialogFragment.
 */
package com.wb.baselib.base;

import android.app.DialogFragment;

public abstract class MvpDialogFragment<P extends BasePreaenter> extends DialogFragment {

}
