/*
 * Gives typed access to the fragment_sos layout through four final view fields and holds the
 * SosViewModel it is bound to. The fields are two LinearLayout rows, a RecyclerView and a plain
 * View. The constructor fills them once from views the subclass has already found by id. Inflate
 * overloads end in inflateInternal with R.layout.fragment_sos, under a parent or with none, and
 * bind wraps a view that is already inflated.
 */
package com.qr.trace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qr.trace.R;
import com.qr.trace.vm.SosViewModel;

/**
 * Typed access to the views with ids in R.layout.fragment_sos.
 */
public abstract class FragmentSosBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llFriendsForHelp;

  @NonNull
  public final LinearLayout llVirtualCall;

  /**
   * This class sets no layout manager or adapter, so the screen must set both before the list can
   * show items.
   */
  @NonNull
  public final RecyclerView rvSos;

  @NonNull
  public final View topView;

  @Bindable
  protected SosViewModel mViewModel;

  /**
   * Views are taken in this parameter order, which the subclass must follow whatever its id-table
   * slots are.
   */
  protected FragmentSosBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llFriendsForHelp, LinearLayout llVirtualCall, RecyclerView rvSos, View topView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llFriendsForHelp = llFriendsForHelp;
    this.llVirtualCall = llVirtualCall;
    this.rvSos = rvSos;
    this.topView = topView;
  }

  public abstract void setViewModel(@Nullable SosViewModel viewModel);

  @Nullable
  public SosViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSosBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSosBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSosBinding>inflateInternal(inflater, R.layout.fragment_sos, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSosBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent the root comes back detached, and its XML layout_ attributes are not applied.
    return ViewDataBinding.<FragmentSosBinding>inflateInternal(inflater, R.layout.fragment_sos, null, false, component);
  }

  public static FragmentSosBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSosBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's general binding to this type for a view inflated from
    // fragment_sos.
    return (FragmentSosBinding)bind(component, view, R.layout.fragment_sos);
  }
}
