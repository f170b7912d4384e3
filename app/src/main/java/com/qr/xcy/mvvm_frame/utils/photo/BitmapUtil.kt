package com.qr.xcy.mvvm_frame.utils.photo

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.provider.MediaStore
import com.qr.xcy.mvvm_frame.base.BaseAppGlobals
import com.qr.xcy.mvvm_frame.utils.other.ToastUtil
import java.io.File
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object BitmapUtil {
    private const val MAX_SIDE = 1280

    /**
     * Scales the image at path to at most 1280 px a side and writes it as JPEG (quality 80) into the
     * cache folder; returns the new file's path, or path itself when it is not a readable image.
     */
    fun compressImage(path: String): String {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        var sample = 1
        while (maxOf(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) sample *= 2
        val bitmap = BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample }) ?: return path
        val out = File(BaseAppGlobals.get().cacheDir, "compress_${System.currentTimeMillis()}.jpg")
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }
        bitmap.recycle()
        return out.path
    }

    /** Downloads the picture at url into the phone's gallery and says whether that worked. */
    suspend fun savePhoto(context: Context, url: String) {
        val saved = withContext(Dispatchers.IO) {
            try {
                val bytes = URL(url).openStream().use { it.readBytes() }
                val values = ContentValues().apply {
                    put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_${System.currentTimeMillis()}.jpg")
                    put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                }
                val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
                context.contentResolver.openOutputStream(uri)!!.use { it.write(bytes) }
                true
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }
        ToastUtil.shortShow(if (saved) "图片已保存到相册" else "图片保存失败")
    }
}
