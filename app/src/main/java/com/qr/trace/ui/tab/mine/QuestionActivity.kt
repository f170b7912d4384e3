/*
 * Shows a pull-to-refresh list of common questions loaded through MineViewModel. initView sets up
 * the RecyclerView and its tap-to-expand items. It also adds a footer whose row and label both
 * open WebActivity with a customer-service URL and title posted on LiveDataBus. initData runs at
 * start and on each pull-down and asks the view model for the list. The observer then pushes each
 * result into the adapter, sets the empty view and ends the refresh animation.
 */
package com.qr.trace.ui.tab.mine

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.qr.trace.BR
import com.qr.trace.R
import com.qr.trace.adapter.QuestionListAdapter
import com.qr.trace.app.custom_url
import com.qr.trace.databinding.ActivityQuestionBinding
import com.qr.trace.vm.MineViewModel
import com.qr.xcy.mvvm_frame.base.MVVMBaseActivity
import com.qr.xcy.mvvm_frame.base.jumpActivity
import com.qr.xcy.mvvm_frame.ui.WebActivity
import com.qr.xcy.mvvm_frame.utils.LiveDataBus
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

/**
 *常见问题列表
 */
class QuestionActivity : MVVMBaseActivity<ActivityQuestionBinding, MineViewModel>() {

    /**
     * Created with the activity and attached to the RecyclerView in initView.
     */
    var mAdapter = QuestionListAdapter(R.layout.rv_question_item)

    /**
     * Inflated once in initView; isEmptyData dereferences it with !!, so that method must not run
     * before initView.
     */
    var emptyView: View? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_question
    }

    override fun getVariableId(): Int {
        return BR.viewModel
    }

    override fun initView() {
        ImmersionBar.with(this).fitsSystemWindows(true)
            .statusBarDarkFont(true).statusBarColor(R.color.white).init()
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_layout, null)

        binding.recycler.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInRight)
        binding.recycler.adapter = mAdapter

        // Inflated without a parent and added with addFooterView, so it stays below the question
        // rows.
        val mView = LayoutInflater.from(this).inflate(R.layout.item_foot, null, false)
        mAdapter.addFooterView(mView)
        // This row handler and the one on the label below do the same thing: open WebActivity,
        // then post the URL and title on the "WEB_URL" and "WEB_TITLE" channels.
        mView.findViewById<LinearLayout>(R.id.ly_item_bottom).setOnClickListener {
            jumpActivity(
                this@QuestionActivity,
                WebActivity::class.java
            )
            LiveDataBus.get().with("WEB_URL").postValue(custom_url)
            LiveDataBus.get().with("WEB_TITLE").postValue("在线客服")
        }

        mView.findViewById<TextView>(R.id.text_custom_service).setOnClickListener {
            jumpActivity(
                this@QuestionActivity,
                WebActivity::class.java
            )
            LiveDataBus.get().with("WEB_URL").postValue(custom_url)
            LiveDataBus.get().with("WEB_TITLE").postValue("在线客服")
        }

        // view is the tapped row's root; the expanded state lives only in the visibility of
        // text_content, not in the list data.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            if (view.findViewById<TextView>(R.id.text_content).visibility == View.GONE) {
                view.findViewById<TextView>(R.id.text_content).visibility = View.VISIBLE
                // drop_down marks an expanded row and put_away a collapsed one.
                view.findViewById<ImageView>(R.id.img_right).setBackgroundResource(R.mipmap.drop_down)
            } else {
                view.findViewById<TextView>(R.id.text_content).visibility = View.GONE
                view.findViewById<ImageView>(R.id.img_right).setBackgroundResource(R.mipmap.put_away)
            }
        }

        //刷新监听
        binding.swipePosition.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {

            }

            // A pull-down reruns initData; the observer's finishRefresh call ends the refresh
            // animation once data arrives.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                initData()
            }
        })
    }

    override fun initData() {
        viewmodel.getQuestionList()
    }

    override fun initObserver() {
        // Each emission replaces the whole list through setList, and its size decides the empty
        // view first.
        viewmodel.getQuestionListData.observe(this) {
            isEmptyData(it.size)
            mAdapter.setList(it)
            binding.swipePosition.finishRefresh()
        }
    }


    /**
     * 没有数据时显示空布局
     */
    fun isEmptyData(size: Int) {
        if (size >= 0) {
            // Uses the single view inflated in initView, so the same instance is handed to the
            // adapter on every call.
            mAdapter.setEmptyView(emptyView!!)
        } else {
            mAdapter.removeEmptyView()
        }
    }
}
