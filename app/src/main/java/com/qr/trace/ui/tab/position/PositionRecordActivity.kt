/*
 * Lists the user's position-share records in a RecyclerView wired to a SmartRefreshLayout.
 * initData and onRefresh set viewmodel.pageNum to 1 before calling getPositionList. onLoadMore
 * calls it with whatever page the observer left, and the observer is the only code here that
 * advances pageNum. The adapter is built once with the row layout and reused for every page.
 */
package com.qr.trace.ui.tab.position

import android.view.LayoutInflater

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.qr.trace.BR
import com.qr.trace.R
import com.qr.trace.adapter.PositionListAdapter
import com.qr.trace.databinding.ActivityPositionRecordBinding
import com.qr.trace.vm.PositionRecordViewModel
import com.qr.xcy.mvvm_frame.base.MVVMBaseActivity
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

/**
 * My position-share records, a page at a time: pull to refresh from page 1, load more appends the
 * next page.
 */
class PositionRecordActivity : MVVMBaseActivity<ActivityPositionRecordBinding, PositionRecordViewModel>() {
    private val mAdapter = PositionListAdapter(R.layout.rv_position_record_item)

    override fun getLayoutId(): Int = R.layout.activity_position_record

    override fun getVariableId(): Int = BR.viewModel

    override fun initView() {
        binding.rvPositionRecord.layoutManager = LinearLayoutManager(this)
        binding.rvPositionRecord.adapter = mAdapter
        // Only refresh resets the page, so load more relies on the observer having already
        // advanced pageNum past the last page shown.
        binding.swipePositionRecord.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewmodel.getPositionList()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewmodel.pageNum = 1
                viewmodel.getPositionList()
            }
        })
    }

    override fun initData() {
        viewmodel.pageNum = 1
        viewmodel.getPositionList()
    }

    override fun initObserver() {
        // Page 1 replaces the list, later pages are appended; an empty page means no more data.
        viewmodel.getPositionListData.observe(this, Observer {
            // An empty result ends both refresh and load more in the no-more-data state, whether
            // the first page is empty or a later one runs out.
            if (it.isNotEmpty()) {
                binding.swipePositionRecord.finishRefresh()
                binding.swipePositionRecord.finishLoadMore()
            } else {
                binding.swipePositionRecord.finishRefreshWithNoMoreData()
                binding.swipePositionRecord.finishLoadMoreWithNoMoreData()
            }
            if (viewmodel.pageNum == 1) {
                mAdapter.setList(it)
                // The empty layout is inflated with no parent, so its root attributes are ignored,
                // and a new one is set on each empty first page.
                if (it.isEmpty()) mAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.empty_layout, null))
            } else mAdapter.addData(it)
            // This also runs on empty pages: after pages 1 and 2 with data and an empty page 3,
            // pageNum is 4.
            viewmodel.pageNum += 1
        })
    }
}
