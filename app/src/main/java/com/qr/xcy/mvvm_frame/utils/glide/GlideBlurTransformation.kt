/*
 * Glide transformation that shrinks, then blurs. transform scales the input down to a quarter per
 * side and copies its pixels into an array. It runs boxBlur along rows and then columns, twice,
 * and writes the result into a pool bitmap of the reduced size, so the output is smaller than
 * outWidth/outHeight. The constant ID drives the cache key, equals and hashCode, so all instances
 * count as the same transformation.
 */
package com.qr.xcy.mvvm_frame.utils.glide

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/** Blurs the picture: shrinks it by 4 and runs two box-blur passes of radius 4 over the pixels. */
class GlideBlurTransformation(context: Context) : BitmapTransformation() {
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // maxOf keeps at least 1 px per side. For example, a 1000x3 image becomes 250x1.
        val w = maxOf(1, toTransform.width / SCALE)
        val h = maxOf(1, toTransform.height / SCALE)
        val small = Bitmap.createScaledBitmap(toTransform, w, h, true)
        val px = IntArray(w * h)
        small.getPixels(px, 0, w, 0, 0, w, h)
        // The first call walks rows (pixels 1 apart, rows w apart); the second walks columns
        // (pixels w apart, columns 1 apart).
        repeat(2) { boxBlur(px, w, h, 1, w); boxBlur(px, h, w, w, 1) }
        val out = pool.get(w, h, Bitmap.Config.ARGB_8888)
        out.setPixels(px, 0, w, 0, 0, w, h)
        // createScaledBitmap can return the input itself; only a new copy is recycled.
        if (small !== toTransform) small.recycle()
        return out
    }

    /** Averages each line of len pixels (step apart) over a 2*RADIUS+1 window; lines are stride apart. */
    private fun boxBlur(px: IntArray, len: Int, lines: Int, step: Int, stride: Int) {
        // The line is copied first, so each average uses unblurred neighbours and not values this
        // pass already wrote.
        val line = IntArray(len)
        for (l in 0 until lines) {
            for (i in 0 until len) line[i] = px[l * stride + i * step]
            for (i in 0 until len) {
                var a = 0; var r = 0; var g = 0; var b = 0; var n = 0
                // The window is clipped at the ends, so n runs from RADIUS+1 (5) at an edge to
                // 2*RADIUS+1 (9) in the middle.
                for (j in maxOf(0, i - RADIUS)..minOf(len - 1, i + RADIUS)) {
                    val c = line[j]
                    a += c ushr 24; r += c shr 16 and 0xFF; g += c shr 8 and 0xFF; b += c and 0xFF; n++
                }
                px[l * stride + i * step] = (a / n shl 24) or (r / n shl 16) or (g / n shl 8) or (b / n)
            }
        }
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) = messageDigest.update(ID.toByteArray())

    override fun equals(other: Any?) = other is GlideBlurTransformation

    override fun hashCode() = ID.hashCode()

    companion object {
        private const val ID = "com.qr.xcy.mvvm_frame.utils.glide.GlideBlurTransformation"
        private const val SCALE = 4
        private const val RADIUS = 4
    }
}
