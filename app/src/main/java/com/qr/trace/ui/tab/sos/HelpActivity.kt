/*
 * Lists the user's help contacts and lets the user add them, remove them or send them a help
 * request. initData asks SosViewModel for the list, and the observer pushes the result into
 * HelpAdapter. Adding starts from a wheel dialog: the first option opens
 * MyAttentionFriendsActivity, and the other opens a phone-number input dialog. A uid arriving on
 * the SOS_ADD_UID bus key is added with type "1". Adds and deletes post true on TAB_SOS, and the
 * observer on that key reloads the list.
 */
package com.qr.trace.ui.tab.sos

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.gyf.immersionbar.ImmersionBar
import com.qr.trace.BR
import com.qr.trace.R
import com.qr.trace.adapter.HelpAdapter
import com.qr.trace.databinding.ActivityHelpBinding
import com.qr.trace.ui.tab.home.MyAttentionFriendsActivity
import com.qr.trace.uitls.DialogHelperX
import com.qr.trace.uitls.WheelDialog
import com.qr.trace.vm.SosViewModel
import com.qr.xcy.mvvm_frame.base.MVVMBaseActivity
import com.qr.xcy.mvvm_frame.base.jumpActivity
import com.qr.xcy.mvvm_frame.utils.LiveDataBus
import com.qr.xcy.mvvm_frame.utils.other.ToastUtil
import com.qr.xcy.mvvm_frame.view.DialogX
import java.lang.ref.WeakReference

class HelpActivity : MVVMBaseActivity<ActivityHelpBinding, SosViewModel>() {
    override fun getLayoutId(): Int = R.layout.activity_help
    override fun getVariableId(): Int = BR.viewModel
    /**
     * Kept so the SOS_ADD_UID observer can dismiss it; only the phone-number path assigns it.
     */
    var addEmergencyContactDialog: DialogX? = null
    /**
     * Held so the confirm click can dismiss the dialog it came from.
     */
    var removeFriendsDialog: DialogX? = null
    var mAdapter: HelpAdapter = HelpAdapter(R.layout.rv_help_item)
    override fun initView() {
        ImmersionBar.with(this).fitsSystemWindows(false).statusBarDarkFont(false)
            .transparentNavigationBar().init()
        binding.rvEmergencyContact.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.rvEmergencyContact.adapter = mAdapter
        // Only the delete icon is handled; position is the clicked row's index, used to look up
        // the contact's id.
        mAdapter.setOnItemChildClickListener(OnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.iv_delete -> {
                    // Runs when removal is confirmed. It dismisses the dialog, deletes by the
                    // contact's id as a string, then posts TAB_SOS so the list reloads.
                    val onClickListener = View.OnClickListener {
                        removeFriendsDialog?.dismiss()
                        viewmodel.delHelpFriend(
                            mAdapter.data[position].id.toString()
                        )
                        LiveDataBus.get().with("TAB_SOS").postValue(true)
                    }
                    // The activity is passed as a WeakReference, so the helper receives it without
                    // a strong reference.
                    removeFriendsDialog =
                        DialogHelperX.createRemoveFriendsDialog(WeakReference(this), onClickListener)
                }
            }
        })
    }


    override fun initData() {
        viewmodel.getHelpFriendList()
    }


    override fun initObserver() {

        viewmodel.getHelpFriendListData.observe(this, Observer {
            mAdapter.setList(it)
        })
        // The bus value is the uid string; it is added with type "1", the add dialog is closed if
        // open, and TAB_SOS triggers a reload.
        LiveDataBus.get().with("SOS_ADD_UID", String::class.java).observe(this, Observer {
            viewmodel.setHelpFriend("1", it)
            addEmergencyContactDialog?.dismiss()
            LiveDataBus.get().with("TAB_SOS").postValue(true)
        })

        // Each TAB_SOS value calls initData, which fetches the list again through
        // getHelpFriendList.
        LiveDataBus.get().with("TAB_SOS", Boolean::class.java).observeSticky(this, Observer {
            initData()
        })

    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_add_friend -> {
                showChooseDialog()
            }
            R.id.fl_help -> {
                // An empty adapter list shows a toast and returns, so sendHelp is only reached
                // when at least one contact is listed.
                if (mAdapter.data.isEmpty()) {
                    ToastUtil.shortShow("暂无联系人")
                    return
                }
                viewmodel.sendHelp()
            }
        }
    }

    private fun showChooseDialog() {
        val companies = ArrayList<String>()
        companies.add("从关心的人中选择")
        companies.add("输入手机号")
        WheelDialog.Builder<String>(this)
            .setDataList(companies) { mItem -> mItem }
            .setTitle("请选择添加方式")
            .setOnItemClickListener { dialog, position, item ->
                dialog.dismiss()
                // Position 0 is the first option (choose from followed people); any other position
                // is the phone-number entry.
                if (position == 0) {
                    jumpActivity(this,MyAttentionFriendsActivity::class.java)
                } else {
                    val onResultListener = object : DialogHelperX.Companion.OnResultListener {
                        override fun onResult(result: String) {
                            // Type "2" with an empty second argument and the entered text as the
                            // third.
                            viewmodel.setHelpFriend("2", "", result)
                        }
                    }
                    addEmergencyContactDialog = DialogHelperX.createAddEmergencyContactDialog(
                        WeakReference(this),
                        onResultListener
                    )
                }
            }
            .show()


    }
}
