/*
 * Shows a horizontal row of grade names and highlights the one whose id matches the current grade
 * id, using the main color and a visible indicator. The current id comes from setData and also
 * from GradeBean events on the RxBus; an event with a different id redraws every item. The bus
 * subscription opens in the constructor. It closes when the RecyclerView leaves its window or the
 * adapter is detached from it, and reopens when the RecyclerView comes back to a window. Tapping
 * any item passes (2, 0) to the MainToVp callback's ToFragment.
 */
package ly.khxxpt.com.module_basic.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.wb.baselib.rx.RxBus;

import java.util.List;

import ly.khxxpt.com.module_basic.R;
import ly.khxxpt.com.module_basic.bean.GradeBean;
import ly.khxxpt.com.module_basic.call.MainToVp;

import rx.Subscription;
import rx.functions.Action1;

class HomeGradleAdapter extends RecyclerView.Adapter {

    private final Context mContext;
    private final MainToVp mCall;
    /**
     * Stays null until setData runs; getItemCount treats that as zero items.
     */
    private List<GradeBean>gradleList;
    /**
     * Starts empty, so no item is highlighted until setData or a bus event supplies an id.
     */
    private String currentGradleId = "";
    /**
     * Set in the constructor and replaced on reattach, so it is non-null whenever the attach
     * listener reads it.
     */
    private Subscription subscribe;
    private final Action1<GradeBean> busAction;
    private final View.OnAttachStateChangeListener windowListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            // Subscribes again only if the old subscription was closed, so an attach while still
            // subscribed does not add a second receiver.
            if (subscribe.isUnsubscribed()) {
                subscribe = RxBus.getDefault().register(GradeBean.class).subscribe(busAction);
            }
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            // Closing the subscription off-window stops bus events from redrawing a RecyclerView
            // that is not shown.
            subscribe.unsubscribe();
        }
    };

    public HomeGradleAdapter(Context mContext, MainToVp call) {
        this.mContext = mContext;
        this.mCall = call;
        // The subscription lives from construction until the adapter or its RecyclerView is
        // detached. It is remade only when the RecyclerView returns to a window.
        busAction = new Action1<GradeBean>() {
            @Override
            public void call(GradeBean gradeBean) {
                // Events with the current id are ignored, so repeated events cause no rebind; a
                // new id, for example "5" after "3", moves the highlight and redraws every item.
                if (!gradeBean.getId().equals(currentGradleId)){
                    currentGradleId = gradeBean.getId();
                    notifyDataSetChanged();
                }
            }
        };
        subscribe = RxBus.getDefault().register(GradeBean.class).subscribe(busAction);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = View.inflate(mContext, R.layout.main_reycler_item_home_gradle, null);
        // Every item gets the same listener, and the call does not depend on which grade was
        // tapped.
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCall != null){
                    mCall.ToFragment(2, 0);
                }
            }
        });
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ViewHolder holder = (ViewHolder) viewHolder;
        GradeBean gradeBean = gradleList.get(i);
        holder.gradle_name_tv.setText(gradeBean.getName());
        // An empty current id highlights nothing; with current id "3", only the item whose id is
        // "3" gets the main color and indicator. Both branches set color and indicator, because
        // holders are recycled.
        if (TextUtils.isEmpty(currentGradleId) || !currentGradleId.equals(gradeBean.getId())){
            holder.gradle_name_tv.setTextColor(ContextCompat.getColor(mContext , R.color.grey_hex_66));
            holder.gradle_select_view.setVisibility(View.GONE);
        }else {
            holder.gradle_select_view.setVisibility(View.VISIBLE);
            holder.gradle_name_tv.setTextColor(ContextCompat.getColor(mContext , R.color.main_bg));
        }
    }

    @Override
    public int getItemCount() {
        return gradleList == null ? 0 : gradleList.size();
    }

    public void setData(List<GradeBean> gradleList, String currentGradleId){
        this.gradleList = gradleList;
        // An id given here replaces any earlier one from the bus and is itself replaced by the
        // next bus event with a different id.
        this.currentGradleId = currentGradleId;
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView gradle_name_tv;
        View gradle_select_view;
        public ViewHolder(View itemView) {
            super(itemView);
            gradle_name_tv = itemView.findViewById(R.id.gradle_name_tv);
            gradle_select_view = itemView.findViewById(R.id.gradle_select_view);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Watching the RecyclerView's window attach and detach lets the subscription pause while
        // it is off-window and resume when it returns.
        recyclerView.addOnAttachStateChangeListener(windowListener);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // The listener is removed before unsubscribing so that a later window attach cannot reopen
        // the subscription for an adapter that has left this RecyclerView.
        recyclerView.removeOnAttachStateChangeListener(windowListener);
        subscribe.unsubscribe();
        super.onDetachedFromRecyclerView(recyclerView);
    }
}
