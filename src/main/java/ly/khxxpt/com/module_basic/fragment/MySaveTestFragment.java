/*
 * A favourite-questions tab built on PageListFragment. loadPage fetches a page of favourites and
 * unwraps collect_info, and createAdapter wires each row's button to cancel. Cancelling posts
 * question_id with status 0 and, on success, reloads from page 1 rather than removing the row
 * locally.
 */
package ly.khxxpt.com.module_basic.fragment;

import android.widget.BaseAdapter;

import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.bean.Result;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;
import com.wb.baselib.utils.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ly.khxxpt.com.module_basic.adapter.MySaveTestAdapter;
import ly.khxxpt.com.module_basic.api.BasicsApiEngine;
import ly.khxxpt.com.module_basic.bean.SaveTestBean;
import rx.Observable;
import rx.functions.Func1;

/**
 * The favourites' "试题收藏" tab: favourite questions, paged; a row opens its analysis, the button
 * cancels the favourite.
 */
public class MySaveTestFragment extends PageListFragment<SaveTestBean.CollectInfoBean> {
    @Override
    protected Observable<List<SaveTestBean.CollectInfoBean>> loadPage(Map<String, String> params) {
        return BasicsApiEngine.getInstance().getApiService().getSaveTestList(params).map(new Func1<Result<SaveTestBean>, List<SaveTestBean.CollectInfoBean>>() {
            @Override
            public List<SaveTestBean.CollectInfoBean> call(Result<SaveTestBean> r) {
                // Unwraps the rows. A null collect_info reaches PageListFragment as null rows,
                // which it treats as an empty last page.
                return r.getData().getCollect_info();
            }
        });
    }

    @Override
    protected BaseAdapter createAdapter(List<SaveTestBean.CollectInfoBean> list) {
        MySaveTestAdapter adapter = new MySaveTestAdapter(list, getActivity());
        adapter.setOnBtnClickListener(new MySaveTestAdapter.OnBtnClickListener() {
            @Override
            public void onItemClick(int position, String id) {
                // Only the id is used. The position is ignored because reload() rebuilds the list
                // after a successful cancel.
                cancel(id);
            }
        });
        return adapter;
    }

    private void cancel(String questionId) {
        Map<String, String> map = new HashMap<>();
        map.put("question_id", questionId);
        map.put("status", "0");
        // Parameters are sorted by key before sending, as PageListFragment does for paging
        // requests.
        BasicsApiEngine.getInstance().getApiService().collecttest(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.<Result>switchThread())
                .subscribe(new BaseObserver<Result>(Utils.getContext()) {
                    @Override
                    public void onSuccess(Result result) {
                        showMsg("取消成功！");
                        // Reload starts again at page 1, so any pages loaded past the first are
                        // replaced by the first page alone.
                        reload();
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // A failure leaves the list as it is and only shows the message.
                        showMsg(e.getMessage());
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }
}
