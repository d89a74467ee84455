/*
 * Stand-in for Flipboard's BottomSheetLayout (com.flipboard:bottomsheet-core), which is not
 * served. It wraps the screen's content; showWithSheetView(view) lays a dimmed cover over the
 * content and shows the sheet view along the bottom edge; tapping the cover or dismissSheet()
 * takes both away again.
 */
package com.flipboard.bottomsheet;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BottomSheetLayout extends FrameLayout {

    private View dimView;
    private View sheetView;

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showWithSheetView(View view) {
        if (sheetView != null) {
            removeSheetViews();
        }
        dimView = new View(getContext());
        dimView.setBackgroundColor(Color.argb(0x99, 0, 0, 0));
        dimView.setOnClickListener(v -> dismissSheet());
        addView(dimView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        sheetView = view;
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void dismissSheet() {
        removeSheetViews();
    }

    private void removeSheetViews() {
        if (dimView != null) {
            removeView(dimView);
            dimView = null;
        }
        if (sheetView != null) {
            removeView(sheetView);
            sheetView = null;
        }
    }
}
