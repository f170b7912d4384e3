/*
 * Abstract binding for R.layout.activity_settings exposing six RelativeLayout rows and four
 * TextViews, with a MineViewModel variable. The subclass constructor passes every view in the
 * fixed order of its parameter list, and this class stores each in a final field. The inflate
 * overloads fill in the default component before delegating to ViewDataBinding with the layout id,
 * and bind wraps a view already inflated from this layout.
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
 * Typed access to the views with ids in R.layout.activity_settings.
 */
public abstract class ActivitySettingsBinding extends ViewDataBinding {
  /**
   * Each view field is non-null and final, fixed at construction from the inflated tree.
   */
  @NonNull
  public final RelativeLayout rlAboutUs;

  @NonNull
  public final RelativeLayout rlAccount;

  @NonNull
  public final RelativeLayout rlBindWeChatID;

  @NonNull
  public final RelativeLayout rlCheck;

  @NonNull
  public final RelativeLayout rlClear;

  @NonNull
  public final RelativeLayout rlModPasswword;

  @NonNull
  public final TextView textEditPassword;

  @NonNull
  public final TextView textTotal;

  @NonNull
  public final TextView tvBindingStatus;

  @NonNull
  public final TextView tvSignOut;

  @Bindable
  protected MineViewModel mViewModel;

  /**
   * Ten views follow _localFieldCount: the six RelativeLayouts from rlAboutUs through
   * rlModPasswword, then textEditPassword, textTotal, tvBindingStatus and tvSignOut. Callers must
   * keep this order, because neighbouring parameters share a type and a swap compiles but binds
   * the wrong view.
   */
  protected ActivitySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlAboutUs, RelativeLayout rlAccount, RelativeLayout rlBindWeChatID,
      RelativeLayout rlCheck, RelativeLayout rlClear, RelativeLayout rlModPasswword,
      TextView textEditPassword, TextView textTotal, TextView tvBindingStatus, TextView tvSignOut) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlAboutUs = rlAboutUs;
    this.rlAccount = rlAccount;
    this.rlBindWeChatID = rlBindWeChatID;
    this.rlCheck = rlCheck;
    this.rlClear = rlClear;
    this.rlModPasswword = rlModPasswword;
    this.textEditPassword = textEditPassword;
    this.textTotal = textTotal;
    this.tvBindingStatus = tvBindingStatus;
    this.tvSignOut = tvSignOut;
  }

  public abstract void setViewModel(@Nullable MineViewModel viewModel);

  @Nullable
  public MineViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // This form with a component is marked deprecated; the three-argument form reaches it with the
    // default component.
    return ViewDataBinding.<ActivitySettingsBinding>inflateInternal(inflater, R.layout.activity_settings, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached from any parent, so the caller attaches the returned root.
    return ViewDataBinding.<ActivitySettingsBinding>inflateInternal(inflater, R.layout.activity_settings, null, false, component);
  }

  public static ActivitySettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from activity_settings.
    return (ActivitySettingsBinding)bind(component, view, R.layout.activity_settings);
  }
}
