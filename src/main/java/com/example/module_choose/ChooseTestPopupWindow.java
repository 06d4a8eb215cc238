/*
 * A filter popup that collects five ids and hands them to a listener when the confirm button is
 * pressed. Opening it dims the host activity window, and dismissing it restores full opacity. Four
 * grids load through chained network calls: each successful response fills a grid, stores its
 * first id as the default, and fetches the next grid, in the order xueduan, nianji, xueke, zsd. A
 * tap on any item in those grids re-runs the chain from the following grid. The difficulty grid is
 * built locally, and every grid's selection lives only in the id fields.
 */
package com.example.module_choose;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.example.module_choose.adapter.ChooseGridAdapter;
import com.example.module_choose.api.CourseApiEngine;
import com.example.module_course.bean.NianJiBean;
import com.example.module_course.bean.XueDuanBean;
import com.example.module_course.bean.XueKeBean;
import com.example.module_course.bean.ZsdBean;
import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.bean.Result;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;
import com.wb.baselib.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Fills its grids only from fetch callbacks. Each grid position maps to an id through a list
 * captured by that grid's click handler.
 */
public class ChooseTestPopupWindow extends PopupWindow implements View.OnClickListener {
    private LayoutInflater mInflater;
    private GridView xueduanGridView, xuekeGridView, nianjiGridView, zsdGridView, nanduGridView;
    private ImageView xuekeText, nianjiText, zsdText, nanduText;
    private Button resettingButton, confireButton;
    /**
     * xueduanId, xuekeId and nianjiId start as "0", while zhishidianId and nanduId start empty.
     * Successful fetches and the reset button overwrite all of them, so confirming before the
     * first responses arrive passes these starting values.
     */
    private String xueduanId = "0", xuekeId = "0", nianjiId = "0", zhishidianId = "", nanduId = "";
    // Sequence of the latest knowledge-point request; only its response updates the grid.
    private int zsdRequestSeq = 0;
    Context mContext;
    private View mContentView;

