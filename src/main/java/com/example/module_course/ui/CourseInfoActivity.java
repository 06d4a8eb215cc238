/*
 * Hosts three course tabs (wei, live and tao) in course_frame, plus a filter popup that reloads
 * whichever tab is visible. onCreate calls initview. initview reuses fragments the FragmentManager
 * already holds or creates new ones, stores them in the fragments list in tab order, and shows
 * index 0. Checking a radio button fires onCheckedChanged, which maps the button's id to a list
 * index and calls switchFragment; switchFragment shows that one fragment and hides the rest.
 * Tapping choose_text builds a MyChoosePopupWindow. Its item callback pushes the six filter values
 * into the fragment behind the checked tab, resets that fragment to page 1 and requests data.
 */
package com.example.module_course.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.module_course.api.CourseApiEngine;
import com.example.module_course.bean.LoginBean;
import com.example.module_course.fragment.LiveFragment;
import com.example.module_course.fragment.LiveHfFragment;
import com.example.module_course.fragment.LiveLivingFragment;
import com.example.module_course.fragment.LiveYgFragment;
import com.example.module_course.fragment.TaoFragment;
import com.example.module_course.fragment.WeiFragment;
import com.example.module_course.utils.MyChoosePopupWindow;
import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.base.BaseActivity;
import com.wb.baselib.base.BaseFragment;
import com.wb.baselib.bean.Result;
import com.wb.baselib.interfaces.IViewDelegate;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ClassUtils;
import com.wb.baselib.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ly.khxxpt.com.module_course.R;

/**
 * Reached through the ARouter path /course/courseinfo. The activity is its own click listener and
 * checked-change listener, so both callbacks dispatch on view ids.
 */
