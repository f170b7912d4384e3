/*
 * Holds typed references to sixteen views of the activity_wechat_packet layout plus a bindable
 * view-model slot, and offers static factories that inflate that layout or attach to an already
 * inflated one. The inflate and bind overloads that take no component pass DataBindingUtil's
 * default component to the deprecated overloads that do. Those overloads reach
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_wechat_packet. A subclass
 * resolves the views, passes them to the constructor and implements setViewModel.
 */
package com.qr.trace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qr.trace.R;
import com.qr.trace.vm.WeChatPositionPacketViewModel;

public abstract class ActivityWechatPacketBinding extends ViewDataBinding {
  @NonNull
  public final EditText etMessage;

  @NonNull
  public final EditText etWechatPhone;

  @NonNull
  public final ImageView imgChoose;

  @NonNull
  public final RelativeLayout rlMoney;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView textAgree;

  @NonNull
  public final TextView textChatPhone;

  @NonNull
  public final TextView textInfo1;

  @NonNull
  public final TextView textMessage;

  /**
   * Typed as EditText, not TextView, so this view accepts typed input even though its name matches
   * the plain labels.
   */
  @NonNull
  public final EditText textMoney;

  @NonNull
  public final TextView textNowMoney;

  @NonNull
  public final TextView textRedInfo;

  @NonNull
  public final TextView textSendMoney;

  @NonNull
  public final TextView textShare;

  @NonNull
  public final TextView textTeach;

  @NonNull
  public final View topView;

  /**
   * Starts as null, and getViewModel keeps returning null until a subclass's setViewModel stores a
   * value here.
   */
  @Bindable
  protected WeChatPositionPacketViewModel mViewModel;

  protected ActivityWechatPacketBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etMessage, EditText etWechatPhone, ImageView imgChoose, RelativeLayout rlMoney,
      RelativeLayout rlTop, TextView textAgree, TextView textChatPhone, TextView textInfo1,
      TextView textMessage, EditText textMoney, TextView textNowMoney, TextView textRedInfo,
      TextView textSendMoney, TextView textShare, TextView textTeach, View topView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etMessage = etMessage;
    this.etWechatPhone = etWechatPhone;
    this.imgChoose = imgChoose;
    this.rlMoney = rlMoney;
    this.rlTop = rlTop;
    this.textAgree = textAgree;
    this.textChatPhone = textChatPhone;
    this.textInfo1 = textInfo1;
    this.textMessage = textMessage;
    this.textMoney = textMoney;
    this.textNowMoney = textNowMoney;
    this.textRedInfo = textRedInfo;
    this.textSendMoney = textSendMoney;
    this.textShare = textShare;
    this.textTeach = textTeach;
    this.topView = topView;
  }

  /**
   * The abstract method lets each subclass decide whether setting the model also schedules a
   * rebind.
   */
  public abstract void setViewModel(@Nullable WeChatPositionPacketViewModel viewModel);

  @Nullable
  public WeChatPositionPacketViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the new view is not added to
   * it.
   */
  @NonNull
  public static ActivityWechatPacketBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWechatPacketBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A null component is accepted and forwarded as is.
    return ViewDataBinding.<ActivityWechatPacketBinding>inflateInternal(inflater, R.layout.activity_wechat_packet, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWechatPacketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWechatPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the inflated view is not attached and no parent layout parameters
    // are applied to it.
    return ViewDataBinding.<ActivityWechatPacketBinding>inflateInternal(inflater, R.layout.activity_wechat_packet, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_wechat_packet layout for the cast in the
   * overload below to hold.
   */
  public static ActivityWechatPacketBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWechatPacketBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityWechatPacketBinding)bind(component, view, R.layout.activity_wechat_packet);
  }
}
