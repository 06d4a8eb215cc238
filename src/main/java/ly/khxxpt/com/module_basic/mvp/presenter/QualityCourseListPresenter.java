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
                int size = qualityCourseBean.getData().getCourse_list() == null ? 0 : qualityCourseBean.getData().getCourse_list().size();
                if (size == 0 && page == 1) {
                    mView.NoData();
                    return;
                }
                if (size > 0) mView.SuccessData(qualityCourseBean);
                mView.isLoadData(size < 10);
            }

            @Override
            public void onFail(ApiException e) {
                if (page == 1) mView.ErrorData();
                else mView.showErrorMsg(e.getMessage());
                mView.isLoadData(false);
            }

            @Override
            public void onCompleted() {

            }
        }));
    }
}
