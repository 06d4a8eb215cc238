/*
 * Finger down, move, up and cancel events forwarded with their coordinates.
 */
package ly.khxxpt.com.module_questiontest.call;

public interface TouchableChild {
    public void fingerDown(float x, float y);
    public void fingerMove(float x, float y);
    public void fingerUp(float x, float y);
    public void fingerCancel(float x,float y);
}
