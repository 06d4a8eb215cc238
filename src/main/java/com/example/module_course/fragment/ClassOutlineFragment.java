/*
 * Loads a course's chapter outline, shows it as a fully expanded two-level list, and starts
 * playback when a lesson is tapped. The host activity must implement FragmentInteraction, which is
 * checked in onAttach. After the outline loads, the fragment reports the first lesson through that
 * interface. It also updates the activity's own study and collect buttons from had_buy and
 * had_collect, so it writes into views it does not own. A tapped lesson's id goes to play_video,
 * and the returned token's sub_type is mapped to a playback kind before VideoPlayHelper plays it.
 */
package com.example.module_course.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.module_course.Adapter.OutlineParentAdapter;
import com.example.module_course.api.CourseApiEngine;
import com.example.module_course.bean.OutlineBean;
import com.nj.baijiayun.logger.log.Logger;
import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.bean.Result;
import com.wb.baselib.fragment.LazyFragment;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;
import com.wb.baselib.utils.UserInfoUtils;
import com.wb.baselib.utils.Utils;
import com.wb.baselib.videoplay.BjyTokenData;
import com.wb.baselib.videoplay.BjyTokenWrapperBean;
import com.wb.baselib.videoplay.VideoPlayHelper;

import java.util.HashMap;
import java.util.List;

import ly.khxxpt.com.module_course.R;

public class ClassOutlineFragment extends LazyFragment {
    private String course_id;
    /**
     * Read from the logged-in user's info. A value of "1" makes entering the class depend on
     * had_buy.
     */
    private String sf;
    private TextView startTime;
    private OutlineParentAdapter adapter;
    /**
     * Set from the outline response. Zero is treated as not collected, and for had_buy as not
     * bought.
     */
    private int had_collect;
    private int had_buy;
    private ExpandableListView parentListView;
    private ImageView backTop;
    /**
     * Set in onAttach and used when the outline loads to report the first lesson.
     */
    private FragmentInteraction listterner;
    /**
     * Assigned when the outline loads. The child-click handler indexes into it, so its positions
     * must match those of the adapter built from the same list.
     */
    private List<OutlineBean.ChapterListBean> chapter_list;
    private LinearLayout start_time_layout;

    public static ClassOutlineFragment newInstance(String course_id) {
        ClassOutlineFragment fragment = new ClassOutlineFragment();
        Bundle args = new Bundle();
        args.putString("course_id", course_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof FragmentInteraction) {
            listterner = (FragmentInteraction) activity;
        } else {
            throw new IllegalArgumentException("activity must implements FragmentInteraction");
        }
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.class_outline_fragment);
        startTime = getViewById(R.id.class_start_time);
        parentListView = getViewById(R.id.class_outline_list);
        start_time_layout = getViewById(R.id.start_time_layout);
        backTop = getViewById(R.id.outline_top);
        backTop.setOnClickListener(this);
        // Removes the default group expand indicator.
        parentListView.setGroupIndicator(null);
        course_id = getArguments().getString("course_id");
        // sf is read once per view creation; a later change in login info is not seen until the
        // view is rebuilt.
        sf = UserInfoUtils.getInstance().getUserLoginInfo().getSf();
        getData();

