/*
 * Connects the app to JPush and JShare through one stateless singleton. initJpsuAndJpshar starts
 * push and the share module, so it has to run before sign-in or sharing. platformName turns a
 * ShapeTypeConfig type into the platform name that both authorize and share take, so sign-in and
 * sharing use the same mapping. openShape shows a CommonBottomDialog of target names and shares
 * the picked target's page.
 */
package com.wb.baselib.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.wb.baselib.appconfig.ShapeTypeConfig;
import com.wb.baselib.bean.ShapeBean;
import com.wb.baselib.dialog.CommonBottomDialog;
import com.wb.baselib.interfaces.JuspLoginCall;

import cn.jiguang.share.android.api.AuthListener;
import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.android.model.AccessTokenInfo;
import cn.jiguang.share.android.model.BaseResponse;
import cn.jpush.android.api.JPushInterface;

import java.util.ArrayList;
import java.util.List;

import ly.khxxpt.com.jshape_common.JshapeApp;

/**
 * Push and share set-up, third-party sign-in and sharing.
 */
public class JpushUtils {
    private static final JpushUtils INSTANCE = new JpushUtils();

    public static JpushUtils getInstance() {
        return INSTANCE;
    }

    public void initJpsuAndJpshar(Context context) {
        JPushInterface.setDebugMode(false);
        JPushInterface.init(context);
        JshapeApp.getInstance().initJshape(context);
    }

    /**
     * Any type other than QQ, QZONE and WXP falls back to "Wechat", unknown values included.
     */
    static String platformName(int type) {
        switch (type) {
            case ShapeTypeConfig.QQ:
                return "QQ";
            case ShapeTypeConfig.QQZONE:
                return "QZone";
            case ShapeTypeConfig.WXP:
                return "WechatMoments";
            default:
                return "Wechat";
        }
    }

    /**
     * Signs in on the platform; the call gets its token info, or isSuccess false.
     */
    public void UserLoginByJuspLogin(int type, final JuspLoginCall call) {
        JShareInterface.authorize(platformName(type), new AuthListener() {
            @Override
            public void onComplete(Platform platform, int action, BaseResponse data) {
                // The response is cast to AccessTokenInfo. onError and onCancel both report null
                // with false, so the caller receives the same answer for either.
                call.getJuspLogin((AccessTokenInfo) data, true);
            }

            @Override
            public void onError(Platform platform, int action, int errorCode, Throwable error) {
                call.getJuspLogin(null, false);
            }

            @Override
            public void onCancel(Platform platform, int action) {
                call.getJuspLogin(null, false);
            }
        });
    }

    /**
     * Lets the user pick one of the targets and shares its web page there.
     */
    public void openShape(Activity activity, final List<ShapeBean> targets, final PlatActionListener listener) {
        // Names are added in list order, so the position picked in the dialog indexes the matching
        // ShapeBean in targets.
        List<String> names = new ArrayList<>();
        for (ShapeBean b : targets) names.add(b.getName());
        final CommonBottomDialog dialog = new CommonBottomDialog(activity);
        dialog.setContents(names).setOnItemClickListener(new CommonBottomDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view, String content) {
                // The dialog does not close itself on an item click, so it is dismissed here
                // before sharing.
                dialog.dismiss();
                ShapeBean b = targets.get(position);
                ShareParams params = new ShareParams();
                params.setShareType(Platform.SHARE_WEBPAGE);
                params.setTitle(b.getTitle());
                params.setText(b.getDesc());
                params.setUrl(b.getUrl());
                params.setImageUrl(b.getImgUrl());
                // Share results go straight to the caller's listener; this class keeps none of
                // them.
                JShareInterface.share(platformName(b.getType()), params, listener);
            }
        }).show();
    }
}
