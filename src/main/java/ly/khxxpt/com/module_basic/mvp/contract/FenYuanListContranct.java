/*
 * Pages a course list for one fenyuan id. The model returns an Observable of
 * Result<CourseListBean> for an id and page number, and the presenter declares a void method with
 * the same two arguments. The view gets a List<CourseListData> through SuccessData.
 */
package ly.khxxpt.com.module_basic.mvp.contract;

import com.wb.baselib.base.BaseModel;
import com.wb.baselib.base.BasePreaenter;
import com.wb.baselib.base.MvpView;
import com.wb.baselib.bean.Result;

import java.util.List;

import ly.khxxpt.com.module_basic.bean.CourseListBean;
import ly.khxxpt.com.module_basic.bean.CourseListData;

import rx.Observable;

public interface FenYuanListContranct {
    interface FenYuanListModel extends BaseModel{

        Observable<Result<CourseListBean>> getFenYuanList(String fenyuanId, int page);
    }
    interface FenYuanListView extends MvpView {

        void SuccessData(List<CourseListData> data);
        /**
         * Carries only a success flag, so a load outcome can be reported without a list.
         */
        void isLoadData(boolean isSuccess);
    }
    abstract class FenYuanListPresenter extends BasePreaenter<FenYuanListView, FenYuanListModel> {

        public abstract void  getFenYuanList(String fenyuanId, int page);
    }
}
