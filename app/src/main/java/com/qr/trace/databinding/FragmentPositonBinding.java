/*
 * Gives typed access to the fragment_positon layout and holds the PositionViewModel it is bound
 * to. Each inflate overload ends in inflateInternal with R.layout.fragment_positon, either under a
 * parent or with none. Each bind overload casts the binding made for a view that is already
 * inflated. No view fields are exposed, so callers reach the layout only through the binding's
 * root.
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
import com.qr.trace.vm.PositionViewModel;

/**
 * Typed access to the views with ids in R.layout.fragment_positon.
 */
public abstract class FragmentPositonBinding extends ViewDataBinding {
  /**
   * Stays null until the subclass's setViewModel stores a value, and getViewModel returns it
   * unchanged.
   */
  @Bindable
  protected PositionViewModel mViewModel;

  protected FragmentPositonBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable PositionViewModel viewModel);

  @Nullable
  public PositionViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPositonBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPositonBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPositonBinding>inflateInternal(inflater, R.layout.fragment_positon, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPositonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPositonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and attachToRoot false, the inflated root comes back unattached and its XML
    // layout_ attributes are not applied.
    return ViewDataBinding.<FragmentPositonBinding>inflateInternal(inflater, R.layout.fragment_positon, null, false, component);
  }

  public static FragmentPositonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPositonBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_positon layout for the cast to hold.
    return (FragmentPositonBinding)bind(component, view, R.layout.fragment_positon);
  }
}
