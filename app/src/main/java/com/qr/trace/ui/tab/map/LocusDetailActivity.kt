/*
 * Shows a friend's movement track on a Baidu map, with start and end markers, a line between the
 * points and the date range, and gates date picking behind a membership check. The friend id
 * arrives on the "MAP_UID" bus channel and is fetched again on every resume. Each
 * friendLocationListData emission replaces the previous markers and polyline, converts every point
 * from COMMON coordinates, and re-centres the map. On resume the activity also checks GPS and
 * either starts the location client, which feeds MyLocationListenner, or asks the user to open
 * system location settings. The map and map view live in companion fields, so the static listener
 * class can reach them without holding the activity.
 */
package com.qr.trace.ui.tab.map

import android.content.Intent
import android.graphics.Color
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import com.baidu.location.BDLocation
import com.baidu.location.BDLocationListener
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.MyLocationConfiguration
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.map.OverlayOptions
import com.baidu.mapapi.map.Polyline
import com.baidu.mapapi.map.PolylineOptions
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.CoordinateConverter
import com.gyf.immersionbar.ImmersionBar
import com.qr.trace.BR
import com.qr.trace.R
import com.qr.trace.amap.LocationUtil
import com.qr.trace.amap.NotificationManagerUtil
import com.qr.trace.databinding.ActivityLocusDetailBinding
import com.qr.trace.ui.tab.mine.MemberMoneyActivity
import com.qr.trace.uitls.DialogHelperX
import com.qr.trace.uitls.MapUtil
import com.qr.trace.uitls.ShapeUtil
import com.qr.trace.vm.MapViewModel
import com.qr.xcy.mvvm_frame.base.MVVMBaseActivity
import com.qr.xcy.mvvm_frame.base.jumpActivity
import com.qr.xcy.mvvm_frame.utils.DialogHelper
import com.qr.xcy.mvvm_frame.utils.LiveDataBus
import com.qr.xcy.mvvm_frame.utils.other.LogUtilsX
import com.qr.xcy.mvvm_frame.utils.other.ToastUtil
import com.qr.xcy.mvvm_frame.view.DialogX
import java.lang.ref.WeakReference

class LocusDetailActivity : MVVMBaseActivity<ActivityLocusDetailBinding, MapViewModel>() {

    /**
     * Friend id from the bus. It stays empty until a value arrives, and onResume fetches the track
     * only once it is non-empty.
     */
    private var uid: String = ""

    /**
     * Companion fields are shared by every instance of this activity. MyLocationListenner has no
     * activity reference and writes to the map only through mBaiduMap.
     */
    companion object {
        lateinit var mBaiduMap: BaiduMap
        lateinit var mMapView: MapView
        /**
         * Starts at 13 and is overwritten by the zoom of each track response.
         */
        var zoomPosition: Float = 13f//缩放级别
    }

    override fun getLayoutId(): Int = R.layout.activity_locus_detail

    override fun getVariableId(): Int = BR.viewModel

    override fun initView() {
        ImmersionBar.with(this).fitsSystemWindows(false).statusBarDarkFont(false)
            .transparentNavigationBar().init()
        // The map starts at zoom 19. That view is replaced once a track response centres it with
        // the response's own zoom.
        mMapView = binding!!.mapView
        mBaiduMap = binding!!.mapView.map
        val mCurrentZoom = MapStatusUpdateFactory.zoomTo(19f)
        //改变地图状态
        mBaiduMap.setMapStatus(mCurrentZoom)
    }

    /**
     * Assigned only in initMapView, so it stays uninitialized if GPS is never found on. onDestroy
     * checks for that before stopping it.
     */
    private lateinit var mLocClient: LocationClient

