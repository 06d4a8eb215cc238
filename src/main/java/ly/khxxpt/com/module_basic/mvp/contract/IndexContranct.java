/*
 * Serves the home screen. The model offers three requests: index data and student grade info, both
 * wrapped in Result, and quality courses. The presenter declares two void triggers, and the view's
 * only callback is SuccessData, taking an IndexBean.
 */
package ly.khxxpt.com.module_basic.mvp.contract;

import com.wb.baselib.base.BaseModel;
import com.wb.baselib.base.BasePreaenter;
import com.wb.baselib.base.MvpView;
import com.wb.baselib.bean.Result;

import ly.khxxpt.com.module_basic.bean.IndexBean;
import ly.khxxpt.com.module_basic.bean.QualityCourseBean;
import ly.khxxpt.com.module_basic.bean.StudentGradeData;

import rx.Observable;

public interface IndexContranct {
    interface IndexView extends MvpView {

        void SuccessData(IndexBean data);


    }
    interface IndexModel extends BaseModel{

        Observable<Result<IndexBean>> getIndexData();
        Observable<Result<StudentGradeData>>  getGradleInfo();
        /**
         * Unlike the other two requests, this Observable carries QualityCourseBean directly, with
         * no Result wrapper.
         */
        Observable<QualityCourseBean> getQualituyCourse();

    }
    abstract class IndexPresenter extends BasePreaenter<IndexView, IndexModel> {

        public abstract void getIndexData();

        public abstract void getHomeData();
    }
}
