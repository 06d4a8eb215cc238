/*
 * Small drop-down menu offering correction, favourite and share actions for one question. It
 * builds three fixed items, shows them in a list a third of the screen wide, and turns a tap into
 * a call on the ProblemPopuCall set through setMcall, passing the question id. Whether the
 * favourite item saves or cancels depends on the isHaveSave flag fixed at construction. On
 * dismissal it restores the host Activity's window alpha.
 */
package ly.khxxpt.com.module_questiontest.popuwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.wb.baselib.utils.PhoneUtils;

import java.util.ArrayList;
import java.util.List;

import ly.khxxpt.com.module_questiontest.R;
import ly.khxxpt.com.module_questiontest.adapter.ProblemPopuWindoAdapter;
import ly.khxxpt.com.module_questiontest.bean.ProblemPopuWindowItemBean;
import ly.khxxpt.com.module_questiontest.call.ProblemPopuCall;
import ly.khxxpt.com.module_questiontest.ui.CommonQuestionActivity;

public class ProblemPopuWindow extends PopupWindow implements PopupWindow.OnDismissListener, AdapterView.OnItemClickListener {
    private Context mContext;
    private ListView mListView;
    private View mView;
    private ProblemPopuWindoAdapter mAdapter;
    /**
     * Set after construction; while it is null, taps are ignored and the menu stays open.
     */
    private ProblemPopuCall mcall;
    private boolean isHaveSave;
    private String quesId;

    public void setMcall(ProblemPopuCall mcall) {
        this.mcall = mcall;
    }

    public ProblemPopuWindow(Context mContext, boolean isHaveSave, String quesId) {
        this.mContext = mContext;
        this.isHaveSave = isHaveSave;
        this.quesId = quesId;
        mView = LayoutInflater.from(mContext).inflate(R.layout.public_listview, null);
        this.setContentView(mView);
        // On a 1080-pixel-wide screen this gives 360 pixels.
        this.setWidth(PhoneUtils.getPhoneWidth(mContext) / 3);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(false);
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        initView();
        initData();
        setListener();
    }

    private void initView() {
        mListView = (ListView) mView.findViewById(R.id.p_lv);
        List<ProblemPopuWindowItemBean> list = initData();
        mAdapter = new ProblemPopuWindoAdapter(list,mContext);
        mListView.setAdapter(mAdapter);
        mListView.setDivider(null);
        mListView.setOnItemClickListener(this);
    }

    private List<ProblemPopuWindowItemBean> initData() {
        List<ProblemPopuWindowItemBean> list = new ArrayList<>();
        // Item order matters because onItemClick dispatches on position: 0 is correction, 1
        // favourite, 2 share. All three share the same activity class, icon and saved flag.
        ProblemPopuWindowItemBean bean2 = new ProblemPopuWindowItemBean(CommonQuestionActivity.class,
                "纠错", R.drawable.mb,isHaveSave);
        ProblemPopuWindowItemBean bean3 = new ProblemPopuWindowItemBean(CommonQuestionActivity.class,
                "收藏", R.drawable.mb,isHaveSave);
        ProblemPopuWindowItemBean bean4 = new ProblemPopuWindowItemBean(CommonQuestionActivity.class,
                "分享", R.drawable.mb,isHaveSave);

        list.add(bean2);
        list.add(bean3);
        list.add(bean4);
        return list;
    }

    private void setListener() {
       this. setOnDismissListener(this);
    }

    @Override
    public void onDismiss() {
        // Resets the host window to fully opaque whenever the menu closes, whatever caused it.
        setBackgroupDrawable(1f);
    }

    public void setBackgroupDrawable(float alpha) {
        // Requires the context to be an Activity; any other context throws ClassCastException.
        Activity act = (Activity) mContext;
        WindowManager.LayoutParams lp = act.getWindow().getAttributes();
        lp.alpha = alpha;
        // Sets the alpha on the host window's attributes and enables dim-behind before applying
        // them with setAttributes.
        act.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        act.getWindow().setAttributes(lp);
    }

    public void showPopWin(View parent) {
        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        // Drops below the anchor, shifted right by half the popup width plus half the anchor
        // width. With a 360-pixel popup and a 120-pixel anchor the offset is 180 + 60 = 240
        // pixels.
        showAsDropDown(parent, this.getWidth() / 2 + parent.getWidth() / 2, 0);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 0:
                // Returning here skips dismiss, so the menu stays open when no callback is set.
                if (null == mcall) {
                    return;
                }
                mcall.ToJcView();
                break;
            case 1:
                if (null == mcall) {
                    return;
                }
                // The flag holds the state from when the popup was built: false sends a save
                // request, true sends a cancel request.
                if (!isHaveSave) {
                    mcall.postSave(quesId);
                } else {
                    mcall.postCancelSave(quesId);
                }
                break;
            case 2:
                if (null == mcall) {
                    return;
                }
                mcall.proBlemShare(quesId);
                break;
            default:
                break;
        }
        // Reached for every handled or unknown position; closing the menu triggers onDismiss.
        this.dismiss();
    }
}
