/*
 * Wraps a PieChart from the MPAndroidChart library in a LinearLayout that inflates its own layout
 * and draws a two-color donut of percentage values. The one-, two- and three-argument constructors
 * reach initView, which sets up the hole, the translucent ring and rotation once. setValus then
 * installs the data with a hidden legend and white slice labels. setLad shows the legend and hides
 * the slice labels, and setCenterSpannableText sets the middle text. setValus has to run before
 * setLad, because setLad reads the chart's current PieData and walks its data sets.
 */
package ly.khxxpt.com.module_count.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

import ly.khxxpt.com.module_count.R;

public class CountPieChartView extends LinearLayout{
    private PieChart mPieChart;
    public CountPieChartView(Context context) {
        this(context,null);
    }

    public CountPieChartView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CountPieChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();

    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CountPieChartView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void initView() {
        // Passing this as the root attaches the inflated layout to this view, so mPieChart is
        // found inside this LinearLayout's own children.
        View view= LayoutInflater.from(getContext()).inflate(R.layout.count_commoncout_layout,this);
        mPieChart=view.findViewById(R.id.mPieChart);
        // The chart converts each entry to its share of the total before drawing. For example,
        // entries 30 and 10 are drawn as 75 and 25, and the PercentFormatter set in setData then
        // adds the percent sign.
        mPieChart.setUsePercentValues(true);
        mPieChart.setDescription("");
        mPieChart.setExtraOffsets(5, 10, 5, 5);
        mPieChart.setDragDecelerationFrictionCoef(0.95f);
        mPieChart.setDrawHoleEnabled(true);
        mPieChart.setHoleColor(Color.WHITE);
        mPieChart.setTransparentCircleColor(Color.WHITE);
        mPieChart.setTransparentCircleAlpha(110);
        // Both radii are percentages of the pie radius, so the 50 hole and the 55 ring leave a
        // thin translucent band between the hole and the slices.
        mPieChart.setHoleRadius(50f);
        mPieChart.setTransparentCircleRadius(55f);
        mPieChart.setDrawCenterText(true);
        mPieChart.setRotationAngle(0);
        mPieChart.setRotationEnabled(true);
        // Taps do not highlight slices, so the selection shift set in setData only applies to
        // highlights made in code.
        mPieChart.setHighlightPerTapEnabled(false);
    }

    //数据 由上面页面传递过来
    public void setValus(ArrayList<PieEntry> list){
        // setData replaces any earlier data first, so the animation and the label settings below
        // act on the new entries.
        setData(list);
        mPieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
        Legend l = mPieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);
        // The legend is positioned but left disabled here; the same alignment only shows once
        // setLad enables it.
        l.setEnabled(false);
        mPieChart.setEntryLabelColor(Color.WHITE);
        mPieChart.setEntryLabelTextSize(8f);
        // getData returns the PieData that setData just installed, so this loop reaches that
        // single data set.
        PieData data = mPieChart.getData();
        List<? extends IDataSet<?>> dataSets = data.getDataSets();
        for (IDataSet<?> iDataSet : dataSets)
        {
            iDataSet.setDrawValues(true);
            iDataSet.setLabel("");
        }
        mPieChart.invalidate();
    }

    public void setLad(boolean po){
        Legend l = mPieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);
        l.setEnabled(true);
        // A transparent label color hides slice names while the enabled legend lists the entries
        // instead.
        mPieChart.setEntryLabelColor(Color.TRANSPARENT);
        mPieChart.setEntryLabelTextSize(8f);
        PieData data = mPieChart.getData();
        List<? extends IDataSet<?>> dataSets = data.getDataSets();
        for (IDataSet<?> iDataSet : dataSets)
        {
            iDataSet.setLabel("");
        }
        mPieChart.invalidate();
    }
    public void setCenterSpannableText(String val) {

        // The plain string is wrapped with no spans, so the center text draws unstyled at 8sp.
        SpannableString s =new SpannableString(val);

        mPieChart.setCenterText(s);
        mPieChart.setCenterTextSize(8f);
        mPieChart.invalidate();
    }
    private  SpannableString generateCenterSpannableText() {

        SpannableString s = new SpannableString("示例程序员\n我仿佛听到有人说我帅");
        return s;
    }

    private void setData(ArrayList<PieEntry> list) {

        // The empty label gives the data set no legend title.
        PieDataSet dataSet = new PieDataSet(list, "");// lable是形容，可以不用管
        // Slices are separated by a 3 dp gap, and a highlighted slice moves out by 5 dp.
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);
        ArrayList<Integer> colors = new ArrayList<Integer>();
        // The chart cycles through the colors by entry index, so three entries come out teal, red,
        // teal.
        colors.add(Color.rgb(60, 180, 200));
        colors.add(Color.rgb(220, 20, 60));
        dataSet.setColors(colors);
        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(6f);
        data.setValueTextColor(Color.WHITE);
        // The new PieData replaces any data set earlier, so each call redraws from the given list
        // alone.
        mPieChart.setData(data);
        // undo all highlights
        mPieChart.highlightValues(null);
        mPieChart.invalidate();
    }
}
