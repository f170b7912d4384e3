/*
 * Wraps Glide requests that load an image from a URL, Uri or resource id into an ImageView or
 * PhotoView. Each variant sets its own placeholder, error image and transforms: center crop,
 * circle, rounded corners or blur. The resource-id variants skip Glide for id 0. loadCircleImage
 * by URL first asks isDestroy whether the activity is still alive. loadBase64Image decodes on the
 * calling thread without Glide.
 */
package com.qr.xcy.mvvm_frame.utils.glide

import android.app.Activity
import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.util.Base64
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.github.chrisbanes.photoview.PhotoView
import com.qr.xcy.mvvm_frame.R
import com.qr.xcy.mvvm_frame.base.dp2px

object GlideUtil {
    /**
     * 普通Banner图
     */
    fun loadBanner(context: Context, url: String, iv: ImageView) {
        if (isNoEmpty(url)) {
            Glide.with(context)
                    .load(url)
                    .placeholder(R.color.color_CDCDCD)
                    .error(R.mipmap.banner_dis)
                    .transform(CenterCrop())
                    .into(iv)
        }
    }

    fun loadBg(context: Context,url: String,iv: ImageView){
        if (isNoEmpty(url)){
            Glide.with(context)
                .load(url)
                .centerCrop()
                .transform(CenterCrop())
                .into(iv)
        }
    }

    /**
     * The PhotoView overload sets no placeholder or crop transform, so the picture is shown as
     * loaded, without cropping.
     */
    fun load(context: Context, url: String, iv: PhotoView){
        if (isNoEmpty(url)){
            Glide.with(context)
                .load(url)
                .error(R.mipmap.img_diss)
                .into(iv)
        }
    }

    /**
     * 普通图片显示
     */
    fun load(context: Context, url: String, iv: ImageView) {
        if (isNoEmpty(url)) {
            Glide.with(context)
                    .load(url)
                    .placeholder(R.color.color_CCCCCC)
                    .error(R.mipmap.img_diss)
                    .transform(CenterCrop())
                    .into(iv)
        }
    }

    /**
     * 普通图片显示
     */
    fun load(context: Context, uri: Uri, iv: ImageView) {
        Glide.with(context)
                .load(uri)
                .transform(CenterCrop())
                .error(R.mipmap.img_diss)
                .into(iv)
    }

    /**
     * 本地图片显示
     */
    fun load(context: Context, resId: Int, iv: ImageView) {
        // Resource id 0 never names a resource, so it falls straight back to error_headimg without
        // starting a request. Any other id is loaded and passed through GlideCircleTransform, as
        // in loadCircleImage.
        if (resId != 0) {
            Glide.with(context)
                    .load(resId).placeholder(R.drawable.default_headimg)
                    .error(R.drawable.error_headimg)
                    .transform(GlideCircleTransform())
                    .into(iv)
        } else {
            iv.setImageResource(R.drawable.error_headimg)
        }
    }

    /**
     * 圆形图片（联网请求）
     */
    fun loadCircleImage(context: Context, url: String, iv: ImageView) {
        // The cast requires an Activity; any other Context throws ClassCastException here. For a
        // finishing or destroyed activity the method returns early and leaves the ImageView
        // untouched.
        if (isDestroy(context as Activity)) {
            return
        }
        // DiskCacheStrategy.ALL keeps both the original download and the transformed result on
        // disk.
        Glide.with(context)
                .load(url).placeholder(R.drawable.empty_headimg)
                .error(R.drawable.empty_headimg)
                .transform(GlideCircleTransform())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iv)
    }

    /**
     * True for null, for a finishing activity, or, from API 17 (JELLY_BEAN_MR1) on, for a
     * destroyed one. Below API 17 isDestroyed does not exist, so only isFinishing is checked
     * there.
     */
    fun isDestroy(activity: Activity?): Boolean {
        return (activity == null || activity.isFinishing
                || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed)
    }

    /**
     * 圆形图片（本地图片）
     */
    fun loadCircleImage(context: Context, resId: Int, iv: ImageView) {
        if (resId == 0) {
            iv.setImageResource(R.drawable.error_headimg)
        } else {
            Glide.with(context)
                    .load(resId).placeholder(R.drawable.default_headimg)
                    .error(R.drawable.error_headimg)
                    .transform(GlideCircleTransform())
                    .into(iv)
        }
    }

    /**
     * 圆形图片（本地图片）
     */
    fun loadCircleImage(context: Context, uri: Uri, iv: ImageView) {
        Glide.with(context)
                .load(uri).placeholder(R.drawable.default_headimg)
                .error(R.drawable.error_headimg)
                .centerCrop()
                .transform(GlideCircleTransform())
                .into(iv)
    }

    /**
     * 圆角图片
     */
    fun loadRadius(context: Context, url: String, iv: ImageView, radius: Int) {
        // CenterCrop runs before RoundedCorners, so the corners are cut on the cropped bounds.
        // radius is in dp; dp2px converts it and toInt truncates any fraction, so 10.9 becomes 10.
        Glide.with(context).load(url)
                .apply(RequestOptions().transforms(CenterCrop(), RoundedCorners(dp2px(radius).toInt())))
                .placeholder(R.color.color_CCCCCC)
                .error(R.mipmap.img_diss)
                .into(iv)
    }

    /**
     * 模糊图片
     */
    fun loadBlurRadius(context: Context, url: String, iv: ImageView, radius: Int) {
        // Only GlideBlurTransformation is applied, through bitmapTransform, with the same
        // placeholder and error image as loadRadius.
        Glide.with(context).load(url)
                .apply(RequestOptions.bitmapTransform(GlideBlurTransformation(context)))
                .placeholder(R.color.color_CCCCCC)
                .error(R.mipmap.img_diss)
                .into(iv)
    }

    /**
     * 圆角图片(本地)
     */
    fun loadRadius(context: Context, uri: Uri, iv: ImageView, radius: Int) {
        // Same crop-then-round pipeline as the URL version of loadRadius, applied to a local Uri.
        Glide.with(context).load(uri)
                .apply(RequestOptions().transforms(CenterCrop(), RoundedCorners(dp2px(radius).toInt())))
                .placeholder(R.color.color_CCCCCC)
                .error(R.mipmap.img_diss)
                .into(iv)
    }

    fun isNoEmpty(url: String): Boolean {
        if ("" == url) {

            return true
        }
        return true
    }

    /**
     * 加载base64
     */
    fun loadBase64Image(context: Context, code: String, iv: ImageView){
        try {
            // Base64.DEFAULT accepts standard Base64 with line breaks. Malformed input throws
            // IllegalArgumentException, which the catch below prints, leaving the ImageView as it
            // was.
            val bitmapByte = Base64.decode(code, Base64.DEFAULT)
            // decodeByteArray returns null when the bytes are not a decodable image, and
            // setImageBitmap(null) then clears the view.
            val bitmap=BitmapFactory.decodeByteArray(bitmapByte,0,bitmapByte.size)
            iv.setImageBitmap(bitmap)
        } catch (e:Exception){
            e.printStackTrace()
        }
    }

}
