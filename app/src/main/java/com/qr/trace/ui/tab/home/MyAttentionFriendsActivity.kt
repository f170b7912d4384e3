/*
 * Shows a paged, pull-to-refresh list of followed friends, backed by HomeViewModel. Refresh resets
 * viewmodel.pageNum to 1 and load-more keeps it. Both call initData, and the observer on
 * getMoreFriendsListData then replaces or appends adapter data depending on pageNum before
 * incrementing it. Row buttons open dialogs or call the view model, a sticky "IS_GONE" bus value
 * configures the adapter and item taps, and any emission of myAttentionFriendsData closes the
 * screen.
 */
package com.qr.trace.ui.tab.home

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.qr.trace.BR
import com.qr.trace.R
import com.qr.trace.adapter.FriendsListAdapter
import com.qr.trace.databinding.ActivityMyAttentionFriendsBinding
import com.qr.trace.uitls.DialogHelperX
import com.qr.trace.vm.HomeViewModel
import com.qr.xcy.mvvm_frame.base.MVVMBaseActivity
import com.qr.xcy.mvvm_frame.utils.LiveDataBus
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import java.lang.ref.WeakReference

class MyAttentionFriendsActivity : MVVMBaseActivity<ActivityMyAttentionFriendsBinding, HomeViewModel>() {
    /**
     * One adapter is shared by the list, the observers and the click handlers, and the positions
     * passed to listeners index into its data list.
     */
    var mAdapter = FriendsListAdapter(R.layout.rv_caringfriends_item)
    /**
     * It is inflated once in initView and reused, and isEmptyData dereferences it with !!, so
     * initView must run before any list data arrives.
     */
    var emptyView: View? = null
    /**
     * It holds the last "IS_GONE" value, which is also copied into the adapter.
     */
    var isGone:Boolean=false
    override fun initView() {
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .titleBar(binding.topView)
            .statusBarDarkFont(true)
            .init()
        emptyView = LayoutInflater.from(this@MyAttentionFriendsActivity).inflate(R.layout.empty_layout, null)

        binding.rvAttentionFriends.layoutManager = LinearLayoutManager(this)
        mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInRight)
        binding.rvAttentionFriends.adapter = mAdapter
        binding.swipeAttentionFriends.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                initData()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Resetting to 1 makes the list observer replace the adapter data instead of
                // appending to it.
                viewmodel.pageNum=1
                initData()
            }

        })
        mAdapter.setOnItemChildClickListener(object : OnItemChildClickListener{
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                when(view.id){
                    R.id.img_edit->{
                        DialogHelperX.createModifyUserNameDialog(WeakReference(this@MyAttentionFriendsActivity),object : DialogHelperX.Companion.OnResultListener {
                            override fun onResult(result: String) {
                                // The dialog's text is sent together with the id of the row at the
                                // position captured when the button was tapped.
                                viewmodel.editFriendsRemarks(mAdapter.data[position].id.toString(),result)
                            }
                        })
                    }
                    R.id.iv_delete->{
                        DialogHelperX.createRelieveConcernDialog(WeakReference(this@MyAttentionFriendsActivity),object : DialogHelperX.Companion.OnResultListener {
                            override fun onResult(result: String) {
                            }
                        })
                    }
                    R.id.iv_locus->{
                        // This call uses the row's uid, whereas the remark edit uses its id.
                        viewmodel.setHelpFriend("1", mAdapter.data[position].uid.toString(),"")
                    }
                }
               
            }
            
        })
      
    }

    override fun initData() {
       viewmodel.getMoreFriendsList()
    }

    override fun initObserver() {
        
        // Tapping a friend closes this screen and posts the friend's uid under "SOS_ADD_UID"
        LiveDataBus.get().with("IS_GONE",Boolean::class.java).observeSticky(this@MyAttentionFriendsActivity) {
            isGone=it
            mAdapter.isGone = isGone
            mAdapter.setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    finish()
                   LiveDataBus.get().with("SOS_ADD_UID").postValue(mAdapter.data[position].uid.toString())
                }
            })
        }
        viewmodel.getMoreFriendsListData.observe(this@MyAttentionFriendsActivity, Observer {
            // An empty page shows the empty view and marks no more data, which stops further
            // load-more and refresh; a page with items finishes both normally.
            isEmptyData(it.size)
            if (it.size > 0){
                binding.swipeAttentionFriends.finishLoadMore()
                binding.swipeAttentionFriends.finishRefresh()
            }else{
                binding.swipeAttentionFriends.finishLoadMoreWithNoMoreData()
                binding.swipeAttentionFriends.finishRefreshWithNoMoreData()
            }
            // Example: a refresh sets pageNum to 1, the first page replaces the data and pageNum
            // becomes 2, then the next load-more appends and pageNum becomes 3.
            if (viewmodel.pageNum == 1){
                mAdapter.setList(it)
            }else{
                mAdapter.addData(it)
            }
            // The page number is incremented after every emission, including an empty one.
            viewmodel.pageNum++

        })
        // The emitted value is ignored, and any emission closes the activity.
        viewmodel.myAttentionFriendsData.observe(this@MyAttentionFriendsActivity, Observer { finish() })
       
    }
    fun isEmptyData(size:Int){
        if (size>0){
            mAdapter.removeEmptyView()
        }else{
            mAdapter.setEmptyView(emptyView!!)
        }
    }
    override fun getLayoutId(): Int {
       return R.layout.activity_my_attention_friends
    }

    /**
     * It returns the data-binding variable id that is paired with the view model.
     */
    override fun getVariableId(): Int {
        return BR.viewModel
    }

}
