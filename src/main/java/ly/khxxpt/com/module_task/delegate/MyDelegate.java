/*
 * Application-level hook that, when created, registers a new TeachTaskFragment with the shared
 * ViewManager under slot 0; the other lifecycle callbacks do nothing.
 */
package ly.khxxpt.com.module_task.delegate;

import androidx.annotation.Keep;

import com.wb.baselib.interfaces.IApplicationDelegate;
import com.wb.baselib.view.ViewManager;

import ly.khxxpt.com.module_task.fragment.TeachTaskFragment;

@Keep
public class MyDelegate implements IApplicationDelegate {

  @Override
  public void onCreate() {
        ViewManager.getInstance().addFragment(0, TeachTaskFragment.newInstance());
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
