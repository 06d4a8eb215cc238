/*
 * Shows a grid of TeacherListBean items passed in through the fragment arguments. A status view
 * switches to empty when the list has no items. newInstance stores the list under a key that
 * onCreateViewLazy reads back, so the two keys must match.
 */
package ly.khxxpt.com.module_basic.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.widget.GridView;

import com.classic.common.MultipleStatusView;
import com.wb.baselib.fragment.LazyFragment;

import java.util.ArrayList;
import java.util.List;

import ly.khxxpt.com.module_basic.R;
import ly.khxxpt.com.module_basic.adapter.ClassDeatilStuAdapter;
import ly.khxxpt.com.module_basic.bean.TeacherListBean;

public class MyClassStuFragment extends LazyFragment {
    private GridView myGv;
    private ClassDeatilStuAdapter mAdapter;
    private List<TeacherListBean> teacherListBeanList;

    private MultipleStatusView multipleStatusView;

    public static MyClassStuFragment newInstance(List<TeacherListBean> teacherListBeanList) {
        MyClassStuFragment fragment = new MyClassStuFragment();
        Bundle args = new Bundle();
        // The cast requires the caller's List to be an ArrayList of Parcelable items; any other
        // List type throws ClassCastException here.
        args.putParcelableArrayList("teacherListBeanList", (ArrayList<? extends Parcelable>) teacherListBeanList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.main_classdetail_stu_layout);
        multipleStatusView = (MultipleStatusView) getViewById(R.id.multiplestatusview);
        // Content is shown first and is switched to the empty state below only if there are no
        // items.
        multipleStatusView.showContent();

        myGv = (GridView) getViewById(R.id.p_gv);
        // A missing argument gives null, which is replaced by an empty list so the adapter never
        // gets null.
        teacherListBeanList = getArguments().getParcelableArrayList("teacherListBeanList");
        if (teacherListBeanList == null) {
            teacherListBeanList = new ArrayList<>();
        }
        mAdapter = new ClassDeatilStuAdapter(teacherListBeanList, getActivity());

        myGv.setAdapter(mAdapter);

        // After the fallback above, only the size decides here; an empty list shows the empty
        // view.
        if (teacherListBeanList == null || teacherListBeanList.size() == 0) {
            multipleStatusView.showEmpty();
        }

    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }
}
