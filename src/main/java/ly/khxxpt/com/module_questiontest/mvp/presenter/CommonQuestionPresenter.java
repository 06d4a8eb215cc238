/*
 * Runs the common question screen: it loads a question list through CommonQuestionModel and turns
 * the outcome into view calls, and it shows an error-report dialog whose input goes to the model.
 * The spinner listener stores the chosen report type in wrong_type, and the submit button reads it
 * later, so the two listeners share that field. Each request's subscription is handed to
 * addSubscribe.
 */
package ly.khxxpt.com.module_questiontest.mvp.presenter;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.hss01248.dialog.StyledDialog;
import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.bean.Result;
import com.wb.baselib.utils.NetUtil;
import com.wb.baselib.utils.Utils;

import ly.khxxpt.com.module_analysis.bean.QuestionListBean;
import ly.khxxpt.com.module_questiontest.R;
import ly.khxxpt.com.module_questiontest.mvp.contranct.CommonQuestionContranct;
import ly.khxxpt.com.module_questiontest.mvp.model.CommonQuestionModel;

import rx.Observer;
import rx.Subscription;

public class CommonQuestionPresenter extends CommonQuestionContranct.CommonQuestionPresenter{
    /**
     * Written by the spinner listener as the selected position plus one and read on submit; it
     * stays null until a selection event arrives.
     */
    private String wrong_type;

    public CommonQuestionPresenter(CommonQuestionContranct.CommonQuestionView mView){
        this.mView = mView;
        mModel = new CommonQuestionModel();
    }

    @Override
    public void getCommonQuestionList(String id, int type) {
        // When offline the view gets NoNetWork and no request is made.
        if (!NetUtil.isConnected(Utils.getContext())) {
            mView.NoNetWork();
            return;
        }
        addSubscribe(mModel.getCommonQuestionList(id,type).subscribe(new Observer<Result<QuestionListBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Any error from the stream, including a failed request, ends in ErrorData.
                mView.ErrorData();
            }

            @Override
            public void onNext(Result<QuestionListBean> questionListBeanResult) {
                // A null result counts as an error instead of an empty list.
                if (questionListBeanResult == null){
                    mView.ErrorData();
                    return;
                }
                // A null or empty question list shows the empty state. Otherwise hadDo is true
                // only when getHad_do() equals 1, so 0 or 2 give false.
                if (questionListBeanResult.getData().getQuestion_list() == null || questionListBeanResult.getData().getQuestion_list().size() == 0){
                    mView.NoData();
                }else {
                    mView.SuccessCommonQuestion(questionListBeanResult.getData().getQuestion_list(),questionListBeanResult.getData().getHad_do() == 1);
                }
            }
        }));
    }

    @Override
    public void ErrorRecovery(String questionId) {
        // The layout is inflated from the context that Utils.getContext returns and holds the
        // spinner, the text field and both buttons looked up below.
        View view = LayoutInflater.from(Utils.getContext()).inflate(R.layout.questiontest_custom_dialog,null);
        // The dialog is shown first, and the listeners are wired onto the same view afterwards.
        Dialog dialog = StyledDialog.buildCustom(view, Gravity.CENTER).show();

        Spinner spinner = (Spinner) view.findViewById(R.id.wrong_type);
        // The spinner entries come from the questiontest_wrong_type_value string array, in array
        // order.
        ArrayAdapter arrayAdapter = new ArrayAdapter<>(Utils.getContext(),R.layout.questiontest_spinner_item,Utils.getContext().getResources().getStringArray(R.array.questiontest_wrong_type_value));
        arrayAdapter.setDropDownViewResource(R.layout.questiontest_spinner_dropdown_item);
        spinner.setAdapter(arrayAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                wrong_type = String.valueOf(i + 1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        final EditText wrong_content = (EditText) view.findViewById(R.id.wrong_content);

        Button positive = (Button) view.findViewById(R.id.positive);
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty report text is rejected with an error message, and nothing is sent.
                if (wrong_content.getText().toString().isEmpty()){
                    mView.showErrorMsg("纠错内容不能为空");
                    return;
                }
                // Connectivity is checked again at click time, because the network may have
                // dropped after the dialog opened.
                if (!NetUtil.isConnected(Utils.getContext())){
                    mView.showErrorMsg(Utils.getContext().getString(R.string.network_no));
                    return;
                }
                // The loading view opened here is closed in both onSuccess and onFail.
                mView.showLoadView("提交数据中...");
                Subscription postSubscribe = mModel.ErrorRecovery(questionId,wrong_type,wrong_content.getText().toString())
                        .subscribe(new BaseObserver<Result>(Utils.getContext()) {
                    @Override
                    public void onSuccess(Result result) {
                        // Success only closes the loading view; the dialog stays on screen, and
                        // only the negative button dismisses it.
                        mView.closeLoadView();
                    }

                    @Override
                    public void onFail(ApiException e) {
                        mView.closeLoadView();
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
                // Each tap on submit that passes the checks starts and registers its own request.
                addSubscribe(postSubscribe);
            }
        });

        Button negative = (Button) view.findViewById(R.id.negative);
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }
}
