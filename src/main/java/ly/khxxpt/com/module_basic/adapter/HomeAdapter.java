/*
 * Builds the home screen list from one shared IndexBean. The list has a fixed count of five rows,
 * and each row's view type is its position. getView sends each type to a builder via
 * HomeAdapterInfo constants. Builders cover an auto-playing image banner, a horizontal grade
 * strip, paged sub-banners, and three course sections (recent live, quality, hot) that share one
 * layout and holder. The Context must also implement MainToVp, whose ToFragment call handles some
 * "more" taps, and it is handed on to the grade strip.
 */
package ly.khxxpt.com.module_basic.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.thefinestartist.finestwebview.FinestWebView;
import com.wb.baselib.adapter.MyViewPagerAdapter;
import com.wb.baselib.bean.UserLoginBean;
import com.wb.baselib.utils.PhoneUtils;
import com.wb.baselib.utils.ToActivityUtil;
import com.wb.baselib.utils.UserInfoUtils;
import com.wb.baselib.view.MyListView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.List;

import ly.khxxpt.com.module_basic.R;
import ly.khxxpt.com.module_basic.basicsConfig.HomeAdapterInfo;
import ly.khxxpt.com.module_basic.bean.BannerListBean;
import ly.khxxpt.com.module_basic.bean.IndexBean;
import ly.khxxpt.com.module_basic.bean.ProductListBean;
import ly.khxxpt.com.module_basic.bean.SubBannerList;
import ly.khxxpt.com.module_basic.call.MainToVp;
import ly.khxxpt.com.module_basic.ui.HzSchoolActivity;
import ly.khxxpt.com.module_basic.ui.QualityCourseListActivity;
import ly.khxxpt.com.module_basic.utils.GlideImageLoader;

/**
 * Each row's data is read straight from indexBean on every bind, so a new IndexBean needs a new
 * adapter or a refresh of this one.
 */
public class HomeAdapter extends BaseAdapter {
    private Context mContext;
    private IndexBean indexBean;
    private MainToVp mCall;

    public HomeAdapter(Context context, IndexBean indexBean) {
        mContext = context;
        this.indexBean = indexBean;
       // A Context that does not implement MainToVp makes this cast throw ClassCastException; only
       // a null Context leaves mCall null, which the click handlers check for.
       mCall = (MainToVp) mContext;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // The position is used as the type, so each position is built by whichever case has a
        // HomeAdapterInfo constant equal to it.
        switch (getItemViewType(position)){
            case HomeAdapterInfo.BANNER:
                view = getBannerView(view, position);
                break;
            case HomeAdapterInfo.GRDLE_INFO:
                view = getGradleView(view , position);
                break;
            case HomeAdapterInfo.RECENTCOURSE:
                view = getReCentView(view,position);
                break;
            case HomeAdapterInfo.QUALITYCOURSE:
                view = getQualityCourseView(view,position);
                break;
            case HomeAdapterInfo.LBBANNER:
                view = getLbView(view,position);
                break;
            case HomeAdapterInfo.HOTCOURSE:
                view = getHotCourseView(view,position);
                break;
            default:
                view = null;
                break;
        }
        return view;
    }

