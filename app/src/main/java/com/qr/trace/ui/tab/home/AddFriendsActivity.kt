/*
 * Collects a phone number for a friend request and sends it to the view model's setFriendApply
 * from three places: the keyboard search action, the send button and a tap on the info row. The
 * number can be typed, or it can come from a contact picked through ContactUtils. A picked contact
 * returns through onActivityResult and then passes through the same text watcher. Replies arrive
 * on setFriendData, where key 1 shows a success dialog and clears the field and key 2 starts a
 * QQWXUtils share built from the reply's title, url and content.
 */
package com.qr.trace.ui.tab.home

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.Observer
import com.gyf.immersionbar.ImmersionBar
import com.qr.perfect.share.util.QQWXUtils
import com.qr.trace.BR
import com.qr.trace.R
import com.qr.trace.databinding.ActivityAddFriendsBinding
import com.qr.trace.uitls.ContactUtils
import com.qr.trace.uitls.DialogHelperX
import com.qr.trace.vm.HomeViewModel
import com.qr.xcy.mvvm_frame.base.MVVMBaseActivity
import com.qr.xcy.mvvm_frame.utils.other.LogUtilsX
import com.qr.xcy.mvvm_frame.utils.other.ToastUtil
import com.tencent.tauth.UiError
import kotlinx.android.synthetic.main.activity_add_friends.*
import java.lang.ref.WeakReference
import org.json.JSONObject

class AddFriendsActivity : MVVMBaseActivity<ActivityAddFriendsBinding, HomeViewModel>() {

    override fun initView() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarDarkFont(true)
            .statusBarColor(R.color.white)
            .init()

        // Reacts only to the search action; returning false leaves the event unconsumed, so the
        // keyboard's default handling still runs.
        et_phone.setOnEditorActionListener(object :  TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
               if(actionId==EditorInfo.IME_ACTION_SEARCH){
                   viewmodel.setFriendApply(phone = binding.etPhone.text.toString())
               }
                return false
            }
        })


        et_phone?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                Log.d("DASD", "1")
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                // show the phone info row only once a full 11-digit number is entered
                if (s?.length == 11) {
                    binding.lyPhoneInfo.visibility = View.VISIBLE
                    // Copies the typed number into the info row; visibility follows the current
                    // length, so deleting one digit from 11 hides the row again.
                    binding.textPhoneShow.text = Editable.Factory.getInstance().newEditable(et_phone.text.toString())
                } else {
                    binding.lyPhoneInfo.visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable?) {
                Log.d("DASD", "3")
            }
        })

        // Tapping the row sends the same request as the search action and the send button.
        binding.lyPhoneInfo.setOnClickListener {
            viewmodel.setFriendApply(phone = binding.etPhone.text.toString())
        }
    }


    override fun onClick(v: View) {
        when (v.id) {
            // Passes 2 as the first argument rather than a phone value.
            R.id.ll_wxAdd -> viewmodel.setFriendApply(2)
            // A weak reference keeps the helper from holding the activity alive.
            R.id.ll_addressBookAdd -> ContactUtils.jumpContact(WeakReference(this@AddFriendsActivity))
            R.id.tv_send ->  viewmodel.setFriendApply(phone = binding.etPhone.text.toString())

        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_add_friends
    }


    override fun getVariableId(): Int {
        return BR.viewModel
    }

    override fun initObserver() {


        // Keys other than 1 and 2 fall through the when and are ignored.
        viewmodel.setFriendData.observe(this, Observer {
            when (it.key) {
                1 ->{
                    DialogHelperX.createAddFriendSuccessDialog(WeakReference(this),it.value.content)
                    // Clearing the field drops its length below 11, so the watcher also hides the
                    // info row.
                    binding.etPhone.setText("")
                }

                2 -> {
                    LogUtilsX.e("xcy","添加关心好友:"+it.value.toString())
                    QQWXUtils.get(this).wxShare(this,
                        it.value.title,
                        it.value.url,
                        it.value.content, R.mipmap.ic_launcher, "",
                        false, null, QQWXUtils.wxSceneSession,
                        object :
                            QQWXUtils.QQWXUtilsListener {
                            // Nothing is shown when the share completes; only cancel and error
                            // produce a toast.
                            override fun onComplete(values: JSONObject, type: QQWXUtils.Type) {

                            }

                            override fun onCancel() {
                                ToastUtil.shortShow("取消分享!")
                            }

                            override fun onError(e: UiError) {
                                ToastUtil.shortShow("分享失败!")
                            }
                        })
                }
            }
        })
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results without data are skipped; getContacts receives both codes to extract the number,
        // and setting it re-runs the text watcher, so an 11-character result shows the info row at
        // once.
        data?.let {
            val phoneNum = ContactUtils.getContacts(
                WeakReference(this@AddFriendsActivity), resultCode, requestCode, it
            )
            binding?.etPhone?.setText(phoneNum)
        }
    }
}
