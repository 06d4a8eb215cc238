/*
 * Loads quality courses by an int size. The model's QualityCourseList returns an Observable of
 * QualityCourseBean with no Result wrapper, and the presenter's matching method is named
 * getQualityCourseList. The view receives the whole bean through SuccessData and a success flag
 * through isLoadData.
 */
package ly.khxxpt.com.module_basic.mvp.contract;

import com.wb.baselib.base.BaseModel;
import com.wb.baselib.base.BasePreaenter;
import com.wb.baselib.base.MvpView;

import ly.khxxpt.com.module_basic.bean.QualityCourseBean;

import rx.Observable;

public interface QualityCourseListContranct {
    interface QualityCourseListModel extends BaseModel{
        Observable<QualityCourseBean> QualityCourseList(int size);
    }
    interface QualityCourseListView extends MvpView {

        void SuccessData(QualityCourseBean data);
        void isLoadData(boolean isSuccess);
    }
    abstract class QualityCourseListPresenter extends BasePreaenter<QualityCourseListView, QualityCourseListModel> {
        public abstract void getQualityCourseList(int size);
    }
}
