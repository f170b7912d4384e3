// Stand-in for BaseRecyclerViewAdapterHelper's item child click listener (raw adapter type, as Kotlin callers need).
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemChildClickListener {
    @SuppressWarnings("rawtypes")
    void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
}
