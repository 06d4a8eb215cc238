/*
 * Shows a full-height filter popup with five single-choice grids and reports the chosen ids to a
 * listener when confirmed. The xueduan, xueke and nianji lists come from the course API. Each
 * success handler starts the next request: xueduan, then xueke, then nianji, then zsd. The zsd
 * list is fetched with the three current ids and rebuilt whenever one of them changes. Each grid
 * sets its id field to its first entry on load and replaces it on tap. Those five fields are the
 * shared state the confirm button hands over, and reset clears them and repeats the constructor's
 * loads.
 */
package com.example.module_choose;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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

public class MyChoosePopupWindow extends PopupWindow implements View.OnClickListener {

    Context mContext;
    private View mContentView;
    private GridView xueduanGridView, xuekeGridView, nianjiGridView, zsdGridView, leixingGridView;
    /**
     * Selected ids passed to the listener on confirm. Each starts empty, takes the first entry's
     * id when its list loads, and changes when an item is tapped. zhishidianId goes back to empty
     * whenever the zsd response has no entries.
     */
    private String xueduanId = "", xuekeId = "", nianjiId = "", zhishidianId = "", leixingId = "";
    // Sequence of the latest knowledge-point request; only its response updates the grid.
    private int zsdRequestSeq = 0;
    /**
     * Arrow icons that toggle their grid: the bottom drawable while the grid is visible and the
     * top drawable while it is gone. fenleiText controls leixingGridView.
     */
    private ImageView xuekeText, nianjiText, zsdText, fenleiText;

    public interface OnItemClickListener {  // 回调接口
        void onItemClick(String xueduanId, String xuekeId, String nianjiId, String zhishidianId, String leixingId);
    }

    private OnItemClickListener mOnItemClickListener;

    private Button resettingButton, confireButton;
    private LayoutInflater mInflater;

    /**
     * Builds the popup, dims the host window and starts loading. initView must run before the
     * loaders, because getIsFree sets an adapter on leixingGridView right away and the network
     * callbacks write to the other grids.
     */
    public MyChoosePopupWindow(Context context) {
        super(context);

        this.mContext = context;
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.choose_drawer, null);

        //设置弹出窗体的View
        this.setContentView(mContentView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体的高
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimationPreview);
        //设置弹出窗体背景及可点击
        this.setBackgroundDrawable(new ColorDrawable());
        // Focusable plus outside-touchable lets the popup receive touches that land outside its
        // bounds as ACTION_OUTSIDE events.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setTouchable(true);

