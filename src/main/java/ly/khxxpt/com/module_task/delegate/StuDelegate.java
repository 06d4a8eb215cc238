/*
 * Application-level hook that, when created, registers a new StuTaskFragment with the shared
 * ViewManager under slot 1; the other lifecycle callbacks do nothing.
 */
package ly.khxxpt.com.module_task.delegate;

import androidx.annotation.Keep;

import com.wb.baselib.interfaces.IApplicationDelegate;
import com.wb.baselib.view.ViewManager;

import ly.khxxpt.com.module_task.fragment.StuTaskFragment;

@Keep
public class StuDelegate implements IApplicationDelegate {

  @Override
  public void onCreate() {
        ViewManager.getInstance().addFragment(1, StuTaskFragment.newInstance());
  }

  @Override
  public void onTerminate() {
  }

  @Override
  public void onLowMemory() {
  }

  @Override
  public void onTrimMemory(int level) {
  }
}
