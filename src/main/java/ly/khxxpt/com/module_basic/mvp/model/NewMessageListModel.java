/*
 * Requests one page of new messages. The page and a fixed page_count of 10 go into a map, which
 * passes through ObjectUtils.sortMapByKey to getNewMessageList and is composed with
 * RxSchedulers.switchThread() as Result<NewMessageListBean>.
 */
package ly.khxxpt.com.module_basic.mvp.model;

import com.wb.baselib.bean.Result;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;

import java.util.HashMap;
import java.util.Map;

import ly.khxxpt.com.module_basic.api.BasicsApiEngine;
import ly.khxxpt.com.module_basic.bean.NewMessageListBean;
import ly.khxxpt.com.module_basic.mvp.contract.NewMessageListContranct;

import rx.Observable;

public class NewMessageListModel implements NewMessageListContranct.NewMessageListModel {
    @Override
    public Observable<Result<NewMessageListBean>> getNewMessageList(int page) {


        Map<String ,String> map=new HashMap<>();
        // String concatenation turns page 5 into "5"; both values must be strings because the map
        // is a Map<String, String>.
        map.put("page", page+"");
        map.put("page_count","10");

        return BasicsApiEngine
                .getInstance()
                .getApiService()
                .getNewMessageList(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.<Result<NewMessageListBean>>switchThread());

    }
}
