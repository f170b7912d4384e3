// Stand-in for SwipeBackLayout (swipe-to-close library): wraps the activity's content; a drag that
// starts at the tracked left edge slides the content and, past a third of the width, finishes it.
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {
    /**
     * Only this edge is handled, unlike the library, which also tracks right and bottom edges.
     */
    public static final int EDGE_LEFT = 1;

    private final Activity mActivity;
    private int mEdgeFlags = EDGE_LEFT;
    private boolean mEnable = true;
    private float mDownX;
    private boolean mTracking, mDragging;

    public SwipeBackLayout(Activity activity) {
        super(activity);
        mActivity = activity;
    }

    public void setEdgeTrackingEnabled(int edgeFlags) {
        mEdgeFlags = edgeFlags;
    }

    public void setEnableGesture(boolean enable) {
        mEnable = enable;
    }

    /** Moves the decor's content into this layout, below anything else later added to the decor. */
    public void attachToActivity(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View content = decor.getChildAt(0);
        decor.removeView(content);
        addView(content);
        decor.addView(this, 0);
    }

    private View content() {
        return getChildAt(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return track(ev) || mTracking;
    }

    private boolean track(MotionEvent ev) {
        if (!mEnable || content() == null) return false;
        float edge = 20 * getResources().getDisplayMetrics().density;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mTracking = (mEdgeFlags & EDGE_LEFT) != 0 && ev.getX() < edge;
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                if (mTracking && !mDragging && dx > ViewConfiguration.get(getContext()).getScaledTouchSlop()) mDragging = true;
                if (mDragging) content().setTranslationX(Math.max(0, dx));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    // Finishes at once with no slide-out or fling check, unlike the library, which
                    // settles the content off screen first.
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && ev.getX() - mDownX > getWidth() / 3f) {
                        content().setTranslationX(getWidth());
                        mActivity.finish();
                    } else {
                        content().setTranslationX(0);
                    }
                }
                boolean was = mDragging;
                mTracking = mDragging = false;
                return was;
            default:
                break;
        }
        return mDragging;
    }
}
