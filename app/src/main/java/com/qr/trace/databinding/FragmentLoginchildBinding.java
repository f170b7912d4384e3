/*
 * Holds typed references to sixteen views of the fragment_loginchild layout plus a bindable
 * LoginViewModel slot, and offers static factories that inflate that layout or attach to an
 * already inflated view. The inflate and bind overloads that take no component pass
 * DataBindingUtil's default component to the deprecated overloads. Those overloads call
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_loginchild. A subclass resolves
 * the views and passes them to the constructor, and its setViewModel fills the field that
 * getViewModel returns.
 */
package com.qr.trace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qr.trace.R;
import com.qr.trace.vm.LoginViewModel;
import com.qr.xcy.mvvm_frame.view.RoundRelativeLayout;

public abstract class FragmentLoginchildBinding extends ViewDataBinding {
  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etVerificationCode;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final ImageView imgCode;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final LinearLayout lyBottom;

  @NonNull
  public final LinearLayout lyPhone;

  @NonNull
  public final RelativeLayout rlCode;

  /**
   * Declared as RoundRelativeLayout from com.qr.xcy.mvvm_frame.view, so the layout must use that
   * class for this id; rlOneClickLogin below has the same type.
   */
  @NonNull
  public final RoundRelativeLayout rlLogin;

  @NonNull
  public final RoundRelativeLayout rlOneClickLogin;

  @NonNull
  public final TextView textAggrement;

  @NonNull
  public final TextView textOneLogin;

  @NonNull
  public final TextView textPrivacy;

  @NonNull
  public final TextView tvVerificationCode;

  /**
   * Plain View, not a text or container type; viewBg2 below is the same.
   */
  @NonNull
  public final View viewBg;

  @NonNull
  public final View viewBg2;

  /**
   * Null until a subclass's setViewModel assigns it.
   */
  @Bindable
  protected LoginViewModel mViewModel;

  /**
   * Every view argument is stored unchanged in a final field, so a subclass must pass resolved,
   * non-null views in exactly this order; _localFieldCount goes straight to ViewDataBinding.
   */
  protected FragmentLoginchildBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etPhone, EditText etVerificationCode, ImageView imgCheck, ImageView imgCode,
      ImageView imgHead, LinearLayout lyBottom, LinearLayout lyPhone, RelativeLayout rlCode,
      RoundRelativeLayout rlLogin, RoundRelativeLayout rlOneClickLogin, TextView textAggrement,
      TextView textOneLogin, TextView textPrivacy, TextView tvVerificationCode, View viewBg,
      View viewBg2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPhone = etPhone;
    this.etVerificationCode = etVerificationCode;
    this.imgCheck = imgCheck;
    this.imgCode = imgCode;
    this.imgHead = imgHead;
    this.lyBottom = lyBottom;
    this.lyPhone = lyPhone;
    this.rlCode = rlCode;
    this.rlLogin = rlLogin;
    this.rlOneClickLogin = rlOneClickLogin;
    this.textAggrement = textAggrement;
    this.textOneLogin = textOneLogin;
    this.textPrivacy = textPrivacy;
    this.tvVerificationCode = tvVerificationCode;
    this.viewBg = viewBg;
    this.viewBg2 = viewBg2;
  }

  /**
   * Abstract, so whether setting the model triggers a rebind is up to the subclass.
   */
  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the new view stays detached.
   */
  @NonNull
  public static FragmentLoginchildBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginchildBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A null component is accepted and handed on unchanged.
    return ViewDataBinding.<FragmentLoginchildBinding>inflateInternal(inflater, R.layout.fragment_loginchild, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginchildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginchildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root view is not attached and gets no parent layout
    // parameters.
    return ViewDataBinding.<FragmentLoginchildBinding>inflateInternal(inflater, R.layout.fragment_loginchild, null, false, component);
  }

  /**
   * The view must be the root of a fragment_loginchild layout, or the cast in the overload below
   * fails.
   */
  public static FragmentLoginchildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginchildBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLoginchildBinding)bind(component, view, R.layout.fragment_loginchild);
  }
}
