package ly.khxxpt.com.module_basic.fragment;

import android.os.Bundle;
import android.view.View;

import ly.khxxpt.com.module_basic.R;
import ly.khxxpt.com.module_basic.ui.TeacherCourseActivity;
import ly.khxxpt.com.module_basic.ui.TeacherWalletActivity;

/**
 * The teacher's "我的" tab: the same header, with the teacher's own courses and wallet; teachers
 * follow no teachers.
 */
public class MyserTeacherFragment extends MyserFragment {
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        getViewById(R.id.myself_attention).setVisibility(View.GONE);
    }

    @Override
    protected Class<?> screenOf(int id) {
        if (id == R.id.myself_courses) return TeacherCourseActivity.class;
        if (id == R.id.layout_myself_wallet) return TeacherWalletActivity.class;
        return super.screenOf(id);
    }
}