    override fun initObserver() {
        //获取朋友授权的位置信息
        var polyline: Polyline? = null
        val markers = ArrayList<Marker>()
        LiveDataBus.get().with("MAP_UID", String::class.java)
            .observeSticky(this, Observer {
                uid = it
                // A fetch happens here only when the received id is empty. A non-empty id is
                // fetched by onResume instead.
                if (uid.isEmpty()) viewmodel.getFriendLocationList(it)
            })

        viewmodel.friendLocationListData.observe(this, Observer {
            try {
                LogUtilsX.e(
                    LocusDetailActivity::class.java.simpleName,
                    "获取路径:${it.toString()}"
                )
                // Closes the loading dialog opened by the location button.
                loadingDialog?.dismiss()
                // Removing the old overlays first makes each response replace the drawn track
                // instead of stacking on top of it.
                if (polyline != null) {
                    polyline!!.remove()
                }
                for (marker in markers) {
                    marker.remove()
                }
                markers.clear()
                //缩放等级
                LocusDetailActivity.zoomPosition = it.zoom
                if (it.list != null) {

                    val latLngs = ArrayList<LatLng>()
                    for (info in it.list) {
                        // Each point is converted from COMMON coordinates to the map's coordinate
                        // type before drawing. Drawing the raw values would shift the track
                        // against the map tiles.
                        val latLngOriginal = LatLng(info.latitude.toDouble(), info.longitude.toDouble())
                        val converter = CoordinateConverter()
                            .from(CoordinateConverter.CoordType.COMMON)
                            .coord(latLngOriginal)
                        val desLatLng = converter.convert()
                        latLngs.add(desLatLng)
                    }
                    // Start and end markers are converted again from the first and last entries.
                    // With a single point, both markers land on the same spot and no line is
                    // drawn, because a polyline needs at least 2 points.
                    if (it.list.size > 0) {
                        //起点标记
                        val latLngFirstOriginal = LatLng(it.list[0].latitude.toDouble(), it.list[0].longitude.toDouble())
                        val converterFirst = CoordinateConverter()
                            .from(CoordinateConverter.CoordType.COMMON)
                            .coord(latLngFirstOriginal)
                        val firstLatLngs = converterFirst.convert()
                        markers.add(addMarker(true, firstLatLngs))

                        //终点标记
                        val latLngLastOriginal = LatLng(
                            it.list.last().latitude.toDouble(),
                            it.list.last().longitude.toDouble()
                        )
                        val converterLast = CoordinateConverter()
                            .from(CoordinateConverter.CoordType.COMMON)
                            .coord(latLngLastOriginal)
                        val lastLatLngs = converterLast.convert()
                        markers.add(addMarker(false, lastLatLngs))

                        //绘制轨迹
                        if (it.list.size > 1) {
                            val options = PolylineOptions()
                                .width(15)
                                .color(Color.parseColor("#342DCE"))
                                .points(latLngs)
                            // The returned overlay is kept so that the next response can remove
                            // it.
                            polyline = mBaiduMap.addOverlay(options) as Polyline?
                        }
                    }

                    //时间
                    binding?.tvStartTime?.text = it.start_date
                    binding?.tvEndTime?.text = it.end_date

                    // Centring uses central_point unless either coordinate is exactly 0.0. For
                    // example, (0.0, 116.4) falls back to the first track point. An empty list
                    // with a zero centre leaves the map where it was.
                    if (it.central_point.latitude != 0.0 && it.central_point.longitude != 0.0) {
                        val latLngCenterOriginal = LatLng(
                            it.central_point.latitude,
                            it.central_point.longitude
                        )
                        val converterCenter = CoordinateConverter()
                            .from(CoordinateConverter.CoordType.COMMON)
                            .coord(latLngCenterOriginal)
                        val desLatLngCenter = converterCenter.convert()
                        mBaiduMap.setMapStatus(
                            MapStatusUpdateFactory.newLatLngZoom(
                                desLatLngCenter,
                                it.zoom
                            )
                        ) //地图定位到中心点
                    } else if (it.list != null && it.list.size > 0) {
                        val latLngCenterOriginal = LatLng(
                            it.list[0].latitude.toDouble(),
                            it.list[0].longitude.toDouble()
                        )
                        val converterCenter = CoordinateConverter()
                            .from(CoordinateConverter.CoordType.COMMON)
                            .coord(latLngCenterOriginal)
                        val desLatLngCenter = converterCenter.convert()
                        mBaiduMap.setMapStatus(
                            MapStatusUpdateFactory.newLatLngZoom(
                                desLatLngCenter,
                                it.zoom
                            )
                        ) //地图定位到中心点
                    }

                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        })

        //会员权益状态
        viewmodel.isVipPurviewData.observe(this, Observer {
            try {
                // A value of 1 hides the membership prompts, shows the location button and makes
                // both date fields clickable. A value of 2 does the reverse. Any other value
                // changes nothing.
                if (it == 1) {//已开通
                    binding?.tvJoinMembershipTag1?.visibility = View.GONE
                    binding?.tvJoinMembershipTag2?.visibility = View.GONE
                    binding?.llJoinMembership?.visibility = View.GONE
                    binding?.ivLocation?.visibility = View.VISIBLE
                    //设置日期可选
                    binding?.tvStartTime?.isClickable = true
                    binding?.tvEndTime?.isClickable = true
                } else if (it == 2) {//未开通
                    // Gives each prompt a rounded background, with radius 20 or 30 and its own
                    // fill colour, before showing it.
                    ShapeUtil.instance
                        .setShape(binding!!.tvJoinMembershipTag1, 20f, 0, null, "#E9BE9C")
                    ShapeUtil.instance
                        .setShape(binding!!.tvJoinMembershipTag2, 20f, 0, null, "#557AD3")
                    ShapeUtil.instance
                        .setShape(binding!!.tvJoinMembership, 30f, 0, null, "#789DF8")
                    binding?.tvJoinMembershipTag1?.visibility = View.VISIBLE
                    binding?.tvJoinMembershipTag2?.visibility = View.VISIBLE
                    binding?.llJoinMembership?.visibility = View.VISIBLE
                    binding?.ivLocation?.visibility = View.GONE
                    //设置日期不可选
                    binding?.tvStartTime?.isClickable = false
                    binding?.tvEndTime?.isClickable = false
                }

            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        })

    }

    /**
     * Acts on MapFragment's map, not this activity's. It first jumps to the point at zoom 18 and
     * sets the my-location dot there, then animates to the same target at zoom 17.
     */
    private fun setCenterPosition(latitude: Double,longitude : Double) {
        MapFragment.mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(
            com.baidu.mapapi.model.LatLng(latitude,longitude),18f //这里为缩放比例
        ))
        val locData = MyLocationData.Builder().latitude(latitude).longitude(longitude).build()
        MapFragment.mBaiduMap.setMyLocationData(locData)
        val target = com.baidu.mapapi.model.LatLng(latitude,longitude)
        val builder = MapStatus.Builder()
        builder.target(target).zoom(17.0f)
        MapFragment.mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))
    }

