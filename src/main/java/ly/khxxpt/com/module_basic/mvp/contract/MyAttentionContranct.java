/*
 * Lists followed teachers page by page and lets one be unfollowed. The model returns a paged
 * Result<MyAttentionBean> and a bare Result for cancelTeacher. The view receives TeacherListBean
 * items through SuccessData, a success flag through isLoadData, and the unfollow outcome through
 * cancelData.
 */
package ly.khxxpt.com.module_basic.mvp.contract;

import com.wb.baselib.base.BaseModel;
import com.wb.baselib.base.BasePreaenter;
import com.wb.baselib.base.MvpView;
import com.wb.baselib.bean.Result;

import java.util.List;

import ly.khxxpt.com.module_basic.bean.MyAttentionBean;

import rx.Observable;

public interface MyAttentionContranct {
    interface MyAttentionModel extends BaseModel{

        Observable<Result<MyAttentionBean>> getMyAttentions(int page);
        /**
         * Uses raw Result with no type argument, so no body type is declared for the unfollow
         * response.
         */
        Observable<Result>  cancelTeacher(String teacherId);
    }
    interface MyAttentionView extends MvpView {

        void SuccessData(List<MyAttentionBean.TeacherListBean> data);
        void isLoadData(boolean isSuccess);
        void cancelData(int requestKey);

    }
    abstract class MyAttentionPresenter extends BasePreaenter<MyAttentionView, MyAttentionModel> {

        public abstract void getMyAttentions(int page);
        /**
         * requestKey is not passed to the model. It pairs with the view's cancelData, which
         * receives it back.
         */
        public abstract void cancelTeacher(String teacherId,int requestKey);
    }
}
