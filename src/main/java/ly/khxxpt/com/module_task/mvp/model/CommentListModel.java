/*
 * Requests one page of comments for a task from the task API service and returns the Observable
 * composed with switchThread. It sends task_id, the page number as a string and a fixed page size
 * of 10.
 */
package ly.khxxpt.com.module_task.mvp.model;

import com.wb.baselib.bean.Result;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;

import java.util.HashMap;
import java.util.Map;

import ly.khxxpt.com.module_task.api.TaskApiEngine;
import ly.khxxpt.com.module_task.bean.CommentListBean;
import ly.khxxpt.com.module_task.mvp.contranct.CommentListContranct;

import rx.Observable;

public class CommentListModel implements CommentListContranct.CommentListModel {
    /**
     * 获取评论列表
     *
     * @param taskId
     * @param page
     * @return
     */
    @Override
    public Observable<Result<CommentListBean>> getCommentList(String taskId, int page) {
        Map<String, String> map = new HashMap<>();
        map.put("task_id", taskId);
        // The page number is converted by string concatenation with no range check, so page 0 is
        // put as "0".
        map.put("page", page + "");
        map.put("page_count", "10");
        return TaskApiEngine.getInstance().getApiService().getCommentList(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.switchThread());
    }
}
