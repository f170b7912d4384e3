/*
 * Exposes the help layout's FrameLayout, add-friend row and emergency-contact RecyclerView,
 * together with a SosViewModel slot. Static inflate and bind methods return this type for
 * R.layout.activity_help, and the overloads without a component delegate with DataBindingUtil's
 * default component. The concrete subclass casts the views in and implements setViewModel.
 */
package com.qr.trace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qr.trace.R;
import com.qr.trace.vm.SosViewModel;

/**
 * Typed access to the views with ids in R.layout.activity_help.
 */
public abstract class ActivityHelpBinding extends ViewDataBinding {
  /**
   * The three view fields are final and fixed by the constructor for the binding's lifetime.
   */
  @NonNull
  public final FrameLayout flHelp;

  @NonNull
  public final LinearLayout llAddFriend;

  @NonNull
  public final RecyclerView rvEmergencyContact;

  /**
   * Null until setViewModel stores a value; getViewModel returns whatever is stored.
   */
  @Bindable
  protected SosViewModel mViewModel;

  /**
   * Views arrive in this parameter order, whatever their slot numbers in the subclass.
   */
  protected ActivityHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flHelp, LinearLayout llAddFriend, RecyclerView rvEmergencyContact) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flHelp = flHelp;
    this.llAddFriend = llAddFriend;
    this.rvEmergencyContact = rvEmergencyContact;
  }

  public abstract void setViewModel(@Nullable SosViewModel viewModel);

  @Nullable
  public SosViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Adds the inflated view to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityHelpBinding>inflateInternal(inflater, R.layout.activity_help, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and false, the view is inflated and left detached.
    return ViewDataBinding.<ActivityHelpBinding>inflateInternal(inflater, R.layout.activity_help, null, false, component);
  }

  public static ActivityHelpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHelpBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches a binding to a view already inflated from this layout, and casts the general result
    // to this type.
    return (ActivityHelpBinding)bind(component, view, R.layout.activity_help);
  }
}
