/*
 * Places a single location on a Baidu map. initObserver subscribes stickily to the "MAP_POSITION"
 * bus key, so a PositionMapBean posted before this activity opened is still delivered. Each
 * delivered bean has its coordinates converted into the map's system and gets a marker, and the
 * camera is centered there. The lifecycle overrides forward resume, pause and destroy to the
 * MapView, which needs them to manage its rendering.
 */
package com.qr.trace.ui.tab.position

import android.content.Intent
import androidx.lifecycle.Observer
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.OverlayOptions
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.CoordinateConverter
import com.gyf.immersionbar.ImmersionBar
import com.qr.trace.BR
import com.qr.trace.R
import com.qr.trace.amap.NotificationManagerUtil
import com.qr.trace.bean.PositionMapBean
import com.qr.trace.databinding.ActivityMapDetailBinding
import com.qr.trace.vm.MapViewModel
import com.qr.xcy.mvvm_frame.base.MVVMBaseActivity
import com.qr.xcy.mvvm_frame.utils.LiveDataBus

class MapDetailActivity : MVVMBaseActivity<ActivityMapDetailBinding, MapViewModel>() {

    private var isOpenGps: Boolean = false
    private var util: NotificationManagerUtil = NotificationManagerUtil.get()
    private var uid = ""

    override fun initView() {
        // Gives a white status bar with dark icons and keeps content below it.
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarDarkFont(true)
            .statusBarColor(R.color.white)
            .init()
        binding.tvNickname.text = "位置"
    }

    /**
     * The sticky observer replays the most recent posted value when this activity starts
     * observing, and is bound to this activity's lifecycle.
     */
    override fun initObserver() {
        // 获取坐标自动飞
        LiveDataBus.get().with(
            "MAP_POSITION", PositionMapBean::class.java
        ).observeSticky(this, Observer {
            // Each delivered value adds another marker. Earlier markers stay on the map.
            this.addMarkersToMap(it.latitude,it.longitude)
        })
    }



    private fun addMarkersToMap(latitude: Double, longitude: Double) {
        //坐标转换
        val latlngMarker = LatLng(latitude, longitude)
        // Converts a latitude and longitude given in the COMMON system into the coordinates Baidu
        // maps draw in, so the marker lands on the right spot.
        val converterMarker: CoordinateConverter =
            CoordinateConverter().from(CoordinateConverter.CoordType.COMMON).coord(latlngMarker)
        val gpsCenterLatLngs: LatLng = converterMarker.convert()
        val bitmap = BitmapDescriptorFactory
            .fromResource(R.mipmap.head_boy)
        //构建MarkerOption，用于在地图上添加Marker
        val option: OverlayOptions = MarkerOptions()
            .position(gpsCenterLatLngs)
            .icon(bitmap)
            .draggable(true)
            .flat(true)
            .alpha(1.0f)
        //在地图上添加Marker，并显示
        binding.mapView.map.addOverlay(option)
        // Centers the camera on the converted point at zoom level 20.
        binding.mapView.map.setMapStatus(
            MapStatusUpdateFactory.newLatLngZoom(gpsCenterLatLngs, 20.0f)
        )
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_map_detail
    }

    override fun getVariableId(): Int {
        return BR.viewModel
    }


    override fun onResume() {
        // MapView must receive the host's lifecycle calls; it resumes before the activity finishes
        // resuming.
        binding.mapView.onResume()
        super.onResume()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onPause() {
        binding.mapView.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        // Releases the map's resources before the activity itself is destroyed.
        binding.mapView.onDestroy()
        super.onDestroy()

    }


}
