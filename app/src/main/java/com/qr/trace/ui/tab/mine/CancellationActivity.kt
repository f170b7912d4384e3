/*
 * Lets a signed-in user delete their account after confirming in a dialog. Confirming dismisses
 * the dialog and calls viewmodel.delUserOut(); when delUserOutData emits, the stored token, login
 * flag and avatar are cleared in mmkv, every tracked activity is finished and LoginActivity opens.
 * The dialog is kept in DialogHelperX.cancelDialog so both button listeners can reach it.
 */
package com.qr.trace.ui.tab.mine

import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.qr.trace.BR
import com.qr.trace.R
import com.qr.trace.databinding.ActivityCancellationBinding
import com.qr.trace.ui.LoginActivity
import com.qr.trace.uitls.DialogHelperX
import com.qr.trace.vm.MineViewModel
import com.qr.xcy.mvvm_frame.base.mmkv
import com.qr.xcy.mvvm_frame.base.jumpActivity
import com.qr.xcy.mvvm_frame.base.MVVMBaseActivity
import com.qr.xcy.mvvm_frame.utils.AppManager
import java.lang.ref.WeakReference

class CancellationActivity : MVVMBaseActivity<ActivityCancellationBinding,MineViewModel>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_cancellation
    }

    override fun getVariableId(): Int {
            return BR.viewModel
    }

    override fun initView() {
        // Unlike the other screens here, content is not padded for the status bar, so the layout
        // must leave that space itself.
        ImmersionBar.with(this).fitsSystemWindows(false).statusBarDarkFont(true).init()
        binding.textSure.setOnClickListener {
            showCancelDialog()
        }
    }

    override fun initObserver() {
        //注销登录
        viewmodel.delUserOutData.observe(this){
            // The emitted value is ignored; any emission logs the user out. Stored values are
            // cleared before activities are finished and LoginActivity starts.
            mmkv.putString("TOKEN","")
            mmkv.putBoolean("IS_LOGIN",false)
            mmkv.putString("AVATAR","")
            AppManager.get().finishAllActivity()
            jumpActivity(LoginActivity::class.java)
        }
    }

    fun showCancelDialog() {
        val onSureListener = View.OnClickListener {
            // The dialog is reached through DialogHelperX, not a local, so both buttons dismiss
            // the instance stored in DialogHelperX.cancelDialog below.
            DialogHelperX.cancelDialog?.dismiss()
            viewmodel.delUserOut()
        }
        // Declining only closes the dialog and leaves the account and stored values untouched.
        val onNoListener = View.OnClickListener {
            DialogHelperX.cancelDialog?.dismiss()
        }
        // The activity is passed through a WeakReference; the returned dialog replaces any earlier
        // one held in DialogHelperX.
        DialogHelperX.cancelDialog = (
                    DialogHelperX.cancelDialog(WeakReference(this),onSureListener,onNoListener,"是否注销账号")
                )
    }
}
