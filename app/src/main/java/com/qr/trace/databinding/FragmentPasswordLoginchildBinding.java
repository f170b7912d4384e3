/*
 * Declares typed fields for the phone and code inputs and the login button of
 * fragment_password_loginchild, plus a bindable LoginViewModel slot. Static factories inflate or
 * bind R.layout.fragment_password_loginchild. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to their deprecated twins, which call inflateInternal or
 * ViewDataBinding.bind and cast the result to this type. A subclass supplies the three views once
 * through the constructor and implements setViewModel.
 */
package com.qr.trace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qr.trace.R;
import com.qr.trace.vm.LoginViewModel;
import com.qr.xcy.mvvm_frame.view.RoundRelativeLayout;

/**
 * Typed access to the views with ids in R.layout.fragment_password_loginchild.
 */
public abstract class FragmentPasswordLoginchildBinding extends ViewDataBinding {
  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etVerificationCode;

  @NonNull
  public final RoundRelativeLayout rlLogin;

  /**
   * Written only by the subclass's setViewModel; getViewModel returns null until then.
   */
  @Bindable
  protected LoginViewModel mViewModel;

  /**
   * The two EditText arguments are kept in order: the first becomes etPhone and the second
   * etVerificationCode.
   */
  protected FragmentPasswordLoginchildBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etPhone, EditText etVerificationCode,
      RoundRelativeLayout rlLogin) {
    // The superclass takes the root and local field count before the final view fields are
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.etPhone = etPhone;
    this.etVerificationCode = etVerificationCode;
    this.rlLogin = rlLogin;
  }

  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPasswordLoginchildBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot) {
    // root provides layout parameters for the inflated view, which is attached to it only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPasswordLoginchildBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPasswordLoginchildBinding>inflateInternal(inflater, R.layout.fragment_password_loginchild, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPasswordLoginchildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPasswordLoginchildBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must add the returned root to a
    // container.
    return ViewDataBinding.<FragmentPasswordLoginchildBinding>inflateInternal(inflater, R.layout.fragment_password_loginchild, null, false, component);
  }

  public static FragmentPasswordLoginchildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPasswordLoginchildBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from fragment_password_loginchild; the generic binding is cast to
    // this type.
    return (FragmentPasswordLoginchildBinding)bind(component, view, R.layout.fragment_password_loginchild);
  }
}
