/*
 * Shows the "mine" tab: a three-column grid of menu entries, a user header filled from the view
 * model, and a VIP entry that opens a payment web page. Taps are dispatched by the entry's label
 * text, not its position. Most branches start an activity and then post values to LiveDataBus keys
 * such as WEB_URL, WEB_TITLE, img and name. The grid grows at run time in two ways: cooperation
 * sites are appended from the view model, and onResume adds or removes the shop entry. The OAID
 * read through the identifier SDK is kept in Oaid and appended to the VIP URL, so it stays empty
 * until the SDK callback has run.
 */
package com.qr.trace.ui.tab.mine

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.bun.miitmdid.core.ErrorCode
import com.bun.miitmdid.core.MdidSdkHelper
import com.bun.miitmdid.interfaces.IIdentifierListener
import com.bun.miitmdid.interfaces.IdSupplier
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.gyf.immersionbar.ImmersionBar
import com.qr.perfect.share.util.QQWXUtils
import com.qr.perfect.share.util.ShareDialogHelper
import com.qr.trace.BR
import com.qr.trace.R
import com.qr.trace.adapter.MineMenuAdapter
import com.qr.trace.app.MyApplication
import com.qr.trace.app.getVipTypeName
import com.qr.trace.app.vip_url
import com.qr.trace.bean.CooperationBean
import com.qr.trace.database.UserInfoDatabase
import com.qr.trace.database.dao.IUserInfoDao
import com.qr.trace.databinding.FragmentMineBinding
import com.qr.trace.ui.tab.map.LocusDetailActivity
import com.qr.trace.ui.tab.position.PositionRecordActivity
import com.qr.trace.ui.tab.sos.HelpActivity
import com.qr.trace.uitls.AppUtils
import com.qr.trace.uitls.CommonUtils
import com.qr.trace.uitls.DialogHelperX
import com.qr.trace.uitls.SystemUtil
import com.qr.trace.vm.MineViewModel
import com.qr.xcy.mvvm_frame.base.MVVMBaseFragment
import com.qr.xcy.mvvm_frame.base.jumpActivity
import com.qr.xcy.mvvm_frame.bean.KeyValueImgBean
import com.qr.xcy.mvvm_frame.ui.PayWebActivity
import com.qr.xcy.mvvm_frame.ui.WebActivity
import com.qr.xcy.mvvm_frame.utils.AppManager
import com.qr.xcy.mvvm_frame.utils.LiveDataBus
import com.qr.xcy.mvvm_frame.utils.glide.GlideUtil
import com.qr.xcy.mvvm_frame.utils.other.LogUtilsX
import com.qr.xcy.mvvm_frame.utils.other.ToastUtil
import com.tencent.tauth.UiError
import org.json.JSONObject
import java.lang.ref.WeakReference

class MineFragment : MVVMBaseFragment<FragmentMineBinding, MineViewModel>() {
    /**
     * Assigned in initView from the default UserInfoDatabase; the shown code uses it only to log
     * queryAll() results, and it is null before initView.
     */
    var userInfoDao: IUserInfoDao? = null
    private lateinit var menuData: MutableList<KeyValueImgBean<Int, String, Boolean,String,Int,String>>
    private var mCooperationListData: ArrayList<KeyValueImgBean<Int, String, Boolean, String, Int, String>>? = null
    /**
     * One instance is kept for the fragment's life so that onResume's contains/add/remove calls
     * always act on the same shop entry.
     */
    private lateinit var shopBean: KeyValueImgBean<Int, String, Boolean, String, Int, String>
    private var mCooperationList: List<CooperationBean.DataBean>? = null

