/*
 * Shows the user's own position and friends' avatar markers on a Baidu map, and fills an info
 * panel for whichever entry is selected. initView binds the map, and initMapView sets up the
 * location client, the own-position avatar icon and marker click handling. initData asks the view
 * model for friend locations, and the observer in initObserver rebuilds the markers from each
 * list. Marker titles carry the uid, which links a tapped marker back to its bean in currentMarks.
 * The location client is started in onFragmentResume and stopped in onPause.
 */
package com.qr.trace.ui.tab.map

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.baidu.location.BDLocation
import com.baidu.location.BDLocationListener
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdate
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.MyLocationConfiguration
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.map.OverlayOptions
import com.baidu.mapapi.model.LatLng
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.gyf.immersionbar.ImmersionBar
import com.qr.trace.BR
import com.qr.trace.R
import com.qr.trace.bean.FriendsLocationDataBean
import com.qr.trace.databinding.FragmentMapBinding
import com.qr.trace.ui.MainActivity
import com.qr.trace.uitls.MapUtil
import com.qr.trace.vm.MapViewModel
import com.qr.xcy.mvvm_frame.base.MVVMBaseFragment
import com.qr.xcy.mvvm_frame.base.jumpActivity
import com.qr.xcy.mvvm_frame.utils.LiveDataBus
import com.qr.xcy.mvvm_frame.utils.glide.GlideUtil
import com.qr.xcy.mvvm_frame.utils.other.LogUtilsX
import kotlinx.coroutines.launch

/**
 * @function ：地图页面
 */
