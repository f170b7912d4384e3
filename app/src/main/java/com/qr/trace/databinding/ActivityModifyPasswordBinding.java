/*
 * Holds typed references to the seven views of the password-change layout (four EditText and three
 * TextView) and a LoginViewModel slot. The static inflate and bind methods pass
 * R.layout.activity_modify_password to ViewDataBinding, which builds the concrete subclass. That
 * subclass's constructor fills the view fields once, and its setViewModel is the only writer of
 * mViewModel.
 */
package com.qr.trace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qr.trace.R;
import com.qr.trace.vm.LoginViewModel;

/**
 * Typed access to the views with ids in R.layout.activity_modify_password.
 */
public abstract class ActivityModifyPasswordBinding extends ViewDataBinding {
  /**
   * Each view field is final and is set once from the constructor arguments, so it refers to the
   * same view for as long as the binding lives.
   */
  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etNewPassword;

  @NonNull
  public final EditText etPasswordAgin;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final TextView textLogin;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView tvVerificationCode;

  /**
   * Stays null until the subclass's setViewModel is called; getViewModel returns it as is.
   */
  @Bindable
  protected LoginViewModel mViewModel;

  /**
   * The parent is set up first, then each view is stored. Four parameters share the EditText type
   * and three share TextView, so a caller that passed two of them in the wrong order would still
   * compile but wire the wrong fields.
   */
  protected ActivityModifyPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etCode, EditText etNewPassword, EditText etPasswordAgin,
      EditText etPhone, TextView textLogin, TextView textTitle, TextView tvVerificationCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCode = etCode;
    this.etNewPassword = etNewPassword;
    this.etPasswordAgin = etPasswordAgin;
    this.etPhone = etPhone;
    this.textLogin = textLogin;
    this.textTitle = textTitle;
    this.tvVerificationCode = tvVerificationCode;
  }

  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityModifyPasswordBinding>inflateInternal(inflater, R.layout.activity_modify_password, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must place getRoot() in the
    // hierarchy itself, for example with setContentView.
    return ViewDataBinding.<ActivityModifyPasswordBinding>inflateInternal(inflater, R.layout.activity_modify_password, null, false, component);
  }

  public static ActivityModifyPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityModifyPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an inflated activity_modify_password layout.
    return (ActivityModifyPasswordBinding)bind(component, view, R.layout.activity_modify_password);
  }
}
