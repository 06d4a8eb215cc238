/*
 * Shows a popup that lists classes in a grid, lets the user toggle each class's selected flag, and
 * returns the whole list through a callback when the confirm view is tapped. The constructor
 * stores the list, and the initAttributes and initViews overrides set the popup's size and
 * behaviour and bind the adapter and listeners. The adapter and the listeners all work on that
 * same list instance. Selection state lives in the list items themselves, so the callback receives
 * every class, selected or not, and the receiver must check isSelect.
 */
package ly.khxxpt.com.module_task.popuwindow;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.wb.baselib.utils.PhoneUtils;
import com.wb.baselib.view.TopBarView;
import com.zyyoona7.lib.BaseCustomPopup;

import java.util.ArrayList;
import java.util.List;

import ly.khxxpt.com.module_task.R;
import ly.khxxpt.com.module_task.adapter.TaskSelectClassAdapter;
import ly.khxxpt.com.module_task.bean.TaskClassListBean;
import ly.khxxpt.com.module_task.call.SelectClassCall;

public class SelectClassPopuWindow extends BaseCustomPopup {
    private TextView select_tv;
    private Context mContext;
    private TopBarView select_tb;
    private GridView mGridView;
    /**
     * When it is non-null this is the caller's own list, so toggles in the grid change the
     * caller's objects directly.
     */
    private List<TaskClassListBean> taskClassListBeanList;
    private TaskSelectClassAdapter mAdapter;
    /**
     * An optional receiver for the confirmed list. When it is null, a confirm tap does nothing and
     * does not even dismiss the popup.
     */
    private SelectClassCall mCall;

    public void setmCall(SelectClassCall mCall) {
        this.mCall = mCall;
    }

    /**
     * A null list is accepted here; initViews replaces it with an empty one.
     */
    public SelectClassPopuWindow(Context context, List<TaskClassListBean> taskClassListBeans) {
        super(context);
        this.mContext = context;
        this.taskClassListBeanList = taskClassListBeans;
    }

    @Override
    protected void initAttributes() {
        // full width, two thirds of the screen height
        setContentView(R.layout.task_selecrclass_layout, -1, PhoneUtils.getPhoneHeight(mContext) / 3 * 2);
        // Tapping outside dismisses the popup and the window takes focus. Dimming is enabled but
        // with a dim value of 0, so the background is not darkened.
        setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setAnimationStyle(R.style.task_popwindow_anim_style)
                .setDimValue(0.0f);
    }

    @Override
    protected void initViews(View view) {
        mGridView = getView(R.id.select_mg);
        select_tb = getView(R.id.select_tb);
        // Guards against a null list so the adapter and click handlers can index it without
        // checks; an empty grid then confirms an empty list.
        if (taskClassListBeanList == null) {
            taskClassListBeanList = new ArrayList<>();
        }
        mAdapter = new TaskSelectClassAdapter(taskClassListBeanList, mContext);
        mGridView.setAdapter(mAdapter);

        select_tb.showLBackATitle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }, "选择班级");

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Flips the tapped item's flag in place, so a second tap restores it. The whole
                // adapter is refreshed to redraw the grid.
                taskClassListBeanList.get(position).setSelect(!taskClassListBeanList.get(position).isSelect());
                mAdapter.notifyDataSetChanged();
            }
        });

        select_tv = getView(R.id.select_tv);
        select_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCall == null) {
                    return;
                }
                // Passes the full list, including unselected items, and then closes the popup.
                mCall.getSelectClass(taskClassListBeanList);
                dismiss();
            }
        });

    }
}
