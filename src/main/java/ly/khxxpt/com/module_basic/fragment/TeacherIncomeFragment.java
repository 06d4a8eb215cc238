package ly.khxxpt.com.module_basic.fragment;

import android.widget.BaseAdapter;

import java.util.List;
import java.util.Map;

import ly.khxxpt.com.module_basic.adapter.TeacherIncomeAdapter;
import ly.khxxpt.com.module_basic.api.BasicsApiEngine;
import ly.khxxpt.com.module_basic.bean.TeacherIncomeBean;
import rx.Observable;

/**
 * The teacher wallet's "我的提现" tab: the teacher's withdrawals, paged.
 */
public class TeacherIncomeFragment extends PageListFragment<TeacherIncomeBean.IncomeListBean> {
    @Override
    protected Observable<List<TeacherIncomeBean.IncomeListBean>> loadPage(Map<String, String> params) {
        return BasicsApiEngine.getInstance().getApiService().teahcerIncomeList(params).map(r -> r.getData().getIncome_list());
    }

    @Override
    protected BaseAdapter createAdapter(List<TeacherIncomeBean.IncomeListBean> list) {
        return new TeacherIncomeAdapter(list);
    }
}
