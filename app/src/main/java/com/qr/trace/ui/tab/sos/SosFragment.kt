/*
 * Shows the user's help friends in a vertical RecyclerView and lets them remove one through a
 * confirm dialog. initData asks SosViewModel for the list, and the result comes back through
 * getHelpFriendListData. The observer in initObserver passes that list to SosAdapter. Each event
 * on the TAB_SOS LiveDataBus channel runs initData again, so other screens can trigger a refetch.
 */
package com.qr.trace.ui.tab.sos

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.qr.trace.BR
import com.qr.trace.R
import com.qr.trace.adapter.SosAdapter
import com.qr.trace.databinding.FragmentSosBinding
import com.qr.trace.uitls.DialogHelperX
import com.qr.trace.vm.SosViewModel
import com.qr.xcy.mvvm_frame.base.MVVMBaseFragment
import com.qr.xcy.mvvm_frame.base.jumpActivity
import com.qr.xcy.mvvm_frame.utils.LiveDataBus
import com.qr.xcy.mvvm_frame.utils.other.LogUtilsX
import com.qr.xcy.mvvm_frame.view.DialogX
import java.lang.ref.WeakReference

class SosFragment : MVVMBaseFragment<FragmentSosBinding, SosViewModel>() {

    /**
     * Holds the friend rows; the delete handler reads mAdapter.data by position to find the
     * friend's id.
     */
    var mAdapter = SosAdapter(R.layout.rv_sos_item)
    var removeFriendsDialog: DialogX? = null

    override fun getLayoutId(): Int =  R.layout.fragment_sos

    override fun getVariableId(): Int = BR.viewModel

    override fun initView() {

        rootView!!.findViewById<RecyclerView>(R.id.rv_sos).layoutManager = LinearLayoutManager(context!!,LinearLayoutManager.VERTICAL,false)
        rootView!!.findViewById<RecyclerView>(R.id.rv_sos).adapter = mAdapter

        //虚拟通话
        rootView!!.findViewById<LinearLayout>(R.id.ll_virtualCall).setOnClickListener {
        }

        //互助好友
        rootView!!.findViewById<LinearLayout>(R.id.ll_friendsForHelp).setOnClickListener {
            jumpActivity(activity!!, HelpActivity::class.java)
        }

        //删除好友
        mAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                view: View,
                position: Int
            ) {
                when(view.id){
                    R.id.iv_delete ->{
                        // The dialog is kept in the field so the confirm listener can dismiss it
                        // before the delete request is sent; the activity goes in wrapped in a
                        // WeakReference.
                        removeFriendsDialog = DialogHelperX.createRemoveFriendsDialog(WeakReference(activity!!), View.OnClickListener {
                            removeFriendsDialog?.dismiss()
                            // position is the one captured when the delete icon was tapped, and
                            // the friend's id is passed as a string.
                            viewmodel.delHelpFriend(mAdapter.data[position].id.toString())
                        })
                    }
                }
            }
        })

    }

    override fun initData() {
        LogUtilsX.e("xcy","初始化SosFragment的initData()")
        // Only starts the fetch; the list arrives later through getHelpFriendListData, observed in
        // initObserver.
        viewmodel.getHelpFriendList()
    }

    override fun initObserver() {
        viewmodel.getHelpFriendListData.observe(this, Observer {
            LogUtilsX.e("xcy","获取紧急联系人:${it.toString()}")
            // setList replaces the adapter's whole data set, so repeated refreshes do not append
            // duplicate rows.
            mAdapter.setList(it)
        })

        // Any Boolean posted on TAB_SOS reruns initData to refetch the list; the posted value
        // itself is ignored.
        LiveDataBus.get().with("TAB_SOS",Boolean::class.java).observeSticky(this,
            Observer {
                LogUtilsX.e("xcy","刷新")
                initData()
            })
    }


    override fun onFragmentResume() {
        // Runs on each resume so the status bar gets dark icons and top_view is set as the title
        // bar, with fitsSystemWindows off.
        ImmersionBar.with(this).fitsSystemWindows(false).titleBar(rootView!!.findViewById<View>(R.id.top_view)).statusBarDarkFont(true).init()
    }

    companion object {
        /**
         * Attaches an empty arguments Bundle, so no parameters are passed to the fragment.
         */
        fun newInstance(): SosFragment {
            val args = Bundle()
            val fragment = SosFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
