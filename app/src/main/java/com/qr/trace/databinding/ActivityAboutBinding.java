/*
 * Binding for the about-screen layout. It holds the layout's views with ids as final fields and
 * the bindable MineViewModel, and its static inflate and bind methods create instances. Every
 * factory ends in ViewDataBinding's inflateInternal or bind with R.layout.activity_about, which
 * pick the concrete binding through the data binder mapper. The shorter overloads only add
 * DataBindingUtil's default component. setViewModel is left abstract for the concrete class to
 * implement.
 */
package com.qr.trace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qr.trace.R;
import com.qr.trace.vm.MineViewModel;

/**
 * Typed access to the views with ids in R.layout.activity_about.
 */
public abstract class ActivityAboutBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlAggrement;

  @NonNull
  public final RelativeLayout rlPolice;

  @NonNull
  public final TextView textVersion;

  @Bindable
  protected MineViewModel mViewModel;

  /**
   * _localFieldCount sizes ViewDataBinding's slots for observed fields, and the three views are
   * stored as passed.
   */
  protected ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlAggrement, RelativeLayout rlPolice, TextView textVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlAggrement = rlAggrement;
    this.rlPolice = rlPolice;
    this.textVersion = textVersion;
  }

  public abstract void setViewModel(@Nullable MineViewModel viewModel);

  @Nullable
  public MineViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot follows LayoutInflater's rule: true adds the inflated layout to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.activity_about, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated with no parent and left unattached, so no parent's layout params are applied.
    return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.activity_about, null, false, component);
  }

  public static ActivityAboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAboutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAboutBinding)bind(component, view, R.layout.activity_about);
  }
}
