/*
 * Declares a grade list, subject list and certification submission flow as a model/view/presenter
 * set. The model exposes each request as an RxJava 1 Observable of raw BaseBean, the presenter
 * declares one void trigger per request, and the view has one success callback per request.
 * BasePreaenter's generic parameters bind CertificateView to CertificateModel.
 */
package ly.khxxpt.com.module_basic.mvp.contract;

import com.wb.baselib.base.BaseModel;
import com.wb.baselib.base.BasePreaenter;
import com.wb.baselib.base.BaseView;

import ly.khxxpt.com.module_basic.bean.BaseBean;
import ly.khxxpt.com.module_basic.bean.GradeData;
import ly.khxxpt.com.module_basic.bean.SubjectData;

import rx.Observable;

public interface CertificateContract {
    interface CertificateModel extends BaseModel{
        Observable<BaseBean>loadGradeList();
        Observable<BaseBean>loadSubjectList();
        Observable<BaseBean>onCertificate(String xuekeId, String gradleId, String baoshiLevel, String inviteCode, String certiFileName);
    }
    interface CertificateView extends BaseView{
        // method call successful
        void  loadGradeListSuccess(GradeData list);
        void loadSubjectListSuccess(SubjectData list);
        /**
         * Takes no argument, unlike the two list callbacks, so no response data reaches the view
         * on success.
         */
        void centifySuccess();
    }
    abstract class CertificatePresenter extends BasePreaenter<CertificateView, CertificateModel>{
        public abstract void loadGradeList();
        public abstract void loadSubjectList();
        /**
         * Takes five strings, like the model's onCertificate, but under different parameter names.
         */
        public abstract void onCertificate(String subjectId,
                                  String gradeId,
                                  String title,
                                  String centifyCode,
                                  String sign);
    }
}
