/*
 * Helpers for AMap that hide the logo, turn views into bitmaps and place avatar markers. addMarker
 * builds the marker options first, then loads the avatar with Glide into an inflated layout. Only
 * when that async load finishes does the callback turn the view into an icon and add the marker.
 */
package com.qr.trace.uitls

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Matrix
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import com.amap.api.maps.AMap
import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.qr.trace.R
import com.qr.trace.bean.FriendsLocationDataBean
import com.qr.xcy.mvvm_frame.base.dp2px

import java.lang.ref.WeakReference

class MapUtil {
    companion object{
    /**
     * 标志图标加载监听
     */
    var onMarkerIconLoadListener: MapUtil.Companion.OnMarkerIconLoadListener? = null
    /**
     * 隐藏高德地图logo
     */
    fun logoGone(aMap:AMap) {
        // A negative bottom margin moves the logo past the map's lower edge.
        aMap.uiSettings.setLogoBottomMargin(-100) //隐藏logo
    }

    /**
     * view转bitmap
     */
    fun getViewBitmap(addViewContent: View, isRotate:Boolean=false,isAdaptive:Boolean=false): Bitmap? {
        addViewContent.isDrawingCacheEnabled = true
        // The view is measured with no size limits, but layout then forces a 30dp by 30dp box.
        addViewContent.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        if (!isAdaptive) {
            addViewContent.layout(0, 0, 30.dp2px().toInt(), 30.dp2px().toInt())
        }else{
             // This branch uses the same 30dp size as the other one.
             addViewContent.layout(0, 0, 30.dp2px().toInt(), 30.dp2px().toInt())
        }
        addViewContent.buildDrawingCache()
        // The view must have been laid out before this point, or the drawing cache has nothing to
        // capture.
        val cacheBitmap: Bitmap = addViewContent.drawingCache
        return if (isRotate) {
            val bitmap: Bitmap = Bitmap.createBitmap(cacheBitmap)
            // A 180-degree rotation turns the image upside down.
            rotateBitmap(bitmap, 180F)
        } else {
            Bitmap.createBitmap(cacheBitmap)
        }
    }

    /**
     * Shared by all markers and overwritten by each avatar that finishes loading.
     */
    var bitmapDescriptor: BitmapDescriptor? = null
    /**
     *@param context 使用弱引用 防止内存泄漏
     *@param aMap 高德Map
     */
    fun addMarker(
        context: WeakReference<Activity>,
        aMap: AMap,
        bean: FriendsLocationDataBean.DataBean
    ) {
        val latLng = LatLng(bean.latitude.toDouble(), bean.longitude.toDouble())
        val url = bean.avatar
        // The 0.5/0.5 anchor centres the icon on the coordinate, so it does not hang from its
        // bottom edge.
        val markerOptions = MarkerOptions().apply { setFlat(true) }.anchor(0.5f, 0.5f).position(latLng)
        //标志图片
        val listener = object : MapUtil.Companion.OnMarkerIconLoadListener{
            override fun markerIconLoadingFinished(view: View) {
                // The icon is the loaded avatar view.
                bitmapDescriptor = BitmapDescriptorFactory.fromView(view)
                markerOptions.icon(bitmapDescriptor)
                aMap.addMarker(markerOptions)

            }

        }
        customizeMarkerIcon(context,url,listener)
    }

    /**
     *
     * 加载标志 view
     */
    private fun customizeMarkerIcon(
        context: WeakReference<Activity>,
        url: String,
        listener: MapUtil.Companion.OnMarkerIconLoadListener
    ) {
        // context.get() returns null once the activity has been collected.
        val markerView = LayoutInflater.from(context.get()).inflate(R.layout.mark_layout, null)
        // The !! throws if the activity is already gone when loading starts.
        Glide.with(context.get()!!).asBitmap().load(url).into(object :SimpleTarget<Bitmap>(){
            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?
            ) {
                // 异步加载图片完成后回调
                markerView.findViewById<ImageView>(R.id.iv_mark).setImageBitmap(resource)
                // The view handed on to the listener already holds the loaded avatar.
                listener.markerIconLoadingFinished(markerView)
            }
        })
    }


        /**
         * 旋转图片
         */
        fun rotateBitmap(bitmap: Bitmap?, degrees: Float): Bitmap? {
            // A null bitmap is returned unchanged. Otherwise the rotated copy is filtered, and for
            // angles that are not multiples of 90 its bounds can be larger than the source.
            if (bitmap != null) {
                val matrix = Matrix()
                matrix.postRotate(degrees)
                return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            }
            return bitmap
        }
        /*
         * 自定义标记监听
         */
        interface OnMarkerIconLoadListener {
            /**
             * Called once per load, from Glide's ready callback, with the filled marker view.
             */
            fun markerIconLoadingFinished(view: View)
        }
    }
}
