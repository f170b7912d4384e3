/*
 * Runs the account settings screen. It shows the cache size and WeChat binding state, and handles
 * logout, account deletion, WeChat binding, cache clearing and the version check. onClick sends
 * each row to another screen, a view-model call or a local action. The results come back through
 * view-model LiveData watched in initObserver. Binding runs in this order: WeChat authorisation,
 * then userBind, then userBindData, then getUserInfo, and finally userInfoData, which saves the
 * local user record and updates the binding label.
 */
package com.qr.trace.ui.tab.mine

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.gyf.immersionbar.ImmersionBar
import com.just.agentweb.AgentWebConfig
import com.qr.perfect.share.util.QQWXUtils
import com.qr.trace.BR
import com.qr.trace.R
import com.qr.trace.database.UserInfoDatabase
import com.qr.trace.database.bean.UserInfoEntity
import com.qr.trace.database.dao.IUserInfoDao
import com.qr.trace.databinding.ActivitySettingsBinding
import com.qr.trace.ui.LoginActivity
import com.qr.trace.uitls.CleanDataUtils
import com.qr.trace.uitls.DialogHelperX
import com.qr.trace.vm.MineViewModel
import com.qr.xcy.mvvm_frame.base.MVVMBaseActivity
import com.qr.xcy.mvvm_frame.base.jumpActivity
import com.qr.xcy.mvvm_frame.base.mmkv
import com.qr.xcy.mvvm_frame.utils.AppManager
import com.qr.xcy.mvvm_frame.utils.LiveDataBus
import com.qr.xcy.mvvm_frame.utils.other.LogUtilsX
import com.qr.xcy.mvvm_frame.utils.other.ToastUtil
import com.qr.xcy.mvvm_frame.view.DialogX
import com.tencent.tauth.UiError
import org.json.JSONObject
import java.lang.ref.WeakReference

class SettingsActivity : MVVMBaseActivity<ActivitySettingsBinding, MineViewModel>() {

    var userOutDialog: DialogX? = null

    /**
     * Null until initView sets it. Every use goes through safe calls, so while it is null the
     * database steps are skipped without an error.
     */
    var userInfoDao: IUserInfoDao? = null

