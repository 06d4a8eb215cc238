/*
 * Handles avatar upload and grade changes for the profile. ProfileModel extends
 * UpdatePswContract.UpdatePswModel, which declares no methods of its own, and adds updAvatar
 * returning Result<UserInfoBean>. The presenter adds grade lookup and revision, with no matching
 * model calls. The view gets UserInfoData through SuccessData and a grade list through
 * showGradleSelectDialog.
 */
package ly.khxxpt.com.module_basic.mvp.contract;

import com.wb.baselib.base.BasePreaenter;
import com.wb.baselib.base.BaseView;
import com.wb.baselib.bean.Result;

import java.util.List;

import ly.khxxpt.com.module_basic.bean.GradeBean;
import ly.khxxpt.com.module_basic.bean.UserInfoBean;
import ly.khxxpt.com.module_basic.bean.UserInfoData;

import rx.Observable;

public interface ProfileContranct {
    interface ProfileModel extends UpdatePswContract.UpdatePswModel{
        Observable<Result<UserInfoBean>> updAvatar(String avatarPath);
    }
    interface ProfileView extends BaseView {
        void  SuccessData(UserInfoData data);

        void showGradleSelectDialog(List<GradeBean> data);

    }
    abstract class ProfilePresenter extends BasePreaenter<ProfileView,ProfileModel>{
        public abstract void updAvatar(String avatarPath );
        public abstract void getGradleInfo();
        public abstract void reviseGradle(String gradeId);


    }
}
