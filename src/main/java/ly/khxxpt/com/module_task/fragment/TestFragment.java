/*
 * Minimal fragment that only inflates task_layout, with no presenter and no data loading;
 * isLazyFragment returns false.
 */
package ly.khxxpt.com.module_task.fragment;

import android.os.Bundle;

import com.wb.baselib.fragment.LazyFragment;

import ly.khxxpt.com.module_task.R;

public class TestFragment extends LazyFragment {


    public static TestFragment newInstance() {
        return new TestFragment();
    }



    @Override
    public boolean isLazyFragment() {
        return false;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        this.setContentView(R.layout.task_layout);

    }

}
