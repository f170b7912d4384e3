/*
 * Builds a bottom sheet of share targets and a small loading dialog, both as ShareDialogX
 * instances. showShareDialog fills the shared item list through init and binds it to one reused
 * ShareAdapter in a four-column grid. On a click it hands that call's title, link, summary and
 * image to QQWXUtils, then dismisses the sheet. The item list, adapter and current dialog live in
 * the companion, so they persist across calls and every call rewires them.
 */
package com.qr.perfect.share.util

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.qr.perfect.share.R
import com.qr.perfect.share.adapter.ShareAdapter
import com.qr.perfect.share.bean.ShareItemBean
import com.qr.perfect.share.view.ShareDialogX

class ShareDialogHelper {
    companion object {
        var shareDialog: ShareDialogX? = null
        val SHARE_WX = 1
        val SHARE_WX_PYQ = 2
        val SHARE_QQ = 3
        val SHARE_QQ_ZONE = 4
        val SHARE_SINA = 5

        private var shareItemData = mutableListOf<ShareItemBean>()

        /**
         * Adds items only while the list is empty, so the first call's shareType fixes the options
         * for every later call: a first call with 1 adds both WeChat entries, and a later call
         * with 3 still shows those two. Types other than 1 and 3 add nothing.
         */
        private fun init(shareType: Int) {
            if (shareItemData.size == 0) {
                // 微信分享
                if (shareType == SHARE_WX) {
                    shareItemData.add(ShareItemBean(SHARE_WX, R.mipmap.share_wx, "微信好友"))
                    shareItemData.add(ShareItemBean(SHARE_WX_PYQ, R.mipmap.share_wx_pyq, "微信朋友圈"))
                }

                // QQ分享
                if (shareType == SHARE_QQ) {
                    shareItemData.add(ShareItemBean(SHARE_QQ, R.mipmap.share_qq, "手机QQ"))
                }
            }
        }

        /**
         * Created once; each showShareDialog call attaches it to a new RecyclerView and replaces
         * its click listener, so clicks use the latest call's arguments.
         */
        private var mAdapter = ShareAdapter(R.layout.rv_share_item)
        fun showShareDialog(
            context: Activity,
            title: String = "",
            targetUrl: String = "",
            summary: String = "",
            imageUrl: String = "",
            imageResId: Int=0,
            shareType: Int = 1,
            listener: QQWXUtils.QQWXUtilsListener) {

            init(shareType)
            val rootView = LayoutInflater.from(context).inflate(R.layout.share_layout, null, false)
            val rv = rootView.findViewById<RecyclerView>(R.id.rv_share)
            rv.layoutManager= GridLayoutManager(context,4)
            rootView.findViewById<RecyclerView>(R.id.rv_share).adapter = mAdapter
            mAdapter.setList(shareItemData)
            mAdapter.setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    // Branches on the item's shareId; an id with no branch, such as SHARE_SINA,
                    // does nothing and leaves the sheet open.
                    val item = mAdapter.data[position]
                    if (item.shareId == SHARE_WX) {
                        // The second-to-last argument picks the WeChat scene: session here,
                        // timeline in the next branch.
                        QQWXUtils.get(context).wxShare(
                            context, title, targetUrl, summary, imageResId, "", false, null, QQWXUtils.wxSceneSession, listener)
                        shareDialog?.let {
                            it.dismiss()
                        }
                    } else if (item.shareId == SHARE_WX_PYQ) {
                        QQWXUtils.get(context).wxShare(
                            context, title, targetUrl, summary, imageResId, "", false, null, QQWXUtils.WXSceneTimeline, listener)
                        shareDialog?.let {
                            it.dismiss()
                        }
                    } else if (item.shareId == SHARE_QQ) {
                        QQWXUtils.get(context).qqShare(context, title,
                            targetUrl, summary, imageUrl, null, null, 0, listener)

                        shareDialog?.let {
                            it.dismiss()
                        }
                    } else if (item.shareId == SHARE_QQ_ZONE) {
                        QQWXUtils.get(context).qqZoneShare(context, title,
                            targetUrl, summary, imageUrl, 0, listener)
                        shareDialog?.let {
                            it.dismiss()
                        }
                    }
                }

            })

            rootView.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
                shareDialog?.let {
                    it.dismiss()
                }
            }

            // Replaces the stored dialog, so the cancel button and item clicks dismiss whichever
            // dialog was created most recently.
            shareDialog= ShareDialogX(context, rootView, 0, MATCH_PARENT, WRAP_CONTENT, Gravity.BOTTOM)
            shareDialog?.let {
                it.show()
            }
        }

        /**
         * Shows a cancelable 150 by 150 centered dialog at once and returns it without storing it
         * in shareDialog, so the caller must dismiss it.
         */
        fun createLoadingDialog(context: Activity):ShareDialogX?{
            val loadingView = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null)
            val dialog=ShareDialogX(context, loadingView, R.style.DialogTheme, 150,150, Gravity.CENTER)
            dialog.setCancelable(true)
            dialog.show()
            return dialog
        }

    }

}
