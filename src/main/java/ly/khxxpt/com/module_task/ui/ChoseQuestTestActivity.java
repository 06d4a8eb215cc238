/*
 * Lists bank questions that a teacher can add to or remove from the paper whose id arrives as the
 * pId extra, paging them in from the presenter under an optional five-part filter. A single page
 * counter drives paging. Refresh, retry and a new filter reset it to 1, each successful page
 * appends rows and advances it, and load-more requests the current value. Row add and remove
 * actions go to the presenter with the row position, and its success callback updates that row and
 * posts RxBus events. Tapping a row opens an analysis screen with the question serialised to JSON.
 */
package ly.khxxpt.com.module_task.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.classic.common.MultipleStatusView;
import com.example.module_choose.ChooseTestPopupWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wb.baselib.base.MvpActivity;
import com.wb.baselib.rx.RxBus;
import com.wb.baselib.utils.GsonUtils;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.view.TopBarView;
import com.wb.rxbus.taskBean.RxTaskBean;

import java.util.ArrayList;
import java.util.List;

import ly.khxxpt.com.module_task.R;
import ly.khxxpt.com.module_task.adapter.ChoseQuestionTestAdapter;
import ly.khxxpt.com.module_task.bean.QuestionListData;
import ly.khxxpt.com.module_task.call.ChoseQtCall;
import ly.khxxpt.com.module_task.mvp.contranct.ChoseQuestTestContranct;
import ly.khxxpt.com.module_task.mvp.presenter.ChoseQuestTestPresenter;

public class ChoseQuestTestActivity extends MvpActivity<ChoseQuestTestPresenter> implements ChoseQuestTestContranct.ChoseQuestTestView {
    private TopBarView stu_tskl_tb;
    private MultipleStatusView multiplestatusview;
    private com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
    private ListView mListView;
    private ChoseQuestionTestAdapter mAdapter;
    private List<QuestionListData> teachTaskListLists;
    /**
     * Next page to request; only SuccessChooseList advances it.
     */
    private int page = 1;
    /**
     * The paper that questions are added to or removed from; it is null if the pId extra is
     * missing.
     */
    private String pId;
    /**
     * Stage, subject, grade, knowledge point and difficulty ids of the filter in use.
     */
    private String[] filter = {"", "", "", "", ""};

    @Override
    protected ChoseQuestTestPresenter onCreatePresenter() {
        return new ChoseQuestTestPresenter(this);
    }

    @Override
    public void isLoadData(boolean isLast) {
        // Closes both the refresh and the load-more indicator. On the last page load-more is
        // disabled until a later call with false re-enables it.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(isLast);
        refreshLayout.setEnableLoadmore(!isLast);
    }

    @Override
    public void SuccessChooseList(List<QuestionListData> data) {
        // Page 1 replaces the list and later pages append. The counter moves on only after data
        // arrives, so a failed load-more asks for the same page again next time.
        if (page == 1) {
            teachTaskListLists.clear();
        }
        teachTaskListLists.addAll(data);
        mAdapter.notifyDataSetChanged();
        multiplestatusview.showContent();
        page++;
    }

    @Override
    public void SuccessAdd(int position, boolean isAdd) {
        // Posts event codes 3 and then 2 before the adapter redraws the affected row.
        RxBus.getDefault().post(new RxTaskBean(3));
        RxBus.getDefault().post(new RxTaskBean(2));
        mAdapter.updateItem(position, mListView, isAdd);

    }

    @Override
    public void ShowLoadView() {
        multiplestatusview.showLoading();
    }

    @Override
    public void NoNetWork() {
        multiplestatusview.showNoNetwork();
    }

    @Override
    public void NoData() {
        multiplestatusview.showEmpty();
    }

    @Override
    public void ErrorData() {
        multiplestatusview.showError();
    }

    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);
    }

    @Override
    public void showLoadView(String msg) {
        showLoadDiaLog(msg);
    }

    @Override
    public void closeLoadView() {
        hidLoadDiaLog();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.task_stutask_list_layout);
        stu_tskl_tb = getViewById(R.id.stu_tskl_tb);
        multiplestatusview = getViewById(R.id.multiplestatusview);
        multiplestatusview.showContent();
        // Content is shown and then immediately replaced by loading, so the screen opens on the
        // loading view.
        multiplestatusview.showLoading();
        pId = getIntent().getStringExtra("pId");
        refreshLayout = getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance().initRefreSh(refreshLayout, this);

        mListView = getViewById(R.id.p_lv);
        teachTaskListLists = new ArrayList<>();
        mAdapter = new ChoseQuestionTestAdapter(teachTaskListLists, this);
        mListView.setAdapter(mAdapter);
        // The initial request passes a literal 1 rather than page; both equal 1 at this point, and
        // the filter is empty.
        mPresenter.getChooseQtList("", "", "", "", "", 1);

    }

    @Override
    protected void setListener() {

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                mPresenter.getChooseQtList(filter[0], filter[1], filter[2], filter[3], filter[4], page);
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
               // page was already advanced by the last success, so this asks for the next unseen
               // page.
               mPresenter.getChooseQtList(filter[0], filter[1], filter[2], filter[3], filter[4], page);
            }
        });

        multiplestatusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike refresh, retry shows the loading view first and then reloads page 1 with
                // the current filter.
                ShowLoadView();
                page = 1;
                mPresenter.getChooseQtList(filter[0], filter[1], filter[2], filter[3], filter[4], page);
            }
        });

        mAdapter.setmCall(new ChoseQtCall() {
            @Override
            public void getQuestion(String question_id, int position, boolean isAdd) {

                // The adapter's isAdd flag picks the presenter call, adding the question to the
                // paper or removing it, both keyed by pId and the question id.
                if (isAdd) {
                    mPresenter.userChoseQuestion(pId, question_id, position);
                } else {
                    mPresenter.userChoseQuestDelect(pId, question_id, position);
                }

            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 解析问题
                QuestionListData item = (QuestionListData) parent.getItemAtPosition(position);
                String que_title = item.getQues_model();
                // 开启页面
                ARouter.getInstance().build("/analysis/commonp")
                        .withString("pjson", GsonUtils.GsonToString(item))
                        .withBoolean("isConmonAnswer",!que_title.equals("2"))
                        .navigation();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        stu_tskl_tb.showRMore("选题", "筛选", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseTestPopupWindow popupWindow = new ChooseTestPopupWindow(ChoseQuestTestActivity.this);
                popupWindow.showAtLocation(v, Gravity.RIGHT, 0, 0);
                popupWindow.setOnItemClickListener(new ChooseTestPopupWindow.OnItemClickListener() {
                    @Override
                    public void onItemClick(String xueduanId, String xuekeId, String nianjiId, String zhishidianId, String nanduId) {
                        // a new filter starts again from the first page
                        page = 1;
                        filter = new String[]{xueduanId, xuekeId, nianjiId, zhishidianId, nanduId};
                        // Requests with the popup's ids and a literal 1, which equals the page
                        // just set; the stored filter keeps these ids for later refresh and
                        // load-more requests.
                        mPresenter.getChooseQtList(xueduanId, xuekeId, nianjiId, zhishidianId, nanduId, 1);
                    }
                });
            }
        });

    }
}