@Route(path = "/course/courseinfo")
public class CourseInfoActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private RadioGroup classChooseGroup;
    private RadioButton weiClassRadio, livingClassRadio, tcClassRadio;
    private TextView chooseText;
    private FrameLayout courseFrame;
    private LinearLayout right;
    private MyChoosePopupWindow myPopupWindow;
    private WeiFragment weiFragment;
    private LiveFragment liveFragment;
    private TaoFragment taoFragment;
    /**
     * The index in this list is the tab index used by switchFragment: 0 is wei, 1 is live, 2 is
     * tao. onCheckedChanged relies on this order.
     */
    private List<Fragment> fragments;

    private String xueduanId = null;
    private String xuekeId = null;
    private String nianjiId = null;
    private String zhishidianId = null;
    private String leixingId = null;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.course_info);
        // Views and fragments are set up here, since the initView override is empty.
        initview();

    }

    /**
     * Sends a login request built from a two-entry map through the course API service. Every
     * observer callback is empty, so nothing reads the returned LoginBean.
     */
    private void postLogin() {
        Map<String,String> map=new HashMap<>();
        map.put("phone","13800000000");
        map.put("password","PASSWORD_PLACEHOLDER");
        CourseApiEngine.getInstance().getApiService()
                .LoginUser(map)
                .compose(RxSchedulers.switchThread())
                .subscribe(new BaseObserver<Result<LoginBean>>(Utils.getContext()) {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onFail(ApiException e) {

                    }

                    @Override
                    public void onSuccess(Result<LoginBean> result) {

                    }
                });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    public void initview() {
        classChooseGroup = getViewById(R.id.class_choose_group);
        weiClassRadio = getViewById(R.id.wei_class_radio);
        livingClassRadio = getViewById(R.id.living_class_radio);
        tcClassRadio = getViewById(R.id.tc_class_radio);
        chooseText = getViewById(R.id.choose_text);

        right = (LinearLayout) getViewById(R.id.menu_layout_right);
        chooseText.setOnClickListener(this);
        // A fragment restored by the FragmentManager, for example after the activity is recreated,
        // is reused instead of being replaced. This way switchFragment never adds a second copy to
        // course_frame.
        weiFragment = findAdded(WeiFragment.class);
        if (weiFragment == null) {
            weiFragment = new WeiFragment();
        }
        liveFragment = findAdded(LiveFragment.class);
        if (liveFragment == null) {
            liveFragment = new LiveFragment();
        }
        taoFragment = findAdded(TaoFragment.class);
        if (taoFragment == null) {
            taoFragment = new TaoFragment();
        }

        fragments = new ArrayList<>();
        fragments.add(weiFragment);
        fragments.add(liveFragment);
        fragments.add(taoFragment);

        // The radio is checked before the listener is registered, so onCheckedChanged does not
        // fire here; switchFragment(0) shows the first tab explicitly.
        classChooseGroup.check(R.id.wei_class_radio);
        switchFragment(0);

        classChooseGroup.setOnCheckedChangeListener(this);
        // These radio clicks reach onClick, which acts only on choose_text; tab switching is done
        // by onCheckedChanged.
        weiClassRadio.setOnClickListener(this);
        livingClassRadio.setOnClickListener(this);
        tcClassRadio.setOnClickListener(this);
    }

    /**
     * Returns the first fragment in the support FragmentManager that is an instance of type, cast
     * to that type, or null when none matches.
     */
    private <T extends Fragment> T findAdded(Class<T> type) {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /**
     * A new popup is built on every tap and shown against the drawer_layout view. As in
     * CourseListFragment, its choice reloads only the tab shown (for live, its sub-tab shown) from
     * page 1.
     */
    public void displayDialog() {
        myPopupWindow = new MyChoosePopupWindow(CourseInfoActivity.this);
        myPopupWindow.showAtLocation((View) findViewById(R.id.drawer_layout), Gravity.RIGHT, 0, 0); //相对于父布局执行 顶部居右显示  右上角
        myPopupWindow.setOnItemClickListener(new MyChoosePopupWindow.OnItemClickListener() {
            @Override
            public void onItemClick(String course_name, String xueduan, String xueke, String nianji, String zhishidian, String leixing) {
                // Only the fragment behind the checked tab gets the new filters. The other tabs
                // keep their previous filters until a popup choice is made while they are shown.
                int checkedId = classChooseGroup.getCheckedRadioButtonId();
                if (checkedId == R.id.wei_class_radio) {
                    // The wei list is emptied before the page-1 request, so the reloaded results
                    // start from an empty list.
                    weiFragment.getList().clear();
                    weiFragment.setPage(1);
                    weiFragment.setXueduan(xueduan);
                    weiFragment.setXueke(xueke);
                    weiFragment.setNianji(nianji);
                    weiFragment.setZhishidian(zhishidian);
                    weiFragment.setLeixing(leixing);
                    weiFragment.setCourseName(course_name);
                    // The page is passed as the string "1", matching setPage(1).
                    weiFragment.getData("" + 1);
                } else if (checkedId == R.id.living_class_radio) {
                    // The live tab's ViewPager position selects the sub-fragment: 0 is
                    // LiveLivingFragment, 1 is LiveYgFragment, 2 is LiveHfFragment. Any other
                    // position leaves every sub-fragment unchanged.
                    int current_item = liveFragment.getViewPager().getCurrentItem();
                    if (current_item == 0) {
                        LiveLivingFragment item1 = liveFragment.getLiveLivingFragment();
                        item1.setPage(1);
                        item1.setXueduan(xueduan);
                        item1.setXueke(xueke);
                        item1.setNianji(nianji);
                        item1.setZhishidian(zhishidian);
                        item1.setLeixing(leixing);
                        item1.setCouseName(course_name);
                        item1.getData("" + 1);
                    } else if (current_item == 1) {
                        LiveYgFragment item2 = liveFragment.getLiveYgFragment();
                        item2.setPage(1);
                        item2.setXueduan(xueduan);
                        item2.setXueke(xueke);
                        item2.setNianji(nianji);
                        item2.setZhishidian(zhishidian);
                        item2.setLeixing(leixing);
                        item2.setCouseName(course_name);
                        item2.getData("" + 1);
                    } else if (current_item == 2) {
                        LiveHfFragment item3 = liveFragment.getLiveHfFragment();
                        item3.setPage(1);
                        item3.setXueduan(xueduan);
                        item3.setXueke(xueke);
                        item3.setNianji(nianji);
                        item3.setZhishidian(zhishidian);
                        item3.setLeixing(leixing);
                        item3.setCourseName(course_name);
                        item3.getData("" + 1);
                    }
                } else if (checkedId == R.id.tc_class_radio) {
                    taoFragment.setPage(1);
                    taoFragment.setXueduan(xueduan);
                    taoFragment.setXueke(xueke);
                    taoFragment.setNianji(nianji);
                    taoFragment.setZhishidian(zhishidian);
                    taoFragment.setLeixing(leixing);
                    taoFragment.setCourseName(course_name);
                    taoFragment.getData("" + 1);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only choose_text opens the popup. The radio buttons also route here but fall through.
        if (v.getId() == R.id.choose_text) {
            displayDialog();
        }

    }

    /**
     * Shows the fragment at index id (adding it to course_frame the first time) and hides the
     * others in one transaction. An id outside 0..2 hides every added fragment.
     */
    public void switchFragment(int id) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // All show, hide and add steps go into one transaction, so the tab change is applied
        // together when committed.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (i == id) {
                if (fragment.isAdded()) {
                    transaction.show(fragment);
                } else {
                    // A fragment is added to course_frame only the first time it is shown. Later
                    // switches just toggle visibility, so each fragment keeps its views and loaded
                    // list.
                    transaction.add(R.id.course_frame, fragment);
                }
            } else {
                if (fragment.isAdded()) {
                    transaction.hide(fragment);
                }
            }
        }
        transaction.commit();//提交
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Radio ids map to indexes 0, 1 and 2 of fragments; an unknown id changes nothing.
        if (checkedId == R.id.wei_class_radio) {
            switchFragment(0);
        } else if (checkedId == R.id.living_class_radio) {
            switchFragment(1);
        } else if (checkedId == R.id.tc_class_radio) {
            switchFragment(2);
        }
    }

    @Override
    protected void setListener() {

    }

    /**
     * 获取实现了IViewDelegate的Fragment实现类对象
     */
    private BaseFragment getNewsFragment() {
        // Takes the objects ClassUtils finds implementing IViewDelegate under
        // com.example.module_course and asks the first one for its fragment with an empty
        // argument. A null or empty result gives null.
        List<Object> objects = ClassUtils.getObjectsWithInterface(this, IViewDelegate.class, "com.example.module_course");
        return null != objects && !objects.isEmpty() ? ((IViewDelegate) objects.get(0)).getFragment("") : null;
    }



    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        intent.getData();
    }
}
