/*
 * Callback contract with one method that takes a starting position and a target position.
 */
package ly.khxxpt.com.module_basic.call;

public interface MainToVp {
    void ToFragment(int fromPosition, int toPosition);
}
