/*
 * Gives typed access to the fragment_shop layout through four final view fields and holds the
 * HomeViewModel it is bound to. The constructor fills the fields once from views the subclass has
 * already found by id, so they refer to the same views for the binding's whole life. Inflate
 * overloads end in inflateInternal with R.layout.fragment_shop, under a parent or with none, and
 * bind wraps a view that is already inflated.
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
import com.qr.trace.vm.HomeViewModel;
import com.qr.xcy.mvvm_frame.utils.LollipopFixedWebView;
import com.qr.xcy.mvvm_frame.utils.ProgressView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Typed access to the views with ids in R.layout.fragment_shop.
 */
public abstract class FragmentShopBinding extends ViewDataBinding {
  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final SmartRefreshLayout swipeHome;

  @NonNull
  public final View topView;

  @NonNull
  public final LollipopFixedWebView webView;

  /**
   * Null until setViewModel stores a value.
   */
  @Bindable
  protected HomeViewModel mViewModel;

  /**
   * The subclass must pass views in this parameter order, which need not match the slot order of
   * its id table.
   */
  protected FragmentShopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressView progressView, SmartRefreshLayout swipeHome, View topView,
      LollipopFixedWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressView = progressView;
    this.swipeHome = swipeHome;
    this.topView = topView;
    this.webView = webView;
  }

  public abstract void setViewModel(@Nullable HomeViewModel viewModel);

  @Nullable
  public HomeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentShopBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShopBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root, and the binding still wraps the layout's
    // own root view.
    return ViewDataBinding.<FragmentShopBinding>inflateInternal(inflater, R.layout.fragment_shop, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the returned root is detached and its XML layout_ attributes are not
    // applied.
    return ViewDataBinding.<FragmentShopBinding>inflateInternal(inflater, R.layout.fragment_shop, null, false, component);
  }

  public static FragmentShopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShopBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentShopBinding)bind(component, view, R.layout.fragment_shop);
  }
}
