/*
 * Exposes the locus-detail layout's Baidu MapView, a location icon, start and end time labels, and
 * a membership row with its three labels, along with a MapViewModel slot. Static inflate and bind
 * methods produce this type for R.layout.activity_locus_detail. The overloads without a component
 * delegate with DataBindingUtil's default component. A concrete subclass passes the views to the
 * constructor and implements setViewModel.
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
 * Typed access to the views with ids in R.layout.activity_locus_detail.
 */
public abstract class ActivityLocusDetailBinding extends ViewDataBinding {
  /**
   * Every view field is final and fixed in the constructor, so each one points at a single view
   * for the binding's lifetime.
   */
  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final LinearLayout llJoinMembership;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvJoinMembership;

  @NonNull
  public final TextView tvJoinMembershipTag1;

  @NonNull
  public final TextView tvJoinMembershipTag2;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Null until setViewModel stores a value; getViewModel returns it unchanged.
   */
  @Bindable
  protected MapViewModel mViewModel;

  /**
   * A subclass must pass the eight views in exactly this order, because the same-typed TextView
   * parameters would accept each other's views without a compile error.
   */
  protected ActivityLocusDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLocation, LinearLayout llJoinMembership, MapView mapView, TextView tvEndTime,
      TextView tvJoinMembership, TextView tvJoinMembershipTag1, TextView tvJoinMembershipTag2,
      TextView tvStartTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLocation = ivLocation;
    this.llJoinMembership = llJoinMembership;
    this.mapView = mapView;
    this.tvEndTime = tvEndTime;
    this.tvJoinMembership = tvJoinMembership;
    this.tvJoinMembershipTag1 = tvJoinMembershipTag1;
    this.tvJoinMembershipTag2 = tvJoinMembershipTag2;
    this.tvStartTime = tvStartTime;
  }

  public abstract void setViewModel(@Nullable MapViewModel viewModel);

  @Nullable
  public MapViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityLocusDetailBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLocusDetailBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates into root and returns the binding; the view is added to root only when attachToRoot
    // is true.
    return ViewDataBinding.<ActivityLocusDetailBinding>inflateInternal(inflater, R.layout.activity_locus_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLocusDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLocusDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false leaves the inflated view detached.
    return ViewDataBinding.<ActivityLocusDetailBinding>inflateInternal(inflater, R.layout.activity_locus_detail, null, false, component);
  }

  public static ActivityLocusDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLocusDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout instead of inflating a new one, casting the
    // general result to this type.
    return (ActivityLocusDetailBinding)bind(component, view, R.layout.activity_locus_detail);
  }
}
