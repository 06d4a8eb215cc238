/*
 * Shows one essay question after it is answered: the stem, the analysis, the right answer and the
 * user's answer, all taken from a QuestionListData passed in through the fragment arguments.
 * onCreateViewLazy reads that data, renders it and sets the collect button's first label from
 * is_coller. After that, the button's own text holds the collect state. onClick reads the label to
 * choose the request status, and CollectTest sends it and flips the label only when the request
 * succeeds.
 */
package ly.khxxpt.com.module_analysis.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.bean.Result;
import com.wb.baselib.fragment.LazyFragment;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;
import com.wb.baselib.utils.Utils;
import com.wb.baselib.view.MyGrideView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ly.khxxpt.com.module_analysis.R;
import ly.khxxpt.com.module_analysis.api.AnalysisApiEngine;
import ly.khxxpt.com.module_analysis.bean.QuestionListData;
import ly.khxxpt.com.module_analysis.view.AnswerOptionView;

public class AnswerFragment extends LazyFragment {

    private AnswerOptionView user_option, user_jx;                      //作答、解析
    private TextView userda, zqda;                                          //用户答案、正确答案
    /**
     * Question being shown, read back from the "parseData" argument written by newInstance.
     */
    private QuestionListData parseData;

    private MyGrideView opop;

    private Button collect_test_btn;                                    //收藏按钮

    /**
     * Only sets the button's first label: 0 shows "收藏", any other value shows "已收藏".
     */
    private int is_coller = 1;                                          //是否收藏


    /**
     * Use this factory so the arguments carry the question under the key onCreateViewLazy expects.
     */
    public static AnswerFragment newInstance(QuestionListData data) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("parseData", data);
        AnswerFragment fragment = new AnswerFragment();
        fragment.setArguments(bundle);

        return fragment;

    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.analysis_faq_layout);

        opop = getViewById(R.id.opop);

        user_option = getViewById(R.id.user_option);
        user_jx = getViewById(R.id.user_jx);

        userda = getViewById(R.id.userda);
        zqda = getViewById(R.id.zqda);

        Bundle bundle = getArguments();
        if(bundle != null) {
            parseData = bundle.getParcelable("parseData");
        }

        List<String> pram = new ArrayList<>();
        pram.add("奇怪的知识点");

        // parseData is null here if the fragment was not built through newInstance, so this call
        // would throw.
        is_coller = parseData.getIs_coller();

        collect_test_btn = getViewById(R.id.collect_test_btn);
        // The fragment itself is the listener, and onClick tells this button apart by its id.
        collect_test_btn.setOnClickListener(this);

        if(is_coller == 0) {
            collect_test_btn.setText("收藏");
        } else {
            collect_test_btn.setText("已收藏");
        }

        // Inline image size is cut out of the HTML: for `style="width: 300px; height: 200px;"`,
        // indexOf("width:")+7 skips "width: " up to the first "px", giving 300. The height cut
        // ends at `px;"`, giving 200. parseInt throws if the text is not laid out this way.
        if(parseData.getQues_stem_text().contains("style=\"width")) {
            String width = parseData.getQues_stem_text().substring(parseData.getQues_stem_text().indexOf("width:")+7, parseData.getQues_stem_text().indexOf("px"));

            String height = parseData.getQues_stem_text().substring(parseData.getQues_stem_text().indexOf("height:")+8, parseData.getQues_stem_text().indexOf("px;\""));
            user_option.setHtmlTxtAndOptionTxt("<font color=#186BA9>【问答题】</font>" + parseData.getQues_stem_text(), Integer.parseInt(width), Integer.parseInt(height));
        } else {
            // Without an inline width, 0 and 0 are passed as the size.
            user_option.setHtmlTxtAndOptionTxt("<font color=#186BA9>【问答题】</font>" + parseData.getQues_stem_text(),0,0);
        }
        // Same size extraction as for the stem, applied to the analysis HTML.
        if(parseData.getAnalysis().contains("style=\"width")) {
            String width = parseData.getAnalysis().substring(parseData.getAnalysis().indexOf("width:")+7, parseData.getAnalysis().indexOf("px"));

            String height = parseData.getAnalysis().substring(parseData.getAnalysis().indexOf("height:")+8, parseData.getAnalysis().indexOf("px;\""));
            user_jx.setHtmlTxtAndOptionTxt("<font color=#186BA9>【解析】<br></font>" + parseData.getAnalysis(), Integer.parseInt(width), Integer.parseInt(height));
        } else {
            user_jx.setHtmlTxtAndOptionTxt("<font color=#186BA9>【解析】<br></font>" + parseData.getAnalysis(),0,0);
        }
        zqda.setText("正确答案：\n" + parseData.getRight_answer());
        userda.setText("你的作答：\n" + parseData.getUser_answer());

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.collect_test_btn) {
            // The request status comes from the current label and not from is_coller, so repeated
            // taps toggle correctly. "收藏" sends "1" to collect, and anything else sends "0" to
            // cancel.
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
        // Request parameters are the question id and the target status, key-sorted through
        // ObjectUtils.sortMapByKey before the call.
        Map<String, String> map = new HashMap<>();
        map.put("question_id", id);
        map.put("status", status);

        AnalysisApiEngine.getInstance().getApiService()
                .collecttest(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.switchThread())
                .subscribe(new BaseObserver<Result>(Utils.getContext()) {
                    @Override
                    public void onSuccess(Result result) {
                        // The label changes only here, so after a failed request it keeps its old
                        // state and the next tap repeats the same request.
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
                        // On failure only the error message is shown, and the button stays as it
                        // was.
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