    /**
     * Needs a context inside an Activity, because Utils.getActivity(mContentView) must return the
     * window to dim. Both the dimming and the first fetches start here, so showing the popup is
     * left to the caller.
     */
    public ChooseTestPopupWindow(Context mContext) {
        super(mContext);
        this.mContext = mContext;
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.choose_test, null);
        setContentView(mContentView);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.AnimationPreview);
        setBackgroundDrawable(new ColorDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);
        // Returning true for ACTION_OUTSIDE consumes the event before PopupWindow handles it, so a
        // touch outside the popup does not dismiss it. All other events return false and reach the
        // content normally.
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                }
                return false;
            }
        });
        // Pairs with the 0.3 alpha set just below. Every path that dismisses the popup runs this
        // listener and brings the host window back to full opacity.
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = Utils.getActivity(mContentView).getWindow().getAttributes();
                lp.alpha = 1.0f;
                Utils.getActivity(mContentView).getWindow().setAttributes(lp);
            }
        });
        // Dim the host window while the popup is shown
        WindowManager.LayoutParams lp = Utils.getActivity(mContentView).getWindow().getAttributes();
        lp.alpha = 0.3f;
        Utils.getActivity(mContentView).getWindow().setAttributes(lp);
        // The views must be looked up before any fetch starts, because every callback and
        // getNanduList write to the grid fields. A callback that ran first would hit null views.
        initView();
        getXueDuanList();
        getNanduList();
    }

    private void initView() {
        xueduanGridView = mContentView.findViewById(R.id.xueduan_gridView);
        xuekeText = mContentView.findViewById(R.id.xueke_open);
        xuekeGridView = mContentView.findViewById(R.id.xueke_gridView);
        nianjiText = mContentView.findViewById(R.id.nianji_open);
        nianjiGridView = mContentView.findViewById(R.id.nianji_gridView);
        zsdText = mContentView.findViewById(R.id.zsd_open);
        zsdGridView = mContentView.findViewById(R.id.zsd_gridView);
        nanduText = mContentView.findViewById(R.id.nandu_open);
        nanduGridView = mContentView.findViewById(R.id.nandu_gridView);
        resettingButton = mContentView.findViewById(R.id.resetting_button);
        confireButton = mContentView.findViewById(R.id.confire_button);
        // Builds the difficulty grid as soon as nanduGridView is found. The constructor calls
        // getNanduList again, and each call replaces the adapter and resets nanduId to "1".
        getNanduList();

        xuekeText.setOnClickListener(this);
        nianjiText.setOnClickListener(this);
        zsdText.setOnClickListener(this);
        nanduText.setOnClickListener(this);
        resettingButton.setOnClickListener(this);
        confireButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // The four arrow buttons share one toggle pattern. A visible grid collapses and shows the
        // top drawable, and a hidden one expands and shows the bottom drawable.
        int id = view.getId();
        if (id == R.id.xueke_open) {
            if (xuekeGridView.getVisibility() == View.VISIBLE) {
                xuekeGridView.setVisibility(View.GONE);
                xuekeText.setImageResource(R.drawable.top);
            } else {
                xuekeGridView.setVisibility(View.VISIBLE);
                xuekeText.setImageResource(R.drawable.bottom);
            }

        } else if (id == R.id.nianji_open) {
            if (nianjiGridView.getVisibility() == View.VISIBLE) {
                nianjiGridView.setVisibility(View.GONE);
                nianjiText.setImageResource(R.drawable.top);
            } else {
                nianjiGridView.setVisibility(View.VISIBLE);
                nianjiText.setImageResource(R.drawable.bottom);
            }

        } else if (id == R.id.zsd_open) {
            if (zsdGridView.getVisibility() == View.VISIBLE) {
                zsdGridView.setVisibility(View.GONE);
                zsdText.setImageResource(R.drawable.top);
            } else {
                zsdGridView.setVisibility(View.VISIBLE);
                zsdText.setImageResource(R.drawable.bottom);
            }
        } else if (id == R.id.nandu_open) {
            if (nanduGridView.getVisibility() == View.VISIBLE) {
                nanduGridView.setVisibility(View.GONE);
                nanduText.setImageResource(R.drawable.top);
            } else {
                nanduGridView.setVisibility(View.VISIBLE);
                nanduText.setImageResource(R.drawable.bottom);
            }

        } else if (id == R.id.resetting_button) {
            // Ids are blanked before refetching. The stage fetch cascades into the grade, subject
            // and knowledge point fetches, and each successful response then restores a
            // first-item default. The field defaults are "0", not "".
            xueduanId = "";
            xuekeId = "";
            nianjiId = "";
            zhishidianId = "";
            nanduId = "";
            getXueDuanList();
            // The difficulty grid is rebuilt at once, so nanduId is "1" again right away. The
            // other ids stay empty until their responses arrive.
            getNanduList();

        } else if (id == R.id.confire_button) {
            // Without a registered listener, confirm does nothing and the popup stays open. With
            // one, the popup dismisses only after the listener returns.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(xueduanId, xuekeId, nianjiId, zhishidianId, nanduId);
                dismiss();
            }
        }
    }

    /**
     * Receives the ids in the order xueduan, xueke, nianji, zhishidian, nandu, which differs from
     * the fetch order.
     */
    public interface OnItemClickListener {
        void onItemClick(String xueduanId, String xuekeId, String nianjiId, String zhishidianId, String nanduId);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Sends an empty parameter map. Names and ids go into parallel lists, so a tapped grid
     * position indexes straight into idData.
     */
    private void getXueDuanList() {
        HashMap<String, String> map = new HashMap<>();
        CourseApiEngine.getInstance().getApiService().xueduan_list(map).compose(RxSchedulers.switchThread())
                .subscribe(new BaseObserver<Result<XueDuanBean>>(Utils.getContext()) {
                    @Override
                    public void onSuccess(Result<XueDuanBean> result) {
                        List<String> mData = new ArrayList<>();
                        List<String> idData = new ArrayList<>();
                        List<XueDuanBean.XueduanListBean> list = result.getData().getXueduan_list();
                        for (XueDuanBean.XueduanListBean e : list) {
                            mData.add(e.getName());
                            idData.add(e.getId());
                        }
                        final ChooseGridAdapter chooseGridAdapter = new ChooseGridAdapter(mData);
                        xueduanGridView.setAdapter(chooseGridAdapter);
                        // The first entry becomes the default before any tap. For example, ids
                        // ["7","9"] give xueduanId "7" until the second cell is tapped and sets it
                        // to "9".
                        xueduanId = idData.get(0);
                        chooseGridAdapter.setOnItemClickListener(new ChooseGridAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // The adapter is told which position is selected, and
                                // notifyDataSetChanged redraws the grid so the highlight moves.
                                chooseGridAdapter.setSetPosition(position);
                                chooseGridAdapter.notifyDataSetChanged();
                                xueduanId = idData.get(position);
                                getNianjiList();
                            }
                        });
                        // Chains into the next grid with the default just stored, so the first
                        // load fills every dependent grid without a tap.
                        getNianjiList();
                    }

                    // On failure nothing changes, so the grid and xueduanId keep their previous
                    // content and no later grid is refetched.
                    @Override
                    public void onFail(ApiException e) {

                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Builds its request from the current xueduanId. Both the first load and every xueduan tap
     * therefore refetch nianji for the latest choice.
     */
    private void getNianjiList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("xueduan_id", xueduanId);
        CourseApiEngine.getInstance().getApiService().nianji_list(map).compose(RxSchedulers.switchThread())
                .subscribe(new BaseObserver<Result<NianJiBean>>(Utils.getContext()) {
                    @Override
                    public void onSuccess(Result<NianJiBean> result) {
                        // Stores the default before the loop. getXueKeList, called at the end of
                        // this callback, reads nianjiId when it builds its request.
                        nianjiId = result.getData().getNianji_list().get(0).getId();
                        List<String> mData = new ArrayList<>();
                        List<String> idData = new ArrayList<>();
                        List<NianJiBean.NianJiListBean> list = result.getData().getNianji_list();
                        for (NianJiBean.NianJiListBean e : list) {
                            mData.add(e.getName());
                            idData.add(e.getId());
                        }
                        final ChooseGridAdapter chooseGridAdapter = new ChooseGridAdapter(mData);
                        nianjiGridView.setAdapter(chooseGridAdapter);
                        chooseGridAdapter.setOnItemClickListener(new ChooseGridAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                chooseGridAdapter.setSetPosition(position);
                                chooseGridAdapter.notifyDataSetChanged();
                                nianjiId = idData.get(position);
                                getXueKeList();
                            }
                        });
                        // Continues the chain with the default nianji, and a later nianji tap
                        // repeats this call with the tapped id.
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
     * The request map is built only from nianjiId. xuekeId is replaced from this response's list
     * and then passed to getZsdList.
     */
    private void getXueKeList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("xueke_id", nianjiId);
        CourseApiEngine.getInstance().getApiService().xueke_list(map).compose(RxSchedulers.switchThread())
                .subscribe(new BaseObserver<Result<XueKeBean>>(Utils.getContext()) {
                    @Override
                    public void onSuccess(Result<XueKeBean> result) {
                        List<String> mData = new ArrayList<>();
                        List<String> idData = new ArrayList<>();
                        List<XueKeBean.XueKeListBean> list = result.getData().getXueke_list();
                        for (XueKeBean.XueKeListBean e : list) {
                            mData.add(e.getName());
                            idData.add(e.getId());
                        }
                        final ChooseGridAdapter chooseGridAdapter = new ChooseGridAdapter(mData);
                        xuekeGridView.setAdapter(chooseGridAdapter);
                        // Defaults to the first subject so the knowledge-point request always has
                        // a subject id. An empty list leaves no subject selected.
                        xuekeId = idData.isEmpty() ? "" : idData.get(0);
                        chooseGridAdapter.setOnItemClickListener(new ChooseGridAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                chooseGridAdapter.setSetPosition(position);
                                chooseGridAdapter.notifyDataSetChanged();
                                xuekeId = idData.get(position);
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
     * All three upstream ids go into the request, which is passed through ObjectUtils.sortMapByKey
     * first. Each call takes a fresh sequence number, so a fast second tap can supersede a request
     * still in flight.
     */
    private void getZsdList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("xueduan_id", xueduanId);
        map.put("xueke_id", xuekeId);
        map.put("nianji_id", nianjiId);
        final int requestSeq = ++zsdRequestSeq;
        CourseApiEngine.getInstance().getApiService().zsd_list(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.switchThread())
                .subscribe(new BaseObserver<Result<ZsdBean>>(Utils.getContext()) {
                    @Override
                    public void onSuccess(Result<ZsdBean> result) {
                        // Drops a response that is no longer the latest. For example, tapping two
                        // subjects quickly sends requests 1 and 2, and if request 1 answers after
                        // request 2 was sent, its 1 no longer equals zsdRequestSeq (2), so it
                        // cannot overwrite the grid.
                        if (requestSeq != zsdRequestSeq) {
                            return;
                        }
                        List<String> mData = new ArrayList<>();
                        List<String> idData = new ArrayList<>();
                        List<ZsdBean.ZsdListBean> list = result.getData().getKnowledge_point_list();
                        // A non-empty list expands the grid and selects its first point. An empty
                        // one collapses the grid and clears the selection, so confirm never passes
                        // a point from the previous subject.
                        if (list.size() != 0) {
                            zsdText.setImageResource(R.drawable.bottom);
                            zsdGridView.setVisibility(View.VISIBLE);
                            for (ZsdBean.ZsdListBean e : list) {
                                mData.add(e.getName());
                                idData.add(e.getId());
                            }
                            final ChooseGridAdapter chooseGridAdapter = new ChooseGridAdapter(mData);
                            zsdGridView.setAdapter(chooseGridAdapter);
                            zhishidianId = idData.get(0);
                            chooseGridAdapter.setOnItemClickListener(new ChooseGridAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    chooseGridAdapter.setSetPosition(position);
                                    chooseGridAdapter.notifyDataSetChanged();
                                    zhishidianId = idData.get(position);
                                }
                            });
                        } else {
                            // An adapter over an empty list replaces the old one, so the hidden
                            // grid keeps no stale cells that could be reopened with the arrow.
                            zhishidianId = "";
                            mData.clear();
                            ChooseGridAdapter c = new ChooseGridAdapter(mData);
                            zsdGridView.setAdapter(c);
                            zsdText.setImageResource(R.drawable.top);
                            zsdGridView.setVisibility(View.GONE);
                        }
                    }

                    // A failed request clears zhishidianId and the grid the same way as an empty
                    // list. The sequence number is not checked on this path.
                    @Override
                    public void onFail(ApiException e) {
                        zhishidianId = "";
                        zsdGridView.setAdapter(new ChooseGridAdapter(new ArrayList<String>()));
                        zsdText.setImageResource(R.drawable.top);
                        zsdGridView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Public and synchronous, with a fixed three-item list whose positions map to ids "1", "2" and
     * "3". Every call selects "1", and tapping the third cell sets nanduId to "3".
     */
    public void getNanduList() {
        List<String> mData = new ArrayList<>();
        mData.add("基础题");
        mData.add("中档题");
        mData.add("难题");
        List<String> idData = new ArrayList<>();
        idData.add("1");
        idData.add("2");
        idData.add("3");
        final ChooseGridAdapter chooseGridAdapter = new ChooseGridAdapter(mData);
        nanduGridView.setAdapter(chooseGridAdapter);
        nanduId = idData.get(0);
        chooseGridAdapter.setOnItemClickListener(new ChooseGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                chooseGridAdapter.setSetPosition(position);
                chooseGridAdapter.notifyDataSetChanged();
                nanduId = idData.get(position);
            }
        });
    }
}
