/*
 * Builds the concrete binding for the position layout. mapBindings fills a 15-slot array from the
 * view tree using sViewsWithIds. Slots 1 to 14 feed the parent constructor, and slot 0 is kept as
 * the root ConstraintLayout. A single long of dirty bits, guarded by synchronized(this), tracks
 * pending work. invalidateAll sets it to 0x2 and requests a rebind, executeBindings clears it, and
 * hasPendingBindings tests it for nonzero. Setting the view model only stores the reference.
 */
package com.qr.trace.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.qr.trace.BR;
import com.qr.trace.R;

public class ActivityWechatPositionBindingImpl extends ActivityWechatPositionBinding {

    /**
     * Null because the layout includes no other layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each number is the bindings index the private constructor casts; for example
        // R.id.ly_position maps to 8 and bindings[8] becomes lyPosition.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_view, 1);
        sViewsWithIds.put(R.id.rl_top, 2);
        sViewsWithIds.put(R.id.text_get_position, 3);
        sViewsWithIds.put(R.id.text_choose, 4);
        sViewsWithIds.put(R.id.text_share, 5);
        sViewsWithIds.put(R.id.text_info_arrive, 6);
        sViewsWithIds.put(R.id.text_choose_title_position, 7);
        sViewsWithIds.put(R.id.ly_position, 8);
        sViewsWithIds.put(R.id.red_packet, 9);
        sViewsWithIds.put(R.id.text_img_packet, 10);
        sViewsWithIds.put(R.id.pic_position, 11);
        sViewsWithIds.put(R.id.text_img_pic, 12);
        sViewsWithIds.put(R.id.rl_history, 13);
        sViewsWithIds.put(R.id.text_history, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityWechatPositionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots are slot 0 for the root plus the fourteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityWechatPositionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are registered, consistent with onFieldChange returning false for
        // every change.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the root's tag first lets setRootTag store this binding on root for later
        // lookup.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Comes after all assignments, so the rebind it requests runs against a complete object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value outright instead of OR-ing a bit into it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the lock shared with executeBindings, so a clear in progress is not seen
            // half done.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.viewModel goes to setViewModel and anything else returns false. Null is accepted; a
        // value of the wrong type fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.qr.trace.vm.WeChatPositionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Neither dirty bits nor requestRebind are touched, so views are not refreshed by this call.
     */
    public void setViewModel(@Nullable com.qr.trace.vm.WeChatPositionViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen in one locked step; nothing uses the snapshot afterwards, so
        // the only effect is clearing pending state.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
