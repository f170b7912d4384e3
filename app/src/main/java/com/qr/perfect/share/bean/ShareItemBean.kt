/*
 * Holds one share option: its id, icon resource and label.
 */
package com.qr.perfect.share.bean

data class ShareItemBean(var shareId: Int, var icon: Int, var title:String)
