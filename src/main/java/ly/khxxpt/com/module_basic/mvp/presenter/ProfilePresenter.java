/*
 * Handles profile edits: updAvatar compresses the chosen image with Luban and uploads it as a
 * multipart part, getGradleInfo loads the grade list once and opens a selection dialog, and
 * reviseGradle submits the chosen grade id. Each request goes through BasicsApiEngine's API
 * service, switches threads with RxSchedulers.switchThread(), and reports back to mView through
 * BaseObserver callbacks. The avatar path runs updAvatar, then loadImg, then getListFile, and the
 * compressed file is what gets sent. gradleList is the only state kept between calls.
 */
package ly.khxxpt.com.module_basic.mvp.presenter;

import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.bean.Result;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;
import com.wb.baselib.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ly.khxxpt.com.module_basic.api.BasicsApiEngine;
import ly.khxxpt.com.module_basic.bean.GradeBean;
import ly.khxxpt.com.module_basic.bean.StudentGradeData;
import ly.khxxpt.com.module_basic.bean.UserInfoBean;
import ly.khxxpt.com.module_basic.mvp.contract.ProfileContranct;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;

public class ProfilePresenter extends ProfileContranct.ProfilePresenter {

    /**
     * Cache shared by getGradleInfo and showGradleSelectView. It stays null until the first
     * successful fetch. An empty list counts as not cached, so the next call fetches again.
     */
    private List<GradeBean> gradleList;
    public ProfilePresenter(ProfileContranct.ProfileView mView) {
        this.mView=mView;
    }

    /**
     * 修改头像
     */
    @Override
    public void updAvatar(String path) {
        loadImg(path);

    }

    /**
     * 压缩并上传头像图片
     */
    private void loadImg(String url) {
        // A null file means compression threw an IOException, so the user is asked to upload again
        // and no request is made.
        File file = getListFile(url);
        if (file==null){
            mView.showErrorMsg("图片压缩失败,请重新上传!");
        }else {
            Map<String, RequestBody> params = new HashMap<>();
            // The part is always labelled image/png, whatever the compressed file's format is.
            RequestBody body = RequestBody.create(MediaType.parse("image/png"), file);
            // The map key packs a filename after the field name. For a compressed file named a.png
            // the key becomes avatar";filename="a.png.
            params.put("avatar\";filename=\"" + file.getName(),body);
            mView.showLoadView("提交中...");
           BasicsApiEngine.getInstance().getApiService().uploadFile(params)
                   .compose(RxSchedulers.switchThread())
                   .subscribe(new BaseObserver<Result<UserInfoBean>>(Utils.getContext()) {
                       @Override
                       public void onSuccess(Result<UserInfoBean> result) {
                           mView.closeLoadView();
                           // The loading view opened before the request is closed first, then the
                           // user_info from the response data is handed to the view.
                           mView.SuccessData(result.getData().getUser_info());
                       }

                       @Override
                       public void onFail(ApiException e) {
                           mView.closeLoadView();
                           mView.showErrorMsg(e.getMessage());
                       }

                       @Override
                       public void onCompleted() {

                       }
                   });
        }

    }

    /**
     * 压缩图片
     */
    private File getListFile(String path) {
        try {
            // Compression blocks until get(path) returns the compressed File for that path. Any
            // IOException is turned into a null return.
            return Luban.with(Utils.getContext()).
                    load(new File(path))
                    .get(path);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * 获取年级信息
     */
    @Override
    public void getGradleInfo() {
        // Reuse the cached list when it has entries. This skips the network and opens the dialog
        // at once.
        if (gradleList!=null&&gradleList.size()>0){
            showGradleSelectView();
        }else {
            addSubscribe(BasicsApiEngine.getInstance().getApiService().getGradleInfo()
                    .compose(RxSchedulers.switchThread())
                    .subscribe(new BaseObserver<Result<StudentGradeData>>(Utils.getContext()) {
                        @Override
                        public void onSuccess(Result<StudentGradeData> result) {
                            // The cache is replaced with the server's list before the dialog
                            // opens, so later calls reuse it unless it came back empty.
                            gradleList = result.getData().getData();
                            showGradleSelectView();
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



    @Override
    public void reviseGradle(String gradleId){

        Map<String, String> params = new HashMap<>();
        // The grade id is sent under the key nianji_id. The params pass through sortMapByKey, as
        // the other requests in these presenters do.
        params.put("nianji_id",gradleId);
        BasicsApiEngine.getInstance().getApiService().reviseNanji(ObjectUtils.sortMapByKey(params))
                .compose(RxSchedulers.switchThread())
                .subscribe(new BaseObserver<Result>(Utils.getContext()) {
                    @Override
                    public void onFail(ApiException e) {
                        mView.showErrorMsg(e.getMessage());
                    }

                    @Override
                    public void onCompleted() {
                    }

                    // Success updates nothing in the view; only failures are reported, through
                    // showErrorMsg.
                    @Override
                    public void onSuccess(Result result) {

                    }
                });
    }

    /**
         * 显示选择年级dialog
         */
        private void  showGradleSelectView(){
            mView.showGradleSelectDialog(gradleList);
        }


}
