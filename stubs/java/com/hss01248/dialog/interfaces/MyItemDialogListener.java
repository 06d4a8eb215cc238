// Stand-in for hss01248 DialogUtil (not served by the registry): item callback of a StyledDialog list.
package com.hss01248.dialog.interfaces;

public abstract class MyItemDialogListener {
    public abstract void onItemClick(CharSequence text, int position);
}
