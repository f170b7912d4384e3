/*
 * Gives typed access to the fragment_use layout through two final view fields, a ProgressView and
 * a LollipopFixedWebView, and holds the MessageViewModel it is bound to. The constructor sets both
 * fields once from views the subclass has found by id. Inflate overloads end in inflateInternal
 * with R.layout.fragment_use, under a parent or with none, and bind wraps a view that is already
 * inflated.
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
import com.qr.trace.vm.MessageViewModel;
import com.qr.xcy.mvvm_frame.utils.LollipopFixedWebView;
import com.qr.xcy.mvvm_frame.utils.ProgressView;

/**
 * Typed access to the views with ids in R.layout.fragment_use.
 */
public abstract class FragmentUseBinding extends ViewDataBinding {
  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final LollipopFixedWebView webView;

  /**
   * Null until setViewModel stores a value, and getViewModel returns it as is.
   */
  @Bindable
  protected MessageViewModel mViewModel;

  /**
   * The subclass passes progressView and then webView, which here matches its slot order.
   */
  protected FragmentUseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressView progressView, LollipopFixedWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressView = progressView;
    this.webView = webView;
  }

  public abstract void setViewModel(@Nullable MessageViewModel viewModel);

  @Nullable
  public MessageViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentUseBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUseBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUseBinding>inflateInternal(inflater, R.layout.fragment_use, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root comes back detached and its XML layout_ attributes are not
    // applied.
    return ViewDataBinding.<FragmentUseBinding>inflateInternal(inflater, R.layout.fragment_use, null, false, component);
  }

  public static FragmentUseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_use.
    return (FragmentUseBinding)bind(component, view, R.layout.fragment_use);
  }
}
