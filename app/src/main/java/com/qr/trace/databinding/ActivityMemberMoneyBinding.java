/*
 * Abstract typed binding for R.layout.activity_member_money. It exposes a RecyclerView and two
 * TextViews, one labelled as an unlock action and one as a user agreement, and it holds a
 * MineViewModel variable. A subclass maps the view tree and passes the three views into the
 * protected constructor. Each inflate overload ends in ViewDataBinding.inflateInternal with this
 * layout id, the shorter ones supplying DataBindingUtil.getDefaultComponent(). The bind overloads
 * create the binding for an existing view of this layout, and getViewModel returns whatever
 * setViewModel last stored.
 */
package com.qr.trace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qr.trace.R;
import com.qr.trace.vm.MineViewModel;

/**
 * Typed access to the views with ids in R.layout.activity_member_money.
 */
public abstract class ActivityMemberMoneyBinding extends ViewDataBinding {
  /**
   * Filled from the view with R.id.rv_member_money and assigned once in the constructor.
   */
  @NonNull
  public final RecyclerView rvMemberMoney;

  /**
   * Filled from the view with R.id.tv_unlockNow.
   */
  @NonNull
  public final TextView tvUnlockNow;

  /**
   * Filled from the view with R.id.tv_user_agreement.
   */
  @NonNull
  public final TextView tvUserAgreement;

  /**
   * Null until the subclass's setViewModel stores a model.
   */
  @Bindable
  protected MineViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields tracked, and
   * ActivityMemberMoneyBindingImpl passes 0. The three views must arrive in the order of these
   * parameters.
   */
  protected ActivityMemberMoneyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvMemberMoney, TextView tvUnlockNow, TextView tvUserAgreement) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvMemberMoney = rvMemberMoney;
    this.tvUnlockNow = tvUnlockNow;
    this.tvUserAgreement = tvUserAgreement;
  }

  public abstract void setViewModel(@Nullable MineViewModel viewModel);

  @Nullable
  public MineViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMemberMoneyBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot decides whether the inflated tree is added to root, or whether root only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMemberMoneyBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMemberMoneyBinding>inflateInternal(inflater, R.layout.activity_member_money, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMemberMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMemberMoneyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent, so the caller must add getRoot() to a container after inflating.
    return ViewDataBinding.<ActivityMemberMoneyBinding>inflateInternal(inflater, R.layout.activity_member_money, null, false, component);
  }

  public static ActivityMemberMoneyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMemberMoneyBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the binding mapper choose the binding class for this view, and the result
    // is cast to ActivityMemberMoneyBinding.
    return (ActivityMemberMoneyBinding)bind(component, view, R.layout.activity_member_money);
  }
}
