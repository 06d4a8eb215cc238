/*
 * Pages through the user's own classes. The model's getMyClassData returns an Observable of
 * Result<MyselfClassesData> per page, and the presenter declares the same page-based call. The
 * view receives a list of MyselfClassesData.ClassBean through loadDataSuccess and a success flag
 * through isLoadData.
 */
package ly.khxxpt.com.module_basic.mvp.contract;

import com.wb.baselib.base.BaseModel;
import com.wb.baselib.base.BasePreaenter;
import com.wb.baselib.base.MvpView;
import com.wb.baselib.bean.Result;

import java.util.List;

import ly.khxxpt.com.module_basic.bean.MyselfClassesData;

import rx.Observable;

public interface MyselfClassesContract {
    interface MyselfClassesModel extends BaseModel{

        Observable<Result<MyselfClassesData>> getMyClassData(int page);
    }
    interface MyselfClassesView extends MvpView {
        void loadDataSuccess(List<MyselfClassesData.ClassBean> classBeanList);
        void isLoadData(boolean isSuccess);
    }
    abstract class MyselfClassesPresenter extends BasePreaenter<MyselfClassesView, MyselfClassesModel> {

        public abstract void getMyClassData(int page);
    }
}
