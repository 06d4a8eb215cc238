/*
 * Feeds the home screen. getHomeData combines three model requests (quality courses, index data
 * and grade info) with Observable.zip. It sets the course and grade lists on the IndexBean from
 * the index result and delivers that object to the view on the main thread. Both public methods
 * check connectivity first, and when offline they show NoNetWork and send no request.
 */
package ly.khxxpt.com.module_basic.mvp.presenter;

import android.os.Build;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.bean.Result;
import com.wb.baselib.utils.NetUtil;
import com.wb.baselib.utils.Utils;

import ly.khxxpt.com.module_basic.bean.IndexBean;
import ly.khxxpt.com.module_basic.bean.QualityCourseBean;
import ly.khxxpt.com.module_basic.bean.StudentGradeData;
import ly.khxxpt.com.module_basic.mvp.contract.IndexContranct;
import ly.khxxpt.com.module_basic.mvp.model.IndexModel;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func3;
import rx.schedulers.Schedulers;

public class IndexPresenter extends IndexContranct.IndexPresenter {
    public IndexPresenter(IndexContranct.IndexView mView) {
        this.mView = mView;
        this.mModel = new IndexModel();
    }

    @Override
    public void getIndexData() {
        if (!NetUtil.isConnected(Utils.getContext())){
            mView.NoNetWork();
            return;
        }


        addSubscribe(mModel.getIndexData().subscribe(new BaseObserver<Result<IndexBean>>(Utils.getContext()) {
            @Override
            public void onSuccess(Result<IndexBean> indexBeanResult) {
            }
            @Override
            public void onCompleted() {
            }

            @Override
            public void onFail(ApiException e) {
            }
        }));
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void getHomeData() {
        if (!NetUtil.isConnected(Utils.getContext())){
            mView.NoNetWork();
            return;
        }


       // zip emits only after each of the three sources has produced an item. If any source
       // errors, the combined stream errors and onError runs instead of onNext.
       addSubscribe(Observable.zip(mModel.getQualituyCourse(),mModel.getIndexData(),mModel.getGradleInfo(),new Func3<QualityCourseBean,Result<IndexBean>,Result<StudentGradeData>,IndexBean>() {
           @Override
           public IndexBean call(QualityCourseBean qualityCourseBean, Result<IndexBean> indexBeanResult, Result<StudentGradeData> studentGradeDataResult) {
               // The index payload itself becomes the result and is changed in place. An exception
               // thrown inside this function, for example from a null data field, reaches onError.
               IndexBean data =  indexBeanResult.getData();
               data.setQualityCourseList(qualityCourseBean.getData().getCourse_list());
               data.setGradleList(studentGradeDataResult.getData().getData());
               return data;
           }
       }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<IndexBean>() {
           @Override
           public void onCompleted() {
               Log.e("onCompleted","onCompleted");
           }

           @Override
           public void onError(Throwable e) {
               // Any failure, whether from a request or from the combining step, ends in NoData,
               // and the message is logged.
               mView.NoData();
               Log.e("onError",String.valueOf(e.getMessage()));
           }

           @Override
           public void onNext(IndexBean indexBean) {
               mView.SuccessData(indexBean);
           }
       }));
    }
}