    override fun initView() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarDarkFont(true)
            .statusBarColor(R.color.white)
            .init()
        userInfoDao = UserInfoDatabase.getDefault(this).getUserInfoDao()

    }

    override fun initData() {
        try {
            // Any exception from reading the cache size is caught and only printed, so the screen
            // still opens and the label keeps its layout text.
            val totalCacheSize = CleanDataUtils.getTotalCacheSize(this)
            binding.textTotal.text = totalCacheSize
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_settings
    }

    override fun getVariableId(): Int {
        return BR.viewModel
    }

    override fun initObserver() {

        // Logout succeeded: the stored token, login flag and avatar are reset, every activity is
        // finished, and only the login screen is left.
        viewmodel.userOutData.observe(this, Observer {
            mmkv.putString("TOKEN", "")
            mmkv.putBoolean("IS_LOGIN", false)
            mmkv.putString("AVATAR", "")
            userOutDialog?.dismiss()
            AppManager.get().finishAllActivity()
            jumpActivity(this@SettingsActivity, LoginActivity::class.java)

        })

        // Account deletion succeeded: the same session reset as logout, and one local user row is
        // removed as well.
        viewmodel.delUserOutData.observe(this, Observer {
            mmkv.putString("TOKEN", "")
            mmkv.putBoolean("IS_LOGIN", false)
            mmkv.putString("AVATAR", "")

            // Only the first row returned by queryAll is removed, if there is one.
            userInfoDao?.queryAll()?.firstOrNull()?.let { userInfoDao?.deleteUser(it) }


            AppManager.get().finishAllActivity()
            jumpActivity(this@SettingsActivity, LoginActivity::class.java)

        })

        // A successful bind only shows a toast here. The binding label changes once getUserInfo
        // delivers fresh data to the userInfoData observer.
        viewmodel.userBindData.observe(this, Observer {
            ToastUtil.shortShow("绑定成功!")
            viewmodel.getUserInfo()

        })

        viewmodel.userInfoData.observe(this, Observer {

            LogUtilsX.e("xcy", "获取个人信息:${it.toString()}")

            // Copies the server profile into a new entity. The member time becomes expireTime and
            // level_text becomes levelText.
            var userInfoBean: UserInfoEntity = UserInfoEntity()
            userInfoBean.avatar = it.avatar
            userInfoBean.phone = it.phone.toLong()
            userInfoBean.nickname = it.nickname
            userInfoBean.expireTime = it.member_time
            userInfoBean.level = it.level
            userInfoBean.levelText = it.level_text
            userInfoBean.is_weixin = it.is_weixin
            // Insert-or-update keyed by phone: the entity is inserted if no row matches that
            // phone, and otherwise the existing row is updated.
            var userInfo = userInfoDao?.queryUserById(it.phone)
            if (userInfo == null) {
                userInfoDao?.insertUser(userInfoBean)
            } else {
                userInfoDao?.updateUser(userInfoBean)

            }

            // An is_weixin value of 0 shows "not bound". Any other value, not just 1, shows
            // "bound".
            if (it.is_weixin == 0) {
                binding.tvBindingStatus.text = "未绑定"
            } else {
                binding.tvBindingStatus.text = "已绑定"
            }

        })
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.rl_modPasswword -> {
                jumpActivity(this, ModifyPasswordActivity::class.java)
            }
            R.id.rl_account -> {
                // Posts false on POSITIONSUCCESS before the cancellation screen opens.
                LiveDataBus.get().with("POSITIONSUCCESS").postValue(false)
                jumpActivity(this, CancellationActivity::class.java)
            }
            R.id.rl_bindWeChatID -> {
                val listener = object : QQWXUtils.QQWXUtilsListener {
                    override fun onCancel() {
                        ToastUtil.shortShow("取消授权")
                    }

                    override fun onError(e: UiError?) {
                        ToastUtil.shortShow("授权失败")
                    }

                    // The openid field of the authorisation result is sent to userBind. The rest
                    // of the flow continues in the userBindData observer.
                    override fun onComplete(values: JSONObject, type: QQWXUtils.Type) {
                        LogUtilsX.e("wx", "绑定成功:${values}")
                        var openId = values.get("openid");
                        viewmodel.userBind(openId.toString());
                    }
                }

                // The activity is passed as a WeakReference, so the login helper does not keep it
                // alive.
                QQWXUtils.get(this).wxLogin(WeakReference(this), listener)
            }
            R.id.rl_aboutUs -> {
                jumpActivity(this, AboutActivity::class.java)

            }
            R.id.rl_clear -> {
                // Clears the web view's disk cache first, then the app caches, then reads the new
                // size into the label. The loading dialog is created and dismissed within this
                // same synchronous block.
                AgentWebConfig.clearDiskCache(this);
                loadingDialog = DialogHelperX.createLoadingDialog(WeakReference(this))
                try {
                    CleanDataUtils.clearAllCache(this)
                    val totalCacheSize = CleanDataUtils.getTotalCacheSize(this)
                    binding.textTotal.text = totalCacheSize
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                loadingDialog?.dismiss()

            }
            R.id.tv_signOut -> {
                showCancelDialog()
            }
            R.id.rl_check -> {
                viewmodel.getVersion()
            }
        }
    }

    /**
     * Builds the logout confirmation dialog. Only the confirm button starts a logout, and the
     * actual sign-out happens later in the userOutData observer.
     */
    fun showCancelDialog() {
        val onSureListener = View.OnClickListener {
            // The dialog is stored in DialogHelperX.cancelDialog below. Both buttons look it
            // up there to dismiss it.
            DialogHelperX.cancelDialog?.dismiss()
            viewmodel.userOut()
            // Posts false on three bus channels so that any screens listening on them can reset.
            LiveDataBus.get().with("PHONEPOSITIONSUCCESS").postValue(false)
            LiveDataBus.get().with("POSITIONSUCCESS").postValue(false)
            LiveDataBus.get().with("TAB_MINE").postValue(false)

        }
        val onNoListener = View.OnClickListener {
            DialogHelperX.cancelDialog?.dismiss()
        }

        DialogHelperX.cancelDialog = (
            DialogHelperX.cancelDialog(
                WeakReference(this),
                onSureListener,
                onNoListener,
                "是否退出账号"
            )
        )
    }

    override fun onResume() {
        super.onResume()
        // A missing IS_PASSWORD entry reads as 0 and shows "set password". Any other value shows
        // "modify password". This runs in onResume, so the label updates after returning from the
        // password screen.
        if (mmkv.getInt("IS_PASSWORD", 0) == 0) {
            var tvModify = findViewById<TextView>(R.id.text_edit_password)
            tvModify.text = "设置密码"
        } else {
            var tvModify = findViewById<TextView>(R.id.text_edit_password)
            tvModify.text = "修改密码"
        }
    }
}
