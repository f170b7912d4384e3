/*
 * Declares typed fields for the views of fragment_messagechild, a RecyclerView and a
 * SmartRefreshLayout, plus a bindable MessageViewModel slot. It provides static factories that
 * inflate or bind that layout. Each overload without a component passes
 * DataBindingUtil.getDefaultComponent() to its deprecated twin. The twin calls inflateInternal or
 * ViewDataBinding.bind with R.layout.fragment_messagechild and casts the result. The views are
 * final and supplied once by a subclass constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import com.qr.trace.R;
import com.qr.trace.vm.MessageViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Typed access to the views with ids in R.layout.fragment_messagechild.
 */
public abstract class FragmentMessagechildBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvMessageChild;

  @NonNull
  public final SmartRefreshLayout swipeMessageChild;

  /**
   * Filled only through the subclass's setViewModel; until then getViewModel returns null.
   */
  @Bindable
  protected MessageViewModel mViewModel;

  protected FragmentMessagechildBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvMessageChild, SmartRefreshLayout swipeMessageChild) {
    // The superclass takes the root and the local field count first, and only then are the two
    // final view fields assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.rvMessageChild = rvMessageChild;
    this.swipeMessageChild = swipeMessageChild;
  }

  public abstract void setViewModel(@Nullable MessageViewModel viewModel);

  @Nullable
  public MessageViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMessagechildBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot) {
    // root gives the inflated view its layout parameters; the view is added to root only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMessagechildBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMessagechildBinding>inflateInternal(inflater, R.layout.fragment_messagechild, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMessagechildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMessagechildBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the returned root is detached and the caller decides
    // where to add it.
    return ViewDataBinding.<FragmentMessagechildBinding>inflateInternal(inflater, R.layout.fragment_messagechild, null, false, component);
  }

  public static FragmentMessagechildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMessagechildBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of a view inflated from fragment_messagechild; the generic binding is cast
    // to this type.
    return (FragmentMessagechildBinding)bind(component, view, R.layout.fragment_messagechild);
  }
}
