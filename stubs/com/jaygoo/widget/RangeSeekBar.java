/*
 * Stand-in for RangeSeekBar (com.jaygoo.widget, not served): a bar with two thumbs picking a range
 * of values. Written from the filter panel's calls. Its scale runs from 0 to 101, the scale the
 * filter panel reads (below 1 and above 100 mean "open"). Setting the progress or dragging a thumb
 * keeps left <= right within the scale and tells the listener.
 */
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The scale is fixed at 0 to 101 and this stub has no way to change it, unlike the library's
 * RangeSeekBar, which takes its range from setRange.
 */
public class RangeSeekBar extends View {
  private static final float MIN = 0f;
  private static final float MAX = 101f;

  private final SeekBar leftSeekBar = new SeekBar(this);
  private final SeekBar rightSeekBar = new SeekBar(this);
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private OnRangeChangedListener listener;
  private SeekBar dragging;

  public RangeSeekBar(Context context) {
    this(context, null);
  }

  public RangeSeekBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    leftSeekBar.setValue(MIN);
    rightSeekBar.setValue(MAX);
    paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
  }

  public SeekBar getLeftSeekBar() {
    return leftSeekBar;
  }

  public SeekBar getRightSeekBar() {
    return rightSeekBar;
  }

  public void setOnRangeChangedListener(OnRangeChangedListener listener) {
    this.listener = listener;
  }

  public void setProgress(float leftValue, float rightValue) {
    setValues(leftValue, rightValue, false);
  }

  private void setValues(float leftValue, float rightValue, boolean isFromUser) {
    float left = Math.max(MIN, Math.min(MAX, leftValue));
    float right = Math.max(MIN, Math.min(MAX, rightValue));
    if (left > right) {
      float t = left;
      left = right;
      right = t;
    }
    leftSeekBar.setValue(left);
    rightSeekBar.setValue(right);
    if (listener != null) {
      listener.onRangeChanged(this, left, right, isFromUser);
    }
    invalidate();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int height = (int) (paint.getTextSize() * 4);
    setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
        resolveSize(height, heightMeasureSpec));
  }

  private float trackStart() {
    return getPaddingLeft() + paint.getTextSize() * 2;
  }

  private float trackEnd() {
    return getWidth() - getPaddingRight() - paint.getTextSize() * 2;
  }

  private float xOf(float value) {
    return trackStart() + (trackEnd() - trackStart()) * (value - MIN) / (MAX - MIN);
  }

  private float valueOf(float x) {
    float width = trackEnd() - trackStart();
    if (width <= 0) {
      return MIN;
    }
    return MIN + (x - trackStart()) / width * (MAX - MIN);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    float y = getHeight() * 0.7f;
    float radius = paint.getTextSize() * 0.6f;
    paint.setColor(Color.LTGRAY);
    paint.setStrokeWidth(radius / 2);
    canvas.drawLine(trackStart(), y, trackEnd(), y, paint);
    paint.setColor(Color.DKGRAY);
    float left = xOf(leftSeekBar.getValue());
    float right = xOf(rightSeekBar.getValue());
    canvas.drawLine(left, y, right, y, paint);
    for (SeekBar bar : new SeekBar[] {leftSeekBar, rightSeekBar}) {
      float x = xOf(bar.getValue());
      canvas.drawCircle(x, y, radius, paint);
      String text = bar.getIndicatorText();
      canvas.drawText(text, x - paint.measureText(text) / 2, y - radius * 2, paint);
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (!isEnabled()) {
      return false;
    }
    float value = valueOf(event.getX());
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        float toLeft = Math.abs(value - leftSeekBar.getValue());
        float toRight = Math.abs(value - rightSeekBar.getValue());
        dragging = toLeft <= toRight ? leftSeekBar : rightSeekBar;
        if (listener != null) {
          listener.onStartTrackingTouch(this, dragging == leftSeekBar);
        }
        moveDragging(value);
        return true;
      case MotionEvent.ACTION_MOVE:
        moveDragging(value);
        return true;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        if (dragging != null) {
          moveDragging(value);
          if (listener != null) {
            listener.onStopTrackingTouch(this, dragging == leftSeekBar);
          }
          dragging = null;
        }
        return true;
      default:
        return super.onTouchEvent(event);
    }
  }

  private void moveDragging(float value) {
    if (dragging == leftSeekBar) {
      setValues(Math.min(value, rightSeekBar.getValue()), rightSeekBar.getValue(), true);
    } else if (dragging == rightSeekBar) {
      setValues(leftSeekBar.getValue(), Math.max(value, leftSeekBar.getValue()), true);
    }
  }
}
