/*
 * Lists saved courses and removes one. The model returns Result<SaveCourseBean> for an int size
 * and a raw Result for cancelSaveCourse. The presenter names its remove call cancelCourse and adds
 * a requestKey. The view gets SaveCourseData through SuccessData, a success flag through
 * isLoadData, and the key through cancelData.
 */
package ly.khxxpt.com.module_basic.mvp.contract;

import com.wb.baselib.base.BaseModel;
import com.wb.baselib.base.BasePreaenter;
import com.wb.baselib.base.MvpView;
import com.wb.baselib.bean.Result;

import java.util.List;

import ly.khxxpt.com.module_basic.bean.SaveCourseBean;
import ly.khxxpt.com.module_basic.bean.SaveCourseData;

import rx.Observable;

public interface MySaveCourseContranct {
    interface MySaveCourseModel extends BaseModel{

        Observable<Result<SaveCourseBean>> getSaveCourseList(int size);
        /**
         * Uses raw Result, so the remove response has no declared body type.
         */
        Observable<Result> cancelSaveCourse(String courseId);
    }
    interface MySaveCourseView extends MvpView {

        void SuccessData(List<SaveCourseData> data);
        void isLoadData(boolean isSuccess);
        void cancelData(int  requestKey);
    }
    abstract class MySaveCoursePresenter extends BasePreaenter<MySaveCourseView, MySaveCourseModel> {

        public abstract void getSaveCourseList( int size);

        /**
         * requestKey is not sent to the model. The view's cancelData receives it back.
         */
        public abstract void cancelCourse(String courseId, int requestKey);
    }
}
