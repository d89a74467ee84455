/*
 * Stand-in for Jay-Goo RangeSeekBar (the library is not served): a horizontal bar with a left and
 * a right thumb choosing a range. Values run from 0 to 101, the scale the app's distance filter
 * uses (101 stands for "over 100"). setProgress and dragging a thumb set the values and tell the
 * listener; each thumb shows its value through its SeekBar's indicator format.
 */
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {
  private static final float MIN_VALUE = 0f;
  private static final float MAX_VALUE = 101f;

  private final SeekBar leftSeekBar = new SeekBar(this);
  private final SeekBar rightSeekBar = new SeekBar(this);
  private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final float thumbRadius;

  private float leftValue = MIN_VALUE;
  private float rightValue = MAX_VALUE;
  private OnRangeChangedListener listener;
  /** The thumb being dragged: true for left, false for right, null when none. */
  private Boolean draggingLeft;

  public RangeSeekBar(Context context) {
    this(context, null);
  }

  public RangeSeekBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    float density = context.getResources().getDisplayMetrics().density;
    thumbRadius = 10 * density;
    trackPaint.setColor(Color.LTGRAY);
    trackPaint.setStrokeWidth(2 * density);
    rangePaint.setColor(Color.rgb(0x1f, 0x8f, 0xce));
    rangePaint.setStrokeWidth(2 * density);
    thumbPaint.setColor(Color.WHITE);
    textPaint.setColor(Color.DKGRAY);
    textPaint.setTextSize(12 * density);
    textPaint.setTextAlign(Paint.Align.CENTER);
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

  /** Sets both values, held within the scale and with left not past right. */
  public void setProgress(float leftValue, float rightValue) {
    float left = clamp(Math.min(leftValue, rightValue));
    float right = clamp(Math.max(leftValue, rightValue));
    this.leftValue = left;
    this.rightValue = right;
    invalidate();
    if (listener != null) {
      listener.onRangeChanged(this, left, right, false);
    }
  }

  private float clamp(float value) {
    return Math.max(MIN_VALUE, Math.min(MAX_VALUE, value));
  }

  private float trackStart() {
    return getPaddingLeft() + thumbRadius;
  }

  private float trackWidth() {
    return Math.max(1f, getWidth() - getPaddingLeft() - getPaddingRight() - 2 * thumbRadius);
  }

  private float valueToX(float value) {
    return trackStart() + (value - MIN_VALUE) / (MAX_VALUE - MIN_VALUE) * trackWidth();
  }

  private float xToValue(float x) {
    return clamp(MIN_VALUE + (x - trackStart()) / trackWidth() * (MAX_VALUE - MIN_VALUE));
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int height = (int) (textPaint.getTextSize() * 2 + thumbRadius * 2) + getPaddingTop() + getPaddingBottom();
    setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
        resolveSize(height, heightMeasureSpec));
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    float y = getHeight() - getPaddingBottom() - thumbRadius;
    float leftX = valueToX(leftValue);
    float rightX = valueToX(rightValue);
    canvas.drawLine(trackStart(), y, trackStart() + trackWidth(), y, trackPaint);
    canvas.drawLine(leftX, y, rightX, y, rangePaint);
    canvas.drawCircle(leftX, y, thumbRadius, thumbPaint);
    canvas.drawCircle(rightX, y, thumbRadius, thumbPaint);
    float textY = y - thumbRadius - textPaint.getTextSize() / 2;
    canvas.drawText(leftSeekBar.getIndicatorText(leftValue), leftX, textY, textPaint);
    canvas.drawText(rightSeekBar.getIndicatorText(rightValue), rightX, textY, textPaint);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (!isEnabled()) {
      return false;
    }
    float value = xToValue(event.getX());
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        // The nearer thumb is taken; when both sit on one spot, the side of the touch decides.
        float toLeft = Math.abs(value - leftValue);
        float toRight = Math.abs(value - rightValue);
        draggingLeft = toLeft < toRight || (toLeft == toRight && value < leftValue);
        if (getParent() != null) {
          getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (listener != null) {
          listener.onStartTrackingTouch(this, draggingLeft);
        }
        moveThumb(value);
        return true;
      case MotionEvent.ACTION_MOVE:
        if (draggingLeft != null) {
          moveThumb(value);
        }
        return true;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        if (draggingLeft != null) {
          if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            moveThumb(value);
          }
          boolean wasLeft = draggingLeft;
          draggingLeft = null;
          if (listener != null) {
            listener.onStopTrackingTouch(this, wasLeft);
          }
        }
        return true;
      default:
        return super.onTouchEvent(event);
    }
  }

  private void moveThumb(float value) {
    if (draggingLeft) {
      leftValue = Math.min(value, rightValue);
    } else {
      rightValue = Math.max(value, leftValue);
    }
    invalidate();
    if (listener != null) {
      listener.onRangeChanged(this, leftValue, rightValue, true);
    }
  }
}
