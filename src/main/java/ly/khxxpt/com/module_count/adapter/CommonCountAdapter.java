/*
 * Builds a fixed-length summary list from one CommonCountBean. It shows a pie of the completion
 * percentage, a grid of the names of students who have not finished, a grid of per-question pies,
 * and a grid of students whose taps go out through a CommonCountCall. Every position has its own
 * view type, so getView dispatches on the position itself and a recycled view only comes back to
 * the section that built it. A nested grid gets a fresh child adapter (CountNoStuAdapter,
 * CountContentAdapter or CountBottomAdapter) on each bind where its list is not empty.
 */
package ly.khxxpt.com.module_count.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.github.mikephil.charting.data.PieEntry;
import com.wb.baselib.view.MyGrideView;

import java.util.ArrayList;
import java.util.List;

import ly.khxxpt.com.module_count.R;
import ly.khxxpt.com.module_count.bean.CommonCountBean;
import ly.khxxpt.com.module_count.bean.StudentListBean;
import ly.khxxpt.com.module_count.call.CommonCountCall;
import ly.khxxpt.com.module_count.config.CommonCountInfo;
import ly.khxxpt.com.module_count.view.CountPieChartView;

/**
 * 归类统计Adapter
 */
public class CommonCountAdapter extends BaseAdapter {

    /**
     * Read afresh on every bind rather than cached, so each getView shows the bean's current
     * values.
     */
    private CommonCountBean commonCountBean;
    private Context mContext;

    /**
     * May be set after the adapter is attached: the student grid's click listener reads mCall at
     * tap time, not at bind time.
     */
    public void setmCall(CommonCountCall mCall) {
        this.mCall = mCall;
    }

    private CommonCountCall mCall;

    public CommonCountAdapter(CommonCountBean commonCountBean, Context context) {
        this.commonCountBean = commonCountBean;
        this.mContext = context;
    }

    /**
     * Fixed section count from CommonCountInfo; it does not depend on the sizes of the bean's
     * lists.
     */
    @Override
    public int getCount() {
        return CommonCountInfo.Count;
    }

    /**
     * Sections carry no item object, so getItemAtPosition on this list yields null.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getViewTypeCount() {
        return CommonCountInfo.Count;
    }

    /**
     * Using the position as the view type gives each section its own recycling pool. Positions run
     * from 0 to Count - 1, which fits within getViewTypeCount, so the holder cast in each set
     * method always meets the tag that the same method stored.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * A position that matches none of the four CommonCountInfo constants returns null instead of a
     * view.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        switch (getItemViewType(i)) {
            case CommonCountInfo.COUNTTOP:
                view = setTopView(view, i);
                break;
            case CommonCountInfo.NOSTUDENT:
                view = setNoStudent(view, i);
                break;
            case CommonCountInfo.COUNTCONTENT:
                view = setContentView(view, i);
                break;
            case CommonCountInfo.COUNTBOOTOM:
                view = setBottomView(view, i);
                break;
            default:
                return null;
        }
        return view;
    }

    /**
     * Pie of completion. For example, complete_percent 75 gives a slice of 75 labelled "完成" (done)
     * and 25 labelled "未完成" (not done); the value is treated as a share of 100.
     */
    public View setTopView(View view, int i) {
        TopHolder topHolder;
        if (null == view) {
            topHolder = new TopHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.count_common_top, null);
            topHolder.countPieChartView = view.findViewById(R.id.count_top_cpv);
            topHolder.title = view.findViewById(R.id.top_tv);
            view.setTag(topHolder);
        } else {
            topHolder = (TopHolder) view.getTag();
        }
        topHolder.title.setText(commonCountBean.getTop_complete_word());
        ArrayList<PieEntry> pieEntryList = new ArrayList<>();
        Float a = Float.valueOf(commonCountBean.getComplete_percent());
        pieEntryList.add(new PieEntry(a, "完成"));
        pieEntryList.add(new PieEntry((100f - a), "未完成"));
        topHolder.countPieChartView.setValus(pieEntryList);
        topHolder.countPieChartView.setLad(true);

