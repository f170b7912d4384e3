/*
 * Binds the position-detail-red layout, which has no id'd views and therefore no view fields, to a
 * WeChatPositionPacketViewModel slot. The static inflate and bind methods give
 * R.layout.activity_position_detail_red to ViewDataBinding to build the concrete subclass, and
 * that subclass's setViewModel alone writes mViewModel.
 */
package com.qr.trace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qr.trace.R;
import com.qr.trace.vm.WeChatPositionPacketViewModel;

/**
 * Typed access to the views with ids in R.layout.activity_position_detail_red.
 */
public abstract class ActivityPositionDetailRedBinding extends ViewDataBinding {
  /**
   * Null until the subclass's setViewModel is called; getViewModel returns it unchanged.
   */
  @Bindable
  protected WeChatPositionPacketViewModel mViewModel;

  /**
   * No views are passed in, so the layout's contents are reachable only through getRoot().
   */
  protected ActivityPositionDetailRedBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable WeChatPositionPacketViewModel viewModel);

  @Nullable
  public WeChatPositionPacketViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityPositionDetailRedBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot) {
    // Because attachToRoot is false, root only supplies layout parameters and the inflated view is
    // not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPositionDetailRedBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPositionDetailRedBinding>inflateInternal(inflater, R.layout.activity_position_detail_red, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPositionDetailRedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPositionDetailRedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated without a parent; the caller must attach getRoot() to the window or a container
    // itself.
    return ViewDataBinding.<ActivityPositionDetailRedBinding>inflateInternal(inflater, R.layout.activity_position_detail_red, null, false, component);
  }

  public static ActivityPositionDetailRedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPositionDetailRedBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires view to be the root of an inflated activity_position_detail_red layout.
    return (ActivityPositionDetailRedBinding)bind(component, view, R.layout.activity_position_detail_red);
  }
}
