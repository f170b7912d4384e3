/*
 * Abstract typed binding for R.layout.activity_map_detail. It exposes a MapView and a nickname
 * TextView and holds a MapViewModel variable. A subclass maps the view tree and passes both views
 * to the protected constructor. Each inflate overload reaches ViewDataBinding.inflateInternal with
 * this layout id, the shorter ones adding DataBindingUtil.getDefaultComponent(). The bind
 * overloads build the binding for an already inflated view of this layout, and getViewModel
 * returns what setViewModel last stored.
 */
package com.qr.trace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Typed access to the views with ids in R.layout.activity_map_detail.
 */
public abstract class ActivityMapDetailBinding extends ViewDataBinding {
  /**
   * Filled from the view with R.id.map_view and assigned once in the constructor.
   */
  @NonNull
  public final MapView mapView;

  /**
   * Filled from the view with R.id.tv_nickname.
   */
  @NonNull
  public final TextView tvNickname;

  /**
   * Null until the subclass's setViewModel stores a model.
   */
  @Bindable
  protected MapViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields tracked, and ActivityMapDetailBindingImpl
   * passes 0.
   */
  protected ActivityMapDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MapView mapView, TextView tvNickname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mapView = mapView;
    this.tvNickname = tvNickname;
  }

  public abstract void setViewModel(@Nullable MapViewModel viewModel);

  @Nullable
  public MapViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMapDetailBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot chooses between adding the inflated tree to root and using root only for layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMapDetailBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMapDetailBinding>inflateInternal(inflater, R.layout.activity_map_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMapDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMapDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and no attachment: the returned tree is detached until the caller adds getRoot()
    // somewhere.
    return ViewDataBinding.<ActivityMapDetailBinding>inflateInternal(inflater, R.layout.activity_map_detail, null, false, component);
  }

  public static ActivityMapDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMapDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the binding mapper pick the binding class for this view, and the result
    // is cast to this type.
    return (ActivityMapDetailBinding)bind(component, view, R.layout.activity_map_detail);
  }
}
