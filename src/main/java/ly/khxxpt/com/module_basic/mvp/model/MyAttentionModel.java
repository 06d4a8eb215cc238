/*
 * Backs MyAttentionContranct with two calls. getMyAttentions pages through the attention list with
 * a fixed page_count of 10, and cancelTeacher sends one teacher_id to delAttention. Both build a
 * new map, pass it through ObjectUtils.sortMapByKey and compose the service Observable with
 * RxSchedulers.switchThread(), so they share no state.
 */
package ly.khxxpt.com.module_basic.mvp.model;

import com.wb.baselib.bean.Result;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;

import java.util.HashMap;
import java.util.Map;

import ly.khxxpt.com.module_basic.api.BasicsApiEngine;
import ly.khxxpt.com.module_basic.bean.MyAttentionBean;
import ly.khxxpt.com.module_basic.mvp.contract.MyAttentionContranct;

import rx.Observable;

public class MyAttentionModel implements MyAttentionContranct.MyAttentionModel {
    @Override
    public Observable<Result<MyAttentionBean>> getMyAttentions(int page) {
        Map<String ,String> map=new HashMap<>();
        map.put("page", page+"");
        map.put("page_count","10");

        return BasicsApiEngine
                .getInstance()
                .getApiService()
                .myAttention(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.<Result<MyAttentionBean>>switchThread());
    }

    @Override
    public Observable<Result> cancelTeacher(String teacherId) {
        Map<String, String> hashMap = new HashMap<>();

        hashMap.put("teacher_id", teacherId);
        Map<String, String> sortMapByKey = ObjectUtils.sortMapByKey(hashMap);
        // Unlike the list call above, the raw Result type carries no payload type parameter.
        return BasicsApiEngine.getInstance().getApiService().delAttention(sortMapByKey)
                .compose(RxSchedulers.<Result>switchThread());
    }
}
