/*
 * Captures the application's Context when Android creates this content provider and hands it to
 * BaseAppGlobals.setContext, so other code can reach a Context without it being passed in. Android
 * creates content providers before it calls Application.onCreate, which makes the Context
 * available early in process start.
 */
package com.qr.xcy.mvvm_frame.utils.other

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

import com.qr.xcy.mvvm_frame.base.BaseAppGlobals

class ContextProvider : ContentProvider() {
    override fun onCreate(): Boolean {
        // The context property of a ContentProvider is nullable; the let skips the call when it is
        // null and leaves BaseAppGlobals unchanged.
        context?.let {
            BaseAppGlobals.setContext(it)
        }
        return false
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        TODO("Not yet implemented")
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        TODO("Not yet implemented")
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        TODO("Not yet implemented")
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        TODO("Not yet implemented")
    }

    override fun getType(uri: Uri): String? {
        TODO("Not yet implemented")
    }
}
