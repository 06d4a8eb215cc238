/*
 * A row for one answer option: a label TextView (mOptionTv) sits next to HTML content shown by
 * XRichText, and both are inflated into this RelativeLayout. One overload of
 * setHtmlTxtAndOptionTxt shows the label text. The other hides the label and sizes embedded images
 * to the screen width. Selection state lives in two places, the isSelect flag and the label's
 * selected state, and SetBgAndTx keeps them opposite each other.
 */
package ly.khxxpt.com.module_analysis.view;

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

import ly.khxxpt.com.module_analysis.R;

/**
 * 选项View
 * */
public class AnswerOptionView extends RelativeLayout {


    private XRichText mRichTv;

    private TextView mOptionTv;

    private View mView;

    /**
     * This flag is separate from the label's selected state; SetBgAndTx reads it and then flips
     * it.
     */
    private boolean isSelect;

    private RelativeLayout option_id;

    public void setTextBg(@DrawableRes int id){
        mOptionTv.setBackgroundResource(id);
    }

    public AnswerOptionView(Context context) {
        this(context,null);
    }

    public AnswerOptionView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public AnswerOptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        // Inflating with this as the root attaches the layout's children here and returns this
        // view, so mView is the row itself.
        mView = LayoutInflater.from(context).inflate(R.layout.analysis_problem_do_item,this);
        mRichTv = (XRichText) mView.findViewById(R.id.option_tv);
        mOptionTv = (TextView) mView.findViewById(R.id.problem_option_tv);
        option_id = (RelativeLayout) mView.findViewById(R.id.option_id);

        mOptionTv.setSelected(false);
    }

    /**
     * Shows the label and left-aligns every image in the HTML. Image clicks are ignored, and
     * onLinkClick returns false for links.
     */
    public void setHtmlTxtAndOptionTxt(String htmlStr,String optionText){
        mOptionTv.setVisibility(VISIBLE);
        mOptionTv.setText(optionText);
        mRichTv.callback(new XRichText.Callback() {
            @Override
            public void onFix(XRichText.ImageHolder holder) {
                holder.setStyle(XRichText.Style.LEFT);
            }

            @Override
            public void onImageClick(List<String> imageUrls, int position) {

            }

            @Override
            public boolean onLinkClick(String url) {
                return false;
            }
        }).text(htmlStr);
    }

    public void setHtmlTxtAndOptionTxt(String htmlStr,int imageWight,int imageHeight){
        mOptionTv.setVisibility(GONE);
        mRichTv.callback(new XRichText.Callback() {
            @Override
            public void onFix(XRichText.ImageHolder holder) {
                holder.setStyle(XRichText.Style.LEFT);
                // The width check guards the division. Integer arithmetic runs left to right: a
                // 1080 px wide screen and a 300x200 image give 1080*200/300 = 720, then 720*4/3 =
                // 960 px.
                if (imageWight > 0){
                    WindowManager manage = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
                    int width = manage.getDefaultDisplay().getWidth();
                    int height = manage.getDefaultDisplay().getHeight();
                    holder.setWidth(width);
                    // 按屏幕宽度等比缩放图片高度
                    holder.setHeight(width * imageHeight / imageWight * 4 / 3);
                }
            }

            @Override
            public void onImageClick(List<String> imageUrls, int position) {

            }

            @Override
            public boolean onLinkClick(String url) {
                return false;
            }
        }).text(htmlStr);
    }

    /**
     * The same listener goes on the container, the rich text and the label, so a tap anywhere in
     * the row triggers it.
     */
    public void setOnclick(OnClickListener onclick){
        option_id.setOnClickListener(onclick);
        mRichTv.setOnClickListener(onclick);
        mOptionTv.setOnClickListener(onclick);
    }

    /**
     * Flips the label from the flag's current value and returns the new flag, which is the
     * opposite of the label's new selected state. With the flag false, the label is deselected and
     * true is returned.
     */
    public boolean SetBgAndTx(){

        if (isSelect){
            mOptionTv.setSelected(true);
            isSelect = false;
        }else {
            mOptionTv.setSelected(false);
            isSelect = true;
        }

        return isSelect;
    }

    /**
     * Sets only the flag; the label keeps its state until the next SetBgAndTx.
     */
    public void setSelect(boolean select){
        isSelect = select;
    }

    /**
     * Reads the label's selected state, not the isSelect flag.
     */
    public boolean Select(){
        return mOptionTv.isSelected();
    }

    /**
     * Adding 0.5 before truncation rounds positive results: 10 dp at density 2.75 gives 27.5 +
     * 0.5, which truncates to 28 px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Uses the same rounding in reverse: 28 px at density 2.75 gives about 10.18 + 0.5, which
     * truncates to 10 dp.
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
