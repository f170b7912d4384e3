/*
 * Declares typed fields for the views of fragment_mine, plus a bindable MineViewModel slot. The
 * views include the head image, the settings icon, a RecyclerView menu and text views for phone,
 * nickname, VIP type and validity. Static factories inflate or bind R.layout.fragment_mine. Each
 * overload without a component passes DataBindingUtil.getDefaultComponent() to its deprecated
 * twin, which calls inflateInternal or ViewDataBinding.bind and casts the result. Every view field
 * is final and assigned once by the constructor that a subclass calls.
 */
package com.qr.trace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
 * Typed access to the views with ids in R.layout.fragment_mine.
 */
public abstract class FragmentMineBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHeadImg;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final RelativeLayout rlOpen;

  @NonNull
  public final RecyclerView rvMenu;

  @NonNull
  public final TextView textPhone;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvOpenTitle;

  @NonNull
  public final TextView tvValidPeriod;

  @NonNull
  public final TextView tvVipType;

  /**
   * Set through the subclass's setViewModel; getViewModel returns null before the first call.
   */
  @Bindable
  protected MineViewModel mViewModel;

  /**
   * The subclass must pass the nine views in exactly this order, because each argument is stored
   * in the field of the same name.
   */
  protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivHeadImg, ImageView ivSettings, RelativeLayout rlOpen, RecyclerView rvMenu,
      TextView textPhone, TextView tvNickname, TextView tvOpenTitle, TextView tvValidPeriod,
      TextView tvVipType) {
    // The superclass constructor runs first with the root and local field count; the view fields
    // are assigned after it returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHeadImg = ivHeadImg;
    this.ivSettings = ivSettings;
    this.rlOpen = rlOpen;
    this.rvMenu = rvMenu;
    this.textPhone = textPhone;
    this.tvNickname = tvNickname;
    this.tvOpenTitle = tvOpenTitle;
    this.tvValidPeriod = tvValidPeriod;
    this.tvVipType = tvVipType;
  }

  public abstract void setViewModel(@Nullable MineViewModel viewModel);

  @Nullable
  public MineViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot) {
    // root gives the inflated view its layout parameters; the view is added to root only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses a null parent and no attaching, so the returned view has no parent until the caller
    // adds it.
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, null, false, component);
  }

  public static FragmentMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMineBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view already inflated from fragment_mine; the generic binding from
    // ViewDataBinding.bind is cast to this type.
    return (FragmentMineBinding)bind(component, view, R.layout.fragment_mine);
  }
}
