/*
 * Shows a filter panel as a popup that dims the host activity's window while it is open. The user
 * picks a stage, grade, subject, knowledge point and free/paid type from grids, and on confirm the
 * chosen ids plus a typed course name go to a listener. The grids are filled by a chain of
 * requests: each successful response fills its grid, preselects the first id and starts the next
 * request. Tapping an item restarts the chain from that level. All selections live in the id
 * fields, which the callbacks and onClick share.
 */
package com.example.module_course.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.example.module_course.Adapter.ChooseGridAdapter;
import com.example.module_course.api.CourseApiEngine;
import com.example.module_course.bean.NianJiBean;
import com.example.module_course.bean.XueDuanBean;
import com.example.module_course.bean.XueKeBean;
import com.example.module_course.bean.ZsdBean;
import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.bean.Result;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;
import com.wb.baselib.utils.StringUtils;
import com.wb.baselib.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ly.khxxpt.com.module_course.R;

public class MyChoosePopupWindow extends PopupWindow implements View.OnClickListener {

    Context mContext;
    private View mContentView;
    private LayoutInflater mInflater;
    private ImageView xuekeText,nianjiText,zsdText,fenleiText;
    private MyGridView xueduanGridView,xuekeGridView,nianjiGridView,zsdGridView,leixingGridView;
    private EditText mSearchCourseView;
    private Button resettingButton,confireButton;
    /**
     * Selected id for each filter level, read by the request chain and passed out on confirm.
     * xueduanId, xuekeId and nianjiId start at "0" until the first responses overwrite them, while
     * the reset button sets every one of them to "".
     */
    private String xueduanId="0",xuekeId="0",nianjiId="0",zhishidianId="",leixingId="";
    /**
     * Course name typed by the user; it is only read from the search box when confirm is pressed.
     */
    private  String coursename="";
    public MyChoosePopupWindow(Context context) {
        super(context);
        mContext = context;
        // 设置内容布局
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.choose_drawer, null);
        mContentView = view;
        // The content view must be set before the dimming below, because
        // Utils.getActivity(mContentView) uses it to find the host window.
        this.setContentView(mContentView);
        // 设置popWindow宽高
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Full screen height, but only as wide as the layout needs.
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimationPreview);

        // 设置背景透明
        ColorDrawable dw = new ColorDrawable();
        // A ColorDrawable with no color set is transparent, so only the inflated layout is
        // visible.
        this.setBackgroundDrawable(dw);

        // Focusable lets the search EditText take keyboard input inside the popup.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setTouchable(true);


        /* 拦截窗口外的触摸事件 */
        this.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes touches outside the popup before PopupWindow's own
                // outside-touch handling, so tapping outside does not dismiss it despite
                // setOutsideTouchable(true). The popup then closes through confirm, the back key
                // or an explicit dismiss().
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                }
                // Every other event reaches the popup's views as normal.
                return false;
            }
        });
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.3 dimming applied in the constructor, whichever way the popup was
                // dismissed.
                Window window = Utils.getActivity(mContentView).getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.alpha = 1.0f;
                Utils.getActivity(mContentView).getWindow().setAttributes(lp);
            }
        });

        /* 设置背景颜色变暗 */
        WindowManager.LayoutParams lp = Utils.getActivity(mContentView).getWindow().getAttributes();
        // Dims the host activity at construction rather than when shown; the window stays dimmed
        // until the dismiss listener restores alpha 1.0.
        lp.alpha = 0.3f;
        Utils.getActivity(mContentView).getWindow() .setAttributes(lp);
        // Views must be bound before the requests start, since their callbacks and getIsFree write
        // straight into the grids.
        initView();
        // Starts the stage, grade, subject, knowledge-point request chain; the type grid needs no
        // request and is filled at once by getIsFree.
        getXueDuanList();
        getIsFree();
    }

    /**
     * Binds every view from the inflated layout and routes the four section headers and both
     * buttons to onClick.
     */
    private void initView(){
        xuekeText=mContentView.findViewById(R.id.xueke_open);
        nianjiText=mContentView.findViewById(R.id.nianji_open);
        zsdText=mContentView.findViewById(R.id.zsd_open);
        fenleiText=mContentView.findViewById(R.id.leixing_open);
        xueduanGridView=mContentView.findViewById(R.id.xueduan_gridView);
        xuekeGridView=mContentView.findViewById(R.id.xueke_gridView);
        nianjiGridView=mContentView.findViewById(R.id.nianji_gridView);
        zsdGridView=mContentView.findViewById(R.id.zsd_gridView);
        leixingGridView=mContentView.findViewById(R.id.fenlei_gridView);
        resettingButton=mContentView.findViewById(R.id.resetting_button);
        confireButton=mContentView.findViewById(R.id.confire_button);
        mSearchCourseView = mContentView.findViewById(R.id.search_edt);

        xuekeText.setOnClickListener(this);
        nianjiText.setOnClickListener(this);
        zsdText.setOnClickListener(this);
        fenleiText.setOnClickListener(this);
        resettingButton.setOnClickListener(this);
        confireButton.setOnClickListener(this);
    }
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Each header icon toggles its grid between VISIBLE and GONE and swaps its drawable:
        // bottom while expanded, top while collapsed.
        if (viewId == R.id.xueke_open) {
            if (xuekeGridView.getVisibility() == View.VISIBLE) {
                xuekeGridView.setVisibility(View.GONE);
                xuekeText.setImageResource(R.drawable.top);
            } else {
                xuekeGridView.setVisibility(View.VISIBLE);
                xuekeText.setImageResource(R.drawable.bottom);
            }
        } else if (viewId == R.id.nianji_open) {
            if (nianjiGridView.getVisibility() == View.VISIBLE) {
                nianjiGridView.setVisibility(View.GONE);
                nianjiText.setImageResource(R.drawable.top);

            } else {
                nianjiGridView.setVisibility(View.VISIBLE);
                nianjiText.setImageResource(R.drawable.bottom);

            }
        } else if (viewId == R.id.zsd_open) {
            if (zsdGridView.getVisibility() == View.VISIBLE) {
                zsdGridView.setVisibility(View.GONE);
                zsdText.setImageResource(R.drawable.top);

            } else {
                zsdGridView.setVisibility(View.VISIBLE);
                zsdText.setImageResource(R.drawable.bottom);

            }
        } else if (viewId == R.id.leixing_open) {
            if (leixingGridView.getVisibility() == View.VISIBLE) {
                leixingGridView.setVisibility(View.GONE);
                fenleiText.setImageResource(R.drawable.top);

            } else {
                leixingGridView.setVisibility(View.VISIBLE);
                fenleiText.setImageResource(R.drawable.bottom);

            }
        }else if (viewId == R.id.resetting_button){
            // Clearing is mostly temporary: getXueDuanList sets xueduanId to the first stage again
            // on success, which cascades through the other levels, and getIsFree puts leixingId
            // back to "-1". If the stage request fails, the ids stay empty.
            xueduanId="";
            xuekeId="";
            nianjiId="";
            zhishidianId="";
            leixingId="";
            coursename="";
           getXueDuanList();
           getIsFree();
        }else if (viewId == R.id.confire_button){
            // Without a listener, confirm does nothing and the popup stays open.
            if (mOnItemClickListener != null) {
                // String.valueOf on the Editable gives the current text; an empty box gives "".
                coursename=String.valueOf(mSearchCourseView.getText());
                // The ids are passed exactly as stored in the fields; leixingId is "-1", "1" or
                // "0".
                mOnItemClickListener.onItemClick(coursename, xueduanId, xuekeId, nianjiId, zhishidianId, leixingId);
                dismiss();
            }
        }
    }


    /**
     * Receives the final filter selection, once per confirm, just before the popup dismisses.
     */
    public interface OnItemClickListener {
        void onItemClick(String courseName, String xueduanId, String xuekeId, String nianjiId, String zhishidianId, String leixingId);
    }

    private OnItemClickListener mOnItemClickListener;

    /**
     * Must be set before confirm is tapped, otherwise the confirm button has no effect.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
    /**
     * First link of the chain: fetches the stages with no parameters, fills the stage grid and
     * preselects index 0.
     */
    private void getXueDuanList() {
        HashMap<String, String> map = new HashMap<>();
        CourseApiEngine.getInstance().getApiService().xueduan_list(map)
                .compose(RxSchedulers.<Result<XueDuanBean>>switchThread())
                .subscribe(new BaseObserver<Result<XueDuanBean>>(Utils.getContext()) {
                    @Override
                    public void onSuccess(Result<XueDuanBean> result) {

                        // Names and ids are built as parallel lists so one grid position indexes
                        // both: tapping position 2 shows strings.get(2) and selects ids.get(2).
                        List<String> strings = new ArrayList<>();
                        List<String> ids = new ArrayList<>();
                        XueDuanBean xueDuanBean = result.getData();
                        List<XueDuanBean.XueduanListBean> xueDuan_list = xueDuanBean.getXueduan_list();
                        for (XueDuanBean.XueduanListBean xueduanBean:xueDuan_list){
                            String name = xueduanBean.getName();
                            strings.add(name);
                            String id = xueduanBean.getId();
                            ids.add(id);
                        }
                        int position = 0;
                        final ChooseGridAdapter chooseGridAdapter = new ChooseGridAdapter(strings);
                        xueduanGridView.setAdapter(chooseGridAdapter);
                        // Preselects the first stage id without passing a position to the adapter,
                        // then the grades for that stage are loaded below.
                        xueduanId=ids.get(position);
                        final List<String> finalIds = ids;
                        chooseGridAdapter.setOnItemClickListener(new ChooseGridAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // A tap marks the position in the adapter, refreshes it, stores
                                // the matching id and reloads the grades, which in turn reload
                                // subjects and knowledge points.
                                chooseGridAdapter.setSetPosition(position);
                                chooseGridAdapter.notifyDataSetChanged();
                                xueduanId= finalIds.get(position);
                                getNianjiList();
                            }
                        });
                        getNianjiList();
                    }

                    @Override
                    public void onFail(ApiException e) {
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }
    private void getNianjiList() {
        // Stops the chain when no stage id is set, as after reset before the stage list returns.
        if (StringUtils.isEmpty(xueduanId)){
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("xueduan_id", xueduanId);

        CourseApiEngine.getInstance().getApiService().nianji_list(map)
                .compose(RxSchedulers.<Result<NianJiBean>>switchThread())
                .subscribe(new BaseObserver<Result<NianJiBean>>(Utils.getContext()) {
                    @Override
                    public void onSuccess(Result<NianJiBean> result) {
                        // Defaults the grade to the first entry before the grid is built, so the
                        // subject request below has an id.
                        nianjiId=result.getData().getNianji_list().get(0).getId();
                        List<String> strings = new ArrayList<>();
                        List<String> ids = new ArrayList<>();
                        NianJiBean nianJiBean = result.getData();
                        List<NianJiBean.NianJiListBean> nianJi_list = nianJiBean.getNianji_list();
                        for (NianJiBean.NianJiListBean nianjiBean:nianJi_list){
                            String name = nianjiBean.getName();
                            strings.add(name);
                            String id = nianjiBean.getId();
                            ids.add(id);
                        }
                        // A new adapter is built on each response, so any position set on the
                        // previous adapter is discarded.
                        final ChooseGridAdapter chooseGridAdapter = new ChooseGridAdapter(strings);
                        nianjiGridView.setAdapter(chooseGridAdapter);

                        final List<String> finalIds = ids;
                        chooseGridAdapter.setOnItemClickListener(new ChooseGridAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                chooseGridAdapter.setSetPosition(position);
                                chooseGridAdapter.notifyDataSetChanged();
                                nianjiId= finalIds.get(position);
                                // Tapping a grade reloads subjects, and through them knowledge
                                // points, for the new grade.
                                getXueKeList();
                            }
                        });
                        getXueKeList();
                    }

                    @Override
                    public void onFail(ApiException e) {
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }
    /**
     * Third link: loads subjects for the currently selected grade id and skips the request when
     * that id is empty.
     */
    private void getXueKeList() {
        if (StringUtils.isEmpty(nianjiId)){
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("xueke_id", nianjiId);

        CourseApiEngine.getInstance().getApiService().xueke_list(map)
                .compose(RxSchedulers.<Result<XueKeBean>>switchThread())
                .subscribe(new BaseObserver<Result<XueKeBean>>(Utils.getContext()) {
                    @Override
                    public void onSuccess(Result<XueKeBean> result) {
                        List<String> strings = new ArrayList<>();
                        List<String> ids = new ArrayList<>();
                        XueKeBean xueKeBean = result.getData();
                        List<XueKeBean.XueKeListBean> xueKe_list = xueKeBean.getXueke_list();
                        for (XueKeBean.XueKeListBean xuekeBean:xueKe_list){
                            String name = xuekeBean.getName();
                            strings.add(name);
                            String id = xuekeBean.getId();
                            ids.add(id);
                        }
                        int position = 0;
                        final ChooseGridAdapter chooseGridAdapter = new ChooseGridAdapter(strings);
                        xuekeGridView.setAdapter(chooseGridAdapter);
                        // Preselects the first subject so the knowledge-point request below gets a
                        // full set of ids.
                        xuekeId=ids.get(position);
                        final List<String> finalIds = ids;
                        chooseGridAdapter.setOnItemClickListener(new ChooseGridAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                chooseGridAdapter.setSetPosition(position);
                                chooseGridAdapter.notifyDataSetChanged();
                                xuekeId= finalIds.get(position);
                                getZsdList();
                            }
                        });
                        getZsdList();
                    }

                    @Override
                    public void onFail(ApiException e) {
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }
    /**
     * Last link: requests knowledge points for the selected stage, grade and subject with no
     * empty-id guard; no further request is chained.
     */
    private void getZsdList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("xueduan_id", xueduanId);
        map.put("nianji_id", nianjiId);
        map.put("xueke_id", xuekeId);

        // The parameters are sorted by key through ObjectUtils.sortMapByKey before sending, while
        // the other requests pass their HashMap as is.
        CourseApiEngine.getInstance().getApiService().zsd_list(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.<Result<ZsdBean>>switchThread())
                .subscribe(new BaseObserver<Result<ZsdBean>>(Utils.getContext()) {
                    @Override
                    public void onSuccess(Result<ZsdBean> result) {
                        List<String> strings = new ArrayList<>();
                        List<String> ids = new ArrayList<>();
                        ZsdBean zsdBean = result.getData();
                        List<ZsdBean.ZsdListBean> zsdList = zsdBean.getKnowledge_point_list();
                        // With no knowledge points, the selection is cleared to "", the grid gets
                        // an empty adapter and the section collapses with its arrow reset, so a
                        // list from the previous subject is not left on screen.
                        if (zsdList.size()==0){
                            zhishidianId="";
                            strings.clear();
                            final ChooseGridAdapter chooseGridAdapter = new ChooseGridAdapter(strings);
                            zsdGridView.setAdapter(chooseGridAdapter);
                            zsdText.setImageResource(R.drawable.top);
                            zsdGridView.setVisibility(View.GONE);
                        }else {
                            // A non-empty result always expands the section, even if the user had
                            // collapsed it.
                            zsdText.setImageResource(R.drawable.bottom);
                            zsdGridView.setVisibility(View.VISIBLE);
                            for (ZsdBean.ZsdListBean zsdBean1:zsdList){
                                String name = zsdBean1.getName();
                                strings.add(name);
                                String id = zsdBean1.getId();
                                ids.add(id);
                            }
                            int position = 0;
                            final ChooseGridAdapter chooseGridAdapter = new ChooseGridAdapter(strings);
                            zsdGridView.setAdapter(chooseGridAdapter);
                            final List<String> finalIds = ids;
                            // Preselects the first knowledge point, so confirm always has one
                            // whenever the list is non-empty.
                            zhishidianId=ids.get(position);
                            chooseGridAdapter.setOnItemClickListener(new ChooseGridAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    chooseGridAdapter.setSetPosition(position);
                                    chooseGridAdapter.notifyDataSetChanged();
                                    // Choosing a knowledge point only stores its id; this is the
                                    // end of the chain, so no request follows.
                                    zhishidianId= finalIds.get(position);
                                }
                            });
                        }

                    }

                    @Override
                    public void onFail(ApiException e) {
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }
    /**
     * Fills the type grid locally with three labels mapped in order to -1, 1 and 0 and preselects
     * the first, so leixingId becomes "-1"; it is called at construction and on reset.
     */
    public void getIsFree(){
        List<String> strings = new ArrayList<>();
        strings.add("全部");
        strings.add("免费");
        strings.add("收费");   List<Integer> integers = new ArrayList<>();
        integers.add(-1);
        integers.add(1);
        integers.add(0);
        int position = 0;
        final ChooseGridAdapter chooseGridAdapter = new ChooseGridAdapter(strings);
        leixingGridView.setAdapter(chooseGridAdapter);
        leixingId= String.valueOf(integers.get(position));
        final List<Integer> finalIds = integers;
        chooseGridAdapter.setOnItemClickListener(new ChooseGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                chooseGridAdapter.setSetPosition(position);
                chooseGridAdapter.notifyDataSetChanged();
                // Example: tapping position 1 looks up finalIds.get(1), which is 1, and stores
                // "1".
                leixingId= String.valueOf(finalIds.get(position));
            }
        });
    }
}
