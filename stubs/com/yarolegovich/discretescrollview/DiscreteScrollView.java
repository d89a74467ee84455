/*
 * Stand-in for discrete-scrollview's DiscreteScrollView (com.yarolegovich.discretescrollview, not
 * served): a horizontal RecyclerView that settles with one item in the centre, keeps that item as
 * the current one and tells the scroll state listeners when a scroll starts and when it ends.
 */
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class DiscreteScrollView extends RecyclerView {
  private final LinearSnapHelper snapHelper = new LinearSnapHelper();
  private final List<ScrollStateChangeListener<ViewHolder>> scrollStateChangeListeners = new ArrayList<>();
  private int currentItem = NO_POSITION;
  private boolean scrolling = false;

  public DiscreteScrollView(@NonNull Context context) {
    this(context, null);
  }

  public DiscreteScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public DiscreteScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    // This stub lays items out with a plain horizontal LinearLayoutManager and snaps them with a
    // LinearSnapHelper. The library's view uses its own DiscreteScrollLayoutManager for layout and
    // snapping instead. Here the current item and the offsets passed to listeners come from the
    // snapped child and its distance to the view's centre.
    setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    snapHelper.attachToRecyclerView(this);
  }

  @Override
  public void setAdapter(@Nullable Adapter adapter) {
    currentItem = adapter == null || adapter.getItemCount() == 0 ? NO_POSITION : 0;
    super.setAdapter(adapter);
  }

  /**
   * Adapter position of the item in the centre, or NO_POSITION with no items.
   */
  public int getCurrentItem() {
    return currentItem;
  }

  @Nullable
  public ViewHolder getViewHolder(int position) {
    return findViewHolderForAdapterPosition(position);
  }

  @Override
  public void scrollToPosition(int position) {
    currentItem = position;
    super.scrollToPosition(position);
  }

  /**
   * The item becomes current at once; listeners hear of the scroll when it settles.
   */
  @Override
  public void smoothScrollToPosition(int position) {
    currentItem = position;
    super.smoothScrollToPosition(position);
  }

  @Override
  public void onScrollStateChanged(int state) {
    super.onScrollStateChanged(state);
    if (state != SCROLL_STATE_IDLE && !scrolling) {
      scrolling = true;
      ViewHolder holder = getViewHolder(currentItem);
      if (holder != null) {
        for (ScrollStateChangeListener<ViewHolder> listener : new ArrayList<>(scrollStateChangeListeners)) {
          listener.onScrollStart(holder, currentItem);
        }
      }
    } else if (state == SCROLL_STATE_IDLE && scrolling) {
      scrolling = false;
      View centre = getLayoutManager() == null ? null : snapHelper.findSnapView(getLayoutManager());
      if (centre != null) {
        currentItem = getChildAdapterPosition(centre);
      }
      ViewHolder holder = getViewHolder(currentItem);
      if (holder != null) {
        for (ScrollStateChangeListener<ViewHolder> listener : new ArrayList<>(scrollStateChangeListeners)) {
          listener.onScrollEnd(holder, currentItem);
        }
      }
    }
  }

  /**
   * While scrolling, reports how far (-1..1) the centre has moved from the current item towards
   * its neighbour.
   */
  @Override
  public void onScrolled(int dx, int dy) {
    super.onScrolled(dx, dy);
    View centre = getLayoutManager() == null ? null : snapHelper.findSnapView(getLayoutManager());
    if (centre == null || scrollStateChangeListeners.isEmpty()) {
      return;
    }
    int position = getChildAdapterPosition(centre);
    float offset = (centre.getLeft() + centre.getWidth() / 2f - getWidth() / 2f) / Math.max(1, centre.getWidth());
    int newIndex = offset > 0 ? position - 1 : position + 1;
    for (ScrollStateChangeListener<ViewHolder> listener : new ArrayList<>(scrollStateChangeListeners)) {
      listener.onScroll(-offset, position, newIndex, getViewHolder(position), getViewHolder(newIndex));
    }
  }

  @SuppressWarnings("unchecked")
  public void addScrollStateChangeListener(@NonNull ScrollStateChangeListener<?> scrollStateChangeListener) {
    scrollStateChangeListeners.add((ScrollStateChangeListener<ViewHolder>) scrollStateChangeListener);
  }

  public void removeScrollStateChangeListener(@NonNull ScrollStateChangeListener<?> scrollStateChangeListener) {
    scrollStateChangeListeners.remove(scrollStateChangeListener);
  }

  public interface ScrollStateChangeListener<T extends ViewHolder> {
    void onScrollStart(@NonNull T currentItemHolder, int adapterPosition);

    void onScrollEnd(@NonNull T currentItemHolder, int adapterPosition);

    void onScroll(float scrollPosition, int currentPosition, int newPosition,
                  @Nullable T currentHolder, @Nullable T newCurrent);
  }
}
