/*
 * Shows one question, passed as JSON in the "pjson" extra, inside R.id.container. The
 * "isConmonAnswer" extra picks the fragment: false uses AnswerFragment, and true or missing uses
 * ParseNoTopicFragment. onCreate sets the layout, then builds the fragment in initView, then wires
 * the back button in processLogic.
 */
package ly.khxxpt.com.module_analysis.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.wb.baselib.base.BaseActivity;
import com.wb.baselib.utils.GsonUtils;
import com.wb.baselib.view.TopBarView;

import ly.khxxpt.com.module_analysis.R;
import ly.khxxpt.com.module_analysis.bean.QuestionListData;
import ly.khxxpt.com.module_analysis.fragment.AnswerFragment;
import ly.khxxpt.com.module_analysis.fragment.ParseNoTopicFragment;

@Route(path = "/analysis/commonp")
public class CommonParseActivity extends BaseActivity {

    private TopBarView stinfo_tb;

    /*试卷情况*/
    private boolean isConmonAnswer;
    private String pJson;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.analysis_parse_layout);
        stinfo_tb = (TopBarView) getViewById(R.id.stinfo_tb);
        // initView must run after setContentView, because the fragment replaces the contents of
        // R.id.container in that layout.
        initView(savedInstanceState);
        processLogic(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        pJson = getIntent().getStringExtra("pjson");
        // If the extra is missing, the value defaults to true, which selects ParseNoTopicFragment.
        isConmonAnswer = getIntent().getBooleanExtra("isConmonAnswer",true);

        // commitAllowingStateLoss commits even after the activity state has been saved, and in
        // that case the transaction can be lost if the state is restored.
        getSupportFragmentManager().beginTransaction().
                replace(R.id.container,!isConmonAnswer ? AnswerFragment.newInstance(GsonUtils.parseJson(pJson,QuestionListData.class))
                        : ParseNoTopicFragment.newInstance(GsonUtils.parseJson(pJson,QuestionListData.class))).commitAllowingStateLoss();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        stinfo_tb.showLBackATitle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        },"试卷详情");
    }

    @Override
    protected void setListener() {

    }
}
