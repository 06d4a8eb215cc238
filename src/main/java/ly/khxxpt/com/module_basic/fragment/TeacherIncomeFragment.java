/*
 * A teacher's withdrawals tab built on PageListFragment. Each page comes from teahcerIncomeList
 * and is unwrapped from income_list, and TeacherIncomeAdapter shows the rows with no click
 * handling.
 */
package ly.khxxpt.com.module_basic.fragment;

import android.widget.BaseAdapter;

import com.wb.baselib.bean.Result;

import java.util.List;
import java.util.Map;

import ly.khxxpt.com.module_basic.adapter.TeacherIncomeAdapter;
import ly.khxxpt.com.module_basic.api.BasicsApiEngine;
import ly.khxxpt.com.module_basic.bean.TeacherIncomeBean;
import rx.Observable;
import rx.functions.Func1;

/**
 * The teacher wallet's "我的提现" tab: the teacher's withdrawals, paged.
 */
public class TeacherIncomeFragment extends PageListFragment<TeacherIncomeBean.IncomeListBean> {
    @Override
    protected Observable<List<TeacherIncomeBean.IncomeListBean>> loadPage(Map<String, String> params) {
        return BasicsApiEngine.getInstance().getApiService().teahcerIncomeList(params).map(new Func1<Result<TeacherIncomeBean>, List<TeacherIncomeBean.IncomeListBean>>() {
            @Override
            public List<TeacherIncomeBean.IncomeListBean> call(Result<TeacherIncomeBean> r) {
                // A null income_list becomes null rows, which ends paging. Paging, refresh and the
                // empty view all come from PageListFragment.
                return r.getData().getIncome_list();
            }
        });
    }

    @Override
    protected BaseAdapter createAdapter(List<TeacherIncomeBean.IncomeListBean> list) {
        // The adapter gets the base class's list, which load() fills in place.
        return new TeacherIncomeAdapter(list);
    }
}
