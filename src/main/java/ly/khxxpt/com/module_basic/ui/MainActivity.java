/*
 * Hosts the main tabbed screen, and the stored login's sf value picks the layout. When sf is "1"
 * the screen shows five tabs (home, task, course, exam, mine); otherwise it shows four tabs
 * without exam, each backed by a fragment in a pager tied to the JPTabBar. Task and course
 * fragments are found at runtime by package through ClassUtils as IViewDelegate implementations.
 * Two RxBus subscriptions react to login events, which can send the user back to LoginActivity,
 * and to message events, which raise a badge count. Both are released in onDestroy. Back needs two
 * presses within two seconds, and on the student exam tab the exam fragment gets the press first.
 */
package ly.khxxpt.com.module_basic.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.jpeng.jptabbar.JPTabBar;
import com.wb.baselib.base.BaseActivity;
import com.wb.baselib.base.BaseFragment;
import com.wb.baselib.interfaces.IViewDelegate;
import com.wb.baselib.rx.RxBus;
import com.wb.baselib.utils.ClassUtils;
import com.wb.baselib.utils.ToActivityUtil;
import com.wb.baselib.utils.UserInfoUtils;
import com.wb.baselib.view.MyViewPager;
import com.wb.rxbus.taskBean.RxLoginBean;
import com.wb.rxbus.taskBean.RxMessageBean;

import java.util.ArrayList;
import java.util.List;

import ly.khxxpt.com.module_basic.R;
import ly.khxxpt.com.module_basic.adapter.MainTabAdapter;
import ly.khxxpt.com.module_basic.call.MainToVp;
import ly.khxxpt.com.module_basic.fragment.ExamFragment;
import ly.khxxpt.com.module_basic.fragment.IndexFragment;
import ly.khxxpt.com.module_basic.fragment.MyserFragment;
import ly.khxxpt.com.module_basic.fragment.MyserTeacherFragment;

import org.lzh.framework.updatepluginlib.UpdateBuilder;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * The MainToVp callback ToFragment lets a caller select a main tab together with an inner page of
 * the course fragment.
 */
public class MainActivity extends BaseActivity implements MainToVp {
    private MyViewPager mViewPager;

    private JPTabBar bottomNavigationBar;
    /**
     * Order matches the tab titles: 0 home, 1 task, 2 course, then exam for students, and mine
     * last. The badge and back handling depend on these positions.
     */
    private List<Fragment> mFragments;

