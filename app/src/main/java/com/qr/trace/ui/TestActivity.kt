/*
 * Sets up a vertical list of position records, using PositionListAdapter with slide-in-from-right
 * item animation. It shows empty_layout while the adapter has no items. All of the wiring happens
 * in initData; the adapter is created when the activity is constructed.
 */
package com.qr.trace.ui

import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.qr.trace.R
import com.qr.trace.adapter.PositionListAdapter
import com.qr.xcy.mvvm_frame.base.BaseActivity

class TestActivity : BaseActivity() {


    override fun getLayoutId(): Int {
        TODO("Not yet implemented")
    }

    override fun initData() {

        // Inflated with no parent, then handed to the adapter as its empty view. It must be
        // assigned before setEmptyView, which uses the non-null assertion.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_layout, null)
        findViewById<RecyclerView>(R.id.rv_caringFriends).layoutManager = LinearLayoutManager(this,  LinearLayoutManager.VERTICAL, false)
        mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInRight)
        mAdapter.setEmptyView(emptyView!!)
        findViewById<RecyclerView>(R.id.rv_caringFriends).adapter = mAdapter

    }

    var emptyView: View? = null
    /**
     * Created with the row layout when the activity is constructed; initData only configures it
     * and attaches it to the list.
     */
    var mAdapter: PositionListAdapter = PositionListAdapter(R.layout.rv_position_record_item)
}
