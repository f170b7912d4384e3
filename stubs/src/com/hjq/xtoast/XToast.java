// Stand-in for XToast (floating window library): the view floats over the activity, added to its
// decor view; offsets are taken from the centre, and a draggable one can be moved by touch.
package com.hjq.xtoast;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class XToast<X extends XToast<?>> {

    public interface OnClickListener<V extends View> {
        void onClick(XToast<?> toast, V view);
    }

    private final Activity mActivity;
    private final Frame mFrame;
    private boolean mDraggable;
    private int mAnimStyle;

    public XToast(Activity activity) {
        mActivity = activity;
        mFrame = new Frame(activity);
        mFrame.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @SuppressWarnings("unchecked")
    private X self() {
        return (X) this;
    }

    public X setView(int layoutId) {
        mFrame.removeAllViews();
        LayoutInflater.from(mActivity).inflate(layoutId, mFrame, true);
        return self();
    }

    public X setDraggable() {
        mDraggable = true;
        return self();
    }

    public X setAnimStyle(int style) {
        // The style is only stored, so no animation plays on show or cancel in this stub, unlike
        // XToast, which uses it as the floating window's animations.
        mAnimStyle = style;
        return self();
    }

    public X setXOffset(int x) {
        mFrame.setTranslationX(x);
        return self();
    }

    public X setYOffset(int y) {
        mFrame.setTranslationY(y);
        return self();
    }

    public X setImageDrawable(int viewId, int drawableId) {
        View view = mFrame.findViewById(viewId);
        if (view instanceof ImageView) ((ImageView) view).setImageResource(drawableId);
        else view.setBackgroundResource(drawableId);
        return self();
    }

    public X setText(int viewId, CharSequence text) {
        ((TextView) mFrame.findViewById(viewId)).setText(text);
        return self();
    }

    @SuppressWarnings("unchecked")
    public <V extends View> X setOnClickListener(int viewId, OnClickListener<V> listener) {
        mFrame.findViewById(viewId).setOnClickListener(v -> listener.onClick(this, (V) v));
        return self();
    }

    public X show() {
        if (!isShow()) ((ViewGroup) mActivity.getWindow().getDecorView()).addView(mFrame);
        return self();
    }

    public X cancel() {
        if (isShow()) ((ViewGroup) mFrame.getParent()).removeView(mFrame);
        return self();
    }

    public boolean isShow() {
        return mFrame.getParent() != null;
    }

    /** Holds the content; once a touch moves past the slop it drags the window instead of clicking. */
    private class Frame extends FrameLayout {
        private float mDownX, mDownY, mStartX, mStartY;
        private boolean mDragging;

        Frame(Activity activity) {
            super(activity);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return mDraggable && track(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return mDraggable && (track(ev) || ev.getActionMasked() == MotionEvent.ACTION_DOWN);
        }

        private boolean track(MotionEvent ev) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = ev.getRawX();
                    mDownY = ev.getRawY();
                    mStartX = getTranslationX();
                    mStartY = getTranslationY();
                    mDragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = ev.getRawX() - mDownX, dy = ev.getRawY() - mDownY;
                    int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                    if (!mDragging && Math.hypot(dx, dy) > slop) mDragging = true;
                    if (mDragging) {
                        setTranslationX(mStartX + dx);
                        setTranslationY(mStartY + dy);
                    }
                    break;
                default:
                    break;
            }
            return mDragging;
        }
    }
}