    private Observable observable;
    private Subscription subscription;
    private Observable messageObservable;
    private Subscription messageSubscription;
    /**
     * Set only for students, so back presses on the exam tab can go to it first. It stays null for
     * everyone else.
     */
    private ExamFragment examFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_layout);
        mViewPager = (MyViewPager) getViewById(R.id.main_vp);
        mFragments = new ArrayList<>();
        bottomNavigationBar = (JPTabBar) getViewById(R.id.tabbar);

        // A user counts as a student only when sf is non-empty and exactly "1". Any other value,
        // empty included, gets the four-tab layout.
        boolean isStudent;//判断是否是学生
        if (!TextUtils.isEmpty(UserInfoUtils.getInstance().getUserLoginInfo().getSf())
                && UserInfoUtils.getInstance().getUserLoginInfo().getSf().equals("1")) {
            isStudent = true;
        } else {
            isStudent = false;
        }

        if (isStudent) {
            bottomNavigationBar
                    .setTitles("首页", "任务", "课程", "考试", "我的")
                    .setNormalIcons(R.drawable.home1_no, R.drawable.rw1_no, R.drawable.ky1_no,
                            R.drawable.exam_no, R.drawable.gr1_no)
                    .setSelectedIcons(R.drawable.home1_yes, R.drawable.rw1_yes, R.drawable.kc1_yes,
                            R.drawable.exam_yes, R.drawable.gr1_yes)
                    .generate();
        } else {
            bottomNavigationBar
                    .setTitles("首页", "任务", "课程", "我的")
                    .setNormalIcons(R.drawable.home1_no, R.drawable.rw1_no, R.drawable.ky1_no,
                            R.drawable.gr1_no)
                    .setSelectedIcons(R.drawable.home1_yes, R.drawable.rw1_yes, R.drawable.kc1_yes,
                            R.drawable.gr1_yes)
                    .generate();
        }

        mFragments.add(new IndexFragment());
        if (isStudent) {
            // Students and others get different delegates from the task module, at list index 1
            // versus index 0.
            mFragments.add(getStuTaskFragment());
        } else {
            mFragments.add(getTaskFragment());
        }
        mFragments.add(getCourseFragment());
        if (isStudent) {
            examFragment = ExamFragment.newInstance();
            mFragments.add(examFragment);
        }
        if (isStudent) {
            mFragments.add(new MyserFragment());
        } else {
            mFragments.add(new MyserTeacherFragment());
        }
        mViewPager = (MyViewPager) getViewById(R.id.main_vp);
        mViewPager.setAdapter(new MainTabAdapter(getSupportFragmentManager(), mFragments));
        mViewPager.setCurrentItem(0);
        //设置预加载的页面数量
        mViewPager.setOffscreenPageLimit(4);
        // The tab bar drives and follows the pager, so a tab index equals its fragment index.
        bottomNavigationBar.setContainer(mViewPager);
        registRx();
        registRxMessage();
        //自动检查app是否更新
        UpdateBuilder.create().check();
    }

    /**
     * Counts RxMessageBean events received while this activity lives. The count is shown as the
     * badge text and is never reset here.
     */
    private int courrentMessage = 0;

    /**
     * Time of the last first back press. The value 0 means none yet, so the first press always
     * shows the hint.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // 按下的如果是BACK，同时没有重复

            if ("1".equals(UserInfoUtils.getInstance().getUserLoginInfo().getSf()) && bottomNavigationBar.getSelectPosition() == 3) {
                // Position 3 is the exam tab only in the student layout, which is why the sf check
                // comes first. If the exam fragment consumes the press, nothing else happens.
                if (examFragment != null) {
                    if (examFragment.onBackPress()){
                        return true;
                    }

                }
            }

            // A second press within 2000 ms finishes the activity and ends the process. Otherwise
            // the hint appears and the window restarts. Presses at 0 and 1500 ms exit; presses at
            // 0 and 2500 ms only show the hint twice.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns null when the task module package yields no IViewDelegate. Otherwise the delegate at
     * index 0 supplies the fragment.
     */
    private BaseFragment getTaskFragment() {
        List<IViewDelegate> viewDelegateList = ClassUtils.getObjectsWithInterface(this, IViewDelegate.class, "ly.khxxpt.com.module_task");
        if (viewDelegateList == null || viewDelegateList.isEmpty()) {
            return null;
        } else {
            return viewDelegateList.get(0).getFragment("");
        }
    }

    /**
     * Same lookup, but it reads index 1, so a non-empty list must hold at least two delegates.
     */
    private BaseFragment getStuTaskFragment() {
        List<IViewDelegate> viewDelegateList = ClassUtils.getObjectsWithInterface(this, IViewDelegate.class, "ly.khxxpt.com.module_task");
        if (viewDelegateList == null || viewDelegateList.isEmpty()) {
            return null;
        } else {
            return viewDelegateList.get(1).getFragment("");
        }
    }

    /**
     * Holds the course fragment so ToFragment can forward inner page switches to it.
     */
    private BaseFragment baseFragment = null;

    private BaseFragment getCourseFragment() {
        baseFragment = null;
        List<IViewDelegate> viewDelegateList = ClassUtils.getObjectsWithInterface(this, IViewDelegate.class, "com.example.module_course");
        if (viewDelegateList != null && !viewDelegateList.isEmpty()) {
            baseFragment = viewDelegateList.get(0).getFragment("");
        }
        return baseFragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {

    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    /**
     * A login event of type 1 clears the stored user info, calls AppAllExit and opens
     * LoginActivity. Other types are ignored.
     */
    private void registRx() {
        observable = RxBus.getDefault().register(RxLoginBean.class);
        subscription = observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RxLoginBean>() {
                    @Override
                    public void call(RxLoginBean loginTime) {
                        int loginType = loginTime.getLoginType();
                        if (loginType == 1) {
                            UserInfoUtils.getInstance().clearAllInfo();
                            AppAllExit();
                            ToActivityUtil.toNextActivity(MainActivity.this, LoginActivity.class);

                        }
                    }
                });

    }

    private void registRxMessage() {

        // After three messages the badge reads 3. It lands on index 4 for students and index 3 for
        // others.
        messageObservable = RxBus.getDefault().register(RxMessageBean.class);
        messageSubscription = messageObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RxMessageBean>() {
                    @Override
                    public void call(RxMessageBean message) {
                        // The badge goes on the last tab, "我的".
                        bottomNavigationBar.showBadge(mFragments.size() - 1, "" + (++courrentMessage), true);

                    }
                });

    }

    /**
     * Unsubscribes both bus listeners so their callbacks no longer reach this activity once it is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        if (!messageSubscription.isUnsubscribed()) {
            messageSubscription.unsubscribe();
        }
    }

    /**
     * Selects the main tab first, then asks the stored course fragment to show the page at
     * currentPosition.
     */
    @Override
    public void ToFragment(int mainPosition, int currentPosition) {
        mViewPager.setCurrentItem(mainPosition);
        baseFragment.setCurrentFragment(currentPosition);
    }
}
