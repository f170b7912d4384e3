/*
 * Abstract binding for R.layout.activity_qq_position that holds no view fields, only a
 * QqPositionViewModel variable. Each inflate or bind overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its component-taking twin. That twin hands the layout
 * id to ViewDataBinding, and the concrete subclass supplies setViewModel.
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
import com.qr.trace.vm.QqPositionViewModel;

/**
 * Typed access to the views with ids in R.layout.activity_qq_position.
 */
public abstract class ActivityQqPositionBinding extends ViewDataBinding {
  /**
   * Last model handed to setViewModel; it stays null until one is set, and getViewModel returns it
   * unchanged.
   */
  @Bindable
  protected QqPositionViewModel mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields it tracks; the
   * implementation passes 0.
   */
  protected ActivityQqPositionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable QqPositionViewModel viewModel);

  @Nullable
  public QqPositionViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityQqPositionBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQqPositionBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityQqPositionBinding>inflateInternal(inflater, R.layout.activity_qq_position, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQqPositionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQqPositionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a container.
    return ViewDataBinding.<ActivityQqPositionBinding>inflateInternal(inflater, R.layout.activity_qq_position, null, false, component);
  }

  public static ActivityQqPositionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQqPositionBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binding lookup which layout the view came from, and the cast expects
    // the view to be built from activity_qq_position.
    return (ActivityQqPositionBinding)bind(component, view, R.layout.activity_qq_position);
  }
}
