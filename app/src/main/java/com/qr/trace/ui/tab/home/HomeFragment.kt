package com.qr.trace.ui.tab.home

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.hjq.xtoast.XToast
import com.qr.trace.BR
import com.qr.trace.R
import com.qr.trace.adapter.HomeCaringFriendsAdapter
import com.qr.trace.bean.HomeFriendsBean
import com.qr.trace.database.bean.HomeEntity
import com.qr.trace.database.dao.IHomeDao
import com.qr.trace.databinding.FragmentHomeBinding
import com.qr.trace.ui.tab.map.LocusDetailActivity
import com.qr.trace.ui.tab.message.MessageActivity
import com.qr.trace.ui.tab.sos.HelpActivity
import com.qr.trace.uitls.CommonUtils
import com.qr.trace.uitls.DialogHelperX
import com.qr.trace.vm.HomeViewModel
import com.qr.xcy.mvvm_frame.base.MVVMBaseFragment
import com.qr.xcy.mvvm_frame.base.jumpActivity
import com.qr.xcy.mvvm_frame.utils.LiveDataBus
import com.qr.xcy.mvvm_frame.view.DialogX
import java.lang.ref.WeakReference

class HomeFragment : MVVMBaseFragment<FragmentHomeBinding, HomeViewModel>() {

    var addFriendsApplyDialog: DialogX? = null//查看好友申请

    var homeDao: IHomeDao? = null

    private var xToastSOSDialog: XToast<XToast<*>>? = null

    override fun onFragmentResume() {
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .statusBarDarkFont(false)
            .init()
        // The unread badge is refreshed on every resume.
        viewmodel.getNewsCount()
    }

    var mAdapter = HomeCaringFriendsAdapter()

    override fun getLayoutId(): Int = R.layout.fragment_home

    override fun getVariableId(): Int = BR.viewModel

    override fun initView() {
        binding.swipeHome.setOnRefreshListener { initData() }
        binding.recyclerViewHome.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.recyclerViewHome.adapter = mAdapter


        //添加亲属
        binding.llAddRelationship.setOnClickListener {
            jumpActivity(activity!!, AddFriendsActivity::class.java)
        }

        //消息列表
        binding.lyMessage.setOnClickListener {
            jumpActivity(activity!!, MessageActivity::class.java)
        }


        /**
         * 一键求助
         * */
        binding.dragView.setOnClickListener {
            jumpActivity(activity!!, HelpActivity::class.java)
        }


        mAdapter.setOnItemClickListener { adapter, view, position ->
            if (!CommonUtils.isFastDoubleClick()) {
                //跳轉到行動軌跡
                jumpActivity(activity!!, LocusDetailActivity::class.java)
                // The uid goes to the detail screen as a string on the "MAP_UID" channel after the
                // jump is started. postValue delivers it on a later main-thread pass.
                LiveDataBus.get().with("MAP_UID").postValue(mAdapter.data[position].uid.toString())
            }
        }

        // Child clicks fire only for ids registered here, so the listener below sees only
        // img_edit.
        mAdapter.addChildClickViewIds(R.id.img_edit)
        mAdapter.setOnItemChildClickListener { adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int ->
            if (view.id == R.id.img_edit) {
                val data = adapter.data[position] as HomeFriendsBean.DataBean
                //修改好友信息
                val onRemoveListener: View.OnClickListener = object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // Closes the edit menu first so it does not stay under the confirmation
                        // dialog.
                        DialogHelperX.editFriendsDialog?.dismiss()
                        //解除关系
                        val listener = object : DialogHelperX.Companion.OnResultListener {
                            override fun onResult(result: String) {
                                viewmodel.delFriends(data.id.toString())
                            }
                        }
                        // This lock on the DialogHelperX class is shared with any other code that
                        // locks it, so dialog creation here runs one at a time.
                        synchronized(DialogHelperX::class.java) {
                            DialogHelperX.createRelieveConcernDialog(WeakReference(activity!!), listener)
                        }
                    }
                }
                val onEditListener: View.OnClickListener = object : View.OnClickListener {
                    override fun onClick(v: View) {
                        DialogHelperX.editFriendsDialog?.dismiss()
                        //修改昵称
                        val listener = object : DialogHelperX.Companion.OnResultListener {
                            override fun onResult(result: String) {
                                // Like removal, uses the row captured when the edit icon was tapped.
                                viewmodel.editFriendsRemarks(data.id.toString(), result)
                            }
                        }
                        synchronized(DialogHelperX::class.java) {
                            DialogHelperX.createModifyUserNameDialog(WeakReference(activity!!), listener)
                        }
                    }
                }
                // Kept in a shared static field so the two listeners above can dismiss it.
                DialogHelperX.editFriendsDialog = DialogHelperX.createEditFriendsDialog(WeakReference(activity!!), onRemoveListener, onEditListener)
            }
        }


    }


    override fun initData() {
        viewmodel.getFriendsList()
    }

    override fun initObserver() {
        val token = mmkv.getString("TOKEN", "")
        var homeEntity = HomeEntity()
        homeEntity.token = token
        // A sticky observer also replays a value posted before this fragment started observing, so
        // it reloads once on attach.
        LiveDataBus.get().with("TAB_HOME", Boolean::class.java).observeSticky(this, Observer {
            //tab为CaringFriends进行更新数据
            initData()
        })
        LiveDataBus.get().with("WEB_TAB_HOME", Boolean::class.java).observeSticky(this, Observer {
            binding.swipeHome.autoRefresh();
        })

        viewmodel.getFriendsListData.observe(this, Observer {
            // An empty result ends the refresh in the no-more-data state.
            if (it.size > 0) {
                binding.swipeHome.finishRefresh()
            } else {
                binding.swipeHome.finishRefreshWithNoMoreData()
            }

            mAdapter.setList(it)
        })
        //处理好友申请
        viewmodel.handleFriendsApplyData.observe(this, Observer {
            // Key 1 is an accepted request, which needs a list reload. The dialog closes whatever
            // the outcome.
            if (it.key == 1) {
                //同意
                viewmodel.getFriendsList()
            }
            addFriendsApplyDialog?.dismiss()
        })
        //未读消息数量
        viewmodel.messageNumberBeanData.observe(this, Observer {
            // A zero count hides the badge instead of showing "0".
            if (it.totalNum == 0) {
                binding.textNumber.visibility = View.GONE
            } else {
                binding.textNumber.visibility = View.VISIBLE
                binding.textNumber.text = it.totalNum.toString()
            }
        })
    }

    companion object {
        fun newInstance(): HomeFragment {
            val args = Bundle()
            val fragment = HomeFragment()
            fragment.arguments = args
            return fragment
        }

    }


}
