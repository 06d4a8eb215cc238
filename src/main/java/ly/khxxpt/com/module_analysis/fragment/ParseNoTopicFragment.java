/*
 * Shows the analysis of a non-essay question as a ListView filled by ParseDoAdapter from the
 * QuestionListData in the fragment arguments. Collecting works as in AnswerFragment. The button's
 * first label comes from is_coller, later taps read the label to pick status "1" or "0", and the
 * label flips only after the collect request succeeds.
 */
package ly.khxxpt.com.module_analysis.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.bean.Result;
import com.wb.baselib.fragment.LazyFragment;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;
import com.wb.baselib.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import ly.khxxpt.com.module_analysis.R;
import ly.khxxpt.com.module_analysis.adapter.ParseDoAdapter;
import ly.khxxpt.com.module_analysis.api.AnalysisApiEngine;
import ly.khxxpt.com.module_analysis.bean.QuestionListData;

/**
 * 普通题型解析(除问答题)
 */
public class ParseNoTopicFragment extends LazyFragment {

    private ListView parseLv;
    private Button collect_test_btn;
    private QuestionListData parseData;
    /**
     * Only sets the button's first label: 0 means not collected, any other value means collected.
     */
    private int is_coller = 1;

    /**
     * Stores the question under "parseData", the key onCreateViewLazy reads back.
     */
    public static ParseNoTopicFragment newInstance(QuestionListData data) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("parseData", data);
        ParseNoTopicFragment fragment = new ParseNoTopicFragment();
        fragment.setArguments(bundle);

        return fragment;

    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.analysis_parse_no_topic);

        Bundle bundle = getArguments();
        if(bundle != null) {
            parseData = bundle.getParcelable("parseData");
        }

        // Assumes the arguments came from newInstance; otherwise parseData is null and this line
        // throws.
        is_coller = parseData.getIs_coller();

        parseLv = getViewById(R.id.parse_lv);
        collect_test_btn = getViewById(R.id.collect_test_btn);

        // The whole question, its options and analysis included, is handed to the adapter, which
        // builds the list rows.
        parseLv.setAdapter(new ParseDoAdapter(getActivity(),parseData));

        collect_test_btn.setOnClickListener(this);

        if(is_coller == 0) {
            collect_test_btn.setText("收藏");
        } else {
            collect_test_btn.setText("已收藏");
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.collect_test_btn) {
            // The current label decides the request: "收藏" sends status "1" to collect, and any
            // other text sends "0" to cancel.
            String id = parseData.getId();
            //收藏
            if(collect_test_btn.getText().toString().equals("收藏")) {
                CollectTest(id, "1");
            } else {
                CollectTest(id, "0");
            }
        }
    }

    /**
     * 收藏接口
     */
    private void CollectTest(String id, final String status) {
        // Parameters are the question id and target status, key-sorted by ObjectUtils.sortMapByKey
        // before the request.
        Map<String, String> map = new HashMap<>();
        map.put("question_id", id);
        map.put("status", status);

        AnalysisApiEngine.getInstance().getApiService()
                .collecttest(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.switchThread())
                .subscribe(new BaseObserver<Result>(Utils.getContext()) {
                    @Override
                    public void onSuccess(Result result) {
                        // The label is updated only on success, so a failed call leaves the state
                        // unchanged for a retry.
                        if(status.equals("1")) {
                            showMsg("收藏成功");
                            collect_test_btn.setText("已收藏");
                        } else {
                            showMsg("取消成功");
                            collect_test_btn.setText("收藏");
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // A failure only shows the error message.
                        showMsg(e.getMessage());
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    @Override
    public boolean isLazyFragment() {
        return false;
    }
}
