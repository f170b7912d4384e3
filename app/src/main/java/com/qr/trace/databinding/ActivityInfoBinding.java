/*
 * Exposes the info layout's name field, head image and keep text, plus a MineViewModel slot.
 * Static inflate and bind methods cover R.layout.activity_info. Overloads without a component
 * delegate with DataBindingUtil's default component, and the concrete subclass supplies the views
 * and implements setViewModel.
 */
package com.qr.trace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qr.trace.R;
import com.qr.trace.vm.MineViewModel;

/**
 * Typed access to the views with ids in R.layout.activity_info.
 */
public abstract class ActivityInfoBinding extends ViewDataBinding {
  /**
   * The view fields are final and set only in the constructor.
   */
  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final TextView textKeep;

  /**
   * Holds the MineViewModel given to setViewModel, and is null before that.
   */
  @Bindable
  protected MineViewModel mViewModel;

  /**
   * A subclass must pass etName, imgHead and textKeep in this order, whatever their slot numbers.
   */
  protected ActivityInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etName, ImageView imgHead, TextView textKeep) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etName = etName;
    this.imgHead = imgHead;
    this.textKeep = textKeep;
  }

  public abstract void setViewModel(@Nullable MineViewModel viewModel);

  @Nullable
  public MineViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityInfoBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInfoBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates into root and returns the binding; root gets the view as a child only when
    // attachToRoot is true.
    return ViewDataBinding.<ActivityInfoBinding>inflateInternal(inflater, R.layout.activity_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false yields a detached view.
    return ViewDataBinding.<ActivityInfoBinding>inflateInternal(inflater, R.layout.activity_info, null, false, component);
  }

  public static ActivityInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout instead of inflating a new one, casting the
    // general result.
    return (ActivityInfoBinding)bind(component, view, R.layout.activity_info);
  }
}
