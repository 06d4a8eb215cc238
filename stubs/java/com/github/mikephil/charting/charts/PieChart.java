// Stand-in for MPAndroidChart (not served by the registry): a View that draws its PieData as Canvas arcs with optional hole, centre text, values, labels, legend and a grow-in animation.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

public class PieChart extends View {
    private PieData data;
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private boolean usePercentValues, drawHole = true, drawCenterText = true;
    /**
     * Empty by default here, so no description is drawn unless one is set, whereas MPAndroidChart
     * draws a default description label.
     */
    private String description = "";
    private float offLeft, offTop, offRight, offBottom, holeRadius = 50f, transparentCircleRadius = 55f;
    private float rotationAngle = 270f, phaseY = 1f;
    private float entryLabelTextSize = 13f, centerTextSize = 12f;
    private int holeColor = Color.WHITE, transparentCircleColor = Color.WHITE, transparentCircleAlpha = 100, entryLabelColor = Color.WHITE;
    private CharSequence centerText = "";

    public PieChart(Context context) { this(context, null); }

    public PieChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setData(PieData data) { this.data = data; invalidate(); }
    public PieData getData() { return data; }
    public Legend getLegend() { return legend; }
    public void setUsePercentValues(boolean enabled) { usePercentValues = enabled; }
    public void setDescription(String description) { this.description = description == null ? "" : description; }
    public void setExtraOffsets(float left, float top, float right, float bottom) { offLeft = left; offTop = top; offRight = right; offBottom = bottom; }
    /** No touch rotation or tap highlighting here, so these three are accepted and ignored. */
    public void setDragDecelerationFrictionCoef(float coef) { }
    public void setDrawHoleEnabled(boolean enabled) { drawHole = enabled; }
    public void setHoleColor(int color) { holeColor = color; }
    public void setTransparentCircleColor(int color) { transparentCircleColor = color; }
    public void setTransparentCircleAlpha(int alpha) { transparentCircleAlpha = alpha; }
    /** Percent of the pie radius. */
    public void setHoleRadius(float percent) { holeRadius = percent; }
    /** Percent of the pie radius. */
    public void setTransparentCircleRadius(float percent) { transparentCircleRadius = percent; }
    public void setDrawCenterText(boolean enabled) { drawCenterText = enabled; }
    public void setCenterText(CharSequence text) { centerText = text == null ? "" : text; }
    /** Size in dp. */
    public void setCenterTextSize(float size) { centerTextSize = size; }
    /** Start angle in degrees (0 = 3 o'clock, clockwise). */
    public void setRotationAngle(float angle) { rotationAngle = angle; }
    public void setRotationEnabled(boolean enabled) { }
    public void setHighlightPerTapEnabled(boolean enabled) { }
    /** Slices are never drawn highlighted, so this only redraws. */
    public void highlightValues(Object[] highs) { invalidate(); }
    public void setEntryLabelColor(int color) { entryLabelColor = color; }
    /** Size in dp. */
    public void setEntryLabelTextSize(float size) { entryLabelTextSize = size; }

    /** Grows the slices from nothing to full over {@code durationMillis}. */
    public void animateY(int durationMillis, Easing.EasingOption easing) {
        ValueAnimator a = ValueAnimator.ofFloat(0f, 1f);
        a.setDuration(durationMillis);
        a.setInterpolator(easing::getInterpolation);
        a.addUpdateListener(v -> { phaseY = (float) v.getAnimatedValue(); invalidate(); });
        a.start();
    }

