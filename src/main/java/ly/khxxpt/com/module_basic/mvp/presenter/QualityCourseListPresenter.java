package ly.khxxpt.com.module_basic.mvp.presenter;

import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.utils.Utils;

import ly.khxxpt.com.module_basic.bean.QualityCourseBean;
import ly.khxxpt.com.module_basic.mvp.contract.QualityCourseListContranct;
import ly.khxxpt.com.module_basic.mvp.model.QualityCourseListModel;

/**
 * Presenter that loads one page of quality courses through QualityCourseListModel and passes the
 * bean unchanged to the view.
 */
public class QualityCourseListPresenter extends QualityCourseListContranct.QualityCourseListPresenter {

    public QualityCourseListPresenter(QualityCourseListContranct.QualityCourseListView view){

        this.mView=view;
        this.mModel=new QualityCourseListModel();

    }

    @Override
    public void getQualityCourseList(int page) {
        // No switchThread is composed here, unlike the direct ApiService calls. The subscription
        // is handed to addSubscribe.
        addSubscribe(mModel.QualityCourseList(page).subscribe(new BaseObserver<QualityCourseBean>(Utils.getContext()) {
            @Override
            public void onSuccess(QualityCourseBean qualityCourseBean) {
                mView.SuccessData(qualityCourseBean);
            }

            // A failure reaches the view as nothing at all.
            @Override
            public void onFail(ApiException e) {

            }

            @Override
            public void onCompleted() {

            }
        }));
    }
}
