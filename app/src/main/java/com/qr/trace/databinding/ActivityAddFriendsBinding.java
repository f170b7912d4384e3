/*
 * Gives callers typed handles to the add-friends layout's views and a HomeViewModel slot; a
 * subclass supplies the views and implements setViewModel. The static inflate and bind methods
 * create or attach a binding for R.layout.activity_add_friends. Each overload without a component
 * passes DataBindingUtil's default component to the deprecated overload that takes one.
 */
package com.qr.trace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qr.trace.R;
import com.qr.trace.vm.HomeViewModel;

/**
 * Typed access to the views with ids in R.layout.activity_add_friends.
 */
public abstract class ActivityAddFriendsBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once by the constructor, so it points at the same view for
   * the binding's lifetime.
   */
  @NonNull
  public final EditText etPhone;

  @NonNull
  public final LinearLayout llAddressBookAdd;

  @NonNull
  public final LinearLayout llWxAdd;

  @NonNull
  public final LinearLayout lyPhoneInfo;

  @NonNull
  public final TextView textPhoneShow;

  @NonNull
  public final TextView tvSend;

  /**
   * Null until a subclass's setViewModel stores a value; getViewModel returns it as is.
   */
  @Bindable
  protected HomeViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass watches, passed straight to
   * ViewDataBinding.
   */
  protected ActivityAddFriendsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etPhone, LinearLayout llAddressBookAdd, LinearLayout llWxAdd,
      LinearLayout lyPhoneInfo, TextView textPhoneShow, TextView tvSend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPhone = etPhone;
    this.llAddressBookAdd = llAddressBookAdd;
    this.llWxAdd = llWxAdd;
    this.lyPhoneInfo = lyPhoneInfo;
    this.textPhoneShow = textPhoneShow;
    this.tvSend = tvSend;
  }

  public abstract void setViewModel(@Nullable HomeViewModel viewModel);

  @Nullable
  public HomeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAddFriendsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddFriendsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root, attaching it only when attachToRoot is true, and returns the
    // binding made for it.
    return ViewDataBinding.<ActivityAddFriendsBinding>inflateInternal(inflater, R.layout.activity_add_friends, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddFriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false leaves the inflated view detached.
    return ViewDataBinding.<ActivityAddFriendsBinding>inflateInternal(inflater, R.layout.activity_add_friends, null, false, component);
  }

  public static ActivityAddFriendsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddFriendsBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view of this layout instead of inflating a new one, and casts the
    // general result to this type.
    return (ActivityAddFriendsBinding)bind(component, view, R.layout.activity_add_friends);
  }
}
