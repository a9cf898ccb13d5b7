// Stand-in for the FlowingDrawer library (not served by any registry): a drawer layout whose menu
// opens and closes. Its first child is the content, its last child the menu, which is hidden while
// the drawer is closed and drawn over the content while open.
package com.mxn.soul.flowingdrawer_core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class ElasticDrawer extends FrameLayout {

    public static final int STATE_CLOSED = 0;
    public static final int STATE_OPEN = 8;

    public interface OnDrawerStateChangeListener {
        void onDrawerStateChange(int oldState, int newState);

        void onDrawerSlide(float openRatio, int offsetPixels);
    }

    private int state = STATE_CLOSED;
    private OnDrawerStateChangeListener listener;

    public ElasticDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        menu().setVisibility(View.GONE);
    }

    public void setOnDrawerStateChangeListener(OnDrawerStateChangeListener listener) {
        this.listener = listener;
    }

    public boolean isMenuVisible() {
        return state == STATE_OPEN;
    }

    public void openMenu() {
        menu().setVisibility(View.VISIBLE);
        setState(STATE_OPEN, 1f);
    }

    public void closeMenu() {
        menu().setVisibility(View.GONE);
        setState(STATE_CLOSED, 0f);
    }

    private View menu() {
        return getChildAt(getChildCount() - 1);
    }

    private void setState(int newState, float openRatio) {
        int oldState = state;
        state = newState;
        if (listener != null && oldState != newState) {
            listener.onDrawerSlide(openRatio, (int) (openRatio * menu().getWidth()));
            listener.onDrawerStateChange(oldState, newState);
        }
    }
}
