// Stand-in for the ShimmerRecyclerView library (not served by any registry): a RecyclerView with a
// placeholder state. The app's adapters supply the placeholder rows themselves (blank rows while
// nothing is loaded); this view shows them dimmed until the real data is in.
package com.cooltechworks.views.shimmer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class ShimmerRecyclerView extends RecyclerView {

    private static final float PLACEHOLDER_ALPHA = 0.4f;

    public ShimmerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Enters the placeholder state. Safe to call during layout (adapters call it from getItemCount). */
    public void showShimmerAdapter() {
        setAlpha(PLACEHOLDER_ALPHA);
    }

    /** Leaves the placeholder state: the rows show at full strength. */
    public void hideShimmerAdapter() {
        setAlpha(1f);
    }
}