    companion object {
        /**
         * Arguments are an empty Bundle; the fragment reads no arguments.
         */
        fun newInstance(): MineFragment {
            val args = Bundle()
            val fragment = MineFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private var headName: String = ""
    private var headImg: String = ""
    /**
     * Request code passed to startActivityForResult when opening the system location settings
     * screen.
     */
    val OPEN_GPS_CODE = 1
    /**
     * Empty until the SDK's OnSupport callback supplies an id, so a VIP URL built before that
     * carries an empty oaio value.
     */
    var Oaid: String = ""
    var mAdapter: MineMenuAdapter = MineMenuAdapter(R.layout.rv_mine_menu_item)

    @SuppressLint("QueryPermissionsNeeded")
    override fun initView() {
        mCooperationListData = ArrayList()
        shopBean = KeyValueImgBean(R.mipmap.my_shopmall, "硬件定位", true, "", -1, "")
        menuData = ArrayList()
        menuData.add(KeyValueImgBean(R.mipmap.caring_person, "我关心的人", true,"",-1,""))
        menuData.add(KeyValueImgBean(R.mipmap.my_track, "我的轨迹", true,"",-1,""))
        menuData.add(KeyValueImgBean(R.mipmap.use_tutorial, "使用教程", true,"",-1,""))
        menuData.add(KeyValueImgBean(R.mipmap.location_record, "定位记录", true,"",-1,""))
        menuData.add(KeyValueImgBean(R.mipmap.share_it, "分享", true,"",-1,""))
        menuData.add(KeyValueImgBean(R.mipmap.customer_service, "客服", true,"",-1,""))
        menuData.add(KeyValueImgBean(R.mipmap.setting_permissions, "设置定位权限", true,"",-1,""))
        menuData.add(KeyValueImgBean(R.mipmap.tab_sos, "SOS求助", true,"",-1,""))

        // Three columns: the eight fixed entries fill two full rows plus two cells of a third, and
        // appended shop or site entries continue from there.
        binding.rvMenu.layoutManager = GridLayoutManager(context, 3)
        binding.rvMenu.adapter = mAdapter
        mAdapter.setList(menuData)

        (binding.rvMenu.adapter as MineMenuAdapter).setOnItemClickListener(object :OnItemClickListener{
            @SuppressLint("QueryPermissionsNeeded")
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Matching on the label means a fixed branch wins over any site with the same
                // title, but the cooperation observer never adds a site whose title already
                // exists, so the else branch only sees appended site entries.
                when(mAdapter.getItem(position).value){
                    "我关心的人"->{
                        LiveDataBus.get().with("HomeOne").postValue(true)
                    }
                    "硬件定位"->{
                        LiveDataBus.get().with("HomeShop").postValue(true)
                    }
                    "我的轨迹"->{
                        // The fast-double-click guard keeps a quick second tap from starting the
                        // trace screen twice.
                        if (!CommonUtils.isFastDoubleClick()) {
                            activity!!.jumpActivity(LocusDetailActivity::class.java)
                            // Posted after the jump with an empty uid, so the trace screen starts
                            // with no selected user.
                            LiveDataBus.get().with("MAP_UID").postValue("")
                        }
                    }
                    "使用教程"->{
                        activity!!.jumpActivity(UseActivity::class.java)
                        // Forwards whatever share config is loaded right now, which is null if
                        // getAppShareConfig has not answered yet.
                        LiveDataBus.get().with("SHARE").postValue(viewmodel.getAppShareConfigData.value)
                    }
                    "定位记录"->{
                        activity!!.jumpActivity(PositionRecordActivity::class.java)
                    }
                    "分享"->{
                        try{
                            // If the share config has not loaded, the let block is skipped and the
                            // tap does nothing, with no toast.
                            val data = viewmodel.getAppShareConfigData.value
                            data?.let {
                                LogUtilsX.e("share","当前分享内容:${it.toString()}")
                                //分享
                                try {
                                    activity!!.let { activity ->
                                        ShareDialogHelper.showShareDialog(
                                            activity, it.title, it.url, it.content, it.logo,
                                            listener = object : QQWXUtils.QQWXUtilsListener {
                                                // A successful share gives no feedback; only an
                                                // error or a cancel shows a toast.
                                                override fun onComplete(
                                                    values: JSONObject,
                                                    type: QQWXUtils.Type
                                                ) {
                                                }

                                                override fun onError(e: UiError) {
                                                    ToastUtil.shortShow("分享失败!")
                                                }

                                                override fun onCancel() {
                                                    ToastUtil.shortShow("取消分享!")
                                                }

                                            })
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }catch (e:Exception){
                            e.printStackTrace()
                        }
                    }
                    "客服"->{
                        activity!!.jumpActivity(QuestionActivity::class.java)
                    }
                    "SOS求助"->{
                        activity!!.jumpActivity(HelpActivity::class.java)
                    }
                    "设置定位权限"->{
                        if (!CommonUtils.isFastDoubleClick()) {
                            // The sure button opens the system location source settings and then
                            // dismisses the dialog through the reference DialogHelperX keeps.
                            val onSureListener = View.OnClickListener {
                                val intent = Intent()
                                intent.action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
                                startActivityForResult(intent, OPEN_GPS_CODE)
                                DialogHelperX.goTipSettingsDialog?.dismiss()
                            }
                            // The activity is handed over in a WeakReference, so the dialog helper
                            // does not hold it strongly.
                            DialogHelperX.createTipGoSettingsDialog(WeakReference(activity!!), onSureListener)
                        }
                    }
                    else ->{
                        //合作网站条目，打开对应链接
                        val siteItem = mAdapter.getItem(position)
                        // The third constructor argument is true for every fixed entry and for
                        // shopBean, and false for entries built from cooperation sites, so only
                        // site entries open a link here.
                        if (!siteItem.isImgId) {
                            // is_external equal to 1 opens the URL in an external browser chooser;
                            // any other value starts the in-app WebActivity and then posts the URL
                            // with an empty title.
                            if (siteItem.is_external == 1) {
                                context?.let { openBrowser(it, siteItem.url) }
                            } else {
                                activity?.let { it.jumpActivity(WebActivity::class.java,false) }
                                LiveDataBus.get().with("WEB_URL").postValue(siteItem.url)
                                LiveDataBus.get().with("WEB_TITLE").postValue("")
                            }
                        }
                    }
                }
            }
        })

        //进入vip
        binding.rlOpen.setOnClickListener {
            activity!!.jumpActivity(PayWebActivity::class.java)
            // Device id, "brand*model" and "Android_" plus the system version are collected for
            // the query string; for brand A, model B and version 11 this gives phone_model=A*B and
            // phone_system=Android_11.
            val mDevicesId = AppManager.get().getDeviceId().toString()
            val phoneModel = SystemUtil.getPhoneBrand() + "*" + SystemUtil.getSystemModel()
            val phoneSystem = "Android_" + SystemUtil.getSystemVersion()
            //拼接地址
            val url = vip_url + mmkv.getString("TOKEN","") + "&phone_model=" + phoneModel + "&phone_system=" + phoneSystem + "&terminal_id=" + mDevicesId+ "&imei="+ AppUtils.getIMEI(context)+ "&oaio="+ Oaid
            LiveDataBus.get().with("WEB_URL").postValue(url)
            LiveDataBus.get().with("WEB_TITLE").postValue("会员")
        }
        // context!! requires the fragment to be attached when initView runs.
        userInfoDao = UserInfoDatabase.getDefault(context!!).getUserInfoDao()

        //设置
        binding.ivSettings.setOnClickListener {
            activity!!.jumpActivity(SettingsActivity::class.java)
        }

        //昵称设置
        binding.tvNickname.setOnClickListener {
            activity!!.jumpActivity(InfoAvtivity::class.java)
            LiveDataBus.get().with("img").postValue(headImg)
            LiveDataBus.get().with("name").postValue(headName)
        }

        //获取OAID
        getOaid()
    }

    /**
     * Issues three view-model requests whose LiveData results are observed elsewhere (share
     * config, cooperation sites); it runs again on every TAB_MINE event.
     */
    override fun initData() {
        viewmodel.getCustomerService()
        viewmodel.getAppShareConfig()
        viewmodel.getCooperationList()
    }

    @SuppressLint("SetTextI18n")
    override fun initObserver() {

        // Sticky observation means a TAB_MINE value posted before this observer was registered
        // still triggers a reload once it is registered.
        LiveDataBus.get().with("TAB_MINE", Boolean::class.java).observeSticky(this, Observer {
            initData()
            LogUtilsX.e("xcy66", userInfoDao?.queryAll().toString())
        })

        viewmodel.userInfoData.observe(this, Observer {
            LogUtilsX.e("xcy66", "获取个人信息:$it")
            GlideUtil.loadCircleImage(context!!, it.avatar, binding.ivHeadImg)
            // The avatar and is_vip flag are also written to mmkv under AVATAR and IS_SPECIAL_VIP
            // for use outside this fragment.
            mmkv.putString("AVATAR", it.avatar)
            binding.tvNickname.text ="点击昵称可自定义昵称"
            binding.textPhone.text = it.nickname
            binding.tvVipType.text = getVipTypeName(it.level)//vip等级
            binding.tvValidPeriod.text ="到期时间："+ it.member_time //到期时间
            headImg = it.avatar
            headName = it.nickname
            mmkv.putInt("IS_SPECIAL_VIP",it.is_vip)
            // A level above zero shows the renew title and keeps the expiry line; zero or below
            // shows the open title and replaces the expiry line with the unlock hint.
            if (it.level > 0) {
                binding.tvOpenTitle.text = "立即续费"
            }
            else {
                binding.tvOpenTitle.text = "立即开通"
                binding.tvValidPeriod.text ="解锁后享用更多使用权利"
            }
        })


        //网站数据

        viewmodel.getCooperationListData.observe(this, Observer {
            // A null or empty list changes nothing, and entries are only ever added, never
            // removed: a first emission [A, B] adds two sites, and a later [B, C] adds only C
            // while A stays.
            if (it != null && it.size != 0) {
                for (site in it) {
                    if (mAdapter.data.none { item -> item.value == site.title }) {
                        // Every site entry uses the caring_person drawable as its resource, with
                        // isImgId false and the site's url, is_external flag and icon carried
                        // along for the adapter and the click handler.
                        val dataBean = KeyValueImgBean(R.mipmap.caring_person, site.title, false, site.url, site.is_external, site.icon)
                        mAdapter.data.add(dataBean)
                    }
                }
                mAdapter.notifyDataSetChanged()
            }
        })
    }

    override fun onFragmentResume() {
        // Lets the layout draw under the status bar and uses light status-bar text each time the
        // fragment becomes visible.
        ImmersionBar.with(this).fitsSystemWindows(false).statusBarDarkFont(false).init()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_mine
    }

    override fun getVariableId(): Int {
        return BR.viewModel
    }

    /**
     * ISSHOP 1 appends the shop entry at the end if it is absent, ISSHOP 0 removes it if present,
     * and any other value leaves the grid unchanged.
     */
    override fun onResume() {
        super.onResume()
        //region ItemShop
        if (MyApplication.ISSHOP == 1) {
            //如果Shop不存在 就添加
            if (mAdapter.data.contains(shopBean).not()) {
                mAdapter.data.add(shopBean)
                mAdapter.notifyDataSetChanged()
            }
        } else if (MyApplication.ISSHOP == 0) {
            //如果Shop存在 就删除
            if (mAdapter.data.contains(shopBean)) {
                mAdapter.data.remove(shopBean)
                mAdapter.notifyDataSetChanged()
            }
        }
        //endregion
        viewmodel.getUserInfo()
    }

    fun openBrowser(context: Context, url: String?) {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.parse(url)
        // The chooser is started only when some activity can handle ACTION_VIEW for the URL;
        // otherwise a toast reports a bad link or no browser.
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(Intent.createChooser(intent, "请选择浏览器"))
        } else {
            ToastUtil.shortShow("链接错误或无浏览器")
        }
    }

    /**
     * InitSdk returns a status code at once, while the id itself arrives through OnSupport,
     * possibly later, so Oaid is filled asynchronously.
     */
    private fun getOaid(){
            val errCode =
                MdidSdkHelper.InitSdk(context, true, object : IIdentifierListener {
                    override fun OnSupport(supported: Boolean, idSupplier: IdSupplier?) {

                        // A null supplier leaves Oaid at its previous value, normally the empty
                        // string.
                        if (idSupplier ==null){
                            return
                        }

                        //获取Oaid
                        Oaid = idSupplier.oaid!!
                        LogUtilsX.e("OAID=" + idSupplier.oaid)
                    }
                })

        // Each listed error code is only logged; any other code, including a normal result, logs
        // the success message.
        when (errCode) {
            ErrorCode.INIT_ERROR_DEVICE_NOSUPPORT -> {
                LogUtilsX.e("获取OAID：不支持的设备")
            }
            ErrorCode.INIT_ERROR_LOAD_CONFIGFILE -> {
                LogUtilsX.e("获取OAID：加载配置文件出错")
            }
            ErrorCode.INIT_ERROR_MANUFACTURER_NOSUPPORT -> {
                LogUtilsX.e("获取OAID：不支持的设备厂商")
            }
            ErrorCode.INIT_ERROR_RESULT_DELAY -> {
                LogUtilsX.e("获取OAID：获取接口是异步的，结果会在回调中返回，回调执行的回调可能在工作线程")
            }
            ErrorCode.INIT_HELPER_CALL_ERROR -> {
                LogUtilsX.e("获取OAID：反射调用出错")
            }
            else -> {
                LogUtilsX.e("获取OAID：获取成功")
            }
        }
    }

}
