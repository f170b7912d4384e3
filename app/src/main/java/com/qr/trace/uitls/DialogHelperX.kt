/*
 * Builds the app's modal dialogs from layout resources and passes the user's choices back to
 * callers. Each create function inflates a layout, attaches click handlers, wraps the view in a
 * DialogX, configures it with initDialog and stores it in a companion property, one per dialog
 * kind, so a second call replaces the first. Handlers that close a dialog reach it through that
 * property when clicked, not through a local variable. No function here calls show(); callers show
 * the returned dialog, or the one left in the property when nothing is returned. Results come back
 * through the listener interfaces as numeric or string codes.
 */
package com.qr.trace.uitls

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import com.qr.trace.R
import com.qr.xcy.mvvm_frame.utils.TimerHelper
import com.qr.xcy.mvvm_frame.view.DialogX
import com.qr.xcy.mvvm_frame.view.RoundRelativeLayout

import java.lang.ref.WeakReference
import java.util.Calendar

import top.defaults.view.DateTimePickerView

class DialogHelperX {
    /**
     * All state lives in the companion, so each dialog kind has one instance for the whole
     * process, shared by every activity. Each dialog property is assigned only by its own create
     * function in this file.
     */
    companion object {
        /**
         * Replaced on every createLoadingDialog call. The earlier dialog is no longer referenced
         * from here, so a caller that still needs to dismiss it must keep its own reference.
         */
        var loadingDialog: DialogX? = null

        @SuppressLint("InflateParams")
        fun createLoadingDialog(context: WeakReference<Activity>): DialogX {
            // context.get()!! throws NullPointerException if the activity behind the weak
            // reference has already been collected, so this must run while the activity is alive.
            // Inflating with a null root means the layout root's own layout params are not applied
            // by the inflater.
            loadingDialog = DialogX(
                context.get()!!,
                LayoutInflater.from(context.get()).inflate(R.layout.dialog_loadingx, null),
                R.style.DialogTheme2, true
            )
            // Passes 0 where most other dialogs pass a Gravity constant, as createGoSettingsDialog
            // and createAddFriendSuccessDialog also do.
            loadingDialog?.initDialog(100, 100, 0, 0, false, true)
            // The property was just given a non-null DialogX, and nothing in this file sets it
            // back to null.
            return loadingDialog!!
        }

        /***********************************前往设置******************************************/

        var goSettingsDialog: DialogX? = null
        /**
         * Builds a dialog with a cancel button and a go-to-settings button. Both buttons close the
         * dialog first.
         */
        fun createGoSettingsDialog(context: WeakReference<Activity>): DialogX {
            val view: View =
                LayoutInflater.from(context.get()).inflate(R.layout.dialog_go_settings, null)
            // The lambda reads goSettingsDialog when clicked, not when built. So it dismisses
            // whichever dialog the property holds at that moment, even though the property is
            // assigned only after the listeners are attached below.
            view.findViewById<RoundRelativeLayout>(R.id.rl_cancel).setOnClickListener {
                goSettingsDialog?.dismiss()
            }
            view.findViewById<RoundRelativeLayout>(R.id.rl_go_setting).setOnClickListener {
                goSettingsDialog?.dismiss()

                //跳转到当前应用对应的设置页面
                val packageURI = Uri.parse("package:" + it.context.packageName)
                // The "package:" URI built from the clicked view's package name points at this
                // app. ACTION_APPLICATION_DETAILS_SETTINGS opens the system app-details screen for
                // that package.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI)
                // Launches from the clicked view's context rather than from the weak reference, so
                // this step does not depend on the reference still holding the activity.
                it.context.startActivity(intent)
            }
            // Uses DialogTheme2, as the loading dialog does; every other dialog in this file uses
            // DialogTheme.
            goSettingsDialog = DialogX(context.get()!!, view, R.style.DialogTheme2, true)
            // WRAP_CONTENT is Android's size sentinel constant, not a measured value.
            goSettingsDialog?.initDialog(300, WindowManager.LayoutParams.WRAP_CONTENT, 0, 0, false, true)
            return goSettingsDialog!!
        }

        /***********************************定位痕迹去设置******************************************/

        var goTipSettingsDialog: DialogX? = null
        /**
         * Unlike createGoSettingsDialog, the confirm button only runs the caller's onSureListener
         * and does not dismiss. That listener must close goTipSettingsDialog itself if the dialog
         * should go away; only rl_cancel dismisses here.
         */
        fun createTipGoSettingsDialog(
            context: WeakReference<Activity>,
            onSureListener: View.OnClickListener
        ): DialogX {
            val view: View =
                LayoutInflater.from(context.get()).inflate(R.layout.dialog_tip_go_settings, null)
            view.findViewById<RoundRelativeLayout>(R.id.rl_cancel).setOnClickListener {
                goTipSettingsDialog?.dismiss()
            }
            view.findViewById<RoundRelativeLayout>(R.id.rl_go_setting)
                .setOnClickListener(onSureListener)
            goTipSettingsDialog = DialogX(context.get()!!, view, R.style.DialogTheme, true)
            goTipSettingsDialog?.initDialog(
                300,
                WindowManager.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER,
                0,
                true,
                true
            )
            return goTipSettingsDialog!!
        }

        /***********************************定位痕迹开启定位弹窗******************************************/
        var goPositionRecordDialog: DialogX? = null
        /**
         * Takes the activity twice. The weak reference is used for inflation and for the DialogX,
         * while the strong activity parameter is captured by the yes-handler and stays referenced
         * as long as that handler does.
         */
        fun createPositionRecordDialog(
            context: WeakReference<Activity>,
            activity: Activity
        ): DialogX {
            val view: View =
                LayoutInflater.from(context.get()).inflate(R.layout.dialog_position_record, null)
            view.findViewById<TextView>(R.id.text_cancel).setOnClickListener {
                goPositionRecordDialog?.dismiss()
            }
            view.findViewById<TextView>(R.id.text_yes).setOnClickListener {
                goPositionRecordDialog?.dismiss()
                // Dismisses before calling openGPSSettings on the captured activity.
                activity.openGPSSettings()
            }
            goPositionRecordDialog = DialogX(context.get()!!, view, R.style.DialogTheme, true)
            // WRAP_CONTENT comes first and the fixed 272 second, the reverse order of the other
            // dialogs that mix a number with a size constant.
            goPositionRecordDialog?.initDialog(
                WindowManager.LayoutParams.WRAP_CONTENT,
                272,
                Gravity.CENTER,
                0,
                true,
                true
            )
            return goPositionRecordDialog!!
        }

/**********************************添加亲友成功*************************************************/

        var addFriendSuccessDialog: DialogX? = null
        /**
         * Returns the dialog. Its only button, rl_send, just dismisses, so nothing is reported
         * back to the caller.
         */
        @SuppressLint("SetTextI18n", "InflateParams")
        fun createAddFriendSuccessDialog(context: WeakReference<Activity>, phone: String): DialogX {
            val view = LayoutInflater.from(context.get())
                .inflate(R.layout.dialog_add_friends_success, null)
            // The phone string is inserted as given, with no formatting. The two "\n" breaks split
            // the message over three lines.
            view.findViewById<TextView>(R.id.tv_content).text =
                "您已添加为好友" + phone + "\n待对方同意后刷新首页\n即可查看对方位置与行动轨迹"
            view.findViewById<RoundRelativeLayout>(R.id.rl_send).setOnClickListener {
                addFriendSuccessDialog?.dismiss()
            }
            addFriendSuccessDialog =
                DialogX(context.get()!!, view, R.style.DialogTheme, true)
            addFriendSuccessDialog?.initDialog(
                280,
                WindowManager.LayoutParams.WRAP_CONTENT,
                0,
                0,
                false,
                true
            )
            return addFriendSuccessDialog!!
        }

        /***********************************支付方式弹窗******************************************/
        var payMoneyDialog: DialogX? = null
        /**
         * Returns nothing; the dialog is kept in payMoneyDialog. Each option
         * dismisses before reporting its type: 1 for ll_wx, 2 for ll_zfb.
         */
        fun createPayMoneyDialog(
            context: WeakReference<Activity>,
            vipType: String,
            money: String,
            onPayMoneyTypeListener: OnPayMoneyTypeListener
        ) {
            // The function returns Unit, so callers show this dialog through payMoneyDialog after
            // the call.
            val view: View =
                LayoutInflater.from(context.get()).inflate(R.layout.dialog_member_money, null)
            // Dismiss runs before the callback, so anything the listener opens starts after this
            // dialog has begun closing.
            view.findViewById<LinearLayout>(R.id.ll_wx).setOnClickListener {
                payMoneyDialog?.dismiss()
                onPayMoneyTypeListener.onPayMoneyType(1)
            }
            view.findViewById<LinearLayout>(R.id.ll_zfb).setOnClickListener {
                payMoneyDialog?.dismiss()
                onPayMoneyTypeListener.onPayMoneyType(2)
            }
            // vipType and money are displayed exactly as passed; no formatting is applied here.
            view.findViewById<TextView>(R.id.tv_vip_type).text = vipType
            view.findViewById<TextView>(R.id.tv_money).text = money

            payMoneyDialog = DialogX(context.get()!!, view, R.style.DialogTheme, true)
            // Uses the same MATCH_PARENT, WRAP_CONTENT and Gravity.BOTTOM arguments as
            // createAddEmergencyContactDialog and createSelectDateDialog.
            payMoneyDialog?.initDialog(
                ViewGroup.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM,
                0,
                true,
                true
            )
        }

        var onPayMoneyTypeListener: OnPayMoneyTypeListener? = null
        /**
         * Implemented by the caller. createPayMoneyDialog is the only code in this file that
         * invokes it.
         */
        interface OnPayMoneyTypeListener {
            fun onPayMoneyType(type: Int)
        }

        /******************* 添加亲友分享 ***********************************/

        var friendShareDialog: DialogX? = null
        /**
         * state 1 hides text_friend and iv_wx_pyq, leaving only the type-1 share target. Share
         * clicks never dismiss, so the caller must close friendShareDialog.
         */
        fun createFriendShareDialog(
            context: WeakReference<Activity>,
            onShareListener: OnShareListener,
            state: Int = 0
        ) {
            val view: View =
                LayoutInflater.from(context.get()).inflate(R.layout.dialog_add_friend_share, null)
            // Hiding changes visibility only: the iv_wx_pyq listener below is still attached, but
            // a GONE view receives no clicks.
            if (state == 1) {
                view.findViewById<TextView>(R.id.text_friend).visibility = View.GONE
                view.findViewById<ImageView>(R.id.iv_wx_pyq).visibility = View.GONE
            }
            view.findViewById<ImageView>(R.id.iv_wx).setOnClickListener {
                onShareListener.onShareListener(1)
            }
            view.findViewById<ImageView>(R.id.iv_wx_pyq).setOnClickListener {
                onShareListener.onShareListener(2)
            }
            friendShareDialog = DialogX(context.get()!!, view, R.style.DialogTheme, true)
            friendShareDialog?.initDialog(
                220,
                WindowManager.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER,
                0,
                true,
                true
            )
        }

        /**
         * Receives 1 from iv_wx and 2 from iv_wx_pyq. createFriendShareDialog is its only caller
         * in this file.
         */
        interface OnShareListener {
            fun onShareListener(type: Int)
        }

        /******************* 系统公告 ***********************************/

        var announcementDetailsDialog: DialogX? = null
        /**
         * Only iv_close dismisses. The dialog is not returned; it is kept in
         * announcementDetailsDialog.
         */
        fun createAnnouncementDetailsDialog(context: WeakReference<Activity>, content: String) {
            val view: View = LayoutInflater.from(context.get())
                .inflate(R.layout.dialog_announcement_details, null)
            // content is set as a plain String, so any markup inside it is displayed literally.
            view.findViewById<TextView>(R.id.tv_content).text = content
            view.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
                announcementDetailsDialog?.dismiss()
            }
            // The fourth constructor argument is false here, as for the emergency-contact, date,
            // friend-request, remove, send, cancel, VIP and message dialogs; the rest pass true.
            announcementDetailsDialog =
                DialogX(context.get()!!, view, R.style.DialogTheme, false)
            // Besides the loading dialog, this is the only one with fixed numbers in both leading
            // slots.
            announcementDetailsDialog?.initDialog(
                325,
                380,
                Gravity.CENTER,
                0,
                true,
                true
            )
        }