        // Rows exist only after the adapter is set, which happens after chapter_list is assigned,
        // so the lookup below has data.
        parentListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Debug log of whether the tapped view is the handout view.
                Logger.dTag("main1",(v.getId()==R.id.tv_view_handout)+"");
                String subChapterId = chapter_list.get(groupPosition).getChild().get(childPosition).getId();
                String sub_type = chapter_list.get(groupPosition).getChild().get(childPosition).getSub_type();
                getLiveData(subChapterId, sub_type);
                // Returning true marks the child click as handled.
                return true;
            }
        });
    }

    private void getLiveData(String chapter_id, String sub_type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("chapter_id", chapter_id);
        CourseApiEngine.getInstance().getApiService().play_video(ObjectUtils.sortMapByKey(map)).compose(RxSchedulers.switchThread()).subscribe(new BaseObserver<Result<BjyTokenWrapperBean>>(Utils.getContext()) {
            @Override
            public void onSuccess(Result<BjyTokenWrapperBean> result) {
                BjyTokenData tokenData = result.getData().getTokenData();
                // "zhibo" and "yugao" both map to "zhibo", and "weike" maps to "shipin". Any other
                // sub_type, including one this code does not list, maps to "huifang".
                if (sub_type.equals("zhibo") || sub_type.equals("yugao")) {
                    tokenData.setSub_type("zhibo");
                } else if (sub_type.equals("weike")) {
                    tokenData.setSub_type("shipin");
                } else {
                    tokenData.setSub_type("huifang");
                }
                // The whole wrapper is played; the sub_type was set on the token object taken from
                // it.
                VideoPlayHelper.playVideo(result.getData());
            }

            @Override
            public void onFail(ApiException e) {
                // A playback request failure shows its exception message.
                showMsg(e.getMessage());
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    public void getData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("course_id", course_id);
        CourseApiEngine.getInstance().getApiService().outline_list(ObjectUtils.sortMapByKey(map)).compose(RxSchedulers.switchThread()).subscribe(new BaseObserver<Result<OutlineBean>>(Utils.getContext()) {
            @Override
            public void onSuccess(Result<OutlineBean> result) {
                had_collect = result.getData().getHad_collect();
                had_buy = result.getData().getHad_buy();
                // The flags are stored first, but a detached fragment returns here, so neither the
                // activity buttons nor the outline list are updated.
                if (getActivity() == null) {
                    return;
                }
                // These views are looked up in the host activity's layout, not in the fragment's
                // own view.
                Button button = getActivity().findViewById(R.id.class_info_sc);
                Button study = getActivity().findViewById(R.id.class_info_study);
                ImageView collect = getActivity().findViewById(R.id.class_info_collect);
                // When sf is "1", the first lesson is reported only if had_buy is nonzero. For any
                // other sf it is always reported. It is the first child of the first chapter, and
                // is skipped when the outline has none.
                List<OutlineBean.ChapterListBean> chapters = result.getData().getChapter_list();
                if (sf.equals("1") && had_buy == 0) {
                    // Label for a user who has not bought the course; the other branch shows
                    // "进入课堂".
                    study.setText("加入课堂");
                } else {
                    study.setText("进入课堂");
                    if (!chapters.isEmpty() && !chapters.get(0).getChild().isEmpty()) {
                        String subChapterId = chapters.get(0).getChild().get(0).getId();
                        String sub_type = chapters.get(0).getChild().get(0).getSub_type();
                        listterner.process(subChapterId, sub_type);
                    }
                }
                // A had_collect of 0 shows "加入收藏" with the class_collect icon; any other value
                // shows "取消收藏" with the star icon.
                if (had_collect == 0) {
                    button.setText("加入收藏");
                    collect.setImageResource(R.drawable.class_collect);
                } else {
                    button.setText("取消收藏");
                    collect.setImageResource(R.drawable.star);
                }
                chapter_list = result.getData().getChapter_list();
                String start_time = result.getData().getStart_time();
                if (start_time != null) {
                    // A start time beginning with "0000" hides the start-time row. A null start
                    // time leaves the row as laid out.
                    if (start_time.startsWith("0000")) {
                        start_time_layout.setVisibility(View.GONE);
                    }
                }
                adapter = new OutlineParentAdapter(chapter_list, getActivity());
                parentListView.setAdapter(adapter);
                // The count is read once before expanding, because expanding groups adds their
                // child rows to getCount.
                int groupCount = parentListView.getCount();
                for (int i = 0; i < groupCount; i++) {
                    parentListView.expandGroup(i);
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onFail(ApiException e) {
                showMsg(e.getMessage());
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.outline_top) {
            // The back-to-top image scrolls the outline smoothly to its first row.
            parentListView.smoothScrollToPosition(0);
        }
    }

    @Override
    public boolean isLazyFragment() {
        return false;
    }

    /**
     * Receives the first lesson's id and sub_type once the outline has loaded, unless sf is "1"
     * and the course has not been bought.
     */
    public interface FragmentInteraction {
        void process(String subChapterId, String sub_type);
    }

}
