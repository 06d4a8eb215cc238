package ly.khxxpt.com.module_basic.mvp.presenter;

import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.utils.Utils;

import ly.khxxpt.com.module_basic.R;
import ly.khxxpt.com.module_basic.bean.QualityCourseBean;
import ly.khxxpt.com.module_basic.mvp.contract.QualityCourseListContranct;
import ly.khxxpt.com.module_basic.mvp.model.QualityCourseListModel;

/**
 * Presenter that loads one page of quality courses through QualityCourseListModel. As in
 * FenYuanListPresenter, a short page ends the list, an empty first page is NoData and a failed
 * first page is ErrorData.
 */
public class QualityCourseListPresenter extends QualityCourseListContranct.QualityCourseListPresenter {

    public QualityCourseListPresenter(QualityCourseListContranct.QualityCourseListView view){

        this.mView=view;
        this.mModel=new QualityCourseListModel();

    }

    @Override
    public void getQualityCourseList(final int page) {
        // No switchThread is composed here, unlike the direct ApiService calls. The subscription
        // is handed to addSubscribe.
        addSubscribe(mModel.QualityCourseList(page).subscribe(new BaseObserver<QualityCourseBean>(Utils.getContext()) {
            @Override
            public void onSuccess(QualityCourseBean qualityCourseBean) {
                if(qualityCourseBean.getData()!=null&&qualityCourseBean.getData().getCourse_list()!=null&&qualityCourseBean.getData().getCourse_list().size()!=0){
                    mView.SuccessData(qualityCourseBean);
                    // A page is taken as 10 items; fewer means this was the last page.
                    mView.isLoadData(qualityCourseBean.getData().getCourse_list().size()<10);
                }else if(page == 1){
                    mView.NoData();
                }else{
                    mView.showErrorMsg("已是最后数据！");
                    mView.isLoadData(true);
                }
            }

            @Override
            public void onFail(ApiException e) {
                if(page == 1){
                    mView.ErrorData();
                }else{
                    mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_error));
                    mView.isLoadData(false);
                }
            }

            @Override
            public void onCompleted() {

            }
        }));
    }
}
