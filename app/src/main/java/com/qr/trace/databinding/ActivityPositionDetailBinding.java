/*
 * Binds the position-detail layout to a WeChatPositionPacketViewModel slot; the layout has no
 * views with ids, so the binding has no view fields. The static inflate and bind methods pass
 * R.layout.activity_position_detail to ViewDataBinding, which builds the concrete subclass. That
 * subclass's setViewModel is the only writer of mViewModel.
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
 * Typed access to the views with ids in R.layout.activity_position_detail.
 */
public abstract class ActivityPositionDetailBinding extends ViewDataBinding {
  /**
   * Null until setViewModel is called; getViewModel returns it unchanged.
   */
  @Bindable
  protected WeChatPositionPacketViewModel mViewModel;

  /**
   * Takes no view arguments, so getRoot() is the only way to reach the layout's views.
   */
  protected ActivityPositionDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable WeChatPositionPacketViewModel viewModel);

  @Nullable
  public WeChatPositionPacketViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityPositionDetailBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPositionDetailBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPositionDetailBinding>inflateInternal(inflater, R.layout.activity_position_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPositionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPositionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the caller must place getRoot() in the view hierarchy.
    return ViewDataBinding.<ActivityPositionDetailBinding>inflateInternal(inflater, R.layout.activity_position_detail, null, false, component);
  }

  public static ActivityPositionDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPositionDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an inflated activity_position_detail layout.
    return (ActivityPositionDetailBinding)bind(component, view, R.layout.activity_position_detail);
  }
}
