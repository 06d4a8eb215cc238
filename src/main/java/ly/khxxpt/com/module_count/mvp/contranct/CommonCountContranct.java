/*
 * Groups the MVP roles of the class-wide report. The model returns an Observable of
 * Result<CommonCountBean> for a task id, course id and type. The presenter is typed on this view
 * and model through BasePreaenter and takes the same three strings. The view receives the bean
 * through SuccessData.
 */
package ly.khxxpt.com.module_count.mvp.contranct;

import com.wb.baselib.base.BaseModel;
import com.wb.baselib.base.BasePreaenter;
import com.wb.baselib.base.MvpView;
import com.wb.baselib.bean.Result;

import ly.khxxpt.com.module_count.bean.CommonCountBean;

import rx.Observable;

public interface CommonCountContranct {
    interface CommonCountModel extends BaseModel {
        Observable<Result<CommonCountBean>> getCommonCount(String taskId, String courseId, String type);
    }

    interface CommonCountView extends MvpView {
        void SuccessData(CommonCountBean data);
    }

    abstract class CommonCountPresenter extends BasePreaenter<CommonCountView, CommonCountModel> {
        public abstract void getCommonCount(String taskId, String courseId, String type);
    }
}
