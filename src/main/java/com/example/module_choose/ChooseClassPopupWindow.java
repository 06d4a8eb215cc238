/*
 * Shows a filter popup where the user picks a school stage, grade, subject, knowledge point,
 * course category and free or paid option, then hands the six chosen ids to a listener. Stage,
 * grade, subject and knowledge-point options come from network calls that run as a chain. Each
 * successful response fills its grid, preselects its first id and requests the next level, and a
 * tap on an item re-requests the levels below it. Category and price options are fixed lists built
 * locally. All selections live in shared id fields that the grids overwrite, reset clears and
 * restarts, and confirm reads.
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

public class ChooseClassPopupWindow extends PopupWindow implements View.OnClickListener {
    private LayoutInflater mInflater;
    private View mContentView;
    Context mContext;

    /**
     * Arrow icons that open or close their matching grid; the icon shows bottom while its grid is
     * visible and top while it is hidden.
     */
    private ImageView xuekeText,nianjiText,zsdText,fenleiText,leixingText;

    //学段
    private GridView xueduanGridView;
    //学科
    private GridView xuekeGridView;
    //年级
    private GridView nianjiGridView;
    //知识点
    private GridView zsdGridView;
    //课程分类
    private GridView fenleiGridView;
    //种类
    private GridView leixingGridView;

    private Button resettingButton;
    private Button confireButton;

    /**
     * Current selection ids read by the confirm button. The first three start as "0" and the last
     * three as empty until responses or local lists preselect their first entries; reset sets all
     * six to empty.
     */
    private String xueduanId="0";
    private String xuekeId="0";
    private String nianjiId="0";
    private String zhishidianId="";
    private String leixingId="";
    private String fenleiId="";
    // Sequence of the latest knowledge-point request; only its response updates the grid.
    private int zsdRequestSeq = 0;

    public ChooseClassPopupWindow(Context context) {
        super(context);
        this.mContext = context;
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.choose_class, null);
        this.setContentView(mContentView);

        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置动画
        this.setAnimationStyle(R.style.AnimationPreview);
        // 设置背景颜色
        this.setBackgroundDrawable(new ColorDrawable());
        //设置可获取焦点
        this.setFocusable(true);
        //点击外部结束
        this.setOutsideTouchable(true);
        //设置支持触摸
        this.setTouchable(true);
        // 拦截外部触摸事件
        this.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes touches outside the popup so they are not passed on to
                // the popup's own touch handling; every other event returns false and is handled
                // normally.
                if (event.getAction()==MotionEvent.ACTION_OUTSIDE){
                    return true;
                }
                return false;
            }
        });
        // Restores the host activity window to full opacity, undoing the 0.3 alpha applied below;
        // both steps find the activity through the content view.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = Utils.getActivity(mContentView).getWindow().getAttributes();
                params.alpha = 1f;
                Utils.getActivity(mContentView).getWindow().setAttributes(params);
            }
        });
        // 弹出时背景变暗
        WindowManager.LayoutParams params = Utils.getActivity(mContentView).getWindow().getAttributes();
        // The dimming is applied when the popup is constructed, not when it is shown, so the
        // object should be created right before it is displayed; this dismiss listener is the only
        // place that undoes it.
        params.alpha = 0.3f;
        Utils.getActivity(mContentView).getWindow().setAttributes(params);
        // initView must run before the requests and local lists below, since they assign adapters
        // to the grid views it looks up.
        initView();
        //学段查询
        getXueDuanList();
        // These two build fixed lists synchronously, so category and price ids hold their defaults
        // as soon as construction ends, while the stage chain fills in later.
        getIsFree();
        getFenleiList();
    }

    private void initView() {
        // Looks up the five arrow icons, six grids and two buttons, and routes clicks on the
        // arrows and buttons to onClick; taps on grid items go through each adapter's own listener
        // instead.
        xuekeText=(ImageView)mContentView.findViewById(R.id.xueke_open);
        nianjiText=(ImageView)mContentView.findViewById(R.id.nianji_open);
        zsdText=(ImageView)mContentView.findViewById(R.id.zsd_open);
        fenleiText=(ImageView)mContentView.findViewById(R.id.fenlei_open);
        leixingText=(ImageView)mContentView.findViewById(R.id.leixing_open);

         xueduanGridView=(GridView)mContentView.findViewById(R.id.xueduan_gridView);
         xuekeGridView=(GridView)mContentView.findViewById(R.id.xueke_gridView);
         nianjiGridView=(GridView)mContentView.findViewById(R.id.nianji_gridView);
         zsdGridView=(GridView)mContentView.findViewById(R.id.zsd_gridView);
         fenleiGridView=(GridView)mContentView.findViewById(R.id.fenlei_gridView);
         leixingGridView=(GridView)mContentView.findViewById(R.id.leixing_gridView);

        resettingButton=(Button)mContentView.findViewById(R.id.resetting_button);
        confireButton=(Button)mContentView.findViewById(R.id.confire_button);

        xuekeText.setOnClickListener(this);
        nianjiText.setOnClickListener(this);
        zsdText.setOnClickListener(this);
        fenleiText.setOnClickListener(this);
        leixingText.setOnClickListener(this);

        resettingButton.setOnClickListener(this);
        confireButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each of the five arrow ids toggles its grid: a visible grid becomes GONE with the top
        // icon, and any other state becomes VISIBLE with the bottom icon. The stage grid has no
        // toggle.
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
        } else if (id == R.id.fenlei_open) {
                if (fenleiGridView.getVisibility() == View.VISIBLE) {
                    fenleiGridView.setVisibility(View.GONE);
                    fenleiText.setImageResource(R.drawable.top);
                } else {
                    fenleiGridView.setVisibility(View.VISIBLE);
                    fenleiText.setImageResource(R.drawable.bottom);
                }
        } else if (id == R.id.leixing_open) {
                if (leixingGridView.getVisibility() == View.VISIBLE) {
                    leixingGridView.setVisibility(View.GONE);
                    leixingText.setImageResource(R.drawable.top);
                } else {
                    leixingGridView.setVisibility(View.VISIBLE);
                    leixingText.setImageResource(R.drawable.bottom);
                }
        } else if (id == R.id.resetting_button) {
                // Empty ids last only briefly for two of them: getIsFree and getFenleiList below
                // run synchronously and restore leixingId to "1" and fenleiId to "2", while the
                // others are refilled as the chained responses succeed.
                xueduanId = "";
                xuekeId = "";
                nianjiId = "";
                zhishidianId = "";
                leixingId = "";
                fenleiId = "";
                // This starts the full chain again, which later re-requests grade, subject and
                // knowledge points with the first ids of each list. Responses can arrive in any
                // order. A grade or subject response whose parent id no longer matches the
                // current one is ignored.
                getXueDuanList();
                getXueKeList();
                getNianjiList();
                getIsFree();
                getFenleiList();
        } else if (id == R.id.confire_button) {
                // The six ids are passed in the interface's order, with fenleiId before leixingId.
                // The popup dismisses itself only when a listener is set; without one the button
                // does nothing.
                if (mOnItemClickListener!=null) {
                    mOnItemClickListener.onItemClick(xueduanId,xuekeId,nianjiId,zhishidianId,fenleiId,leixingId);
                    dismiss();
                }
        }
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener=onItemClickListener;
    }
    /**
     * Receives the six current ids when confirm is pressed; a level whose list has not loaded
     * still holds its start value, "0" or empty, or the empty value left by reset.
     */
    public interface OnItemClickListener {
        void onItemClick(String xueduanId,String xuekeId,String nianjiId,String zhishidianId,String fenleiId,String leixingId);
    }




    /**
     * 学段请求
     */
    private void getXueDuanList(){
        // Requests every school stage with no parameters; on success it fills the stage grid,
        // preselects the first stage and starts the grade request, which begins the cascade.
        HashMap<String, String> params = new HashMap<>();
        CourseApiEngine.getInstance().getApiService().xueduan_list(params)
                .compose(RxSchedulers.<Result<XueDuanBean>>switchThread())
                .subscribe(new BaseObserver<Result<XueDuanBean>>(Utils.getContext()) {
                    @Override
                    public void onSuccess(Result<XueDuanBean> result) {
                        List<String> strList = new ArrayList<>();
                        // idList is final because the click listener below reads it to turn a
                        // tapped position into an id.
                        final List<String> idList = new ArrayList<>();
                        List<XueDuanBean.XueduanListBean> xueduanListBeans = result.getData().getXueduan_list();
                        for (XueDuanBean.XueduanListBean bean : xueduanListBeans) {
                            strList.add(bean.getName());
                            idList.add(bean.getId());
                        }
                        final ChooseGridAdapter chooseGridAdapter=new ChooseGridAdapter(strList);
                        xueduanGridView.setAdapter(chooseGridAdapter);

                        // Preselecting index 0 gives xueduanId a real value before any tap; the
                        // grade request at the end of this handler reads it.
                        xueduanId=idList.get(0);
                        chooseGridAdapter.setOnItemClickListener(new ChooseGridAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // Records the tapped position in the adapter and redraws the grid
                                // so the highlight moves, then switches the stage and reloads
                                // grades, which in turn reloads subjects and knowledge points.
                                chooseGridAdapter.setSetPosition(position);
                                chooseGridAdapter.notifyDataSetChanged();
                                xueduanId = idList.get(position);
                                getNianjiList();
                            }
                        });
                        getNianjiList();
                    }

                    @Override
                    public void onCompleted() {
                    }
                    // Errors are ignored, so a failed call leaves the grid and xueduanId as they
                    // were and no grade request is made.
                    @Override
                    public void onFail(ApiException e) {
                    }
                });
    }

    /**
     * 年级请求
     */
   private void getNianjiList(){
       // Asks for the grades of the current stage and keeps a copy of the stage id sent, so the
       // response can be matched against the selection when it arrives.
       HashMap<String, String> params = new HashMap<>();
       params.put("xueduan_id", xueduanId+"");
       final String requestXueduanId = xueduanId+"";
       CourseApiEngine.getInstance().getApiService().nianji_list(params)
               .compose(RxSchedulers.<Result<NianJiBean>>switchThread())
               .subscribe(new BaseObserver<Result<NianJiBean>>(Utils.getContext()) {
                   @Override
                   public void onSuccess(Result<NianJiBean> result) {
                       // Example: the request goes out with stage "3" and the user taps stage "5"
                       // before it returns; "3" no longer equals "5", so this response is dropped
                       // and the one for "5" fills the grid instead.
                       if (!requestXueduanId.equals(xueduanId+"")) {
                           return;
                       }
                       List<String> strList = new ArrayList<>();
                       final List<String> idList = new ArrayList<>();
                       List<NianJiBean.NianJiListBean> xueduanListBeans = result.getData().getNianji_list();
                        // The first grade is chosen before the loop so the subject request at the
                        // end of this handler uses a grade of this stage.
                        nianjiId=xueduanListBeans.get(0).getId();
                       for (NianJiBean.NianJiListBean bean : xueduanListBeans) {
                           strList.add(bean.getName());
                           idList.add(bean.getId());
                       }
                       final ChooseGridAdapter chooseGridAdapter=new ChooseGridAdapter(strList);
                       nianjiGridView.setAdapter(chooseGridAdapter);
                       chooseGridAdapter.setOnItemClickListener(new ChooseGridAdapter.OnItemClickListener() {
                           @Override
                           public void onItemClick(View view, int position) {
                               chooseGridAdapter.setSetPosition(position);
                               chooseGridAdapter.notifyDataSetChanged();
                               nianjiId = idList.get(position);
                               getXueKeList();
                           }
                       });
                       // Chains on to the subject list for the preselected grade.
                       getXueKeList();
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
     * 学科请求
     */
    private void getXueKeList(){
        // Sends the current grade id as the only parameter and keeps a copy for the same
        // stale-response check used in getNianjiList.
        HashMap<String, String> params = new HashMap<>();
        params.put("xueke_id", nianjiId+"");
        final String requestNianjiId = nianjiId+"";
        CourseApiEngine.getInstance().getApiService().xueke_list(params)
                .compose(RxSchedulers.<Result<XueKeBean>>switchThread())
                .subscribe(new BaseObserver<Result<XueKeBean>>(Utils.getContext()) {
                    @Override
                    public void onSuccess(Result<XueKeBean> result) {
                        if (!requestNianjiId.equals(nianjiId+"")) {
                            return;
                        }
                        List<String> strList = new ArrayList<>();
                        final List<String> idList = new ArrayList<>();
                        List<XueKeBean.XueKeListBean> xueduanListBeans = result.getData().getXueke_list();
                        for (XueKeBean.XueKeListBean bean : xueduanListBeans) {
                            strList.add(bean.getName());
                            idList.add(bean.getId());
                        }
                        final ChooseGridAdapter chooseGridAdapter=new ChooseGridAdapter(strList);
                        xuekeGridView.setAdapter(chooseGridAdapter);

                        // An empty subject list leaves no subject selected.
                        xuekeId=idList.isEmpty() ? "" : idList.get(0);
                        chooseGridAdapter.setOnItemClickListener(new ChooseGridAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                chooseGridAdapter.setSetPosition(position);
                                chooseGridAdapter.notifyDataSetChanged();
                                xuekeId = idList.get(position);
                                // Choosing a subject reloads only the knowledge points; grade and
                                // stage stay as they are.
                                getZsdList();

                            }
                        });
                        // Runs even when the subject list is empty, in which case the knowledge
                        // points are requested with an empty subject id.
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
     * 知识点请求
     */
    private void getZsdList() {
        // Knowledge points depend on all three upper levels, so all three current ids are sent
        // together.
        HashMap<String, String> params = new HashMap<>();
        params.put("xueduan_id", xueduanId+"");
        params.put("xueke_id", xuekeId+"");
        params.put("nianji_id", nianjiId+"");
        // Each call takes a new number. With calls 1 and 2 in flight, a late reply to call 1 sees
        // 1 != 2 and is ignored, so only the newest request changes the grid and zhishidianId.
        final int requestSeq = ++zsdRequestSeq;
        CourseApiEngine.getInstance().getApiService().zsd_list(ObjectUtils.sortMapByKey(params))
                .compose(RxSchedulers.<Result<ZsdBean>>switchThread())
                .subscribe(new BaseObserver<Result<ZsdBean>>(Utils.getContext()) {
                    @Override
                    public void onSuccess(Result<ZsdBean> result) {
                        if (requestSeq != zsdRequestSeq) {
                            return;
                        }
                        List<String> strList = new ArrayList<>();
                        final List<String> idList = new ArrayList<>();
                        List<ZsdBean.ZsdListBean> zsdListBeans = result.getData().getKnowledge_point_list();
                        // A non-empty list expands the grid with the bottom arrow and preselects
                        // the first point; tapping another point only updates zhishidianId and
                        // makes no further request.
                        if (zsdListBeans.size()!=0){
                            zsdText.setImageResource(R.drawable.bottom);
                            zsdGridView.setVisibility(View.VISIBLE);
                            for (ZsdBean.ZsdListBean bean : zsdListBeans) {
                                strList.add(bean.getName());
                                idList.add(bean.getId());
                            }
                        final ChooseGridAdapter chooseGridAdapter = new ChooseGridAdapter(strList);
                        zsdGridView.setAdapter(chooseGridAdapter);

                        zhishidianId = idList.get(0);
                        chooseGridAdapter.setOnItemClickListener(new ChooseGridAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                chooseGridAdapter.setSetPosition(position);
                                chooseGridAdapter.notifyDataSetChanged();
                                zhishidianId = idList.get(position);
                                  }
                             });
                        } else {
                            // With no points the selection is cleared and an empty adapter
                            // replaces the old one, so items from an earlier subject do not
                            // remain, and the section collapses with the top arrow.
                            zhishidianId="";
                            strList.clear();
                            ChooseGridAdapter chooseGridAdapter =new ChooseGridAdapter(strList);
                            zsdGridView.setAdapter(chooseGridAdapter);
                            zsdText.setImageResource(R.drawable.top);
                            zsdGridView.setVisibility(View.GONE);

                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    // A failed call leaves the previous points and zhishidianId in place.
                    @Override
                    public void onFail(ApiException e) {
                    }
                });
    }

    /**
     * 课程分类
     */
    public void getFenleiList() {
        // Labels and ids are parallel lists matched by position, and the ids are not in label
        // order: index 0 gives fenleiId "2", index 1 gives "1" and index 2 gives "3".
        List<String> strList = new ArrayList<>();
        strList.add("微课");
        strList.add("直播课");
        strList.add("套餐");
        final List<String> idList = new ArrayList<>();
        idList.add("2");
        idList.add("1");
        idList.add("3");
        final ChooseGridAdapter chooseGridAdapter=new ChooseGridAdapter(strList);
        fenleiGridView.setAdapter(chooseGridAdapter);

        // Defaults to the first label's id, "2"; this also runs on reset, so a reset restores it.
        fenleiId=idList.get(0);
        chooseGridAdapter.setOnItemClickListener(new ChooseGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                chooseGridAdapter.setSetPosition(position);
                chooseGridAdapter.notifyDataSetChanged();
                fenleiId = idList.get(position);
            }
        });
    }

    /**
     * 是否免费
     */
    public void getIsFree() {
        // Parallel label and id lists matched by position: index 0 gives leixingId "1" and index 1
        // gives "0".
        List<String> strList = new ArrayList<>();
        strList.add("免费");
        strList.add("收费");
        final List<String> idList = new ArrayList<>();
        idList.add("1");
        idList.add("0");
        final ChooseGridAdapter chooseGridAdapter=new ChooseGridAdapter(strList);
        leixingGridView.setAdapter(chooseGridAdapter);

        // Defaults to "1" each time this runs, both at construction and on reset.
        leixingId = idList.get(0);
        chooseGridAdapter.setOnItemClickListener(new ChooseGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                chooseGridAdapter.setSetPosition(position);
                chooseGridAdapter.notifyDataSetChanged();
                leixingId = idList.get(position);
              }
        });
    }


}
