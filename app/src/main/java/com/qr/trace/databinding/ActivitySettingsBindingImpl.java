/*
 * Concrete binding for activity_settings over a root LinearLayout and ten id'd views.
 * sViewsWithIds numbers each id from 1 to 10, and mapBindings fills an eleven-slot array by those
 * numbers. The private constructor casts the slots into the parent's fields in parameter order,
 * then tags the root and requests a rebind. executeBindings only resets the dirty flags.
 */
package com.qr.trace.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.qr.trace.BR;
import com.qr.trace.R;

public class ActivitySettingsBindingImpl extends ActivitySettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers do not follow the parent's parameter order; the constructor maps between
        // them, so rl_aboutUs in slot 8 becomes the first view argument, rlAboutUs.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_modPasswword, 1);
        sViewsWithIds.put(R.id.text_edit_password, 2);
        sViewsWithIds.put(R.id.rl_bindWeChatID, 3);
        sViewsWithIds.put(R.id.tv_binding_status, 4);
        sViewsWithIds.put(R.id.rl_clear, 5);
        sViewsWithIds.put(R.id.text_total, 6);
        sViewsWithIds.put(R.id.rl_check, 7);
        sViewsWithIds.put(R.id.rl_aboutUs, 8);
        sViewsWithIds.put(R.id.rl_account, 9);
        sViewsWithIds.put(R.id.tv_signOut, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the ten id'd views plus the root in slot 0; adding an id here means raising this
        // count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivitySettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter list: slots 8, 9, 3, 7, 5 and 1 fill the
        // RelativeLayouts, and slots 2, 6, 4 and 10 fill the TextViews. Swapping two slots of the
        // same type still compiles but wires the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.viewModel == variableId) {
            // Only BR.viewModel is handled, and the MineViewModel is stored without requesting a
            // rebind; any other id returns false.
            setViewModel((com.qr.trace.vm.MineViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.qr.trace.vm.MineViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and resets the flags under the lock, so a concurrent invalidateAll
            // is either seen here or left for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