        return view;
    }

    /**
     * Six-column grid of names. The header shows "共N人未完成", so 3 names give "共3人未完成" (3 people not
     * finished); an empty list shows "暂无数据" (no data) and sets no grid adapter on that bind.
     */
    public View setNoStudent(View view, int i) {
        NoStudentHolder noStudentHolder;
        if (null == view) {
            noStudentHolder = new NoStudentHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.count_common_nostudent, null);
            noStudentHolder.nostudent_GrideView = (MyGrideView) view.findViewById(R.id.nostudent_count_mgv);
            noStudentHolder.nostudent_count_tv = (TextView) view.findViewById(R.id.nostudent_count_tv);
            noStudentHolder.nostudent_GrideView.setNumColumns(6);
            view.setTag(noStudentHolder);
        } else {
            noStudentHolder = (NoStudentHolder) view.getTag();
        }
        List<String> no_finish_name = commonCountBean.getNo_finish_name();
        if (no_finish_name.size() == 0) {
            noStudentHolder.nostudent_count_tv.setText("暂无数据");
        } else {
            noStudentHolder.nostudent_count_tv.setText("共" + no_finish_name.size() + "人未完成");
            CountNoStuAdapter countNoStuAdapter = new CountNoStuAdapter(mContext, no_finish_name);
            noStudentHolder.nostudent_GrideView.setAdapter(countNoStuAdapter);
        }
        return view;
    }

    /**
     * Four-column grid of per-question pies built by CountContentAdapter. The header counts the
     * questions, so 12 entries give "共12道题".
     */
    public View setContentView(View view, int i) {
        ContentHolder contentHolder;
        if (view == null) {
            contentHolder = new ContentHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.count_common_content, null);
            contentHolder.myGrideView = (MyGrideView) view.findViewById(R.id.count_mgv);
            contentHolder.myGrideView.setNumColumns(4);
            contentHolder.count_tv = (TextView) view.findViewById(R.id.count_tv);
            view.setTag(contentHolder);
        } else {
            contentHolder = (ContentHolder) view.getTag();
        }
        // A missing list shows "暂无数据", as an empty one does.
        try {
            if (commonCountBean.getQuestion_list_percent() == null || commonCountBean.getQuestion_list_percent().size() == 0) {
                contentHolder.count_tv.setText("暂无数据");
            } else {
                contentHolder.count_tv.setText("共" + commonCountBean.getQuestion_list_percent().size() + "道题");
                CountContentAdapter countBottomAdapter = new CountContentAdapter(commonCountBean.getQuestion_list_percent(), mContext);
                contentHolder.myGrideView.setAdapter(countBottomAdapter);
            }
        } catch (Exception e) {

        }

        return view;
    }

    /**
     * Reuses ContentHolder because count_common_bottom exposes the same count_mgv and count_tv ids
     * as the content layout. It binds a four-column student grid with the header "共N个学生", e.g.
     * "共30个学生" for 30 students.
     */
    public View setBottomView(View view, int i) {
        ContentHolder contentHolder;

        if (view == null) {
            contentHolder = new ContentHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.count_common_bottom, null);
            contentHolder.myGrideView = (MyGrideView) view.findViewById(R.id.count_mgv);
            contentHolder.count_tv = (TextView) view.findViewById(R.id.count_tv);
            contentHolder.myGrideView.setNumColumns(4);
            view.setTag(contentHolder);
        } else {
            contentHolder = (ContentHolder) view.getTag();
        }
        try {
            if (commonCountBean.getStudent_list() == null || commonCountBean.getStudent_list().size() == 0) {
                contentHolder.count_tv.setText("暂无数据");
            } else {
                contentHolder.count_tv.setText("共" + commonCountBean.getStudent_list().size() + "个学生");
                CountBottomAdapter countBottomAdapter = new CountBottomAdapter(commonCountBean.getStudent_list(), mContext);
                contentHolder.myGrideView.setAdapter(countBottomAdapter);
                // The listener is replaced on every bind. getItemAtPosition returns
                // CountBottomAdapter.getItem, a StudentListBean, which is forwarded to mCall if
                // one is set and otherwise ignored.
                contentHolder.myGrideView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        StudentListBean item = (StudentListBean) adapterView.getItemAtPosition(i);
                        if (mCall != null) {
                            mCall.getStuInfo(item);
                        } else {
                            return;
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Binding failures are logged with their exception rather than thrown, so getView
            // still returns the inflated section.
            Log.e("CommonCountAdapter", "Failed to bind student list", e);
        }

        return view;
    }

    //问题成绩
    class ContentHolder {
        /**
         * Shared by the content and bottom sections, whose layouts use the same view ids.
         */
        MyGrideView myGrideView;
        TextView count_tv;
    }

    //具体人员
    class NoStudentHolder {
        TextView nostudent_count_tv;
        MyGrideView nostudent_GrideView;
    }

    //饼图
    class TopHolder {
        TextView title;
        CountPieChartView countPieChartView;
    }
}
