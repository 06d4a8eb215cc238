/*
 * Fetches the question list for one paper and hands the outcome to the view. The connectivity
 * check runs first, then the model's observable is subscribed and passed to addSubscribe. Each
 * emitted result goes to ErrorData, NoData or parseSuccess, and a stream failure goes to
 * ErrorData.
 */
package ly.khxxpt.com.module_analysis.mvp.presenter;

import com.wb.baselib.bean.Result;
import com.wb.baselib.utils.NetUtil;
import com.wb.baselib.utils.Utils;

import ly.khxxpt.com.module_analysis.bean.QuestionListBean;
import ly.khxxpt.com.module_analysis.mvp.contranct.ParseContranct;
import ly.khxxpt.com.module_analysis.mvp.model.ParseModel;

import rx.Observer;

public class ParsePresenter extends ParseContranct.ParsePresenter {

    /**
     * The presenter creates and owns its model, so each view gets its own ParseModel.
     */
    public ParsePresenter(ParseContranct.ParseView mView) {
        this.mView = mView;
        mModel = new ParseModel();
    }

    /**
     * 获取试卷内容
     * */
    @Override
    public void getParseData(String questId,int questType) {
        /**
         * 检测网络
         * */
        if (!NetUtil.isConnected(Utils.getContext())){
            // When offline, the method returns before any request is built, so the view gets
            // NoNetWork and nothing else.
            mView.NoNetWork();
            return;
        }
        addSubscribe(mModel.getParseData(questId,questType)
                .subscribe(new Observer<Result<QuestionListBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Any failure in the stream, such as a network or parse error, is printed
                        // and then shown as ErrorData.
                        mView.ErrorData();
                    }

                    @Override
                    public void onNext(Result<QuestionListBean> result) {
                        if (result == null){
                            mView.ErrorData();
                        }else {
                            // An empty list is treated like a missing one, so the view gets NoData
                            // instead of a success with zero questions.
                            if (result.getData().getQuestion_list() == null || result.getData().getQuestion_list().size() == 0){
                                mView.NoData();
                            }else {
                                mView.parseSuccess(result.getData().getQuestion_list());
                            }
                        }
                    }
                }));
    }
}
