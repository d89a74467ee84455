/*
 * Stand-in for discrete-scrollview's InfiniteScrollAdapter (com.yarolegovich.discretescrollview,
 * not served): wraps an adapter so its items repeat without end in both directions. The list
 * starts at initialPosition (real position 0); positions map back to the wrapped adapter by
 * modulo.
 */
package com.yarolegovich.discretescrollview;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class InfiniteScrollAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {
  private static final int CENTER = Integer.MAX_VALUE / 2;

  private final RecyclerView.Adapter<T> wrapped;
  private DiscreteScrollView scrollView;

  public static <T extends RecyclerView.ViewHolder> InfiniteScrollAdapter<T> wrap(@NonNull RecyclerView.Adapter<T> adapter) {
    return new InfiniteScrollAdapter<>(adapter);
  }

  public InfiniteScrollAdapter(@NonNull RecyclerView.Adapter<T> wrapped) {
    this.wrapped = wrapped;
    this.wrapped.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
      @Override
      public void onChanged() {
        notifyDataSetChanged();
      }
    });
  }

  @Override
  public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
    super.onAttachedToRecyclerView(recyclerView);
    if (recyclerView instanceof DiscreteScrollView) {
      scrollView = (DiscreteScrollView) recyclerView;
      if (getRealItemCount() > 0) {
        scrollView.scrollToPosition(getInitialPosition());
      }
    }
  }

  @Override
  public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
    super.onDetachedFromRecyclerView(recyclerView);
    if (recyclerView == scrollView) {
      scrollView = null;
    }
  }

  @NonNull
  @Override
  public T onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return wrapped.onCreateViewHolder(parent, viewType);
  }

  @Override
  public void onBindViewHolder(@NonNull T holder, int position) {
    wrapped.onBindViewHolder(holder, getRealPosition(position));
  }

  @Override
  public int getItemViewType(int position) {
    return wrapped.getItemViewType(getRealPosition(position));
  }

  @Override
  public int getItemCount() {
    return getRealItemCount() == 0 ? 0 : Integer.MAX_VALUE;
  }

  public int getRealItemCount() {
    return wrapped.getItemCount();
  }

  /**
   * Position in the wrapped adapter of an adapter position of this one.
   */
  public int getRealPosition(int position) {
    int count = getRealItemCount();
    if (count == 0) {
      return RecyclerView.NO_POSITION;
    }
    int offset = (position - CENTER) % count;
    return offset < 0 ? offset + count : offset;
  }

  /**
   * Position in the wrapped adapter of the item the scroll view holds current.
   */
  public int getRealCurrentPosition() {
    int current = scrollView == null ? RecyclerView.NO_POSITION : scrollView.getCurrentItem();
    return current == RecyclerView.NO_POSITION ? RecyclerView.NO_POSITION : getRealPosition(current);
  }

  /**
   * The adapter position the list starts at; it shows the wrapped adapter's first item.
   */
  public int getInitialPosition() {
    return CENTER;
  }

  /**
   * The adapter position showing the wrapped item at position that is nearest to the current one.
   */
  public int getClosestPosition(int position) {
    int count = getRealItemCount();
    if (position < 0 || position >= count) {
      throw new IndexOutOfBoundsException("Position " + position + " is not in 0.." + (count - 1));
    }
    int current = scrollView == null || scrollView.getCurrentItem() == RecyclerView.NO_POSITION
        ? CENTER : scrollView.getCurrentItem();
    int currentReal = getRealPosition(current);
    int forward = position - currentReal;
    if (forward < 0) {
      forward += count;
    }
    int backward = count - forward;
    return forward <= backward ? current + forward : current - backward;
  }
}