    private View getGradleView(View converView, int position){
        GradleHolder gradleHolder;
        if (converView == null ){
            gradleHolder = new GradleHolder();
            // The grade row is a bare RecyclerView, given AbsListView layout params because it is
            // a direct child of the list, laid out horizontally. Its HomeGradleAdapter is created
            // only once per new row and is found again later through the holder.
            RecyclerView recyclerView = new RecyclerView(mContext);
            recyclerView.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL,false));
            recyclerView.setAdapter(new HomeGradleAdapter(mContext, mCall));
            gradleHolder.recyclerView = recyclerView;
            recyclerView.setTag(gradleHolder);
            converView = recyclerView;
        }else {
            gradleHolder = (GradleHolder) converView.getTag();
        }

        // Visibility follows the logged-in user: the strip shows only when the user's sf value is
        // "1", and only then is the grade adapter given the grade list and the user's grade id.
        // With no login info the row keeps its current state; a new row is visible with an empty
        // adapter, since that adapter counts a null list as zero items.
        UserLoginBean userInfo = UserInfoUtils.getInstance().getUserLoginInfo();
        if (userInfo != null){
            if (!"1".equals(userInfo.getSf())){
                converView.setVisibility(View.GONE);
            }else {
                converView.setVisibility(View.VISIBLE);
                ((HomeGradleAdapter)gradleHolder.recyclerView.getAdapter()).setData(indexBean.getGradleList(),userInfo.getGradleId());
            }
        }

        return converView;
    }

    private View getBannerView(View view, int position){
        BannerHolder holder;
        if (view == null){
            holder = new BannerHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.main_home_banner_view, null);
            holder.banner = (Banner) view.findViewById(R.id.index_bb);
            // The banner is as wide as the screen and 3/7 as tall; for example, a 1080 px width
            // gives 1080 * 3 / 7 = 462 px after integer division.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    PhoneUtils.getPhoneWidth(mContext),
                    PhoneUtils.getPhoneWidth(mContext) * 3 / 7);
            holder.banner.setLayoutParams(layoutParams);
            view.setTag(holder);
        }else {
            holder = (BannerHolder) view.getTag();
        }
        // Image URLs are gathered on every bind, one per banner_list entry in order, so banner
        // slot n matches banner_list entry n.
        List<String> stringList = new ArrayList<>();
        for (BannerListBean bannerListBean : indexBean.getBanner_list()) {
            stringList.add(bannerListBean.getApp_img_url());
        }
        // Loader, images, autoplay and delay are all reapplied on each bind before start(), so a
        // recycled banner restarts with the current list.
        holder.banner.setImageLoader(new GlideImageLoader());
        holder.banner.setImages(stringList);
        //设置是否自动轮播
        holder.banner.isAutoPlay(true);
        //设置轮播时间
        holder.banner.setDelayTime(5000);
        holder.banner.setIndicatorGravity(6);
        //banner设置方法全部调用完毕时最后调用
        holder.banner.start();

        holder.banner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {

                // The click position is treated as 1-based, so a click reported as 1 opens
                // banner_list entry 0.
                String s = indexBean.getBanner_list().get(position-1).getLink_url();
                if (s.contains("http://")) {
                        new FinestWebView.Builder(mContext)
                                .titleDefault("正在加载...")
                                .updateTitleFromHtml(true)
                                .toolbarScrollFlags(5)
                                .iconDefaultColorRes(R.color.white)
                                .showIconMenu(false)
                                .titleSizeRes(R.dimen.title2)
                                .webViewJavaScriptEnabled(true)
                                .progressBarHeight(PhoneUtils.dip2px(mContext, 3))
                                .progressBarColorRes(R.color.white)
                                .titleColorRes(R.color.white)
                                .toolbarColorRes(R.color.main_bg)
                                .statusBarColorRes(R.color.main_bg)
                                .backPressToClose(false)
                                .setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out, R.anim.slide_left_in, R.anim.slide_right_out)
                                .showUrl(false)
                                .show(s);
                }else {
                    openWithExternalApp(s);
                }

            }
        });

        return view;
    }

    /**
     * The pages are built only when the row is first inflated; a recycled row keeps the pages it
     * got from sub_banner_list at that time, and only its "more" listener is set again.
     */
    private View getLbView(View view, int position){

        LbViewHolder holder;
        if (view == null){
            holder = new LbViewHolder();

            view = LayoutInflater.from(mContext).inflate(R.layout.main_home_lbview_layout, null);

            holder.viewPager = (ViewPager) view.findViewById(R.id.viewpager);
            holder.more_rel= (RelativeLayout) view.findViewById(R.id.more_rel);
            holder.points = (LinearLayout) view.findViewById(R.id.points);
            view.setTag(holder);

            for (SubBannerList datum : indexBean.getSub_banner_list()) {

            }


            LayoutInflater inflater = LayoutInflater.from(mContext);


                        List<ProductListBean> productListBeans = new ArrayList<ProductListBean>();

                        // Each sub-banner becomes a ProductListBean of name, image URL and link,
                        // keeping list order.
                        for (int i = 0; i < indexBean.getSub_banner_list().size(); i++) {

                            productListBeans.add(new ProductListBean(indexBean.getSub_banner_list().get(i).getName(), indexBean.getSub_banner_list().get(i).getApp_img_url(),
                                    indexBean.getSub_banner_list().get(i).getLink_url()));

                        }

                        //计算总页数，总数除以每页显示的数量

                        double size = productListBeans.size();
                        // Two items fit on a page, rounded up: 5 sub-banners give ceil(5 / 2) = 3
                        // pages, and an empty list gives 0 pages and no grids.
                        int pageCount = (int) Math.ceil(size * 1.0 / 2);

                        //可以先创建一个GridView的集合

                        List<View> gridViews = new ArrayList<View>();
                        // Each page is inflated against the ViewPager without attaching it, so the
                        // GridView gets layout params that fit the pager.
                        for (int i = 0; i < pageCount; i++) {
                            //创建一个GridView并添加到集合中
                            GridView gridView = (GridView) inflater.inflate(R.layout.main_gridview_layout,
                                    holder.viewPager, false);
                            // Every page's grid adapter gets the full product list along with its
                            // page index i and the page size 2.
                            gridView.setAdapter(new MyGridViewAdapter(mContext, productListBeans, i, 2));
                            gridViews.add(gridView);
                        }

                        //设置ViewPager适配器
                        holder.viewPager.setAdapter(new MyViewPagerAdapter(gridViews));

                        //创建小圆点
                       ImageView[] points = new ImageView[pageCount];

                        //为ViewPager添加事件
                        holder.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageSelected(int position) {
                            }

                            @Override
                            public void onPageScrolled(int i, float v, int i1) {

                            }

                            @Override
                            public void onPageScrollStateChanged(int i) {

                            }
                        });


        }else {
            holder = (LbViewHolder) view.getTag();
        }

        // The listener is set outside the inflate branch, so new and recycled rows both open
        // HzSchoolActivity.
        holder.more_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToActivityUtil.toNextActivity(mContext, HzSchoolActivity.class);
            }
        });


        return view;
    }

    private View getReCentView(View view, int position){

        ReCentHolder holder;
        if (view == null){
            holder = new ReCentHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.main_home_recent_layout, null);
            holder.myListView = (MyListView) view.findViewById(R.id.p_mlv);
            holder.title = (TextView) view.findViewById(R.id.title);
            holder.more_rel = (RelativeLayout) view.findViewById(R.id.more_rel);
            holder.main_ll = (LinearLayout) view.findViewById(R.id.main_ll);
            view.setTag(holder);
        }else {
            holder = (ReCentHolder) view.getTag();
        }
        // The title is set on every bind because the recent, quality and hot sections share one
        // layout and can be told apart only by this text.
        holder.title.setText("最近直播");
        if (indexBean.getRecent_live_list() == null || indexBean.getRecent_live_list().size() == 0){
            holder.main_ll.setVisibility(View.VISIBLE);
        }else{
            holder.main_ll.setVisibility(View.VISIBLE);
        }
        // A new ReCentAdapter over the recent live list is set on every bind, so the nested list
        // always reflects the current indexBean.
        holder.myListView.setAdapter(new ReCentAdapter(mContext, indexBean.getRecent_live_list()));

                // Unlike the hot section, which passes (2, 0), this section passes (2, 1) to the
                // host's ToFragment, and does nothing if there is no host callback.
                holder.more_rel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mCall == null )return;
                        mCall.ToFragment(2,1);
                    }
                });


        holder.myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Item i opens the course detail route with that entry's id. It reads the list
                // from indexBean at click time, so it relies on that list still matching what the
                // nested adapter shows.
                ARouter.getInstance().build("/course/class_info")
                        .withString("course_id", indexBean.getRecent_live_list().get(i).getId()).navigation();
            }
        });

        return view;
    }

    private View getQualityCourseView(View view, int position){
        ReCentHolder holder;
        if (view == null){
            holder = new ReCentHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.main_home_recent_layout, null);
            holder.more_rel = (RelativeLayout) view.findViewById(R.id.more_rel);
            holder.myListView = (MyListView) view.findViewById(R.id.p_mlv);
            holder.title = (TextView) view.findViewById(R.id.title);
            holder.main_ll = (LinearLayout) view.findViewById(R.id.main_ll);
            view.setTag(holder);
        }else {
            holder = (ReCentHolder) view.getTag();
        }
        // The section title is set here because this builder reuses the shared recent layout.
        holder.title.setText("精品课程");
        // The whole section is hidden when the quality list is null or empty and shown otherwise;
        // setting both states keeps a recycled row from keeping the other one.
        if (indexBean.getQualityCourseList() == null || indexBean.getQualityCourseList().size() == 0){
            holder.main_ll.setVisibility(View.GONE);
        }else{
            holder.main_ll.setVisibility(View.VISIBLE);
        }
        holder.myListView.setAdapter(new QualityCourseAdapter(mContext, indexBean.getQualityCourseList()));
        holder.more_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "More" here opens QualityCourseListActivity directly and does not use the host
                // callback.
                ToActivityUtil.toNextActivity(mContext, QualityCourseListActivity.class);
            }
        });
        holder.myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // The course id comes from the quality list at the tapped index, using the same detail
            // route as the other two sections.
            ARouter.getInstance().build("/course/class_info")
                    .withString("course_id", indexBean.getQualityCourseList().get(i).getId()).navigation();
            }
        });
        return view;
    }

    private View getHotCourseView(View view, int position){
        ReCentHolder holder;
        if (view == null){
            holder = new ReCentHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.main_home_recent_layout, null);
            holder.more_rel = (RelativeLayout) view.findViewById(R.id.more_rel);
            holder.myListView = (MyListView) view.findViewById(R.id.p_mlv);
            holder.title = (TextView) view.findViewById(R.id.title);
            holder.main_ll = (LinearLayout) view.findViewById(R.id.main_ll);
            view.setTag(holder);
        }else {
            holder = (ReCentHolder) view.getTag();
        }
        holder.title.setText("热门课程");
        // Same rule as the quality section: the hot section is hidden only for a null or empty hot
        // list.
        if (indexBean.getHot_live_list() == null || indexBean.getHot_live_list().size() == 0){
            holder.main_ll.setVisibility(View.GONE);
        }else{
            holder.main_ll.setVisibility(View.VISIBLE);
        }
        // Hot live entries reuse ReCentAdapter, the same row adapter used by the recent section.
        holder.myListView.setAdapter(new ReCentAdapter(mContext, indexBean.getHot_live_list()));
        holder.more_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCall == null )return;
                // Skips the call when there is no host callback; otherwise it passes (2, 0) to the
                // host.
                mCall.ToFragment(2,0);
            }
        });

        holder.myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The course id is read from the hot list at the tapped index when the click
                // happens.
                ARouter.getInstance().build("/course/class_info")
                        .withString("course_id", indexBean.getHot_live_list().get(i).getId()).navigation();
            }
        });
        return view;
    }
    class BannerHolder{
        Banner banner;
    }

    /**
     * Shared by the recent, quality and hot builders, which all inflate main_home_recent_layout
     * and look up the same four views.
     */
    class ReCentHolder{
        MyListView myListView;
        TextView title;
        RelativeLayout more_rel;
        LinearLayout main_ll;
    }

    /**
     * Only viewPager and more_rel are read after the row is built.
     */
    class LbViewHolder{
        ViewPager viewPager;
        RelativeLayout more_rel;
        LinearLayout points;
    }

    /**
     * Holds the RecyclerView so a recycled grade row can reach its existing HomeGradleAdapter.
     */
    class GradleHolder{
        RecyclerView recyclerView;
    }

    @Override
    public int getCount() {
        // The count is fixed at five whatever indexBean contains, so positions and view types run
        // from 0 to 4.
        return 5;
    }

    @Override
    public Object getItem(int position) {
        // There are no item objects; each builder reads its section straight from indexBean.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Because the type equals the position, ListView only hands a row back to the same
        // position. This keeps each recycled view's tag the holder type its builder casts to, and
        // all values stay below getViewTypeCount.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must be larger than every value getItemViewType returns; five covers positions 0 to 4.
        return 5;
    }

    /**
     * Opens the link with an ACTION_VIEW intent only when at least one activity can handle it.
     * With no such activity it returns without doing anything, so startActivity is never called
     * for an intent nothing can handle.
     */
    private void openWithExternalApp(String s) {
        // 获取PackageManager实例对象。
        PackageManager packageManager = mContext.getPackageManager();

        // 此Intent具备打开网址的能力。
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(s));

        // 查找能处理此Intent的所有Activity。
        List activities = packageManager.queryIntentActivities(intent, 0);
        boolean isIntentSafe = activities.size() > 0;
        if (!isIntentSafe) {
            return;
        }
        mContext.startActivity(intent);
    }

    public void resume() {
    }
}
