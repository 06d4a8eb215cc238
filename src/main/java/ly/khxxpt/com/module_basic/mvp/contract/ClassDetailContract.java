/*
 * Fetches one class's detail by id. The model wraps the response as an Observable of
 * Result<ClassDetailBean>, and the presenter's matching void method takes the same id. The view's
 * SuccessData takes a bare ClassDetailBean rather than the Result wrapper.
 */
package ly.khxxpt.com.module_basic.mvp.contract;

import com.wb.baselib.base.BaseModel;
import com.wb.baselib.base.BasePreaenter;
import com.wb.baselib.base.MvpView;
import com.wb.baselib.bean.Result;

import ly.khxxpt.com.module_basic.bean.ClassDetailBean;

import rx.Observable;

public interface ClassDetailContract {
    interface ClassDetailModel extends BaseModel {

        Observable<Result<ClassDetailBean>> getClassDataData(String id);
    }

    interface ClassDetailView extends MvpView {

        void SuccessData(ClassDetailBean data);

    }

    abstract class ClassDetailPresenter extends BasePreaenter<ClassDetailView, ClassDetailModel> {

        public abstract void getClassDataData(String id);
    }
}