        /***********************************添加紧急联系人 选择方式弹窗  gravity 为底部******************************************/

        var addEmergencyContactDialog: DialogX? = null
        /**
         * Returns a dialog that offers picking a contact or typing a number. A typed number is
         * sent to onResultListener; a picked contact goes through ContactsUtil and is not reported
         * to this listener.
         */
        fun createAddEmergencyContactDialog(
            context: WeakReference<Activity>,
            onResultListener: OnResultListener
        ): DialogX {
            val view: View =
                LayoutInflater.from(context.get()).inflate(R.layout.dialog_add_friend, null)

            //选择亲友
            view.findViewById<CardView>(R.id.cv_select_attention).setOnClickListener {
                // Dismisses before asking for permission, so the dialog is gone whatever the
                // permission outcome. Only yesPermission is overridden here.
                addEmergencyContactDialog?.dismiss()
                //选择关注的人
                AppCommonUtil.getPermission(context, false, object : AppCommonUtil.GetPermission {
                    override fun yesPermission() {
                        // context.get()!! is evaluated when the callback fires, which can be after
                        // the permission prompt. It throws if the activity was released in the
                        // meantime.
                        ContactsUtil.gotoSelectContacts(context.get()!!)
                    }
                })
            }


            /**
             * 手动输入手机号
             */
            view.findViewById<CardView>(R.id.cv_input_phone).setOnClickListener {
                // Switches to input mode: the confirm card and the second cancel card appear, and
                // the plain tv_cancel text is hidden.
                view.findViewById<CardView>(R.id.cv_determine).visibility = View.VISIBLE
                view.findViewById<CardView>(R.id.cv_cancel).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.tv_cancel).visibility = View.GONE

            }

