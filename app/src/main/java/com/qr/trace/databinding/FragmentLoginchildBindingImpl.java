/*
 * Connects the views of the fragment_loginchild layout to the fields of FragmentLoginchildBinding
 * and holds the LoginViewModel variable. The public constructor runs mapBindings over the inflated
 * root. It uses sViewsWithIds to place each view that has an id into a 17-slot array, and the
 * private constructor passes those slots to the superclass in its parameter order. mDirtyFlags
 * tracks rebinding: invalidateAll sets a bit and requests a rebind, hasPendingBindings reports
 * that bit, and executeBindings clears it without writing to any view.
 */
package com.qr.trace.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.qr.trace.BR;
import com.qr.trace.R;

public class FragmentLoginchildBindingImpl extends FragmentLoginchildBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 belongs to the root, so
        // these run from 1 to 16; for example R.id.et_phone goes to slot 3, which becomes the
        // first EditText argument below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_head, 1);
        sViewsWithIds.put(R.id.ly_phone, 2);
        sViewsWithIds.put(R.id.et_phone, 3);
        sViewsWithIds.put(R.id.view_bg, 4);
        sViewsWithIds.put(R.id.rl_code, 5);
        sViewsWithIds.put(R.id.img_code, 6);
        sViewsWithIds.put(R.id.et_verificationCode, 7);
        sViewsWithIds.put(R.id.tv_verificationCode, 8);
        sViewsWithIds.put(R.id.view_bg2, 9);
        sViewsWithIds.put(R.id.rl_login, 10);
        sViewsWithIds.put(R.id.rl_one_click_login, 11);
        sViewsWithIds.put(R.id.text_one_login, 12);
        sViewsWithIds.put(R.id.ly_bottom, 13);
        sViewsWithIds.put(R.id.img_check, 14);
        sViewsWithIds.put(R.id.text_aggrement, 15);
        sViewsWithIds.put(R.id.text_privacy, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentLoginchildBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is one root slot plus the 16 ids above, so every slot number in sViewsWithIds fits in
        // the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentLoginchildBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, which is why onFieldChange has nothing to
        // handle. Each cast assumes the view with that id is the widget type written here; any
        // other type throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[7]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.qr.xcy.mvvm_frame.view.RoundRelativeLayout) bindings[10]
            , (com.qr.xcy.mvvm_frame.view.RoundRelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root is not listed in sViewsWithIds, so it comes from slot 0. Its tag is cleared
        // before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer has already set every dirty bit by this point, so this call
        // replaces that mask with 0x2 and schedules the first executeBindings.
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
            // Any set bit counts as pending, so this returns true from invalidateAll until
            // executeBindings resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id changes nothing and returns false. A
        // non-null value that is not a LoginViewModel fails the cast with ClassCastException,
        // while null is stored as given.
        if (BR.viewModel == variableId) {
            setViewModel((com.qr.trace.vm.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.qr.trace.vm.LoginViewModel ViewModel) {
        // Stores the reference only: it sets no dirty bit and requests no rebind, so calling it
        // changes no view.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the same lock that invalidateAll uses, so a concurrent
        // invalidate is either seen here or left set for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
