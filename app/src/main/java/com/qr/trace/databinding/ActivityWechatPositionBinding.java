/*
 * Holds typed references to fourteen views of the activity_wechat_position layout plus a bindable
 * view-model slot, and offers static factories that inflate that layout or attach to an existing
 * view tree. The inflate and bind overloads without a component pass DataBindingUtil's default
 * component to the deprecated overloads. Those overloads call ViewDataBinding.inflateInternal or
 * bind with R.layout.activity_wechat_position. A subclass resolves the views for the constructor
 * and implements setViewModel, whose value getViewModel reads back.
 */
package com.qr.trace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qr.trace.R;
import com.qr.trace.vm.WeChatPositionViewModel;

public abstract class ActivityWechatPositionBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout lyPosition;

  /**
   * Typed as ConstraintLayout, so callers get a container with children rather than a single
   * label; redPacket below has the same type.
   */
  @NonNull
  public final ConstraintLayout picPosition;

  @NonNull
  public final ConstraintLayout redPacket;

  @NonNull
  public final RelativeLayout rlHistory;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView textChoose;

  @NonNull
  public final TextView textChooseTitlePosition;

  @NonNull
  public final TextView textGetPosition;

  @NonNull
  public final TextView textHistory;

  @NonNull
  public final TextView textImgPacket;

  @NonNull
  public final TextView textImgPic;

  @NonNull
  public final TextView textInfoArrive;

  @NonNull
  public final TextView textShare;

  @NonNull
  public final View topView;

  /**
   * Null until a subclass's setViewModel assigns it; getViewModel returns it unchanged.
   */
  @Bindable
  protected WeChatPositionViewModel mViewModel;

  /**
   * Each view argument is copied into a final field with no checks, so a subclass must supply
   * resolved, non-null views in exactly this parameter order.
   */
  protected ActivityWechatPositionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout lyPosition, ConstraintLayout picPosition,
      ConstraintLayout redPacket, RelativeLayout rlHistory, RelativeLayout rlTop,
      TextView textChoose, TextView textChooseTitlePosition, TextView textGetPosition,
      TextView textHistory, TextView textImgPacket, TextView textImgPic, TextView textInfoArrive,
      TextView textShare, View topView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lyPosition = lyPosition;
    this.picPosition = picPosition;
    this.redPacket = redPacket;
    this.rlHistory = rlHistory;
    this.rlTop = rlTop;
    this.textChoose = textChoose;
    this.textChooseTitlePosition = textChooseTitlePosition;
    this.textGetPosition = textGetPosition;
    this.textHistory = textHistory;
    this.textImgPacket = textImgPacket;
    this.textImgPic = textImgPic;
    this.textInfoArrive = textInfoArrive;
    this.textShare = textShare;
    this.topView = topView;
  }

  /**
   * Left abstract, so whether a new model triggers a rebind depends on the subclass.
   */
  public abstract void setViewModel(@Nullable WeChatPositionViewModel viewModel);

  @Nullable
  public WeChatPositionViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the inflated view is not
   * added to it.
   */
  @NonNull
  public static ActivityWechatPositionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWechatPositionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component may be null and is passed through unchanged.
    return ViewDataBinding.<ActivityWechatPositionBinding>inflateInternal(inflater, R.layout.activity_wechat_position, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWechatPositionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWechatPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so no parent layout parameters reach the root
    // view.
    return ViewDataBinding.<ActivityWechatPositionBinding>inflateInternal(inflater, R.layout.activity_wechat_position, null, false, component);
  }

  /**
   * The view must be the root of an activity_wechat_position layout, or the cast in the overload
   * below fails.
   */
  public static ActivityWechatPositionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWechatPositionBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityWechatPositionBinding)bind(component, view, R.layout.activity_wechat_position);
  }
}
