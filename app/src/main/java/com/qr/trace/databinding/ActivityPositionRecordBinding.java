/*
 * Exposes the RecyclerView and SmartRefreshLayout of the position-record layout, plus a
 * PositionRecordViewModel slot. inflate and bind hand R.layout.activity_position_record to
 * ViewDataBinding, which creates the concrete subclass. The subclass's constructor fills both
 * final view fields from its bindings array, and its setViewModel is the only writer of
 * mViewModel.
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
import com.qr.trace.vm.PositionRecordViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Typed access to the views with ids in R.layout.activity_position_record.
 */
public abstract class ActivityPositionRecordBinding extends ViewDataBinding {
  /**
   * Final and assigned once in the constructor; it is the first view argument, before
   * swipePositionRecord.
   */
  @NonNull
  public final RecyclerView rvPositionRecord;

  /**
   * Also final; it is the second view argument, so a caller must pass the SmartRefreshLayout after
   * the RecyclerView.
   */
  @NonNull
  public final SmartRefreshLayout swipePositionRecord;

  /**
   * Null until setViewModel is called; getViewModel returns it as is.
   */
  @Bindable
  protected PositionRecordViewModel mViewModel;

  /**
   * The parent is initialised before the two view fields are stored.
   */
  protected ActivityPositionRecordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvPositionRecord, SmartRefreshLayout swipePositionRecord) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvPositionRecord = rvPositionRecord;
    this.swipePositionRecord = swipePositionRecord;
  }

  public abstract void setViewModel(@Nullable PositionRecordViewModel viewModel);

  @Nullable
  public PositionRecordViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityPositionRecordBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the returned root view is
    // not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPositionRecordBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPositionRecordBinding>inflateInternal(inflater, R.layout.activity_position_record, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPositionRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPositionRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the caller must attach getRoot() itself, for example with
    // setContentView.
    return ViewDataBinding.<ActivityPositionRecordBinding>inflateInternal(inflater, R.layout.activity_position_record, null, false, component);
  }

  public static ActivityPositionRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPositionRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an inflated activity_position_record layout.
    return (ActivityPositionRecordBinding)bind(component, view, R.layout.activity_position_record);
  }
}
