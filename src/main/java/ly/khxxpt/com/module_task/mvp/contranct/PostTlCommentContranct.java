/*
 * Posts a comment on a task. An image is uploaded as a Base64 string, with the reply parsed as a
 * Gson JsonObject, and the comment goes out with its text and all image references packed into one
 * imageList string.
 */
package ly.khxxpt.com.module_task.mvp.contranct;

import com.google.gson.JsonObject;
import com.wb.baselib.base.BaseModel;
import com.wb.baselib.base.BasePreaenter;
import com.wb.baselib.base.BaseView;
import com.wb.baselib.bean.Result;

import rx.Observable;

public interface PostTlCommentContranct {
    interface PostTlCommentModel extends BaseModel {
        Observable<com.wb.baselib.bean.Result<JsonObject>> postCommentImage(String imgBase64);

        Observable<Result> postComment(String taskId, String content, String imageList);
    }

    /**
     * Extends BaseView rather than MvpView and has no loading-flag callback.
     */
    interface PostTlCommentView extends BaseView {
        void SuccessData();

        void SuccessImgData(String urlStr, String fileName);
    }

    abstract class PostTlCommentPresenter extends BasePreaenter<PostTlCommentView, PostTlCommentModel> {
        public abstract void postCommentImage(String base64Url, String url);

        public abstract void postComment(String taskId, String content, String imageList);
    }
}
