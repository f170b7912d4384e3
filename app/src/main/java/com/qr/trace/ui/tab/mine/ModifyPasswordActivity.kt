/*
 * Runs the screen that sets or changes the account password with an SMS code, through
 * LoginViewModel. initData wires two click handlers. The code button asks for an SMS and, for a
 * valid mobile number, starts a 60-second countdown that locks the button. The submit button
 * checks the password fields, shows a loading dialog and calls modPassword. onResume picks the
 * title and refills the phone field from mmkv. The screen closes once modPasswordState emits true.
 */
package com.qr.trace.ui.tab.mine

import android.widget.EditText
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.qr.trace.BR
import com.qr.trace.R
import com.qr.trace.databinding.ActivityModifyPasswordBinding
import com.qr.trace.uitls.DialogHelperX
import com.qr.trace.vm.LoginViewModel
import com.qr.xcy.mvvm_frame.base.MVVMBaseActivity
import com.qr.xcy.mvvm_frame.base.mmkv
import com.qr.xcy.mvvm_frame.utils.TimerHelper
import com.qr.xcy.mvvm_frame.utils.other.CheckUtil
import com.qr.xcy.mvvm_frame.utils.other.ToastUtil
import java.lang.ref.WeakReference

class ModifyPasswordActivity : MVVMBaseActivity<ActivityModifyPasswordBinding, LoginViewModel>() {


    override fun initView() {
        ImmersionBar.with(this).fitsSystemWindows(true)
            .statusBarDarkFont(true).statusBarColor(R.color.white).init()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_modify_password
    }

    override fun getVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {
        initEvent()
    }

    private fun initEvent() {

        //获取验证码
        findViewById<TextView>(R.id.tv_verificationCode).setOnClickListener {
            // A netCode of -1 stops the request at once with a toast; the same check after the SMS
            // call silently keeps the countdown from starting.
            if (viewmodel.netCode.value == -1) {
                ToastUtil.shortShow("请检查网络,稍后重试!")
                return@setOnClickListener
            }
            viewmodel.smsPushPassword(findViewById<TextView>(R.id.et_phone).text.toString().trim(), "4")
            if (CheckUtil.checkMobile(findViewById<TextView>(R.id.et_phone).text.toString().trim())) {
                if (viewmodel.netCode.value == -1) {
                    return@setOnClickListener
                }
                // The button stays unclickable while the countdown runs; only a callback with a
                // time of 0 or less makes it clickable again.
                findViewById<TextView>(R.id.tv_verificationCode).isClickable = false
                val timerHelper = TimerHelper()
                timerHelper.onTimerListener = object : TimerHelper.OnTimerListener { override fun timerListener(time: Int) {
                    if (time > 0) {
                        findViewById<TextView>(R.id.tv_verificationCode).text = "${time}s后获取"
                    } else {
                        findViewById<TextView>(R.id.tv_verificationCode).text = "重新获取"
                        findViewById<TextView>(R.id.tv_verificationCode).isClickable = true
                    }
                } }
                // Each callback with time > 0 rewrites the label with that number of seconds left.
                timerHelper.start(60)
            }
        }

        //提交新密码
        binding.textLogin.setOnClickListener {
            // Only emptiness of the two password fields is checked here; the code field, and
            // whether the passwords match, go to modPassword as entered.
            if (findViewById<EditText>(R.id.et_new_password).text.toString().isEmpty()) {
                ToastUtil.shortShow("请输入新密码")
                return@setOnClickListener
            } else if (findViewById<EditText>(R.id.et_password_agin).text.toString().isEmpty()) {
                ToastUtil.shortShow("请输入密码")
                return@setOnClickListener
            } else {
                // The dialog gets the activity through a WeakReference, so the helper holds no
                // strong reference to it.
                loadingDialog = DialogHelperX.createLoadingDialog(WeakReference(this))
                // The first argument is the string form of smsPushPasswordData's current value, so
                // it depends on an earlier code request; a null value becomes the text "null".
                viewmodel.modPassword(
                    viewmodel.smsPushPasswordData.value.toString(),
                    findViewById<EditText>(R.id.et_code).text.toString(),
                    findViewById<EditText>(R.id.et_new_password).text.toString(),
                    findViewById<EditText>(R.id.et_password_agin).text.toString()
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // An IS_PASSWORD of 0, which is also the result when the key is missing, selects the set
        // title; any other value selects the modify title.
        if (mmkv.getInt("IS_PASSWORD", 0) == 0) {

            findViewById<TextView>(R.id.text_title).text = "设置密码"
        } else {

            findViewById<TextView>(R.id.text_title).text = "修改密码"
        }
        // Runs on every resume and overwrites any edited phone text; the field is empty when PHONE
        // is missing.
        val phone = mmkv.getString("PHONE", "")
        findViewById<TextView>(R.id.et_phone).text = phone
    }

    override fun initObserver() {
        viewmodel.modPasswordState.observe(this, {
            // Only a true value closes the screen; false leaves it open.
            if (it) {
                finish()
            }
        })
    }
}
