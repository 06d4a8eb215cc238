package com.wb.baselib.base;

import androidx.fragment.app.FragmentActivity;

/**
 * The host that BaseDialogFragment expects.
 */
public abstract class BaseFragmentActivity extends FragmentActivity {
}
