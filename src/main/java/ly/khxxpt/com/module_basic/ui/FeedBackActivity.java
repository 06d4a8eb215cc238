/*
 * Feedback screen: the user types text into one field and taps the submit button, which sends the
 * text through the feedback call of BasicsApiEngine. onCreate sets the layout and then calls
 * initView, which binds the three views and registers the click listener. Only after that does the
 * top bar get its back action and title. The activity itself receives the button tap in onClick,
 * and the request result comes back to an anonymous BaseObserver.
 */
package ly.khxxpt.com.module_basic.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.base.BaseActivity;
import com.wb.baselib.bean.Result;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;
import com.wb.baselib.utils.Utils;
import com.wb.baselib.view.TopBarView;

import java.util.HashMap;

import ly.khxxpt.com.module_basic.R;
import ly.khxxpt.com.module_basic.api.BasicsApiEngine;
import ly.khxxpt.com.module_basic.bean.FeedbackBean;

/**
 * 意见反馈界面
 */
public class FeedBackActivity extends BaseActivity {

    private TopBarView topBarView;
    private EditText editText;
    private Button button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feed_back_activity);
        // initView has to run before the top bar call below, because topBarView stays null until
        // initView assigns it.
        initView(savedInstanceState);
        topBarView.showLBackATitle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "意见反馈");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        topBarView = (TopBarView) getViewById(R.id.feedback_topBar);
        editText = (EditText) getViewById(R.id.feedback_edittext);
        button = (Button) getViewById(R.id.feedback_comment_btn);
        setListener();
    }

    @Override
    protected void setListener() {
        // Passing this sends the tap to onClick below, which acts only when the id matches this
        // button.
        button.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.feedback_comment_btn) {
            // The text is used exactly as typed, with no trimming, and only a completely empty
            // field gets the warning toast.
            String trim = editText.getText().toString();
            if (trim != null && !trim.equals(""))
                Comment(trim);
            else
                showToast("内容不能为空");
        }
    }

    /**
     * 反馈信息
     */
    private void Comment(String comment) {
        // The request body holds a single entry under the key content, and that map passes through
        // ObjectUtils.sortMapByKey before it reaches the feedback call.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("content", comment);
        BasicsApiEngine.getInstance().getApiService().feedback(ObjectUtils.sortMapByKey(hashMap))
                .compose(RxSchedulers.switchThread()).subscribe(new BaseObserver<Result<FeedbackBean>>(Utils.getContext()) {
            // On success the field is cleared and the screen closes. onFail shows a message, and
            // after a failed request the screen stays open with the typed text kept.
            @Override
            public void onSuccess(Result<FeedbackBean> feedbackBeanResult) {
                showToast("反馈成功");
                editText.setText(null);
                finish();
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onFail(ApiException ae) {
                showToast("反馈失败");
            }
        });
    }
}
