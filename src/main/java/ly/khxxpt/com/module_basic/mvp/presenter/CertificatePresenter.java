/*
 * Runs a teacher certification screen: it fetches a subject list and submits a certification form,
 * and reports each outcome through the view's callbacks. Both requests build a parameter map,
 * reorder it with ObjectUtils.sortMapByKey, call BasicsApiEngine's service with
 * RxSchedulers.switchThread, and treat a body status of 200 as success. Any other status, or a
 * failed call, shows a message. Form submission validates its five fields before anything is sent,
 * then opens a loading view that both the success and the failure callbacks close. The constructor
 * must set mView before any request, because every callback writes to it.
 */
package ly.khxxpt.com.module_basic.mvp.presenter;

import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;
import com.wb.baselib.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import ly.khxxpt.com.module_basic.R;
import ly.khxxpt.com.module_basic.api.BasicsApiEngine;
import ly.khxxpt.com.module_basic.bean.BaseBean;
import ly.khxxpt.com.module_basic.bean.SubjectData;
import ly.khxxpt.com.module_basic.mvp.contract.CertificateContract;
import ly.khxxpt.com.module_basic.mvp.model.CertificateModel;

public class CertificatePresenter extends CertificateContract.CertificatePresenter {
    private static final String TAG = "CertificatePresenter";

    public CertificatePresenter(CertificateContract.CertificateView mView) {
        this.mView = mView;
        this.mModel = new CertificateModel();
    }

    @Override
    public void loadSubjectList() {
        // The subject request carries only a phone parameter, and the map is reordered by key
        // before it is passed to the service.
        Map<String, String> param = new HashMap<>();
        param.put("phone", "13800000000");
        Map<String, String> params = ObjectUtils.sortMapByKey(param);
        // This subscription goes through the base class's addSubscribe; the certificate request
        // below is subscribed without it.
        addSubscribe(BasicsApiEngine.getInstance().getApiService().loadSubjectList(params)
                .compose(RxSchedulers.switchThread())
                .subscribe(new BaseObserver<BaseBean<SubjectData>>(Utils.getContext()) {
                    @Override
                    public void onSuccess(BaseBean<SubjectData> bean) {
                        // A null body changes nothing on screen. Status 200 hands the SubjectData
                        // to the view, and any other status shows the server's msg.
                        if (bean != null) {
                            if (bean.getStatus() == 200) {
                                mView.loadSubjectListSuccess(bean.getData());
                            } else {
                                mView.showErrorMsg(bean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // Whatever the error code, the view receives the exception's message.
                        if (e.getErrorCode() == 501) {
                            mView.showErrorMsg(e.getMessage());
                        } else {
                            mView.showErrorMsg(e.getMessage());
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }

    @Override
    public void loadGradeList() {

    }

    @Override
    public void onCertificate(String subjectId, String gradeId, String title, String centifyCode, String sign) {
        // The fields are checked in argument order: subject, grade, title, code, then intro text.
        // The first null or empty one shows its own message and returns before any request, so
        // each call reports at most one missing field.
        if (null == subjectId || subjectId.equals("")) {
            mView.showErrorMsg("学科不能为空");
            return;
        }
        if (null == gradeId || gradeId.equals("")) {
            mView.showErrorMsg("年级不能为空");
            return;
        }
        if (null == title || title.equals("")) {
            mView.showErrorMsg("职称不能为空");
            return;
        }
        if (null == centifyCode || centifyCode.equals("")) {
            mView.showErrorMsg("认证码不能为空");
            return;
        }
        if (null == sign || sign.equals("")) {
            mView.showErrorMsg("简介不能为空");
            return;
        }

        // The keys are the server's field names: gradeId goes under greade_id, centifyCode under
        // invite_teacher_code and sign under teacher_detail.
        Map<String, String> param = new HashMap<>();
        param.put("xueke_id", subjectId);
        param.put("greade_id", gradeId);
        param.put("level_name", title);
        param.put("invite_teacher_code", centifyCode);
        param.put("teacher_detail", sign);
        Map<String, String> params = ObjectUtils.sortMapByKey(param);
        // The loader opens only after every check has passed, so an early return above never
        // leaves it showing.
        mView.showLoadView(Utils.getContext().getResources().getString(R.string.main_centifying));
        BasicsApiEngine.getInstance().getApiService().certificate(params)
                .compose(RxSchedulers.switchThread())
                .subscribe(new BaseObserver<BaseBean>(Utils.getContext()) {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        mView.closeLoadView();
                        // closeLoadView runs before the null check, so a null body hides the
                        // loader and shows no message. Status 200 calls centifySuccess, and any
                        // other status shows the server's msg.
                        if (bean != null) {
                            if (bean.getStatus() == 200) {
                                mView.centifySuccess();
                            } else {
                                mView.showErrorMsg(bean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // The loader is closed first, then the exception's message is shown for
                        // any error code.
                        mView.closeLoadView();
                        if (e.getErrorCode() == 501) {
                            mView.showErrorMsg(e.getMessage());
                        } else {
                            mView.showErrorMsg(e.getMessage());
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });

    }
}
