// Stand-in for BaseRecyclerViewAdapterHelper's item click listener (raw adapter type, as Kotlin callers need).
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemClickListener {
    @SuppressWarnings("rawtypes")
    void onItemClick(BaseQuickAdapter adapter, View view, int position);
}
