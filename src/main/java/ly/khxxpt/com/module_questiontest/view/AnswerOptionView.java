/*
 * Inflates the option row layout into this view and fills it with HTML option text rendered by
 * XRichText, with images aligned left. setHtmlTxtAndOptionTxt has two forms: one shows an option
 * label, and the other hides the label and sizes images from the screen width. Selection is held
 * in two places: the isSelect flag and the label TextView's selected state. SetBgAndTx moves the
 * state between them, and Select reads only the TextView. The static helpers convert between
 * pixels and density-independent pixels.
 */
package ly.khxxpt.com.module_questiontest.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import cn.droidlover.xrichtext.XRichText;

import java.util.List;

import ly.khxxpt.com.module_questiontest.R;

/**
 * 答题页面：问题选项视图
 */
public class AnswerOptionView extends RelativeLayout {

    /**
     * Holds the value returned by inflate with this as root, which is this view itself, so lookups
     * on it search the inflated children.
     */
    private View mView;
    private TextView mOptionTv;
    private XRichText mRichTv;
    private RelativeLayout option_id;
    /**
     * Starts false and is flipped by SetBgAndTx; setSelect overwrites it without touching the
     * label's selected state.
     */
    private boolean isSelect;

    public void setTextBg(@DrawableRes int src){
        mOptionTv.setBackgroundResource(src);
    }

    public AnswerOptionView(Context context) {
        this(context, null);
    }

    public AnswerOptionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnswerOptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mView = LayoutInflater.from(context).inflate(R.layout.questiontest_problem_do_item, this);
        mRichTv = mView.findViewById(R.id.option_tv);
        mOptionTv = mView.findViewById(R.id.problem_option_tv);
        option_id = mView.findViewById(R.id.option_id);
        // The label starts unselected, which matches the initial isSelect value of false.
        mOptionTv.setSelected(false);
    }

    public void setHtmlTxtAndOptionTxt(String htmlContent, String optionNum) {
        mOptionTv.setVisibility(VISIBLE);
        mOptionTv.setText(optionNum);
        mRichTv.callback(new XRichText.Callback() {

            @Override
            public boolean onLinkClick(String url) {
                return false;
            }

            @Override
            public void onFix(XRichText.ImageHolder holder) {
                holder.setStyle(XRichText.Style.LEFT);
            }

            @Override
            public void onImageClick(List<String> urlList, int position) {

            }
        }).text(htmlContent);
    }

    /**
     * The count and imgNum parameters are captured by the callback and read each time XRichText
     * fixes an image's size.
     */
    public void setHtmlTxtAndOptionTxt(String htmlContent, int count, int imgNum) {
        mOptionTv.setVisibility(GONE);
        mRichTv.callback(new XRichText.Callback() {

            @Override
            public boolean onLinkClick(String url) {
                return false;
            }

            @Override
            public void onFix(XRichText.ImageHolder holder) {
                holder.setStyle(XRichText.Style.LEFT);
                // A count of zero or less skips resizing, which also keeps the division below from
                // dividing by zero, and leaves the image at the size XRichText chose.
                if (count > 0) {
                    WindowManager wm = (WindowManager)
                            getContext().getSystemService(Context.WINDOW_SERVICE);
                    //得到屏幕宽度
                    int width = wm.getDefaultDisplay().getWidth();
                    //得到屏幕高度
                    int height = wm.getDefaultDisplay().getHeight();

                    holder.setWidth(width);
                    // The height is a quarter more than the width share times imgNum, with integer
                    // steps in this order. For example, width 1080, count 3 and imgNum 2 give
                    // 1080/3=360, then 720, then 2880, then 960.
                    holder.setHeight((width / count) * imgNum * 4 / 3);
                }

            }

            @Override
            public void onImageClick(List<String> urlList, int position) {

            }
        }).text(htmlContent);
    }

    /**
     * The same listener goes on the container, the rich text and the label, so a tap anywhere on
     * the row reaches it.
     */
    public void setOnclick(View.OnClickListener onclickListener){
        option_id.setOnClickListener(onclickListener);
        mRichTv.setOnClickListener(onclickListener);
        mOptionTv.setOnClickListener(onclickListener);
    }

    //设置背景
    public boolean SetBgAndTx(){
        // The label gets the flag's old value and the flag is inverted. The returned value is the
        // new flag, the opposite of what the label was just set to. On the first call the flag is
        // false, so the label is unselected and true is returned.
        if (isSelect) {
            mOptionTv.setSelected(true);
            isSelect=false;
        } else {
            mOptionTv.setSelected(false);
            isSelect=true;
        }
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean Select(){
        return mOptionTv.isSelected();
    }

    public static  int px2dip(Context context,float pxValue){
        final float scale=context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive results half up. At density 2.0, 75px gives
        // 37.5+0.5, truncated to 38.
        return (int)(pxValue / scale + 0.5f);
    }

    public static int dip2px(Context context,float dipValue){
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int)(dipValue * scale+0.5f);
    }

}
