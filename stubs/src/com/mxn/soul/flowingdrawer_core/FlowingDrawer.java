// Stand-in for the FlowingDrawer library (not served by any registry): the drawer layout the app's
// layout names; the opening and closing is ElasticDrawer's.
package com.mxn.soul.flowingdrawer_core;

import android.content.Context;
import android.util.AttributeSet;

public class FlowingDrawer extends ElasticDrawer {

    public FlowingDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
