/*
 * Turns off the top fading edge of a RecyclerView while the bottom one keeps the framework's
 * strength; the constructors only forward to RecyclerView, so the view works from code or from
 * layout XML.
 */
package com.example.slideview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView whose fading edge shows only at the bottom.
 */
public class BottomFadingRecyclerView extends RecyclerView {

    public BottomFadingRecyclerView(Context context) {
        super(context);
    }

    public BottomFadingRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomFadingRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected float getTopFadingEdgeStrength() {
        // Zero draws no top fade at any scroll position.
        return 0;
    }
}
