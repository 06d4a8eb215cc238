package ly.khxxpt.com.module_questiontest.bean;

import android.graphics.Path;

/**
 * A path drawn on the scratch paper; a copy is a separate snapshot for undo.
 */
public class CustomPath extends Path {
    public CustomPath() {
    }

    public CustomPath(CustomPath src) {
        super(src);
    }
}
