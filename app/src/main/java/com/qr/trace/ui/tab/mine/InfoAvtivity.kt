/*
 * Edits the user's avatar and nickname. Tapping the avatar opens a Matisse image picker; the first
 * picked Uri is uploaded through the view model, and the returned path, prefixed with
 * BASE_URL_HEAD, is shown and kept in imgHeadUrl. Saving sends the typed nickname together with
 * imgHeadUrl to viewmodel.modUserBind. The avatar and name views are also filled from userInfoData
 * and from the LiveDataBus keys "img" and "name".
 */
package com.qr.trace.ui.tab.mine

import android.annotation.SuppressLint
import android.content.Intent
import android.text.Editable
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.qr.trace.BR
import com.qr.trace.R
import com.qr.trace.app.BASE_URL_HEAD
import com.qr.trace.database.UserInfoDatabase
import com.qr.trace.database.dao.IUserInfoDao
import com.qr.trace.databinding.ActivityInfoBinding
import com.qr.trace.vm.MineViewModel
import com.qr.xcy.mvvm_frame.base.MVVMBaseActivity
import com.qr.xcy.mvvm_frame.utils.LiveDataBus
import com.qr.xcy.mvvm_frame.utils.glide.GlideUtil
import com.qr.xcy.mvvm_frame.utils.other.LogUtilsX
import com.qr.xcy.mvvm_frame.utils.photo.MatisseUtil
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import android.net.Uri

class InfoAvtivity : MVVMBaseActivity<ActivityInfoBinding, MineViewModel>() {
    var userInfoDao:IUserInfoDao?=null

    override fun initView() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarDarkFont(true).statusBarColor(R.color.white).init()
        userInfoDao=UserInfoDatabase.getDefault(this).getUserInfoDao()
        //上传头像
        findViewById<ImageView>(R.id.img_head).setOnClickListener {
            // onActivityResult handles only request code 1, so this picker's request code must
            // stay 1.
            MatisseUtil.opnePhotoSelector(this, 1, MimeType.ofImage(), 1)

        }
        //更新个人信息
        findViewById<TextView>(R.id.text_keep).setOnClickListener {
            // imgHeadUrl keeps its initial value unless an upload result arrived on this screen.
            viewmodel.modUserBind(findViewById<EditText>(R.id.et_name).text.toString(),imgHeadUrl)
        }

    }

    override fun initData() {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_info
    }

    override fun getVariableId(): Int {
        return BR.viewModel
    }
    /**
     * Set only by the appealImg observer, from the first path of the upload result.
     */
    var imgHeadUrl=""

    //选择回调
    @SuppressLint("CheckResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        //异常捕获，没有文件上传
        try{
            // Results are read before requestCode and resultCode are checked; any exception from
            // this or from indexing an empty list is caught below and only printed.
            val pickedUris: List<Uri> = Matisse.obtainResult(data)
            if (requestCode == 1 && resultCode == RESULT_OK) {
                // Only the first picked Uri is used; it goes through addFile before upload.
                viewmodel.uploadImg(viewmodel.addFile(pickedUris[0]))
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    override fun initObserver() {
        //用户上传头像
        viewmodel.appealImg.observe(this) {
            if (it.url.isNotEmpty()){
                // For example, url ["a.jpg"] gives BASE_URL_HEAD + "a.jpg"; any further entries
                // are ignored.
                imgHeadUrl=BASE_URL_HEAD+it.url[0]
                GlideUtil.loadCircleImage(this,BASE_URL_HEAD+it.url[0],binding.imgHead)
            }
        }
        //获取个人信息
        viewmodel.userInfoData.observe(this) {
            LogUtilsX.e("mine_info","获取个人信息:${it.toString()}")
            // avatar is loaded as given, without the BASE_URL_HEAD prefix used for uploads.
            GlideUtil.loadCircleImage(this,it.avatar,binding.imgHead)
            binding.etName.text=Editable.Factory.getInstance().newEditable(it.nickname)
        }
        //头像修改
        LiveDataBus.get().with("img",String::class.java).observeSticky(this) {
            GlideUtil.loadCircleImage(this,it,binding.imgHead)
        }
        //昵称修改
        LiveDataBus.get().with("name",String::class.java).observeSticky(this) {
            binding.etName.text=Editable.Factory.getInstance().newEditable(it)
        }
    }



}
