/*
 * Abstract binding for R.layout.activity_question exposing a RecyclerView and a
 * SmartRefreshLayout, plus a MineViewModel variable. The subclass constructor passes both views
 * in. The static inflate and bind overloads resolve the default component and hand the layout id
 * to ViewDataBinding, and getViewModel returns what setViewModel last stored.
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
import com.qr.trace.vm.MineViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Typed access to the views with ids in R.layout.activity_question.
 */
public abstract class ActivityQuestionBinding extends ViewDataBinding {
  /**
   * Final and non-null: set once in the constructor from the inflated layout, so it is the same
   * view for the binding's whole lifetime.
   */
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SmartRefreshLayout swipePosition;

  @Bindable
  protected MineViewModel mViewModel;

  /**
   * Views arrive in field order, recycler then swipePosition, whichever slots the subclass read
   * them from.
   */
  protected ActivityQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recycler, SmartRefreshLayout swipePosition) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
    this.swipePosition = swipePosition;
  }

  public abstract void setViewModel(@Nullable MineViewModel viewModel);

  @Nullable
  public MineViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityQuestionBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuestionBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityQuestionBinding>inflateInternal(inflater, R.layout.activity_question, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same inflation with no parent view; the caller attaches the returned root.
    return ViewDataBinding.<ActivityQuestionBinding>inflateInternal(inflater, R.layout.activity_question, null, false, component);
  }

  public static ActivityQuestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQuestionBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityQuestionBinding)bind(component, view, R.layout.activity_question);
  }
}
