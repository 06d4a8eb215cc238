/*
 * Posts comments on a task and uploads comment images, each through the task API service with a
 * sorted parameter map and RxSchedulers.switchThread. The two calls are independent here.
 * postComment takes all images as one string. postCommentImage returns a raw Gson JsonObject
 * inside Result rather than a typed bean.
 */
package ly.khxxpt.com.module_task.mvp.model;

import com.google.gson.JsonObject;
import com.wb.baselib.bean.Result;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;

import java.util.HashMap;
import java.util.Map;

import ly.khxxpt.com.module_task.api.TaskApiEngine;
import ly.khxxpt.com.module_task.mvp.contranct.PostTlCommentContranct;

import rx.Observable;

public class PostTlCommentModel implements PostTlCommentContranct.PostTlCommentModel {

    /**
     * 发表评论
     *
     * @param taskId     任务id
     * @param content    评论内容
     * @param image_list 图片
     * @return
     */
    @Override
    public Observable<Result> postComment(String taskId, String content, String image_list) {
        Map<String, String> map = new HashMap<>();
        map.put("task_id", taskId);
        map.put("content", content);
        // The image_list argument goes under the key files, not under image_list.
        map.put("files", image_list);
        return TaskApiEngine.getInstance().getApiService().postComment(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.switchThread());
    }

    /**
     * 评论图片
     *
     * @param img_base64
     * @return
     */
    @Override
    public Observable<Result<JsonObject>> postCommentImage(String img_base64) {
        Map<String, String> map = new HashMap<>();
        // The image travels as a base64 string under img_base64. The response is left as a
        // JsonObject for the caller to read.
        map.put("img_base64", img_base64);
        return TaskApiEngine.getInstance().getApiService().postCommentImage(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.switchThread());
    }

}