class MapFragment : MVVMBaseFragment<FragmentMapBinding, MapViewModel>()  {
    /**
     * 坐标更新
     */
    private lateinit var mLocClient: LocationClient
    /**
     * Assigned only inside the avatar load callback in initObserver, each time a friend marker is
     * added.
     */
    private lateinit var lastFriendMarker: Marker
    /** 好友标记, 按 uid; 每次加载前移除上一次的 */
    private val friendMarkers = HashMap<Int, Marker>()
    /** 所有的点 */
    var currentMarks: HashSet<FriendsLocationDataBean.DataBean> = HashSet()
    /** 当前画像 */
    var currentData: FriendsLocationDataBean.DataBean? = null
    /** 判断类型为本人的位置信息 */
    var mBean: FriendsLocationDataBean.DataBean? = null
    /**
     * Kept in the companion so the nested MyLocationListenner, which is not an inner class, can
     * reach the map. Both fields are assigned in initView and must be set before initMapView or
     * any location update uses them.
     */
    companion object {
        /**
         * 组件初始化后才复制了
         */
        lateinit var mBaiduMap: BaiduMap

        /** 地图控制器 */
        lateinit var mMapView: MapView

        /**
         * Creates the fragment with an empty argument bundle; this class reads no arguments.
         */
        fun newInstance(): MapFragment {
            val args = Bundle()
            val fragment = MapFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /** 定位点 */
    private val locationPointIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_marka)

    override fun getLayoutId(): Int {
        return R.layout.fragment_map
    }

    override fun getVariableId(): Int {
        return BR.viewModel
    }

    override fun initView() {
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .statusBarDarkFont(false)
            .init()
        // Both companion fields are written here, before initMapView, which reads mBaiduMap
        // straight away.
        mMapView = binding.mapView
        mBaiduMap = binding.mapView.map
        initMapView()
        binding.llViewTrack.setOnClickListener {
            // Nothing happens until a bean has been shown through showInfo, either from the
            // own-position entry of a load or from a marker tap.
            if (currentData != null) {
                jumpActivity(activity!!, LocusDetailActivity::class.java)
                // The selected uid is sent as a string on the MAP_UID bus key after the activity
                // launch is requested.
                LiveDataBus.get().with("MAP_UID").postValue(currentData?.uid.toString())
            }
        }
    }

    /**
     * Only requests the list; the results arrive through friendsLocationData, which is handled in
     * initObserver.
     */
    override fun initData() {
        viewmodel.loadFriendsLocationData()
    }

    override fun initObserver() {


        // Each emitted list fully replaces the previous one: the selection set is rebuilt, and
        // friend markers added so far are removed before new ones are queued.
        viewmodel.friendsLocationData.observe(this, {
            LogUtilsX.e("xcy","地图模块----获取好友位置信息:"+it.toString())
            /**
             * 这里将好友，加入到数据中
             */
            currentMarks = HashSet()
            friendMarkers.values.forEach { it.remove() }
            friendMarkers.clear()
            for (bean in it) {
                // Type 1 marks the user's own entry. It fills the info panel and becomes mBean,
                // the fallback for taps on untitled markers, but no friend marker is drawn for it.
                if (bean.type == 1) {
                    showInfo(bean)
                    currentMarks.add(bean)
                    mBean = bean
                    // Null or empty coordinates become "0" so the strings stay parseable as
                    // numbers.
                    bean.latitude = if (bean.latitude != null && bean.latitude.isNotEmpty()){
                        bean.latitude
                    } else{
                        "0"
                    }
                    bean.longitude =
                        if (bean.longitude != null && bean.longitude.isNotEmpty()){
                            bean.longitude
                        }else{
                            "0"
                        }
                }else { // 非本人的坐标
                    // A friend is skipped when its uid is already in currentMarks. A repeated uid
                    // in one list, or a uid equal to an own entry listed earlier, therefore yields
                    // only one marker.
                    var isAdd = true
                    for (marked in currentMarks){
                        if (marked.uid == bean.uid){
                            isAdd = false
                        }
                    }
                    if (isAdd){
                        // Each friend gets its own inflated view, which the callback below turns
                        // into the marker icon once the avatar arrives.
                        var markerView: View = LayoutInflater.from(context).inflate(R.layout.mark_layout, null)
                        Glide.with(context!!)
                            .asBitmap()
                            .load(bean.avatar_url)
                            .apply(RequestOptions.bitmapTransform(CircleCrop()))
                            .into(object : SimpleTarget<Bitmap>() {
                                // Runs asynchronously after the loop has finished, so markers
                                // appear in download order rather than list order. A callback from
                                // an earlier load can still arrive after a later load has cleared
                                // friendMarkers.
                                override fun onResourceReady(
                                    resource: Bitmap,
                                    transition: Transition<in Bitmap>?
                                ) {
                                    try {
                                        markerView.findViewById<ImageView>(R.id.iv_mark)
                                            .setImageBitmap(resource)
                                        bean.latitude = if (bean.latitude != null && bean.latitude.isNotEmpty()){
                                            bean.latitude
                                        } else{
                                            "0"
                                        }
                                        bean.longitude =
                                            if (bean.longitude != null && bean.longitude.isNotEmpty()){
                                                bean.longitude
                                            }else{
                                                "0"
                                            }
                                        // With the defaults above, a friend with no coordinates is
                                        // placed at 0.0, 0.0.
                                        val latLng = LatLng(bean.latitude.toDouble(), bean.longitude.toDouble())
                                        // Setting clickable lets the marker receive taps, which
                                        // are handled by the listener set in initMapView.
                                        val markerOption: OverlayOptions = MarkerOptions()
                                            .position(latLng)
                                            .zIndex(9)
                                            .flat(true)
                                            .icon(BitmapDescriptorFactory.fromBitmap(MapUtil.getViewBitmap(markerView, false)))
                                            .clickable(true)
                                            .draggable(false)
                                            .animateType(MarkerOptions.MarkerAnimateType.grow)
                                        lastFriendMarker = mBaiduMap.addOverlay(markerOption) as Marker
                                         // The uid is stored as the title; the click listener
                                         // compares it with each bean's uid string to find the
                                         // bean to show.
                                         lastFriendMarker.title = bean.uid.toString()
                                         // If a marker for this uid is already mapped, put returns
                                         // it and it is removed from the map, so each uid keeps at
                                         // most one friend marker.
                                         friendMarkers.put(bean.uid, lastFriendMarker)?.remove()
                                    } catch (e: Exception) {
                                        // Errors such as an unparseable coordinate are printed,
                                        // and that friend simply gets no marker.
                                        e.printStackTrace()
                                    }
                                }
                            })
                        // The bean is recorded at once, before its avatar has loaded, so duplicate
                        // checks later in the same list already see it.
                        currentMarks.add(bean)
                    }
                }
            }
        })

         // Both bus keys trigger a fresh load, which in turn runs the friendsLocationData observer
         // above again.
         LiveDataBus.get().with("TAB_HOME", Boolean::class.java).observeSticky(this,{
             initData()
        })

        LiveDataBus.get().with("WEB_TAB_HOME", Boolean::class.java).observeSticky(this,{
             /**
              * 初始化数据
              */
             initData()
         })

    }

    /**
     * Jumps to zoom 18 at the point, moves the own-location dot there, then animates to zoom 17
     * around the same point.
     */
    private fun setCenterPosition(latitude: Double, longitude: Double) {
        val update = MapStatusUpdateFactory.newLatLngZoom(LatLng(latitude,longitude), 18F)
        mBaiduMap.setMapStatus(update)
        val locData  = MyLocationData.Builder()
            .latitude(latitude).longitude(longitude).build()
        mBaiduMap.setMyLocationData(locData)

        val target = LatLng(latitude,longitude)
        val builder = MapStatus.Builder()
        builder.target(target).zoom(17.0f)
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))
    }

    /**
     * Makes bean the current selection and fills the header panel; an empty address shows the 未知位置
     * placeholder.
     */
    fun showInfo(bean: FriendsLocationDataBean.DataBean){
        LogUtilsX.e("xcy","当前显示的内容："+bean.toString())
        /**
         * 数据显示在页面
         */
        currentData = bean
        GlideUtil.loadCircleImage(context!!,bean.avatar_url,binding.ivHeadImg)
        binding.tvPhone.setText(bean.remark)
        binding.tvAddTime.setText(bean.create_time)
        if (bean.address.isNotEmpty()){
            binding.tvAddress.setText(bean.address)
        }else{
            binding.tvAddress.setText("未知位置")
        }
    }

    fun initMapView() {
        //设置地图放大级别
        val zoomUpdate: MapStatusUpdate = MapStatusUpdateFactory.zoomTo(13.0f)
        // Starts at zoom 13; the first location fix then animates to 17.
        mBaiduMap.setMapStatus(zoomUpdate)
        mBaiduMap.setMyLocationEnabled(true)
        mLocClient = LocationClient(context)
        val myListener = MyLocationListenner()
        mLocClient.registerLocationListener(myListener)
        val option = LocationClientOption()
        option.setOpenGps(true) // 打开gps
        option.setCoorType("bd09ll") // 设置坐标类型
        // Requests a fix every 10000 ms, so the listener recentres the map about every ten seconds
        // while the client runs.
        option.setScanSpan(10000)
        // The client is only configured here; it is started in onFragmentResume.
        mLocClient.setLocOption(option)
        var markerView: View = LayoutInflater.from(context).inflate(R.layout.mark_layout, null)
        // Loads the stored avatar and crops it to a circle. Once it is ready, the filled marker
        // view is handed to showMark as the own-location icon.
        launch {
            try {
                Glide.with(context!!)
                    .asBitmap()
                    .load(mmkv.getString("AVATAR", ""))
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            markerView.findViewById<ImageView>(R.id.iv_mark)
                                .setImageBitmap(resource)
                            showMark(markerView, mBaiduMap)
                        }
                    })
            }catch (e:java.lang.Exception){
                e.printStackTrace()
            }
        }

        // Returning true consumes the tap. The loop checks every bean: a matching uid shows that
        // bean, a marker without a title falls back to mBean, and other cases only log the stored
        // uids. Nothing is shown while the view model holds no list yet.
        val markerClickListener =
            BaiduMap.OnMarkerClickListener { marker ->
                marker.hideInfoWindow()
                if (viewmodel.friendsLocationData.value != null) {
                    for ( bean in currentMarks) {
                        if (marker.title == bean.uid.toString()){
                            showInfo(bean)
                        }else if(marker.title == null){
                            if (mBean != null)showInfo(mBean!!)
                        }else{
                            for (marked in currentMarks){
                                LogUtilsX.e("xcy66","当前存储的id:"+marked.uid )
                            }
                        }
                    }
                }
                true
            }
        binding.mapView.map.setOnMarkerClickListener(markerClickListener)
    }

    /**
     * Replaces the location layer's icon with a bitmap of the given view. NORMAL mode leaves the
     * camera alone, so only the listener moves the map. The fill and stroke of the accuracy circle
     * share one colour.
     */
    fun showMark(view: View, baiduMap: BaiduMap) {
        val avatarIcon: BitmapDescriptor = BitmapDescriptorFactory.fromBitmap(
            MapUtil.getViewBitmap(view)
        )
        val mCurrentMode =  MyLocationConfiguration.LocationMode.NORMAL
        val accuracyCircleFillColor = Color.parseColor("#70497BDB")
        val accuracyCircleStrokeColor = Color.parseColor("#70497BDB")
        //启动定位图层
        mBaiduMap.setMyLocationConfiguration(
            MyLocationConfiguration(
                mCurrentMode, true, avatarIcon,
                accuracyCircleFillColor, accuracyCircleStrokeColor
            )
        )
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .titleBar(binding.topView)
            .statusBarDarkFont(false)
            .init()

        // The cast assumes the host is MainActivity. isOpenGps is read again after initLocation,
        // so the client starts in the same resume if that call has set the flag.
        val mainActivity = activity as MainActivity
        if (!mainActivity.isOpenGps){
            mainActivity.initLocation()
        }
        if (mainActivity.isOpenGps){
            mLocClient.start()
        }
    }


    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
        // Started again by onFragmentResume.
        mLocClient.stop()
    }


    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    /**
     * Frees the location icon, clears every overlay, including friend markers, and destroys the
     * map view.
     */
    override fun onDestroy() {
        super.onDestroy()
        locationPointIcon.recycle()
        mBaiduMap.clear()
        binding.mapView.onDestroy()
    }

    /**
     * Receives fixes from mLocClient on each scan interval. It feeds radius, direction and
     * position to the location layer and animates the camera to zoom 17 on that point, so any
     * manual panning is undone at the next fix.
     */
    class MyLocationListenner : BDLocationListener {
        override fun onReceiveLocation(location: BDLocation) {
            // map view 销毁后不在处理新接收的位置
            if (mMapView == null) {
                return
            }
            val locData =
                MyLocationData.Builder().accuracy(location.radius) // 设置定位数据的精度信息，单位：米
                    .direction(location.direction).latitude(location.latitude)
                    .longitude(location.longitude).build()
            mBaiduMap.setMyLocationData(locData)

            val target = LatLng(location.latitude,location.longitude)
            val builder = MapStatus.Builder()
            builder.target(target).zoom(17.0f)
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))
        }
    }
}
