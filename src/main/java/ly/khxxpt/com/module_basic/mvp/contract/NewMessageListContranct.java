/*
 * Pages a message list. The model returns Result<NewMessageListBean> per page, while the view's
 * loadDataSuccess takes a List<NewsListBean>, a different bean type. isLoadData reports whether a
 * load succeeded.
 */
package ly.khxxpt.com.module_basic.mvp.contract;

import com.wb.baselib.base.BaseModel;
import com.wb.baselib.base.BasePreaenter;
import com.wb.baselib.base.MvpView;
import com.wb.baselib.bean.Result;

import java.util.List;

import ly.khxxpt.com.module_basic.bean.NewMessageListBean;
import ly.khxxpt.com.module_basic.bean.NewsListBean;

import rx.Observable;

public interface NewMessageListContranct {
    interface NewMessageListModel extends BaseModel{

        Observable<Result<NewMessageListBean>> getNewMessageList(int page);
    }
    interface NewMessageListView extends MvpView {

        void loadDataSuccess(List<NewsListBean> data);

        void isLoadData(boolean isSuccess);
    }
    abstract class NewMessageListPresenter extends BasePreaenter<NewMessageListView, NewMessageListModel> {

        public abstract void getNewMessageList( int page);
    }
}