    /**
     * Receives each location fix from the client started in initMapView. It reaches the map only
     * through the companion fields.
     */
    class MyLocationListenner : BDLocationListener {
        override fun onReceiveLocation(location: BDLocation) {
            // map view 销毁后不在处理新接收的位置
            if (mMapView == null) {
                return
            }
            // Each fix becomes my-location data carrying the accuracy radius, direction, latitude
            // and longitude. Pushing it to the map moves the location dot and its accuracy circle.
            val locData = MyLocationData.Builder()
                .accuracy(location.radius)
                // 此处设置开发者获取到的方向信息，顺时针0-360
                .direction(location.direction).latitude(location.latitude)
                .longitude(location.longitude).build()
            mBaiduMap.setMyLocationData(locData)
        }
    }

    /**
     * Turns on the my-location and traffic layers, then starts a LocationClient that uses GPS in
     * high-accuracy mode. The client returns bd09ll coordinates and delivers a fix every 6000 ms
     * to MyLocationListenner. Each call creates and starts a new client and overwrites mLocClient.
     * The isOpenGps flag in onResume keeps this from running more than once per activity instance.
     */
    fun initMapView(isCenter : Boolean = false) {
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true)
        mBaiduMap.setTrafficEnabled(true)
        // 定位初始化
        mLocClient = LocationClient(this)
        //通过LocationClientOption设置LocationClient相关参数
        val option = LocationClientOption()
        //可选，设置定位模式
        option.setOpenGps(true)
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy)
        //可选，设置返回经纬度坐标类型，默认gcj02
        option.setCoorType("bd09ll")
        //可选，设置扫描间隔，单位毫秒，当<1000(1s)时，定时定位无效
        option.setScanSpan(6000)
        //设置 LocationClientOption
        mLocClient.setLocOption(option)
        //注册 LocationListener 监听器
        val myListener = MyLocationListenner()
        mLocClient.registerLocationListener(myListener)
        //开启地图定位图层
        mLocClient.start()

        // 定位模式,可选择罗盘、跟随等模式
        val mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL
        //跟随模式，水滴颜色、水滴圈轮廓颜色
        val accuracyCircleFillColor = Color.parseColor("#70497BDB")
        // Fill and stroke use the same semi-transparent colour. The configuration uses NORMAL mode
        // with direction enabled and no custom icon.
        val accuracyCircleStrokeColor = Color.parseColor("#70497BDB")
        // 得到通过 MyLocationConfiguration 设置后的LocationConfiguration
        val config =
            MyLocationConfiguration(mCurrentMode, true,  null, accuracyCircleFillColor, accuracyCircleStrokeColor)
        mBaiduMap.setMyLocationConfiguration(config)
    }

    /**
     * The location button shows a loading dialog and refetches the track for the current id. The
     * observer above closes that dialog when the data arrives. The date fields only store the
     * picked value on the view model and in the label. Nothing is refetched until the button is
     * pressed or the screen resumes.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_location -> {
                loadingDialog = DialogHelperX.createLoadingDialog(WeakReference(this))
                viewmodel.getFriendLocationList(uid)
            }
            R.id.ll_joinMembership -> {
                jumpActivity(this, MemberMoneyActivity::class.java)
            }
            R.id.tv_start_time -> {
                DialogHelperX.createSelectDateDialog(WeakReference(this), object : DialogHelperX.Companion.OnResultListener {
                    override fun onResult(result: String) {
                        binding?.tvStartTime?.text = result
                        viewmodel.start_time = result
                    }
                })
            }
            R.id.tv_end_time -> {
                DialogHelperX.createSelectDateDialog(WeakReference(this), object : DialogHelperX.Companion.OnResultListener {
                    override fun onResult(result: String) {
                        binding?.tvEndTime?.text = result
                        viewmodel.end_time = result
                    }
                })
            }
        }
    }

    /**
     * Builds a marker icon by inflating marker_item, setting the start or end image, and rendering
     * the view to a bitmap with MapUtil.getViewBitmap. The marker is flat, not draggable, and
     * grows in when added. The returned Marker is kept by the caller so it can be removed on the
     * next response.
     */
    fun addMarker(isStartLocation: Boolean = true, latLng: LatLng): Marker {
        val markerView = LayoutInflater.from(this).inflate(R.layout.marker_item, null)
        val markerOptions: OverlayOptions
        if (isStartLocation) {
            markerView.findViewById<ImageView>(R.id.iv_marker).setImageResource(R.drawable.ic_start_location)
        } else {
            markerView.findViewById<ImageView>(R.id.iv_marker).setImageResource(R.drawable.ic_end_location)
        }

        markerOptions = MarkerOptions()
            .position(latLng)
            .zIndex(0)
            .flat(true)
            .icon(BitmapDescriptorFactory.fromBitmap(MapUtil.getViewBitmap(markerView, false)))
            .clickable(true)
            .draggable(false)

        markerOptions.apply {
            animateType(MarkerOptions.MarkerAnimateType.grow)
        }
        // Adds the marker to the same map that mBaiduMap points to.
        return binding!!.mapView.map.addOverlay(markerOptions) as Marker
    }

    /**
     * Shows a notification once GPS is confirmed on.
     */
    private var util = NotificationManagerUtil.get()
    /**
     * Set once GPS is confirmed and initMapView has run, so later resumes skip both.
     */
    private var isOpenGps = false
    /**
     * The map view is resumed before the rest of the work. Refetching on every resume refreshes
     * the track, for example after coming back from the membership screen.
     */
    override fun onResume() {
        binding?.mapView?.onResume()
        super.onResume()

        if (!isOpenGps) {
            initLocation()
        }
        if (uid.isNotEmpty()) {
            viewmodel.getFriendLocationList(uid)
        }
    }

    /**
     * With GPS on, this sets the flag, shows the notification and starts map location. With GPS
     * off, it shows a toast and a dialog. Any earlier dialog is dismissed first, so repeated
     * resumes show only one.
     */
    private fun initLocation() {
        if (LocationUtil.isOpenGps(WeakReference(this))) {
            isOpenGps = true
            util.buildNotification(WeakReference(this))
            initMapView(true)
        } else {
            ToastUtil.shortShow("系统检测到未开启GPS定位服务")
            val disagreeClickListener =
                View.OnClickListener { //拒绝则关闭弹窗
                    permissionDialog?.dismiss()
                }
            val agreeClickListener =
                View.OnClickListener { //同意跳转到系统定位设置页
                    val intent = Intent()
                    intent.action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
                    startActivityForResult(intent, OPEN_GPS_CODE)
                }
            permissionDialog?.dismiss()
            permissionDialog = DialogHelper.createPermissionDialog(
                WeakReference(this),
                "手机GPS未开启",
                "请打开GPS功能，获取当前位置",
                disagreeClickListener,
                agreeClickListener
            )
        }
    }

    var permissionDialog: DialogX? = null

    /**
     * Request code used when opening the location settings screen.
     */
    val OPEN_GPS_CODE = 1

    /**
     * Request and result codes are ignored. GPS state is checked again directly. Because this runs
     * before the following onResume, a successful start here sets isOpenGps, and that onResume
     * then skips a second client.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (LocationUtil.isOpenGps(WeakReference(this))) {
            permissionDialog?.dismiss()
            initLocation()
        }
    }

    override fun onPause() {
        binding?.mapView?.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        // The client exists only if initMapView ran, so it is stopped only when initialized. The
        // map view is destroyed before the base class.
        if (::mLocClient.isInitialized) mLocClient.stop()
        binding?.mapView?.onDestroy()
        super.onDestroy()
    }

}
