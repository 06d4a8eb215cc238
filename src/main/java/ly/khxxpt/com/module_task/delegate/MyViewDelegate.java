/*
 * Hands out a fresh TeachTaskFragment for any token, so each call builds a new instance; getView
 * returns null, so this delegate provides only a fragment.
 */
package ly.khxxpt.com.module_task.delegate;

import android.view.View;

import androidx.annotation.Keep;

import com.wb.baselib.base.BaseFragment;
import com.wb.baselib.interfaces.IViewDelegate;

import ly.khxxpt.com.module_task.fragment.TeachTaskFragment;

@Keep
public class MyViewDelegate implements IViewDelegate {
    @Override
    public View getView(String token) {
        return null;
    }

  @Override
  public BaseFragment getFragment(String token) {
      return TeachTaskFragment.newInstance();
  }
}
