/*
 * Pages through the user's bought courses. The model's getMyBuyCourse takes a page number and
 * returns an Observable of Result<MyCourseData>, and the presenter declares the same call. The
 * view receives a list of MyCourseData.CourseBean plus a success flag.
 */
package ly.khxxpt.com.module_basic.mvp.contract;

import com.wb.baselib.base.BaseModel;
import com.wb.baselib.base.BasePreaenter;
import com.wb.baselib.base.MvpView;
import com.wb.baselib.bean.Result;

import java.util.List;

import ly.khxxpt.com.module_basic.bean.MyCourseData;

import rx.Observable;

public interface MyCourseContract {
    interface MyCourseModel extends BaseModel{
        Observable<Result<MyCourseData>> getMyBuyCourse(int page);
    }
    interface MyCourseView extends MvpView {

        void loadDataSuccess(List<MyCourseData.CourseBean> list);
        void isLoadData(boolean isSuccess);
    }
    abstract class MyCoursePresenter extends BasePreaenter<MyCourseView, MyCourseModel> {

        public abstract void getMyBuyCourse( int page);
    }
}
