/*
 * Builds the concrete binding for the home fragment layout. mapBindings fills a 13-slot array from
 * the view tree using sViewsWithIds. The twelve mapped views are passed to the parent constructor
 * in its parameter order, and slot 0 is kept as the root LinearLayout. A long of dirty bits under
 * synchronized(this) tracks pending work. invalidateAll in the constructor sets it to 0x2 and
 * requests a rebind, and executeBindings resets it to zero. setViewModel stores the model in the
 * inherited field without scheduling anything.
 */
package com.qr.trace.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.qr.trace.BR;
import com.qr.trace.R;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    /**
     * No included layouts for mapBindings to expand.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The number is the bindings slot cast in the private constructor; for example
        // R.id.container maps to 8, and bindings[8] is the first view argument, cast to
        // ConstraintLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_view, 1);
        sViewsWithIds.put(R.id.container_top, 2);
        sViewsWithIds.put(R.id.tv_top, 3);
        sViewsWithIds.put(R.id.ly_message, 4);
        sViewsWithIds.put(R.id.img_message, 5);
        sViewsWithIds.put(R.id.text_number, 6);
        sViewsWithIds.put(R.id.swipe_home, 7);
        sViewsWithIds.put(R.id.container, 8);
        sViewsWithIds.put(R.id.recyclerView_home, 9);
        sViewsWithIds.put(R.id.dragView, 10);
        sViewsWithIds.put(R.id.dragWxView, 11);
        sViewsWithIds.put(R.id.ll_add_relationship, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots are the root in slot 0 plus the twelve mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the parent constructor's parameters, not slot order, so slot
        // 8 comes before slot 2; each cast must match the view type in the layout or construction
        // throws ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tag is cleared so that setRootTag can store this binding on root for later lookup.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last so the requested rebind never sees unassigned fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones initial value, leaving only bit 0x2 set after
                // construction.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; other ids return false and change nothing.
        if (BR.viewModel == variableId) {
            // Null passes the cast; a non-null object of another type throws ClassCastException.
            setViewModel((com.qr.trace.vm.HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.qr.trace.vm.HomeViewModel ViewModel) {
        // Only stores the reference; with no dirty bit or rebind request, views are not updated by
        // this call.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed together under the lock, so a concurrent invalidateAll is
        // either seen or kept pending.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
