/*
 * Lets a child ask its parent to intercept touches for dragging.
 */
package ly.khxxpt.com.module_questiontest.call;

public interface DraggableParent {
    public void interceptTouchEventToDrag(boolean isProblemView);
}