            /**
             * 取消
             */
            view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
                // Cancel control for the initial mode; cv_cancel below does the same in input
                // mode.
                addEmergencyContactDialog?.dismiss()
            }

            view.findViewById<CardView>(R.id.cv_cancel).setOnClickListener {
                addEmergencyContactDialog?.dismiss()
            }

            /**
             * 确定
             */
            view.findViewById<CardView>(R.id.cv_determine).setOnClickListener {
                val inputContent =
                    view.findViewById<EditText>(R.id.et_input_phone).text.toString()
                // TextUtils.isEmpty rejects only null or zero-length text, so a string of spaces
                // passes. No phone-number format is checked.
                if (!TextUtils.isEmpty(inputContent)) {
                    // The result is delivered before dismissing. If the field is empty, neither
                    // happens and the dialog stays open.
                    onResultListener.onResult(inputContent)
                    addEmergencyContactDialog?.dismiss()
                } else {
                    // Shows the prompt and leaves the dialog open for another try.
                    view.context.toast("请输入手机号")
                }
            }
            addEmergencyContactDialog =
                DialogX(context.get()!!, view, R.style.DialogTheme, false)
            addEmergencyContactDialog?.initDialog(
                ViewGroup.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM,
                0,
                true,
                true
            )
            return addEmergencyContactDialog!!
        }

        /***********************************客服联系弹窗******************************************/

        var customerServiceDialog: DialogX? = null
        /**
         * Shows title and wx as given and attaches no click listeners. Any way of closing it comes
         * from DialogX or from a caller using customerServiceDialog.
         */
        fun createCustomerServiceDialog(
            context: WeakReference<Activity>,
            title: String,
            wx: String
        ) {
            val view: View = LayoutInflater.from(context.get())
                .inflate(R.layout.dialog_contactcustomerservice, null)
            view.findViewById<TextView>(R.id.tv_title).text = title
            view.findViewById<TextView>(R.id.tv_wx).text = wx

            customerServiceDialog = DialogX(context.get()!!, view, R.style.DialogTheme, true)
            customerServiceDialog?.initDialog(
                300,
                WindowManager.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER,
                0,
                true,
                true
            )
        }


        /***********************************修改昵称样式******************************************/
        var modifyUserNameDialog: DialogX? = null
        var onResultListener: OnResultListener? = null
        /**
         * Single-string callback shared by the emergency-contact, nickname, unfollow and date
         * dialogs; each one sends its own format.
         */
        interface OnResultListener {
            fun onResult(result: String)
        }
        /**
         * Follows the same confirm pattern as the emergency-contact input. Empty text shows a
         * toast and keeps the dialog open; non-empty text is reported, then the dialog closes.
         */
        fun createModifyUserNameDialog(
            context: WeakReference<Activity>,
            onResultListener: OnResultListener
        ) {

            val view: View =
                LayoutInflater.from(context.get()).inflate(R.layout.dialog_modifyusername, null)
            view.findViewById<RoundRelativeLayout>(R.id.rl_cancel)
                .setOnClickListener { modifyUserNameDialog?.dismiss() }
            view.findViewById<RoundRelativeLayout>(R.id.rl_determine).setOnClickListener {
                val contactName = view.findViewById<EditText>(R.id.et_contact_name).text.toString()
                if (!TextUtils.isEmpty(contactName)) {
                    onResultListener.onResult(contactName)
                    modifyUserNameDialog?.dismiss()
                } else {
                    view.context.toast("请输入联系人名称")
                }
            }

            modifyUserNameDialog = DialogX(context.get()!!, view, R.style.DialogTheme, true)
            modifyUserNameDialog?.initDialog(
                310,
                WindowManager.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER,
                0,
                true,
                true
            )

        }


        /***********************************删除关注,取关******************************************/
        var relieveConcernDialog: DialogX? = null
        /**
         * The result carries no data: confirming always reports "1", and cancel reports nothing.
         */
        fun createRelieveConcernDialog(
            context: WeakReference<Activity>,
            onResultListener: OnResultListener
        ) {

            val view: View =
                LayoutInflater.from(context.get()).inflate(R.layout.dialog_no_attention, null)
            view.findViewById<CardView>(R.id.cv_cancel).setOnClickListener {
                relieveConcernDialog?.dismiss()
            }
            view.findViewById<RoundRelativeLayout>(R.id.rl_determine).setOnClickListener {
                // The callback runs before dismiss, as in the other confirm handlers.
                onResultListener.onResult("1")
                relieveConcernDialog?.dismiss()
            }

            relieveConcernDialog = DialogX(context.get()!!, view, R.style.DialogTheme, true)
            relieveConcernDialog?.initDialog(
                310,
                WindowManager.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER,
                0,
                true,
                true
            )

        }


        /***********************************选择日期或者时间******************************************/


        var selectDateDialog: DialogX? = null
        /**
         * Reports the picked moment as year-month-day hour:minute with no zero padding. For
         * example, a Calendar.MONTH of 2, day 5, hour 9 and minute 7 produce "-3-5 9:7" after the
         * year.
         */
        @SuppressLint("SetTextI18n")
        fun createSelectDateDialog(
            context: WeakReference<Activity>,
            onResultListener: OnResultListener,
            isMaxCurrentTime: Boolean = true //最大时间是否为当前时间
        ) {

            val view: View =
                LayoutInflater.from(context.get()).inflate(R.layout.dialog_select_date, null)



            // The picker opens on the current time, so confirming it unchanged reports that.
            val now = Calendar.getInstance()
            // These locals are captured by both the picker listener and the confirm handler, so
            // confirm reports whatever the picker last changed.
            var year = now[Calendar.YEAR]
            // Calendar.MONTH counts from 0, so adding 1 gives the usual 1 to 12 numbering; the
            // listener repeats the same shift.
            var month = now[Calendar.MONTH] + 1
            var dayOfMonth = now[Calendar.DAY_OF_MONTH]
            // HOUR_OF_DAY is the 0 to 23 field, so the result uses a 24-hour clock.
            var hour = now[Calendar.HOUR_OF_DAY]
            var minute = now[Calendar.MINUTE]
            view.findViewById<DateTimePickerView>(R.id.dateTimePickerView)
                .setOnSelectedDateChangedListener(object :
                    DateTimePickerView.OnSelectedDateChangedListener {
                    override fun onSelectedDateChanged(date: Calendar) {
                        year = date[Calendar.YEAR]
                        month = date[Calendar.MONTH] + 1
                        dayOfMonth = date[Calendar.DAY_OF_MONTH]
                        hour = date[Calendar.HOUR_OF_DAY]
                        minute = date[Calendar.MINUTE]
                    }
                })
            // Both bounds use the time at which the dialog is built, not when it is confirmed.
            // true makes that moment the picker's end date; false makes it the start date.
            if (isMaxCurrentTime) {
                view.findViewById<DateTimePickerView>(R.id.dateTimePickerView)
                    .setEndDate(Calendar.getInstance())
            }else{
                view.findViewById<DateTimePickerView>(R.id.dateTimePickerView)
                    .setStartDate(Calendar.getInstance())
            }
            view.findViewById<TextView>(R.id.tv_cancel_select_date).setOnClickListener {
                selectDateDialog?.dismiss()
            }
            // Confirm does no validation. If the picker never reported a change, the values
            // captured at creation are sent.
            view.findViewById<TextView>(R.id.tv_determine).setOnClickListener {
                onResultListener.onResult(
                    year.toString()
                            + "-" + month + "-" + dayOfMonth + " " + hour + ":" + minute
                )
                selectDateDialog?.dismiss()
            }
            selectDateDialog = DialogX(context.get()!!, view, R.style.DialogTheme, false)
            selectDateDialog?.initDialog(
                ViewGroup.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM,
                0,
                true,
                true
            )

        }





        /******************** 同意拒绝亲友申请 **********************/

        var addFriendsApplyDialog: DialogX? = null
        /**
         * Both buttons are owned by the caller and neither dismisses here, so the caller closes
         * addFriendsApplyDialog itself.
         */
        fun createAddFriendsApplyDialog(
            context: WeakReference<Activity>,
            title: String,
            onRefuseListener: View.OnClickListener,
            onAgreeListener: View.OnClickListener
        ): DialogX {
            val view: View = LayoutInflater.from(context.get())
                .inflate(R.layout.dialog_home_add_friends, null)
            // title is joined to the fixed suffix with no separator between them.
            view.findViewById<TextView>(R.id.tv_title).text = title + "请求添加您为好友"
            // Styles the two buttons through ShapeUtil with the grey and blue colour strings
            // shown; the other arguments are passed through unchanged.
            ShapeUtil.instance.setShape(view.findViewById(R.id.tv_refuse), 25f, 0, null, "#CCCCCC")
            ShapeUtil.instance.setShape(view.findViewById(R.id.tv_agree), 25f, 0, null, "#497BDB")
            view.findViewById<TextView>(R.id.tv_refuse).setOnClickListener(onRefuseListener)
            view.findViewById<TextView>(R.id.tv_agree).setOnClickListener(onAgreeListener)
            addFriendsApplyDialog = DialogX(context.get()!!, view, R.style.DialogTheme, false)
            addFriendsApplyDialog?.initDialog(
                250,
                WindowManager.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER,
                0,
                true,
                true
            )
            return addFriendsApplyDialog!!
        }


        /****************** 删除好友 ***********************/

        var removeFriendsDialog: DialogX? = null
        /**
         * Cancel dismisses here. Confirm only runs onClickListener, which must dismiss if that is
         * wanted.
         */
        fun createRemoveFriendsDialog(
            context: WeakReference<Activity>,
            onClickListener: View.OnClickListener
        ): DialogX {
            val view: View = LayoutInflater.from(context.get())
                .inflate(R.layout.dialog_remove_friends, null)
            view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {

                removeFriendsDialog?.dismiss()
            }
            view.findViewById<TextView>(R.id.tv_determine).setOnClickListener(onClickListener)
            removeFriendsDialog = DialogX(context.get()!!, view, R.style.DialogTheme, false)
            removeFriendsDialog?.initDialog(
                280,
                WindowManager.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER,
                0,
                true,
                true
            )
            return removeFriendsDialog!!
        }


        /********************** 修改和删除好友 ******************************/

        var editFriendsDialog: DialogX? = null
        /**
         * Neither row dismisses. rl_head runs onRemoveListener and rl_bottom runs onEditListener,
         * so the caller closes editFriendsDialog.
         */
        fun createEditFriendsDialog(
            context: WeakReference<Activity>,
            onRemoveListener: View.OnClickListener,
            onEditListener: View.OnClickListener
        ): DialogX {
            val view: View =
                LayoutInflater.from(context.get()).inflate(R.layout.dialog_home_edit_friends, null)
            view.findViewById<RelativeLayout>(R.id.rl_head).setOnClickListener(onRemoveListener)
            view.findViewById<RelativeLayout>(R.id.rl_bottom).setOnClickListener(onEditListener)

            editFriendsDialog =
                DialogX(
                    context.get()!!,
                    view,
                    R.style.DialogTheme,
                    true
                )
            editFriendsDialog?.initDialog(
                250,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER,
                0,
                true,
                true
            )
            return editFriendsDialog!!
        }


        /********************* 通知亲友 ***************************/
        var sendFriendsApplyDialog: DialogX? = null
        /**
         * Both buttons are owned by the caller, and no handler here dismisses
         * sendFriendsApplyDialog.
         */
        fun sendFriendsDialog(
            context: WeakReference<Activity>,
            onHasListener: View.OnClickListener,
            onNoListener: View.OnClickListener,
        ): DialogX {
            val view: View =
                LayoutInflater.from(context.get()).inflate(R.layout.dialog_send_friends, null)
            view.findViewById<TextView>(R.id.text_has_send).setOnClickListener(onHasListener)
            view.findViewById<TextView>(R.id.text_no_send).setOnClickListener(onNoListener)
            sendFriendsApplyDialog =
                DialogX(context.get()!!, view, R.style.DialogTheme, false)
            sendFriendsApplyDialog?.initDialog(
                250,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER,
                0,
                true,
                true
            )
            return sendFriendsApplyDialog!!
        }


        /********************* 取消确认 ***************************/
        var cancelDialog: DialogX? = null
        /**
         * The property and the function share the name cancelDialog. Kotlin keeps them apart
         * because the function is called with arguments and the property is read as a value.
         */
        fun cancelDialog(
            context: WeakReference<Activity>,
            onSureListener: View.OnClickListener,
            onNoListener: View.OnClickListener,
            content: String
        ): DialogX {
            val view: View =
                LayoutInflater.from(context.get()).inflate(R.layout.dialog_cancel, null)
            view.findViewById<TextView>(R.id.text_sure).setOnClickListener(onSureListener)
            view.findViewById<TextView>(R.id.text_no).setOnClickListener(onNoListener)
            val tvContent = view.findViewById<TextView>(R.id.text_content)
            // content replaces whatever text the layout defines for text_content.
            tvContent.text = content
            cancelDialog = DialogX(context.get()!!, view, R.style.DialogTheme, false)
            cancelDialog?.initDialog(
                250,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER,
                0,
                true,
                true
            )
            return cancelDialog!!
        }

        /********************* 会员中心 ***************************/
        var mVipDialog: DialogX? = null
        /**
         * The unlock and cancel controls are owned by the caller; neither closes mVipDialog here.
         */
        fun vipDialog(
            context: WeakReference<Activity>,
            onSureListener: View.OnClickListener,
            onNoListener: View.OnClickListener,
            content: String
        ): DialogX {
            val view: View =
                LayoutInflater.from(context.get()).inflate(R.layout.dialog_vip, null)
            view.findViewById<TextView>(R.id.text_unlocking).setOnClickListener(onSureListener)
            view.findViewById<LinearLayout>(R.id.ly_cancel).setOnClickListener(onNoListener)
            mVipDialog = DialogX(context.get()!!, view, R.style.DialogTheme, false)
            mVipDialog?.initDialog(
                264,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER,
                0,
                true,
                true
            )
            return mVipDialog!!
        }


        /********************* 确认短信内容 ***************************/
        var messageDialog: DialogX? = null
        /**
         * Codes passed back are "1" for text_sure, "2" for text_no, and "3" when the countdown
         * reports 0. "1" and "3" both go to onResultListener, so it must tell them apart by the
         * string. None of these paths dismisses messageDialog.
         */
        fun phoneMessageDialog(
            context: WeakReference<Activity>,
            onCancelResultListener: OnMessageResultListener,
            onResultListener: OnMessageResultListener
        ): DialogX {
            val view: View =
                LayoutInflater.from(context.get()).inflate(R.layout.dialog_message, null)

            // One TimerHelper is created per dialog and handed to every callback, so the caller
            // can reach the countdown that belongs to this dialog. The listener is assigned before
            // start(6) is called, so the helper already has it when the countdown begins.
            val timerHelper = TimerHelper()

            view.findViewById<TextView>(R.id.text_sure).setOnClickListener {
                onResultListener.onResult("1", timerHelper)
            }

            view.findViewById<TextView>(R.id.text_no).setOnClickListener {
                onCancelResultListener.onResult("2", timerHelper)


            }

            messageDialog =
                DialogX(context.get()!!, view, R.style.DialogTheme, false)
            messageDialog?.initDialog(
                280,
                WindowManager.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER,
                0,
                true,
                true
            )

            // 倒计时结束后自动回调发送
            timerHelper.onTimerListener = (object : TimerHelper.OnTimerListener {

                // On 0 it returns onFinish()'s Unit result and skips the label update. Any other
                // value rewrites text_sure with the remaining count and sets its colour to white.
                @SuppressLint("SetTextI18n")
                override fun timerListener(time: Int) { if (time == 0) return onFinish()

                    view.findViewById<TextView>(R.id.text_sure).text = "确定发送($time)"
                    view.findViewById<TextView>(R.id.text_sure).setTextColor(ContextCompat.getColor(view.context,R.color.white))


                }

                // Restores the plain label and reports "3". No handler in this file stops the
                // timer, so this runs whenever the helper reports 0.
                fun onFinish() {
                    view.findViewById<TextView>(R.id.text_sure).text = "确定发送"
                    onResultListener.onResult("3", timerHelper)
                }
            })
            // The countdown starts at 6 as soon as the dialog is built and shown.
            timerHelper.start(6)
            return messageDialog!!
        }

        /**
         * The second argument is the TimerHelper of the dialog that produced the result.
         */
        interface OnMessageResultListener {
            fun onResult(result: String, timerHelper: TimerHelper)
        }


    }
}
