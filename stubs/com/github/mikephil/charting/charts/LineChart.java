/*
 * Stand-in for MPAndroidChart's LineChart (com.github.mikephil.charting, not served): holds the
 * line data, lays the axes over its range (their labels come from the axes' ValueFormatters),
 * draws the filled line with the entries' icons, and reports a tap on the nearest entry to the
 * OnChartValueSelectedListener. No zooming.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public class LineChart extends View {
  private static final float LABEL_PADDING = 8f;
  private static final float Y_SPACE = 0.1f;

  private LineData mData;
  private final XAxis mXAxis = new XAxis();
  private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
  private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
  private final Legend mLegend = new Legend();
  private Description mDescription = new Description();
  private OnChartValueSelectedListener mSelectionListener;
  private Highlight mHighlight;

  private boolean mTouchEnabled = true;
  /**
   * The drag, pinch-zoom, double-tap-zoom and deceleration flags are only stored and read back
   * here, because this stub never drags or zooms; in the library's chart these flags switch those
   * gestures on and off.
   */
  private boolean mDragEnabled = true;
  private boolean mPinchZoomEnabled = false;
  private boolean mDoubleTapToZoomEnabled = true;
  private boolean mDragDecelerationEnabled = true;

  private float mPhase = 1f;
  private float mDownX;
  private float mDownY;

  private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

  public LineChart(Context context) {
    this(context, null);
  }

  public LineChart(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public LineChart(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    mLinePaint.setStyle(Paint.Style.STROKE);
    mLinePaint.setStrokeWidth(2f * getResources().getDisplayMetrics().density);
    mFillPaint.setStyle(Paint.Style.FILL);
    mLabelPaint.setColor(Color.BLACK);
    mLabelPaint.setTextSize(10f * getResources().getDisplayMetrics().scaledDensity);
  }

  // Data

  public void setData(LineData data) {
    mData = data;
    mHighlight = null;
    notifyDataSetChanged();
  }

  public LineData getData() {
    return mData;
  }

  /**
   * Recomputes the axes from the data; call after the data or its entries change.
   */
  public void notifyDataSetChanged() {
    if (mData == null || mData.getEntryCount() == 0) {
      return;
    }
    mXAxis.calculate(mData.getXMin(), mData.getXMax());
    float yMin = mData.getYMin();
    float yMax = mData.getYMax();
    float space = (yMax - yMin) * Y_SPACE;
    mAxisLeft.calculate(yMin - space, yMax + space);
    mAxisRight.calculate(yMin - space, yMax + space);
  }

  // Components

  public XAxis getXAxis() {
    return mXAxis;
  }

  public YAxis getAxisLeft() {
    return mAxisLeft;
  }

  public YAxis getAxisRight() {
    return mAxisRight;
  }

  public Legend getLegend() {
    return mLegend;
  }

  public void setDescription(Description desc) {
    mDescription = desc;
  }

  public Description getDescription() {
    return mDescription;
  }

  // Interaction

  public void setTouchEnabled(boolean enabled) {
    mTouchEnabled = enabled;
  }

  public void setDragEnabled(boolean enabled) {
    mDragEnabled = enabled;
  }

  public boolean isDragEnabled() {
    return mDragEnabled;
  }

  public void setPinchZoom(boolean enabled) {
    mPinchZoomEnabled = enabled;
  }

  public boolean isPinchZoomEnabled() {
    return mPinchZoomEnabled;
  }

  public void setDoubleTapToZoomEnabled(boolean enabled) {
    mDoubleTapToZoomEnabled = enabled;
  }

  public boolean isDoubleTapToZoomEnabled() {
    return mDoubleTapToZoomEnabled;
  }

  public void setDragDecelerationEnabled(boolean enabled) {
    mDragDecelerationEnabled = enabled;
  }

  public boolean isDragDecelerationEnabled() {
    return mDragDecelerationEnabled;
  }

  public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
    mSelectionListener = l;
  }

  public Highlight getHighlighted() {
    return mHighlight;
  }

  /**
   * Selects the entry of the data set whose x is nearest to x; the listener hears of it when
   * callListener is set.
   */
  public void highlightValue(float x, int dataSetIndex, boolean callListener) {
    Entry found = null;
    if (mData != null && dataSetIndex >= 0 && dataSetIndex < mData.getDataSetCount()) {
      for (Entry e : mData.getDataSetByIndex(dataSetIndex).getValues()) {
        if (found == null || Math.abs(e.getX() - x) < Math.abs(found.getX() - x)) {
          found = e;
        }
      }
    }
    select(found, dataSetIndex, callListener);
  }

  private void select(Entry entry, int dataSetIndex, boolean callListener) {
    if (entry == null) {
      mHighlight = null;
      if (callListener && mSelectionListener != null) {
        mSelectionListener.onNothingSelected();
      }
    } else {
      mHighlight = new Highlight(entry.getX(), entry.getY(), dataSetIndex);
      if (callListener && mSelectionListener != null) {
        mSelectionListener.onValueSelected(entry, mHighlight);
      }
    }
    // The highlight is only kept for getHighlighted() and the listener. onDraw draws no highlight
    // mark, unlike the library's line chart, which draws highlight lines at the selected value.
    invalidate();
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (!mTouchEnabled || mData == null) {
      return false;
    }
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        mDownX = event.getX();
        mDownY = event.getY();
        return true;
      case MotionEvent.ACTION_UP:
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        if (Math.hypot(event.getX() - mDownX, event.getY() - mDownY) <= slop) {
          tapAt(event.getX(), event.getY());
        }
        return true;
      default:
        return true;
    }
  }

  /**
   * A tap selects the entry drawn nearest to it among the data sets that allow highlighting.
   */
  private void tapAt(float px, float py) {
    RectF content = contentRect();
    Entry nearest = null;
    int nearestSet = -1;
    double best = Double.MAX_VALUE;
    for (int i = 0; i < mData.getDataSetCount(); i++) {
      LineDataSet set = mData.getDataSetByIndex(i);
      if (!set.isHighlightEnabled()) {
        continue;
      }
      for (Entry e : set.getValues()) {
        double d = Math.hypot(pixelX(e.getX(), content) - px, pixelY(e.getY(), content) - py);
        if (d < best) {
          best = d;
          nearest = e;
          nearestSet = i;
        }
      }
    }
    // A second tap on the entry that is already selected selects it again and calls
    // onValueSelected once more. The library's chart clears the selection on such a tap instead.
    select(nearest, nearestSet, true);
  }

  /**
   * Draws the chart again from nothing to full over the longer of the two durations.
   */
  public void animateXY(int durationMillisX, int durationMillisY, Easing.EasingFunction easing) {
    // One phase drives the whole animation here. It only scales the y values up from the bottom
    // edge, over the longer of the two durations. The library's animateXY animates the x and y
    // phases separately, each over its own duration.
    ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    animator.setDuration(Math.max(durationMillisX, durationMillisY));
    animator.setInterpolator(easing);
    animator.addUpdateListener(a -> {
      mPhase = (float) a.getAnimatedValue();
      invalidate();
    });
    animator.start();
  }

  // Drawing

  private float labelWidth(AxisBase axis) {
    if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
      return 0f;
    }
    float width = 0f;
    for (int i = 0; i < axis.mEntryCount; i++) {
      width = Math.max(width, mLabelPaint.measureText(axis.getFormattedLabel(i)));
    }
    return width + LABEL_PADDING;
  }

  private RectF contentRect() {
    float labelHeight = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()
        ? mLabelPaint.getTextSize() + LABEL_PADDING : 0f;
    float top = mXAxis.getPosition() == XAxis.XAxisPosition.TOP ? labelHeight : LABEL_PADDING;
    float bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? labelHeight : LABEL_PADDING;
    return new RectF(labelWidth(mAxisLeft), top, getWidth() - labelWidth(mAxisRight), getHeight() - bottom);
  }

  private float pixelX(float x, RectF content) {
    float range = mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum();
    return range == 0 ? content.centerX()
        : content.left + (x - mXAxis.getAxisMinimum()) / range * content.width();
  }

  private float pixelY(float y, RectF content) {
    float range = mAxisLeft.getAxisMaximum() - mAxisLeft.getAxisMinimum();
    return range == 0 ? content.centerY()
        : content.bottom - (y - mAxisLeft.getAxisMinimum()) / range * content.height() * mPhase;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (mData == null || mData.getEntryCount() == 0) {
      String empty = "No chart data available.";
      canvas.drawText(empty, (getWidth() - mLabelPaint.measureText(empty)) / 2f, getHeight() / 2f, mLabelPaint);
      return;
    }
    RectF content = contentRect();
    for (LineDataSet set : mData.getDataSets()) {
      if (set.getEntryCount() == 0) {
        continue;
      }
      Path line = new Path();
      for (int i = 0; i < set.getEntryCount(); i++) {
        Entry e = set.getEntryForIndex(i);
        if (i == 0) {
          line.moveTo(pixelX(e.getX(), content), pixelY(e.getY(), content));
        } else {
          line.lineTo(pixelX(e.getX(), content), pixelY(e.getY(), content));
        }
      }
      if (set.isDrawFilledEnabled()) {
        Path fill = new Path(line);
        fill.lineTo(pixelX(set.getEntryForIndex(set.getEntryCount() - 1).getX(), content), content.bottom);
        fill.lineTo(pixelX(set.getEntryForIndex(0).getX(), content), content.bottom);
        fill.close();
        Drawable drawable = set.getFillDrawable();
        if (drawable != null) {
          canvas.save();
          canvas.clipPath(fill);
          drawable.setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
          drawable.draw(canvas);
          canvas.restore();
        } else {
          mFillPaint.setColor(set.getColor());
          mFillPaint.setAlpha(85);
          canvas.drawPath(fill, mFillPaint);
        }
      }
      // Only the line, its fill and the entries' icons are drawn. The stub draws no circles and no
      // value text, even where the data set's circle or value flags are on, unlike the library's
      // line chart.
      mLinePaint.setColor(set.getColor());
      canvas.drawPath(line, mLinePaint);
      for (Entry e : set.getValues()) {
        Drawable icon = e.getIcon();
        if (icon != null) {
          int w = icon.getIntrinsicWidth();
          int h = icon.getIntrinsicHeight();
          int cx = (int) pixelX(e.getX(), content);
          int cy = (int) pixelY(e.getY(), content);
          icon.setBounds(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2);
          icon.draw(canvas);
        }
      }
    }
    drawXLabels(canvas, content);
    drawYLabels(canvas, content, mAxisLeft, 0f);
    drawYLabels(canvas, content, mAxisRight, content.right + LABEL_PADDING / 2f);
    if (mDescription != null && mDescription.isEnabled() && mDescription.getText() != null) {
      String text = mDescription.getText();
      canvas.drawText(text, content.right - mLabelPaint.measureText(text), content.bottom - LABEL_PADDING, mLabelPaint);
    }
    // Only each data set's label text is drawn here. The library's legend also draws a colored
    // form next to each label.
    if (mLegend.isEnabled()) {
      float x = content.left;
      for (LineDataSet set : mData.getDataSets()) {
        if (set.getLabel() != null && !set.getLabel().isEmpty()) {
          canvas.drawText(set.getLabel(), x, getHeight() - LABEL_PADDING / 2f, mLabelPaint);
          x += mLabelPaint.measureText(set.getLabel()) + LABEL_PADDING * 2;
        }
      }
    }
  }

  private void drawXLabels(Canvas canvas, RectF content) {
    if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) {
      return;
    }
    float y = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM
        ? content.bottom + mLabelPaint.getTextSize() + LABEL_PADDING / 2f
        : content.top - LABEL_PADDING / 2f;
    for (int i = 0; i < mXAxis.mEntryCount; i++) {
      String label = mXAxis.getFormattedLabel(i);
      canvas.drawText(label, pixelX(mXAxis.mEntries[i], content) - mLabelPaint.measureText(label) / 2f, y, mLabelPaint);
    }
  }

  private void drawYLabels(Canvas canvas, RectF content, YAxis axis, float x) {
    if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
      return;
    }
    float range = axis.getAxisMaximum() - axis.getAxisMinimum();
    for (int i = 0; i < axis.mEntryCount; i++) {
      float y = range == 0 ? content.centerY()
          : content.bottom - (axis.mEntries[i] - axis.getAxisMinimum()) / range * content.height();
      canvas.drawText(axis.getFormattedLabel(i), x, y + mLabelPaint.getTextSize() / 2f, mLabelPaint);
    }
  }
}
