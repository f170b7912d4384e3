/*
 * Abstract binding for R.layout.activity_use exposing an ImageView, a MagicIndicator and a
 * ViewPager, plus a MineViewModel variable. The subclass passes the three views to the
 * constructor, which stores them in final fields. The static inflate and bind overloads supply
 * DataBindingUtil.getDefaultComponent() when no component is given and hand the layout id to
 * ViewDataBinding.
 */
package com.qr.trace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.qr.trace.R;
import com.qr.trace.vm.MineViewModel;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Typed access to the views with ids in R.layout.activity_use.
 */
public abstract class ActivityUseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgShare;

  /**
   * Indicator view from the MagicIndicator library; this class only stores it and vpMessage and
   * does not link the two.
   */
  @NonNull
  public final MagicIndicator indicatorMessage;

  @NonNull
  public final ViewPager vpMessage;

  @Bindable
  protected MineViewModel mViewModel;

  /**
   * Views arrive in the order imgShare, indicatorMessage, vpMessage; each has a distinct type, so
   * a wrong order fails to compile.
   */
  protected ActivityUseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgShare, MagicIndicator indicatorMessage, ViewPager vpMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgShare = imgShare;
    this.indicatorMessage = indicatorMessage;
    this.vpMessage = vpMessage;
  }

  public abstract void setViewModel(@Nullable MineViewModel viewModel);

  @Nullable
  public MineViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityUseBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUseBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_use into root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<ActivityUseBinding>inflateInternal(inflater, R.layout.activity_use, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityUseBinding>inflateInternal(inflater, R.layout.activity_use, null, false, component);
  }

  public static ActivityUseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUseBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for an existing view, and the cast expects that view to come from
    // activity_use.
    return (ActivityUseBinding)bind(component, view, R.layout.activity_use);
  }
}