    private float dp(float v) { return v * getResources().getDisplayMetrics().density; }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        PieDataSet set = data == null ? null : data.getDataSet();
        List<PieEntry> entries = set == null ? null : set.getValues();
        if (entries == null || entries.isEmpty()) return;
        float total = 0f;
        for (PieEntry e : entries) total += Math.abs(e.getValue());
        float left = getPaddingLeft() + dp(offLeft), top = getPaddingTop() + dp(offTop);
        float right = getWidth() - getPaddingRight() - dp(offRight), bottom = getHeight() - getPaddingBottom() - dp(offBottom);
        float legendW = legend.isEnabled() && !legend.isDrawInside() ? drawLegend(canvas, set, entries, left, top, right, bottom, false) : 0f;
        // Room is kept only for a legend aligned left or right, so a top or bottom legend may
        // overlap the pie; MPAndroidChart also reserves vertical room for such a legend.
        float pl = left + (legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.LEFT ? legendW : 0f);
        float pr = right - (legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT ? legendW : 0f);
        float cx = (pl + pr) / 2f, cy = (top + bottom) / 2f, r = Math.max(0f, Math.min(pr - pl, bottom - top) / 2f);
        oval.set(cx - r, cy - r, cx + r, cy + r);
        float angle = rotationAngle;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < entries.size(); i++) {
            float sweep = total == 0f ? 0f : Math.abs(entries.get(i).getValue()) / total * 360f * phaseY;
            // Slice space is taken as degrees of arc in this stub and is cut only from slices
            // wider than it, while MPAndroidChart takes it in dp.
            float gap = sweep > set.getSliceSpace() ? set.getSliceSpace() : 0f;
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle + gap / 2f, sweep - gap, true, paint);
            angle += sweep;
        }
        if (drawHole) {
            paint.setColor(transparentCircleColor);
            paint.setAlpha(transparentCircleAlpha);
            canvas.drawCircle(cx, cy, r * transparentCircleRadius / 100f, paint);
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, r * holeRadius / 100f, paint);
        }
        float labelR = drawHole ? r * (1f + holeRadius / 100f) / 2f : r * 0.6f;
        paint.setTextAlign(Paint.Align.CENTER);
        angle = rotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            PieEntry e = entries.get(i);
            float sweep = total == 0f ? 0f : Math.abs(e.getValue()) / total * 360f * phaseY;
            double mid = Math.toRadians(angle + sweep / 2f);
            float x = cx + (float) Math.cos(mid) * labelR, y = cy + (float) Math.sin(mid) * labelR;
            angle += sweep;
            if (set.isDrawValuesEnabled()) {
                float v = usePercentValues && total != 0f ? e.getValue() / total * 100f : e.getValue();
                paint.setColor(data.getValueTextColor());
                paint.setTextSize(dp(data.getValueTextSize()));
                canvas.drawText(data.getValueFormatter() != null ? data.getValueFormatter().getFormattedValue(v) : String.valueOf(v), x, y, paint);
                y += paint.getTextSize();
            }
            if (e.getLabel() != null && !e.getLabel().isEmpty()) {
                paint.setColor(entryLabelColor);
                paint.setTextSize(dp(entryLabelTextSize));
                canvas.drawText(e.getLabel(), x, y, paint);
            }
        }
        if (drawCenterText && centerText.length() > 0) {
            paint.setColor(Color.BLACK);
            paint.setTextSize(dp(centerTextSize));
            // Only explicit newlines break the centre text in this stub; MPAndroidChart also wraps
            // it to fit inside the hole.
            String[] lines = centerText.toString().split("\n");
            float y = cy - (lines.length - 1) * paint.getTextSize() / 2f + paint.getTextSize() / 3f;
            for (String line : lines) { canvas.drawText(line, cx, y, paint); y += paint.getTextSize(); }
        }
        if (legend.isEnabled()) drawLegend(canvas, set, entries, left, top, right, bottom, true);
        if (!description.isEmpty()) {
            paint.setColor(Color.BLACK);
            paint.setTextSize(dp(8f));
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, getWidth() - getPaddingRight() - dp(5f), getHeight() - getPaddingBottom() - dp(5f), paint);
        }
    }

    /** Measures (and if {@code draw}, draws) the legend: one colour box plus label per entry; returns its width. */
    private float drawLegend(Canvas canvas, PieDataSet set, List<PieEntry> entries, float left, float top, float right, float bottom, boolean draw) {
        paint.setTextSize(dp(10f));
        paint.setTextAlign(Paint.Align.LEFT);
        float box = dp(8f), gap = dp(4f), lineH = paint.getTextSize() + dp(legend.getYEntrySpace()), xSpace = dp(legend.getXEntrySpace());
        boolean vertical = legend.getOrientation() == Legend.LegendOrientation.VERTICAL;
        float w = 0f, maxW = 0f;
        for (PieEntry e : entries) {
            float ew = box + gap + paint.measureText(e.getLabel() == null ? "" : e.getLabel());
            maxW = Math.max(maxW, ew);
            w += ew + xSpace;
        }
        float totalW = vertical ? maxW : w, totalH = vertical ? lineH * entries.size() : lineH;
        if (!draw) return totalW + xSpace;
        float x = legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.LEFT ? left
                : legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT ? right - totalW : (left + right - totalW) / 2f;
        float y = legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP ? top + dp(legend.getYOffset())
                : legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM ? bottom - totalH - dp(legend.getYOffset()) : (top + bottom - totalH) / 2f;
        float x0 = x;
        for (int i = 0; i < entries.size(); i++) {
            String label = entries.get(i).getLabel() == null ? "" : entries.get(i).getLabel();
            paint.setColor(set.getColor(i));
            canvas.drawRect(x, y + (lineH - box) / 2f, x + box, y + (lineH + box) / 2f, paint);
            paint.setColor(Color.BLACK);
            canvas.drawText(label, x + box + gap, y + lineH / 2f + paint.getTextSize() / 3f, paint);
            if (vertical) { y += lineH; x = x0; } else x += box + gap + paint.measureText(label) + xSpace;
        }
        return totalW + xSpace;
    }
}
