/*
 * Posts a comment on a task and uploads comment images one at a time. For each upload, it builds
 * an entry from the view URL in the reply and the file name taken from the local path. The entry
 * is added to the shared jsonArray field, and the JSON text of the whole array goes to the view.
 * The R used for the network message comes from baselib, not from this module.
 */
package ly.khxxpt.com.module_task.mvp.presenter;

import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.wb.baselib.R;
import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.bean.Result;
import com.wb.baselib.utils.NetUtil;
import com.wb.baselib.utils.Utils;

import ly.khxxpt.com.module_task.mvp.contranct.PostTlCommentContranct;
import ly.khxxpt.com.module_task.mvp.model.PostTlCommentModel;

/**
 * desc :   评论  和 图片上传 接口
 */
public class PostTlCommentPresenter extends PostTlCommentContranct.PostTlCommentPresenter {
    /**
     * This array lives as long as the presenter and grows with each successful upload. No method
     * here removes entries, so after two uploads SuccessImgData receives an array of two objects.
     */
    JsonArray jsonArray = new JsonArray();

    /**
     * mView and mModel are inherited from the contract presenter and are set before any post.
     */
    public PostTlCommentPresenter(PostTlCommentContranct.PostTlCommentView mView) {
        this.mView = mView;
        mModel = new PostTlCommentModel();
    }

    @Override
    public void postComment(String taskId, String content, String imageList) {
        // When offline, only a message is shown and nothing is sent.
        if (!NetUtil.isConnected(Utils.getContext())) {
            mView.showErrorMsg( Utils.getContext().getResources().getString(R.string.network_no));
            return;
        }
        // The request is refused only when the text and imageList are both empty; either one
        // alone is sent.
        if ((content == null || content.equals("")) && (imageList == null || imageList.equals(""))) {
            mView.showErrorMsg( "评论信息不能为空！");
        } else {
            // The loading view is shown only after validation passes, and both callbacks close it.
            mView.showLoadView("提交中...");
            addSubscribe(mModel.postComment(taskId, content, imageList).subscribe(new BaseObserver<Result>(Utils.getContext()) {
                @Override
                public void onSuccess(Result result) {
                    mView.closeLoadView();
                    mView.SuccessData();
                }

                @Override
                public void onFail(ApiException e) {
                    mView.closeLoadView();
                    mView.showErrorMsg(e.getMessage());
                }

                @Override
                public void onCompleted() {
                }
            }));
        }
    }

    /**
     * base64Url is the image data sent to the server; url is the local path, used only for the
     * file name and passed back to the view.
     */
    @Override
    public void postCommentImage(String base64Url, final String url) {
        if (!NetUtil.isConnected(Utils.getContext())) {
            mView.showErrorMsg( Utils.getContext().getResources().getString(R.string.network_no));
            return;
        }
        // An empty or null image string is refused before any loading view or request.
        if (base64Url == null || base64Url.equals("")) {
            mView.showErrorMsg( "图片路径不合法！");
        } else {
            mView.showLoadView("提交中...");
            Log.d("okhttp devuser", "base64Url = " + base64Url);
            addSubscribe(mModel.postCommentImage(base64Url).subscribe(new BaseObserver<Result<JsonObject>>(Utils.getContext()) {
                @Override
                public void onSuccess(Result<JsonObject> result) {
                    // result.getData() is read as a JsonObject, and the view URL is looked up
                    // under img_info.
                    JsonObject data = result.getData();
                    Log.d("devuser onSuccess", "result = " + result.getData().toString());
                    JsonObject jsonObject = new JsonObject();
                    // If img_info or view_img_url is missing, nothing is added, but SuccessImgData
                    // still runs with the array as it was.
                    if (data.has("img_info")){
                        JsonObject img_info = data.get("img_info").getAsJsonObject();
                        if (img_info.has("view_img_url")) {
                            jsonObject.addProperty("file_url", img_info.get("view_img_url").getAsString());
                            // The file name is the last segment after '/': for example,
                            // "/sdcard/pic/a.jpg" gives "a.jpg". A path with no '/' gives the
                            // whole string.
                            String[] split = url.split("/");
                            jsonObject.addProperty("file_name",split[split.length-1]);
                            jsonArray.add(jsonObject);
                            Log.d("devuser onSuccess","mapString = "+jsonArray.size());
                        }

                    }

                    // The view gets the local url together with the JSON text of every image
                    // collected so far, not only this one.
                    mView.SuccessImgData(url, jsonArray.toString());
                    mView.closeLoadView();
                    Log.d("devuser newName = "," ");
                }

                // A failed upload adds nothing to jsonArray and shows the error message.
                @Override
                public void onFail(ApiException e) {
                    Log.d("devuser onFail", "result = " + e.getMessage());
                    mView.closeLoadView();
                    mView.showErrorMsg(e.getMessage());
                }

                @Override
                public void onCompleted() {
                }
            }));
        }
    }
}
