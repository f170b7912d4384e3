/*
 * Abstract binding for R.layout.activity_second exposing imgSplsh, an ImageView, and textNumber, a
 * TextView, with a LoginViewModel variable. The inflate overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and delegate. The bind overloads attach to a view already
 * inflated from this layout, and the subclass implements setViewModel.
 */
package com.qr.trace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qr.trace.R;
import com.qr.trace.vm.LoginViewModel;

/**
 * Typed access to the views with ids in R.layout.activity_second.
 */
public abstract class ActivitySecondBinding extends ViewDataBinding {
  /**
   * Both view fields are assigned once by the constructor and never reassigned.
   */
  @NonNull
  public final ImageView imgSplsh;

  @NonNull
  public final TextView textNumber;

  @Bindable
  protected LoginViewModel mViewModel;

  /**
   * Parameters come in the order imgSplsh then textNumber, and the subclass must pass the matching
   * slot for each.
   */
  protected ActivitySecondBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgSplsh, TextView textNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgSplsh = imgSplsh;
    this.textNumber = textNumber;
  }

  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySecondBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySecondBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivitySecondBinding>inflateInternal(inflater, R.layout.activity_second, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySecondBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivitySecondBinding>inflateInternal(inflater, R.layout.activity_second, null, false, component);
  }

  public static ActivitySecondBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySecondBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding type is built for the view, and the cast expects it to
    // be this one.
    return (ActivitySecondBinding)bind(component, view, R.layout.activity_second);
  }
}
