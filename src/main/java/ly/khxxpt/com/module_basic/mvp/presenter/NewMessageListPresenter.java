/*
 * Loads the message list page by page, maps each outcome onto view calls, and keeps the shared
 * preference entry max_news_id in step with the first page. After a connectivity check, the
 * model's observable is subscribed through a BaseObserver registered with addSubscribe. A
 * successful non-empty page 1 stores the id of its first message. A null or empty page 1 writes an
 * empty string there instead. A failed or offline request, and any later page, leaves the stored
 * value as it was.
 */
package ly.khxxpt.com.module_basic.mvp.presenter;

import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.bean.Result;
import com.wb.baselib.utils.NetUtil;
import com.wb.baselib.utils.SharedPrefsUtil;
import com.wb.baselib.utils.Utils;

import ly.khxxpt.com.module_basic.R;
import ly.khxxpt.com.module_basic.bean.NewMessageListBean;
import ly.khxxpt.com.module_basic.mvp.contract.NewMessageListContranct;
import ly.khxxpt.com.module_basic.mvp.model.NewMessageListModel;

public class NewMessageListPresenter extends NewMessageListContranct.NewMessageListPresenter {
    /**
     * The view is stored in the inherited mView field, and a new NewMessageListModel is created
     * for mModel.
     */
    public NewMessageListPresenter(NewMessageListContranct.NewMessageListView mView) {
        this.mView = mView;
        this.mModel = new NewMessageListModel();
    }


    /**
     * Page 1 is the first load and the only page that touches max_news_id. The observer captures
     * page so each callback branches on the page it was requested for.
     */
    @Override
    public void getNewMessageList(int page) {
        if (NetUtil.isConnected(Utils.getContext())) {
            addSubscribe(
                    mModel.getNewMessageList(page)
                            .subscribe(new BaseObserver<Result<NewMessageListBean>>(Utils.getContext()) {
                                           @Override
                                           public void onSuccess(Result<NewMessageListBean> newMessageListBeanResult) {
                                               if (newMessageListBeanResult == null) {
                                                   if (page == 1) {
                                                       // When page 1 yields no Result, max_news_id is set
                                                       // to an empty string before the error screen is
                                                       // shown, so no id from an earlier load remains
                                                       // stored.
                                                       SharedPrefsUtil.putValue(Utils.getContext(), "max_news_id", "max_news_id", "");
                                                       mView.ErrorData();
                                                   } else {
                                                       mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_error));
                                                       mView.isLoadData(false);
                                                   }
                                               } else {
                                                   if(newMessageListBeanResult.getData().getNews_list()==null||newMessageListBeanResult.getData().getNews_list().size()==0){
                                                       if (page == 1) {
                                                           // An empty first page also writes an empty string,
                                                           // so the stored id matches a list that currently has
                                                           // no messages.
                                                           SharedPrefsUtil.putValue(Utils.getContext(), "max_news_id", "max_news_id", "");
                                                           mView.NoData();
                                                       } else {
                                                           mView.showErrorMsg("已是最后数据！");
                                                           mView.isLoadData(true);
                                                       }
                                                   }else{
                                                       mView.loadDataSuccess(newMessageListBeanResult.getData().getNews_list());
                                                       // remember the newest message id from the first page
                                                       if (page == 1) {
                                                           // The stored id is the first element's id. The write
                                                           // happens after the rows are handed to the view and
                                                           // only for page 1, so a later load-more never
                                                           // replaces it.
                                                           SharedPrefsUtil.putValue(Utils.getContext(), "max_news_id", "max_news_id"
                                                                   , newMessageListBeanResult.getData().getNews_list().get(0).getId());
                                                       }
                                                       // A page with fewer than 10 messages is taken as the
                                                       // last one and passes true. Example: page 1 with 6
                                                       // messages stores the first id, shows all 6, and
                                                       // passes true.
                                                       if (newMessageListBeanResult.getData().getNews_list().size() < 10) {
                                                           mView.isLoadData(true);
                                                       } else {
                                                           mView.isLoadData(false);
                                                       }
                                                   }
                                               }
                                           }

                                           @Override
                                           public void onFail(ApiException e) {
                                               // A failed first page shows the no-data view and
                                               // leaves max_news_id as it was. A later page shows a
                                               // message and stops loading more.
                                               if (page == 1) {
                                                   mView.NoData();
                                               } else {
                                                   mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_error));
                                                   mView.isLoadData(false);
                                               }
                                           }

                                           @Override
                                           public void onCompleted() {

                                           }
                                       }
                            )
            );
        } else {
            if (page == 1) {
                // Offline, no request is made and max_news_id is not written. Page 1 shows the
                // no-network screen, and later pages show the no-network string and pass false.
                mView.NoNetWork();
            } else {
                mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_no));
                mView.isLoadData(false);
            }
        }
    }
}
