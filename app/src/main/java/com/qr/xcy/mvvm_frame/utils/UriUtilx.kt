/*
 * Turns an image Uri into a filesystem path string, mostly by reading the MediaStore DATA column.
 * Document URIs from the media provider are looked up by id in the images table, and download
 * documents by numeric id under public_downloads. Other content URIs are queried directly, and
 * file URIs return their own path. Any other case, a missing row or a failed query gives null.
 * getAbsolutePath applies this to each Uri in a list.
 */
package com.qr.xcy.mvvm_frame.utils

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.DocumentsContract
import android.provider.MediaStore

/**
 * 获取图片的真实路径
 */
class UriUtilx {

    companion object {
        /**
         * 获取绝对路径
         */
        fun getRealPathFromUri(context: Context, uri: Uri): String? {
            // Every call goes through the API 19 and above branch.
            return getRealPathFromUriAboveApi19(context, uri)
        }

        /**
         * 适配api19以下(不包括api19),根据uri获取图片的绝对路径
         */
        private fun getRealPathFromUriBelowAPI19(context: Context, uri: Uri): String? {
            return getDataColumn(context, uri, null, null)
        }

        /**
         * 适配api19及以上,根据uri获取图片的绝对路径
         */
        private fun getRealPathFromUriAboveApi19(
            context: Context, uri: Uri
        ): String? {
            var filePath: String? = null
            // Document URIs are checked first because they also use the content scheme and would
            // otherwise be queried directly.
            if (DocumentsContract.isDocumentUri(context, uri)) {
                // 如果是document类型的 uri, 则通过document id来进行处理
                val documentId = DocumentsContract.getDocumentId(uri)
                if (isMediaDocument(uri)) { // MediaProvider
                    // 使用':'分割
                    val id = documentId.split(":").toTypedArray()[1]
                    val selection = MediaStore.Images.Media._ID + "=?"
                    val selectionArgs = arrayOf(id)
                    filePath = getDataColumn(
                        context,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection,
                        selectionArgs
                    )
                } else if (isDownloadsDocument(uri)) { // DownloadsProvider
                    // A non-numeric download id (for example "raw:/path") has no public_downloads
                    // row, so the path stays null.
                    val contentUri: Uri? = documentId.toLongOrNull()?.let {
                        ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), it)
                    }
                    if (contentUri != null) filePath = getDataColumn(context, contentUri, null, null)
                }
            } else if ("content".equals(uri.scheme, ignoreCase = true)) { // MediaStore
                filePath = getDataColumn(context, uri, null, null)
            } else if ("file" == uri.scheme) { // File
                // A file URI returns its path component directly, with no query.
                filePath = uri.path
            }
            return filePath
        }

        /**
         * 查询uri对应的_data列
         */
        private fun getDataColumn(
            context: Context,
            uri: Uri,
            selection: String?,
            selectionArgs: Array<String>?
        ): String? {
            // Returns the DATA column of the first row only. It returns null if the cursor is null
            // or empty, or if any exception occurs, including a missing column from
            // getColumnIndexOrThrow.
            var path: String? = null
            var cursor: Cursor? = null
            val column = MediaStore.Images.Media.DATA
            val projection = arrayOf(column)
            try {
                cursor = context.contentResolver.query(
                    uri, projection,
                    selection, selectionArgs, null
                )
                if (cursor != null && cursor.moveToFirst()) {
                    val columnindex = cursor.getColumnIndexOrThrow(projection[0])
                    path = cursor.getString(columnindex)
                }
            } catch (e: Exception) {
                // 查询失败时返回null
            } finally {
                // The cursor is closed in finally, so it is closed both after a successful read
                // and after a caught exception.
                cursor?.close()
            }
            return path
        }

        /**
         * @return Whether the URI is a media document.
         */
        private fun isMediaDocument(uri: Uri): Boolean {
            // Exact authority match; any other authority counts as not a media document.
            return "com.android.providers.media.documents" == uri.authority
        }

        /**
         * @return Whether the URI is a download document.
         */
        private fun isDownloadsDocument(uri: Uri): Boolean {
            return "com.android.providers.downloads.documents" == uri.authority
        }

        /**
         * 获取绝对路径
         */
        fun getAbsolutePath(context: Context, images: List<Uri>): List<String?> {
            val imagePath = ArrayList<String?>()
            images.forEach {
                imagePath.add(getRealPathFromUri(context, it))
            }
            return imagePath
        }
    }
}
