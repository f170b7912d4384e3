/*
 * Declares typed fields for the views of fragment_map, including a MapView, plus a bindable
 * MapViewModel slot, and provides static factories that inflate or bind that layout. Each inflate
 * overload without a component passes DataBindingUtil.getDefaultComponent() to its deprecated
 * twin, which calls inflateInternal with R.layout.fragment_map. bind follows the same path through
 * ViewDataBinding.bind and casts the result. The fields are final and assigned once in the
 * constructor, so a subclass must supply every view in the parameter order shown.
 */
package com.qr.trace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.baidu.mapapi.map.MapView;
import com.qr.trace.R;
import com.qr.trace.vm.MapViewModel;

/**
 * Typed access to the views with ids in R.layout.fragment_map.
 */
public abstract class FragmentMapBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHeadImg;

  @NonNull
  public final LinearLayout llViewTrack;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvAddTime;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvPhone;

  /**
   * Holds whatever the subclass's setViewModel last stored; getViewModel returns null until that
   * has been called.
   */
  @Bindable
  protected MapViewModel mViewModel;

  protected FragmentMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivHeadImg, LinearLayout llViewTrack, MapView mapView, View topView,
      TextView tvAddTime, TextView tvAddress, TextView tvPhone) {
    // The superclass receives the local field count and the root first; the view fields are
    // assigned only after that call returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHeadImg = ivHeadImg;
    this.llViewTrack = llViewTrack;
    this.mapView = mapView;
    this.topView = topView;
    this.tvAddTime = tvAddTime;
    this.tvAddress = tvAddress;
    this.tvPhone = tvPhone;
  }

  public abstract void setViewModel(@Nullable MapViewModel viewModel);

  @Nullable
  public MapViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot) {
    // The inflated tree is attached to root only when attachToRoot is true; root still supplies
    // the layout parameters in either case.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMapBinding>inflateInternal(inflater, R.layout.fragment_map, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the returned root is detached and
    // gets no layout parameters from a parent until the caller adds it to one.
    return ViewDataBinding.<FragmentMapBinding>inflateInternal(inflater, R.layout.fragment_map, null, false, component);
  }

  public static FragmentMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMapBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on a view that is already inflated from fragment_map; the generic binding that
    // ViewDataBinding.bind returns is cast to this type.
    return (FragmentMapBinding)bind(component, view, R.layout.fragment_map);
  }
}
