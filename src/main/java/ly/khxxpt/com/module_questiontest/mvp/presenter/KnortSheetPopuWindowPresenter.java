/*
 * Serves an answer-sheet popup through its own KnortSheetPopuWindowsCantranct callback, not the
 * base view field. postData maps the questions to UserAnswerBean objects on an IO thread, turns
 * them into JSON on the main thread and hands the string to postString. postTestData sends a
 * finished answer string with the elapsed time and a chapter or paper id, showing loading around
 * the request and reporting success or the error message.
 */
package ly.khxxpt.com.module_questiontest.mvp.presenter;

import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.base.BasePreaenter;
import com.wb.baselib.bean.Result;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.GsonUtils;
import com.wb.baselib.utils.ObjectUtils;
import com.wb.baselib.utils.TimeUtils;
import com.wb.baselib.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ly.khxxpt.com.module_analysis.bean.QuestionListData;
import ly.khxxpt.com.module_questiontest.api.QuestionApiEngine;
import ly.khxxpt.com.module_questiontest.bean.UserAnswerBean;
import ly.khxxpt.com.module_questiontest.mvp.contranct.KnortSheetPopuWindowsCantranct;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class KnortSheetPopuWindowPresenter extends BasePreaenter {

    private KnortSheetPopuWindowsCantranct mKnortSheetPopuWindowsCantranct;

    public KnortSheetPopuWindowPresenter(KnortSheetPopuWindowsCantranct mKnortSheetPopuWindowsCantranct){
        this.mKnortSheetPopuWindowsCantranct = mKnortSheetPopuWindowsCantranct;
    }

    public void postData(final List<QuestionListData> datas){
        // The source emits one list and never calls onCompleted. An exception thrown while
        // building the list goes to onError and reaches showErrorMsg.
        Observable.create(new Observable.OnSubscribe<List<UserAnswerBean>>() {
            @Override
            public void call(Subscriber<? super List<UserAnswerBean>> subscriber) {
                subscriber.onNext(getUserListAnwswer(datas));
            }
        }).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<UserAnswerBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mKnortSheetPopuWindowsCantranct.showErrorMsg(e.getMessage());
                    }

                    @Override
                    public void onNext(List<UserAnswerBean> userAnswers) {
                        try {
                            // A null or empty list posts nothing. Any exception from JSON
                            // conversion or postString is caught and dropped, so the view gets no
                            // message.
                            if (userAnswers !=null && userAnswers.size() != 0){
                                String data = GsonUtils.listToJson(userAnswers);
                                mKnortSheetPopuWindowsCantranct.postString(data);
                            }
                        }catch (Exception e){}

                    }
                });
    }

    /**
     * Produces one UserAnswerBean per question, in list order. An answer is set only when it is
     * non-null and non-empty, so for three questions where the second is unanswered there are
     * three beans and the second holds only its id.
     */
    private List<UserAnswerBean> getUserListAnwswer(List<QuestionListData> datas) {
        List<UserAnswerBean> dataBeans = new ArrayList<>();

        for (QuestionListData bean:datas){
            UserAnswerBean userAnswerBean = new UserAnswerBean();
            userAnswerBean.setQuestion_id(bean.getId());
            if (bean.getUser_answer() != null && !bean.getUser_answer().equals("")){
                userAnswerBean.setUser_answer(bean.getUser_answer());
            }
            dataBeans.add(userAnswerBean);
        }
        return dataBeans;
    }


    public void postTestData(String startTime,String answer,int type,String id) {
        Map<String,String> map = new HashMap<>();
        map.put("answer",answer);
        // startTime must be in yyyy-MM-dd HH:mm:ss format to match the pattern passed to
        // getTimeDiff, which compares it with the current time from getNewTime.
        map.put("report_time_long",String.valueOf(TimeUtils.getTimeDiff(startTime,TimeUtils.getNewTime(),"yyyy-MM-dd HH:mm:ss")));
        // type 1: chapter, type 2: paper
        if (type == 1){
            // A type other than 1 or 2 adds no id key, but the request is still sent with only
            // answer and report_time_long.
            map.put("chapter_id",id);
        }else if (type == 2){
            map.put("paper_id",id);
        }
        // Loading is shown before the request and closed by showClose in both outcomes.
        mKnortSheetPopuWindowsCantranct.showLoading();
        QuestionApiEngine.getInstance().getApiService().postAnswer(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.switchThread())
                .subscribe(new BaseObserver<Result>(Utils.getContext()) {
                    @Override
                    public void onSuccess(Result result) {
                        mKnortSheetPopuWindowsCantranct.showClose();
                        // showClose runs before SuccessPost, so the loading view is gone when the
                        // view reacts to success.
                        mKnortSheetPopuWindowsCantranct.SuccessPost();
                    }

                    @Override
                    public void onFail(ApiException e) {
                        mKnortSheetPopuWindowsCantranct.showClose();
                        mKnortSheetPopuWindowsCantranct.showErrorMsg(e.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }
}
