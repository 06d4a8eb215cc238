/*
 * Hosts one TeachTaskFragment inside the task layout. The BaseActivity hooks are left empty
 * because the screen's content lives in that fragment.
 */
package ly.khxxpt.com.module_task.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.wb.baselib.base.BaseActivity;

import ly.khxxpt.com.module_task.R;
import ly.khxxpt.com.module_task.fragment.TeachTaskFragment;

public class TaskActivity extends BaseActivity {
    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.task_layout);
        // replace swaps whatever is in the container for a new fragment, and
        // commitAllowingStateLoss commits without throwing if the activity state has already been
        // saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, new TeachTaskFragment
                ()).commitAllowingStateLoss();
    }
}
