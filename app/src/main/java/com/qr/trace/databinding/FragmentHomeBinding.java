/*
 * Abstract binding for R.layout.fragment_home that exposes twelve views and a HomeViewModel
 * variable. The constructor receives all twelve views from a subclass, in parameter order, and
 * stores each in a final field. The static inflate overloads fill in
 * DataBindingUtil.getDefaultComponent() when no component is given and pass the layout id to
 * ViewDataBinding, and bind wraps a view already built from this layout. getViewModel returns the
 * model last stored by the subclass's setViewModel, or null.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qr.trace.R;
import com.qr.trace.vm.HomeViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Typed access to the views with ids in R.layout.fragment_home.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  /**
   * The two ConstraintLayouts come first in the constructor's parameter list, container before
   * containerTop; they share a type, so their order must be kept.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout containerTop;

  /**
   * dragView and dragWxView are both CardViews, so they too depend on argument order rather than
   * type.
   */
  @NonNull
  public final CardView dragView;

  @NonNull
  public final CardView dragWxView;

  @NonNull
  public final ImageView imgMessage;

  @NonNull
  public final LinearLayout llAddRelationship;

  @NonNull
  public final LinearLayout lyMessage;

  @NonNull
  public final RecyclerView recyclerViewHome;

  @NonNull
  public final SmartRefreshLayout swipeHome;

  @NonNull
  public final TextView textNumber;

  /**
   * Typed only as View, so it can hold any view class the layout places under that id.
   */
  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvTop;

  @Bindable
  protected HomeViewModel mViewModel;

  /**
   * The parameter order shown is alphabetical by field name. Neighbours of the same type, such as
   * llAddRelationship and lyMessage or textNumber and tvTop, still compile if swapped but would
   * bind the wrong view.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, ConstraintLayout containerTop, CardView dragView,
      CardView dragWxView, ImageView imgMessage, LinearLayout llAddRelationship,
      LinearLayout lyMessage, RecyclerView recyclerViewHome, SmartRefreshLayout swipeHome,
      TextView textNumber, View topView, TextView tvTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.containerTop = containerTop;
    this.dragView = dragView;
    this.dragWxView = dragWxView;
    this.imgMessage = imgMessage;
    this.llAddRelationship = llAddRelationship;
    this.lyMessage = lyMessage;
    this.recyclerViewHome = recyclerViewHome;
    this.swipeHome = swipeHome;
    this.textNumber = textNumber;
    this.topView = topView;
    this.tvTop = tvTop;
  }

  public abstract void setViewModel(@Nullable HomeViewModel viewModel);

  @Nullable
  public HomeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root view comes back detached.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
