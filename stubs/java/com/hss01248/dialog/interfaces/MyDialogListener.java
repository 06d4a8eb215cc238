// Stand-in for hss01248 DialogUtil (not served by the registry): button callbacks of a StyledDialog alert.
package com.hss01248.dialog.interfaces;

public abstract class MyDialogListener {
    /** First (positive) button. */
    public abstract void onFirst();

    /** Second (negative) button. */
    public abstract void onSecond();
}