        // Returning true for ACTION_OUTSIDE consumes the event here, so it never reaches the
        // popup's own outside-touch handling. The popup then closes through the confirm button or
        // a direct dismiss() call.
        this.setTouchInterceptor(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                }
                return false;
            }
        });
        this.setOnDismissListener(new OnDismissListener() {
            // 在dismiss中恢复透明度
            public void onDismiss() {
                // Puts the host activity's window back to full opacity, undoing the dimming done
                // in the constructor.
                WindowManager.LayoutParams lp = Utils.getActivity(mContentView).getWindow().getAttributes();
                lp.alpha = 1f;
                Utils.getActivity(mContentView).getWindow().setAttributes(lp);
            }
        });

        // The host window is dimmed to 0.3 when the popup is constructed, not when it is shown.
        // Only onDismiss restores it.
        WindowManager.LayoutParams lp = Utils.getActivity(mContentView).getWindow().getAttributes();
        // 0.0-1.0
        lp.alpha = 0.3f;
        Utils.getActivity(mContentView).getWindow().setAttributes(lp);
        initView();
        // getXueDuanList's success handler calls getXueKeList, which in turn calls getNianjiList.
        // The direct calls below therefore add requests on top of those that the chain starts.
        getXueDuanList();
        getXueKeList();
        getNianjiList();
        getIsFree();
    }

    private void initView() {

        xuekeText = (ImageView) mContentView.findViewById(R.id.xueke_open);
        nianjiText = (ImageView) mContentView.findViewById(R.id.nianji_open);
        zsdText = (ImageView) mContentView.findViewById(R.id.zsd_open);
        fenleiText = (ImageView) mContentView.findViewById(R.id.leixing_open);

        xueduanGridView = (GridView) mContentView.findViewById(R.id.xueduan_gridView);
        xuekeGridView = (GridView) mContentView.findViewById(R.id.xueke_gridView);
        nianjiGridView = (GridView) mContentView.findViewById(R.id.nianji_gridView);
        zsdGridView = (GridView) mContentView.findViewById(R.id.zsd_gridView);
        leixingGridView = (GridView) mContentView.findViewById(R.id.fenlei_gridView);

        resettingButton = (Button) mContentView.findViewById(R.id.resetting_button);
        confireButton = (Button) mContentView.findViewById(R.id.confire_button);

        xuekeText.setOnClickListener(this);
        nianjiText.setOnClickListener(this);
        zsdText.setOnClickListener(this);
        fenleiText.setOnClickListener(this);
        resettingButton.setOnClickListener(this);
        confireButton.setOnClickListener(this);

    }

    /**
     * Four arrow ids each toggle one grid between VISIBLE and GONE and swap the arrow image to
     * match. Reset and confirm act on the selected ids.
     */
    @Override
    public void onClick(View view) {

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
        } else if (id == R.id.leixing_open) {
            if (leixingGridView.getVisibility() == View.VISIBLE) {
                leixingGridView.setVisibility(View.GONE);
                fenleiText.setImageResource(R.drawable.top);
            } else {
                leixingGridView.setVisibility(View.VISIBLE);
                fenleiText.setImageResource(R.drawable.bottom);
            }
        } else if (id == R.id.resetting_button) {
            // Clearing the ids and reloading makes every grid rebuild with a fresh adapter. The
            // success handlers then set each id back to its list's first entry; an id stays empty
            // only if its request fails.
            xueduanId = "";
            xuekeId = "";
            nianjiId = "";
            zhishidianId = "";
            leixingId = "";
            getXueDuanList();
            getXueKeList();
            getNianjiList();
            getIsFree();
        } else if (id == R.id.confire_button) {
            // With no listener set, confirm does nothing and the popup stays open.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(xueduanId, xuekeId, nianjiId, zhishidianId, leixingId);
                dismiss();
            }
        }

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {   // 设置回调
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Requests the xueduan list with an empty parameter map and fills xueduanGridView from the
     * result. A tap selects that item's id and refetches the zsd list.
     */
    private void getXueDuanList() {
        HashMap<String, String> map = new HashMap<>();
        CourseApiEngine.getInstance().getApiService().xueduan_list(map)
                .compose(RxSchedulers.switchThread())
                .subscribe(new BaseObserver<Result<XueDuanBean>>
                        (Utils.getContext()) {

                    @Override
                    public void onSuccess(Result<XueDuanBean> baseResult) {
                        List<String> xueduanName = new ArrayList<>();
                        // This local list shadows the field of the same name, so the field is
                        // written through MyChoosePopupWindow.this.
                        List<String> xueduanId = new ArrayList<>();
                        for (XueDuanBean.XueduanListBean xueduanList : baseResult.getData().getXueduan_list()) {
                            xueduanName.add(xueduanList.getName());
                            xueduanId.add(xueduanList.getId());
                        }
                        ChooseGridAdapter chooseGridAdapter1 = new ChooseGridAdapter(xueduanName);
                        xueduanGridView.setAdapter(chooseGridAdapter1);
                        // Assumes the response has at least one entry; get(0) on an empty list
                        // throws IndexOutOfBoundsException.
                        MyChoosePopupWindow.this.xueduanId = xueduanId.get(0);
                        chooseGridAdapter1.setOnItemClickListener(new ChooseGridAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position1) {
                                chooseGridAdapter1.setSetPosition(position1);
                                chooseGridAdapter1.notifyDataSetChanged();
                                // Names and ids are filled in the same loop, so a grid position
                                // indexes the matching id. For example, tapping position 2 selects
                                // the third entry's id.
                                MyChoosePopupWindow.this.xueduanId = xueduanId.get(position1);
                                getZsdList();
                            }
                        });
                        // Continues the load chain once the xueduan grid and default id are in
                        // place.
                        getXueKeList();
                    }

                    @Override
                    public void onCompleted() {
                    }

                    // A failed request leaves the grid and its id as they were.
                    @Override
                    public void onFail(ApiException e) {
                    }
                });
    }

    /**
     * Same pattern as getXueDuanList for the xueke list. A tap selects the id and refetches zsd,
     * and success continues the chain to getNianjiList.
     */
    private void getXueKeList() {
        HashMap<String, String> map = new HashMap<>();
        CourseApiEngine.getInstance().getApiService().xueke_list(map)
                .compose(RxSchedulers.switchThread())
                .subscribe(new BaseObserver<Result<XueKeBean>>
                        (Utils.getContext()) {

                    @Override
                    public void onSuccess(Result<XueKeBean> baseResult) {
                        List<String> xuekeName = new ArrayList<>();
                        // Shadows the xueke id field, hence the qualified assignment two lines
                        // down.
                        List<String> xuekeId = new ArrayList<>();
                        for (XueKeBean.XueKeListBean xueKeList : baseResult.getData().getXueke_list()) {
                            xuekeName.add(xueKeList.getName());
                            xuekeId.add(xueKeList.getId());
                        }
                        ChooseGridAdapter chooseGridAdapter2 = new ChooseGridAdapter(xuekeName);
                        xuekeGridView.setAdapter(chooseGridAdapter2);
                        MyChoosePopupWindow.this.xuekeId = xuekeId.get(0);
                        chooseGridAdapter2.setOnItemClickListener(new ChooseGridAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position1) {
                                chooseGridAdapter2.setSetPosition(position1);
                                chooseGridAdapter2.notifyDataSetChanged();
                                MyChoosePopupWindow.this.xuekeId = xuekeId.get(position1);
                                getZsdList();
                            }
                        });
                        // Continues the load chain to the nianji list.
                        getNianjiList();
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onFail(ApiException e) {
                    }
                });
    }

    private void getNianjiList() {
        HashMap<String, String> map = new HashMap<>();
        CourseApiEngine.getInstance().getApiService().nianji_list(map)
                .compose(RxSchedulers.switchThread())
                .subscribe(new BaseObserver<Result<NianJiBean>>
                        (Utils.getContext()) {

                    @Override
                    public void onSuccess(Result<NianJiBean> baseResult) {
                        // The default nianji id comes straight from the first response entry,
                        // before the name and id lists are built. An empty list throws here.
                        nianjiId = baseResult.getData().getNianji_list().get(0).getId();
                        List<String> njName = new ArrayList<>();
                        List<String> njId = new ArrayList<>();
                        for (NianJiBean.NianJiListBean nianJiList : baseResult.getData().getNianji_list()) {
                            njName.add(nianJiList.getName());
                            njId.add(nianJiList.getId());
                        }
                        ChooseGridAdapter chooseGridAdapter3 = new ChooseGridAdapter(njName);
                        nianjiGridView.setAdapter(chooseGridAdapter3);
                        chooseGridAdapter3.setOnItemClickListener(new ChooseGridAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position1) {
                                chooseGridAdapter3.setSetPosition(position1);
                                chooseGridAdapter3.notifyDataSetChanged();
                                nianjiId = njId.get(position1);
                                getZsdList();
                            }
                        });
                        // The first zsd fetch happens only after nianji loads, so by then the
                        // xueduan, xueke and nianji ids have defaults from completed loads.
                        getZsdList();
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onFail(ApiException e) {
                    }
                });
    }

    /**
     * Fetches zsd entries for the current xueduan, xueke and nianji ids. A non-empty result shows
     * the grid and defaults zhishidianId to the first entry; an empty result hides the grid and
     * clears the id.
     */
    private void getZsdList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("xueduan_id", xueduanId);
        map.put("xueke_id", xuekeId);
        map.put("nianji_id", nianjiId);
        // Each call claims a new sequence number before its request goes out. If calls 1 and 2
        // overlap and call 1's response arrives last, its check against zsdRequestSeq (now 2)
        // fails and it is dropped.
        final int requestSeq = ++zsdRequestSeq;

        // The parameter map goes through ObjectUtils.sortMapByKey before it is sent.
        CourseApiEngine.getInstance().getApiService().zsd_list(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.switchThread())
                .subscribe(new BaseObserver<Result<ZsdBean>>
                        (Utils.getContext()) {

                    @Override
                    public void onSuccess(Result<ZsdBean> baseResult) {
                        // Ignores any response that is not from the most recent getZsdList call,
                        // so a slower, older answer cannot overwrite the grid or zhishidianId.
                        if (requestSeq != zsdRequestSeq) {
                            return;
                        }
                        List<String> zsdName = new ArrayList<>();
                        List<String> zsdId = new ArrayList<>();
                        List<ZsdBean.ZsdListBean> knowledge_point_list = baseResult.getData().getKnowledge_point_list();
                        // A non-empty list opens the grid and sets the arrow to match, even if the
                        // user had collapsed it.
                        if (knowledge_point_list.size()!=0){
                            zsdText.setImageResource(R.drawable.bottom);
                            zsdGridView.setVisibility(View.VISIBLE);
                            for (ZsdBean.ZsdListBean zsdList : knowledge_point_list) {
                                zsdName.add(zsdList.getName());
                                zsdId.add(zsdList.getId());
                            }
                            ChooseGridAdapter chooseGridAdapter4 = new ChooseGridAdapter(zsdName);
                            zsdGridView.setAdapter(chooseGridAdapter4);
                            zhishidianId = zsdId.get(0);
                            chooseGridAdapter4.setOnItemClickListener(new ChooseGridAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position1) {
                                    chooseGridAdapter4.setSetPosition(position1);
                                    chooseGridAdapter4.notifyDataSetChanged();
                                    zhishidianId = zsdId.get(position1);
                                }
                            });
                        }else {
                            // No entries: the id is cleared and an empty adapter replaces the old
                            // one, so stale items and their ids cannot stay selectable.
                            zhishidianId = "";
                            zsdName.clear();
                            ChooseGridAdapter chooseGridAdapter4 = new ChooseGridAdapter(zsdName);
                            zsdGridView.setAdapter(chooseGridAdapter4);
                            zsdText.setImageResource(R.drawable.top);
                            zsdGridView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onFail(ApiException e) {
                    }
                });
    }

    /**
     * Builds the leixing grid from two fixed labels with no network call. It selects the first
     * option and updates leixingId on tap.
     */
    public void getIsFree() {
        List<String> isFree = new ArrayList<>();
        isFree.add("免费");
        isFree.add("收费");
        List<String> isFreeId = new ArrayList<>();
        // Ids parallel the labels: the first label maps to "1" and the second to "0".
        isFreeId.add("1");
        isFreeId.add("0");
        ChooseGridAdapter chooseGridAdapter5 = new ChooseGridAdapter(isFree);
        leixingGridView.setAdapter(chooseGridAdapter5);
        // Defaults to the first option, so leixingId is never empty after this runs, including
        // after a reset.
        leixingId = isFreeId.get(0);
        chooseGridAdapter5.setOnItemClickListener(new ChooseGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position1) {
                chooseGridAdapter5.setSetPosition(position1);
                chooseGridAdapter5.notifyDataSetChanged();
                leixingId = isFreeId.get(position1);
            }
        });
    }


}
