/*
 * Shows a purchase confirmation popup for one course and dims the host activity's window while it
 * exists, restoring full opacity when it is dismissed. The constructor stores the course name,
 * integer price and course id, inflates and configures the popup, dims the window and binds the
 * views. Tapping the pay button sends a buy request for the course id. The response status picks a
 * toast and decides whether the listener set through setOnItemClickListener receives true or
 * false, and then the popup closes.
 */
package com.example.module_course.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.example.module_course.api.CourseApiEngine;
import com.example.module_course.bean.BuyClassBean;
import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.bean.Result;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;
import com.wb.baselib.utils.Utils;

import java.util.HashMap;

import ly.khxxpt.com.module_course.R;

public class BuyPopupWindow extends PopupWindow implements View.OnClickListener{
    public interface OnTureClickListener{
        void onItemClick(boolean isOK);
    }

    private OnTureClickListener mOnTureClickListener;

    private View mContentView;

     Context mContext;

    private TextView buyClose;
    private TextView buyTitle;
    private TextView buyPrice;
    private TextView buyBtn;

    private String name;
    /**
     * Whole currency units, always displayed with ".00" appended.
     */
    private int price;
    /**
     * Course id sent as the "course_id" request parameter by BuyClass.
     */
    private String id_2;

    public BuyPopupWindow(Context context,String name1,int price1,String course_id) {
        super(context);

        mContext = context;
        name = name1;
        price = price1;
        id_2 = course_id;

        mContentView = LayoutInflater.from(mContext).inflate(R.layout.buy_popupwindow, null);

        setContentView(mContentView);

        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        setAnimationStyle(R.style.BuyPopupAnimation);

        // A non-null background drawable is set because outside-touch handling and dismissal of a
        // PopupWindow depend on one on some platform versions.
        setBackgroundDrawable(new ColorDrawable());

        setFocusable(true);

        setOutsideTouchable(true);

        setTouchable(true);

        // Returning true for ACTION_OUTSIDE consumes that event, so a tap outside the popup does
        // not dismiss it. Any other event returns false and passes through normally.
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                if (motionEvent.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                }
                return false;
            }
        });

        // Undoes the 0.3 dimming applied in the constructor, whichever way the popup is dismissed.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = Utils.getActivity(mContentView).getWindow().getAttributes();
                lp.alpha = 1.0f;
                Utils.getActivity(mContentView).getWindow().setAttributes(lp);
            }
        });

        // Dimming happens at construction, before any show call, so the host window stays dimmed
        // until dismiss runs.
        WindowManager.LayoutParams lp = Utils.getActivity(mContentView).getWindow().getAttributes();
        lp.alpha = 0.3f;  //0.0-1.0
        Utils.getActivity(mContentView).getWindow().setAttributes(lp);

        initView();

    }

    private void initView(){
        buyClose = mContentView.findViewById(R.id.buy_close);
        buyTitle = mContentView.findViewById(R.id.buy_title);
        buyPrice = mContentView.findViewById(R.id.buy_price);
        buyBtn = mContentView.findViewById(R.id.buy_btn);

        buyClose.setOnClickListener(this);
        buyBtn.setOnClickListener(this);

        buyTitle.setText(name);
        // For example, a price of 25 shows as "￥25.00" and the button reads "确认付款（￥25.00)".
        buyPrice.setText("￥"+price+".00");
        buyBtn.setText("确认付款（￥"+price+".00)");

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.buy_close) {
            dismiss();
        } else if (id == R.id.buy_btn) {
            BuyClass();
        }

    }

    /**
     * 购买课程
     */
    public void BuyClass(){
        HashMap<String, String> params = new HashMap<>();
        params.put("course_id",id_2);
        // The request is sent on the thread arrangement given by RxSchedulers.switchThread, and
        // the callbacks below update the UI with toasts and dismiss.
        CourseApiEngine.getInstance().getApiService().buy_class(ObjectUtils.sortMapByKey(params))
                .compose(RxSchedulers.switchThread())
                .subscribe(new BaseObserver<Result<BuyClassBean>>(Utils.getContext()) {
                    @Override
                    public void onSuccess(Result<BuyClassBean> result) {

                        // Only status 4 counts as failure: it shows the insufficient-balance toast
                        // and reports false. Any other status is treated as a successful purchase
                        // and reports true.
                        if(result.getData().getStatus() == 4){
                            Toast.makeText(mContext,"学豆不足，支付失败，请充值学豆",Toast.LENGTH_SHORT).show();
                            mOnTureClickListener.onItemClick(false);
                            dismiss();
                        }else {
                            Toast.makeText(mContext,"购买成功",Toast.LENGTH_SHORT).show();
                            mOnTureClickListener.onItemClick(true);
                            dismiss();
                        }

                    }

                    @Override
                    public void onFail(ApiException e) {
                        Toast.makeText(mContext,e.getMessage(),Toast.LENGTH_SHORT).show();
                        dismiss();
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * The callback set here receives the purchase outcome from BuyClass.
     */
    public void setOnItemClickListener (OnTureClickListener onItemClickListener){
        this.mOnTureClickListener = onItemClickListener;
    }
}
