/*
 * Shows a full-width, full-height answer-sheet popup with a grid of the loaded questions. The list
 * is stored through setParseData, and a new adapter is built from it in showPopWin, so data set
 * after construction still shows. Tapping a grid cell passes its position to the host through
 * KnortViewPageToCall.ToViewPage and then closes the popup.
 */
package ly.khxxpt.com.module_analysis.popuwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wb.baselib.utils.PhoneUtils;
import com.wb.baselib.view.MyGrideView;
import com.wb.baselib.view.TopBarView;

import java.util.List;

import ly.khxxpt.com.module_analysis.R;
import ly.khxxpt.com.module_analysis.adapter.ParseSheetAdapter;
import ly.khxxpt.com.module_analysis.bean.QuestionListData;
import ly.khxxpt.com.module_analysis.call.KnortViewPageToCall;

/**
 * 解析答题卡
 * */
public class ParseSheetPopuWindow extends PopupWindow {

    private View mView;
    private Context context;
    private KnortViewPageToCall mCall;

    private TopBarView mTopBatView;

    private MyGrideView mGriview;
    private TextView postText;

    private List<QuestionListData> parseDatas;

    public ParseSheetPopuWindow(Context context) {
        // The constructor's context must implement KnortViewPageToCall, or this cast throws
        // ClassCastException while the popup is being built.
        this.mCall = (KnortViewPageToCall) context;
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.analysis_answer_sheet, null);
        this.setContentView(mView);
        this.setWidth(PhoneUtils.getPhoneWidth(context));
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // The window takes focus, and outside touches are off, so it closes only through the back
        // button in the top bar or a grid tap.
        this.setOutsideTouchable(false);
        // This ARGB colour is black with alpha 0xb0 (176 of 255), so it dims the content behind
        // the sheet.
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        initView();
    }

    /**
     * 初始化控件
     * */
    private void initView(){
        mTopBatView = mView.findViewById(R.id.problem_tb);
        mTopBatView.showLBackATitle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        },"解析卡");
        mGriview = mView.findViewById(R.id.problem_gv);
        // The grid position goes straight to the host as a pager index, so the adapter's item
        // order must match the pager's page order.
        mGriview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                /**
                 * 点击跳转对应的解析
                 * */
                mCall.ToViewPage(position);
                // The callback runs before dismiss, so the host's page change is already queued
                // when the window closes.
                dismiss();
            }
        });
    }

    /**
     * The list is kept by reference, and the grid only picks it up when showPopWin builds a new
     * adapter.
     */
    public void setParseData(List<QuestionListData> data) {
        this.parseDatas = data;
    }

    public List<QuestionListData> getParseData(){
        return parseDatas;
    }

    //显示pop窗口 给出相应参照view
    public void showPopWin(View parent) {
        // A call made while the popup is already open does nothing, so the adapter is not rebuilt
        // then.
        if (!this.isShowing()) {
            mGriview.setAdapter(new ParseSheetAdapter(context,getParseData()));
            this.showAtLocation(parent, Gravity.CENTER, 0, 0);
        }
    }
}
