/*
 * Loads one class's detail through ClassDetailModel and forwards it to the view. An offline device
 * gets NoData, a success passes the result's payload to SuccessData, and a failure calls
 * ErrorData.
 */
package ly.khxxpt.com.module_basic.mvp.presenter;

import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.bean.Result;
import com.wb.baselib.utils.NetUtil;
import com.wb.baselib.utils.Utils;

import ly.khxxpt.com.module_basic.bean.ClassDetailBean;
import ly.khxxpt.com.module_basic.mvp.contract.ClassDetailContract;
import ly.khxxpt.com.module_basic.mvp.model.ClassDetailModel;

public class ClassDetailPresenter extends ClassDetailContract.ClassDetailPresenter {
    public ClassDetailPresenter(ClassDetailContract.ClassDetailView mView) {
        this.mView = mView;
        this.mModel = new ClassDetailModel();
    }

    @Override
    public void getClassDataData(String class_id) {
        // With no connection, no request is made and the view gets NoData rather than ErrorData.
        if (!NetUtil.isConnected(Utils.getContext())) {
            mView.NoData();
            return;
        }
        // The model's observable is subscribed as returned, with no thread switch added here, so
        // any scheduling comes from the model.
        addSubscribe(mModel.getClassDataData(class_id).subscribe(new BaseObserver<Result<ClassDetailBean>>(Utils.getContext()) {
            @Override
            public void onSuccess(Result<ClassDetailBean> classDetailBeanResult) {
                mView.SuccessData(classDetailBeanResult.getData());
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onFail(ApiException e) {
                mView.ErrorData();
            }
        }));
    }
}
