/*
 * Shows one paged list of messages: system messages when the TYPE argument is "1" and friend
 * requests when it is "2", with pull-to-refresh and load-more. Both listeners call initData, which
 * attaches the matching adapter once and starts the load for this type. The observers then fill
 * that adapter, end the refresh or load state and advance the shared pageNum. Clicks go back to
 * the view model, and a fetched system-message detail returns through messageDetail as a dialog.
 */
package com.qr.trace.ui.tab.message.child

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.qr.trace.BR
import com.qr.trace.R
import com.qr.trace.adapter.FriendMessageAdapter
import com.qr.trace.adapter.SystemMessageAdapter
import com.qr.trace.databinding.FragmentMessagechildBinding
import com.qr.trace.uitls.DialogHelperX
import com.qr.trace.vm.MessageViewModel
import com.qr.xcy.mvvm_frame.base.MVVMBaseFragment
import com.qr.xcy.mvvm_frame.utils.other.LogUtilsX
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import java.lang.ref.WeakReference

class MessageChildFragment : MVVMBaseFragment<FragmentMessagechildBinding, MessageViewModel>() {
    var systemMessageAdapter: SystemMessageAdapter
    var friendsMessageAdapter: FriendMessageAdapter
    var empty_view: View? = null

    init {
        systemMessageAdapter = SystemMessageAdapter(R.layout.rv_system_message_item);
        friendsMessageAdapter = FriendMessageAdapter(R.layout.rv_friends_message_item)
    }

    override fun initView() {
        // Inflated without a parent so it can be given to whichever adapter shows it; isDataEmpty
        // dereferences it with !!, so this must run before any page arrives.
        empty_view = LayoutInflater.from(context).inflate(R.layout.empty_layout, null)
        binding.swipeMessageChild.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                initData()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Refresh restarts at page 1, while load more keeps pageNum, which the observers
                // have already moved past the last page shown.
                viewmodel.pageNum = 1
                initData()
            }

        })
        binding.rvMessageChild.layoutManager = LinearLayoutManager(context!!, RecyclerView.VERTICAL, false)
        systemMessageAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInRight)
        friendsMessageAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInRight)
        systemMessageAdapter.setOnItemClickListener { adapter, view, position ->
            viewmodel.getNewsInfo(systemMessageAdapter.data[position].id)
        }
        // Child clicks reach the listener below only for the ids registered here.
        friendsMessageAdapter.addChildClickViewIds(R.id.item_group_message, R.id.text_accept)
        friendsMessageAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                // Tapping accept sends 1 with that row's id, and tapping the row group sends 2.
                R.id.text_accept -> viewmodel.handleFriendsApply(
                    friendsMessageAdapter.data[position].id, 1
                )
                R.id.item_group_message -> viewmodel.handleFriendsApply(
                    friendsMessageAdapter.data[position].id, 2
                )
            }
        }

    }

    override fun initObserver() {
        viewmodel.homeSystemMessage.observe(this, Observer {
            LogUtilsX.e("1111111111", it.toString())
            isDataEmpty(it.size)
            // A page with rows ends the refresh and load states normally; an empty page ends them
            // in the no-more-data state.
            if (it.size > 0) {
                binding.swipeMessageChild.finishRefresh()
                binding.swipeMessageChild.finishLoadMore()
            } else {
                binding.swipeMessageChild.finishRefreshWithNoMoreData()
                binding.swipeMessageChild.finishLoadMoreWithNoMoreData()
            }
            // pageNum decides whether to replace or append. After a refresh it is 1, so page one
            // replaces the rows and pageNum becomes 2; the next load more appends page two and
            // sets it to 3.
            if (viewmodel.pageNum == 1) systemMessageAdapter.setList(it)
            else systemMessageAdapter.addData(it)
            viewmodel.pageNum += 1
        })
        viewmodel.friendsMessageData.observe(this, Observer {
            isDataEmpty(it.size)
            if (it.size > 0) {
                binding.swipeMessageChild.finishRefresh()
                binding.swipeMessageChild.finishLoadMore()
            } else {
                binding.swipeMessageChild.finishRefreshWithNoMoreData()
                binding.swipeMessageChild.finishLoadMoreWithNoMoreData()
            }
            if (viewmodel.pageNum == 1) friendsMessageAdapter.setList(it)
            else friendsMessageAdapter.addData(it)
            viewmodel.pageNum += 1
        })
        viewmodel.messageDetail.observe(this, Observer {
            // activity!! throws if the detail arrives after the fragment has been detached.
            DialogHelperX.createAnnouncementDetailsDialog(WeakReference(activity!!), it.content)
        })
    }

    override fun initData() {
        // The string template turns a missing TYPE value into "null", which matches neither
        // branch, so nothing is attached or loaded; missing arguments throw on the !!.
        viewmodel.type = "${arguments!!.getString(TYPE)}"
        // The adapter is attached once; load more and refresh keep the rows and the scroll.
        if (binding.rvMessageChild.adapter == null) when (viewmodel.type) {
            "1" -> binding.rvMessageChild.adapter = systemMessageAdapter
            "2" -> binding.rvMessageChild.adapter = friendsMessageAdapter
        }
        // Only the loader for this fragment's type runs, so the view model's single pageNum tracks
        // one list.
        when (viewmodel.type) {
            "1" -> viewmodel.getSystemNewsListData()
            "2" -> viewmodel.getUserListData()
        }
    }

    /**
     * Puts the shared empty view on this type's adapter when a page has no rows and removes it
     * when a page has rows.
     */
    fun isDataEmpty(size: Int) {
        if (size > 0) {
            when (viewmodel.type) {
                "1" -> systemMessageAdapter.removeEmptyView()
                "2" -> friendsMessageAdapter.removeEmptyView()
            }
        } else {
            when (viewmodel.type) {
                "1" -> systemMessageAdapter.setEmptyView(empty_view!!)
                "2" -> friendsMessageAdapter.setEmptyView(empty_view!!)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_messagechild

    override fun getVariableId(): Int = BR.viewModel

    companion object {
        val TYPE = "TYPE"
        fun newInstance(type: Int): MessageChildFragment {
            val args = Bundle()
            val fragment = MessageChildFragment()
            // The type is stored as a string, which is why initData compares it against "1" and
            // "2".
            args.putString(TYPE, type.toString())
            fragment.arguments = args
            return fragment
        }
    }
}
