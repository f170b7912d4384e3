/*
 * Exposes a RecyclerView, a SmartRefreshLayout and a plain View from the attention-friends layout,
 * plus a HomeViewModel slot. Callers get an instance through inflate or bind, which hand the
 * layout id to ViewDataBinding to build the concrete subclass. The subclass's constructor fills
 * the three final view fields, and its setViewModel writes mViewModel.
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
import com.qr.trace.vm.HomeViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Typed access to the views with ids in R.layout.activity_my_attention_friends.
 */
public abstract class ActivityMyAttentionFriendsBinding extends ViewDataBinding {
  /**
   * Final and set once in the constructor; it is taken as the first view argument, ahead of
   * swipeAttentionFriends.
   */
  @NonNull
  public final RecyclerView rvAttentionFriends;

  @NonNull
  public final SmartRefreshLayout swipeAttentionFriends;

  /**
   * Typed only as View, so it offers no widget-specific methods; a caller needing more must cast
   * it.
   */
  @NonNull
  public final View topView;

  /**
   * Null until the subclass's setViewModel runs; getViewModel returns it unchanged.
   */
  @Bindable
  protected HomeViewModel mViewModel;

  /**
   * Parent state is set up before the three fields are assigned. The subclass passes the views in
   * this order from its bindings array.
   */
  protected ActivityMyAttentionFriendsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvAttentionFriends,
      SmartRefreshLayout swipeAttentionFriends, View topView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvAttentionFriends = rvAttentionFriends;
    this.swipeAttentionFriends = swipeAttentionFriends;
    this.topView = topView;
  }

  public abstract void setViewModel(@Nullable HomeViewModel viewModel);

  @Nullable
  public HomeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMyAttentionFriendsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the returned root view is
    // not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyAttentionFriendsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyAttentionFriendsBinding>inflateInternal(inflater, R.layout.activity_my_attention_friends, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyAttentionFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyAttentionFriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and attachToRoot false: the caller must attach binding.getRoot() itself, for
    // example with setContentView.
    return ViewDataBinding.<ActivityMyAttentionFriendsBinding>inflateInternal(inflater, R.layout.activity_my_attention_friends, null, false, component);
  }

  public static ActivityMyAttentionFriendsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyAttentionFriendsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of an inflated activity_my_attention_friends layout.
    return (ActivityMyAttentionFriendsBinding)bind(component, view, R.layout.activity_my_attention_friends);
  }
}
