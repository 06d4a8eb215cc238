/*
 * Loads school banner entries. The model's getSchool takes an int size and returns an Observable
 * of Result<SubBannerBean>, and the presenter's getSchool takes the same int. The view receives a
 * List<SubBannerList> through SuccessData and a separate success flag through isLoadData.
 */
package ly.khxxpt.com.module_basic.mvp.contract;

import com.wb.baselib.base.BaseModel;
import com.wb.baselib.base.BasePreaenter;
import com.wb.baselib.base.MvpView;
import com.wb.baselib.bean.Result;

import java.util.List;

import ly.khxxpt.com.module_basic.bean.SubBannerBean;
import ly.khxxpt.com.module_basic.bean.SubBannerList;

import rx.Observable;

public interface HzSchoolContranct {
    interface HzSchoolModel extends BaseModel{
        Observable<Result<SubBannerBean>> getSchool(int size);
    }
    interface HzSchoolView extends MvpView {

        void SuccessData(List<SubBannerList> data);

        void isLoadData(boolean isSuccess);
    }
    abstract class HzSchoolPresenter extends BasePreaenter<HzSchoolView, HzSchoolModel> {

        public abstract void getSchool(int size);
    }
}
