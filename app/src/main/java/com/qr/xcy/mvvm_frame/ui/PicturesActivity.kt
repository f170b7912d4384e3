/*
 * A full-screen image viewer: a ViewPager2 backed by PicturesAdapter shows URLs that arrive
 * through sticky LiveDataBus events. "PHOTO_URLS" replaces the list, "PHOTO_URL" adds one URL, and
 * "PHOTO_POSITION" jumps to a page. The page callback, the observers and the save button share
 * mPosition and imgUrl: the callback keeps the counter and mPosition current, and the save button
 * passes imgUrl[mPosition] to BitmapUtil.savePhoto.
 */
package com.qr.xcy.mvvm_frame.ui

import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.qr.xcy.mvvm_frame.R
import com.qr.xcy.mvvm_frame.adapter.PicturesAdapter
import com.qr.xcy.mvvm_frame.base.BaseActivity
import com.qr.xcy.mvvm_frame.utils.LiveDataBus
import com.qr.xcy.mvvm_frame.utils.photo.BitmapUtil
import kotlinx.coroutines.launch

class PicturesActivity:BaseActivity() {
    private lateinit var mAdapter: PicturesAdapter

    /**
     * Index of the selected page, written by onPageSelected and read by the save button.
     */
    var mPosition = 0

    /**
     * URLs shown by the adapter; "PHOTO_URLS" replaces this list and "PHOTO_URL" appends to it.
     */
    var imgUrl = mutableListOf<String>()

    override fun initView() {

        ImmersionBar.with(this)
            .statusBarColor(android.R.color.black)
            .navigationBarColor(android.R.color.white)
            .hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init()


        findViewById<ImageView>(R.id.iv_save).setOnClickListener{
            // lifecycleScope cancels the save coroutine when the activity is destroyed.
            lifecycleScope.launch {
                BitmapUtil.savePhoto(this@PicturesActivity, imgUrl[mPosition])
            }
        }

        mAdapter = PicturesAdapter(R.layout.pictures_item,arrayListOf())

        findViewById<ViewPager2>(R.id.vp_pictures).adapter = mAdapter

        findViewById<ViewPager2>(R.id.vp_pictures).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            /**
             * 页面滑动状态回调,一般页面状态由0变为1再变为2，参数state对应此3种状态值
             */
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)

            }

            /**
             * 切换页面时的回调
             */
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            /**
             * 切换页面时的回调
             */
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                mPosition = position
                // The counter is one-based: position 2 of 5 images shows "3/5".
                findViewById<TextView>(R.id.tv_page_num).text = "${position+1}" + "/" +"${imgUrl.size}"
            }
        })
    }

    override fun initObserver() {
        LiveDataBus.get().with("PHOTO_URLS",List::class.java).observeSticky(this,object : Observer<List<*>?>{
            override fun onChanged(urls: List<*>?) {
                // Each sticky photo event is taken once, so a later opening does not replay it.
                if (urls == null) return
                LiveDataBus.get().with("PHOTO_URLS").value = null
                // toMutableList copies the posted list, so a later "PHOTO_URL" append does not
                // change the list that was posted.
                imgUrl = (urls as List<String>).toMutableList()
                mAdapter.setList(imgUrl)
                // The counter resets to the first page, so 4 URLs give "1/4".
                findViewById<TextView>(R.id.tv_page_num).text = "1"+ "/" +"${imgUrl.size}"
            }
        })
        LiveDataBus.get().with("PHOTO_URL",String::class.java).observeSticky(this,object : Observer<String?>{
            override fun onChanged(url: String?) {
                if (url == null) return
                // After clearing, the single URL is appended to whatever list is already held, so
                // it adds to any earlier "PHOTO_URLS" set.
                LiveDataBus.get().with("PHOTO_URL").value = null
                imgUrl.add(url)
                mAdapter.setList(imgUrl)
                findViewById<TextView>(R.id.tv_page_num).text = "1"+ "/" +"${imgUrl.size}"
            }
        })
        LiveDataBus.get().with("PHOTO_POSITION",Int::class.java).observeSticky(this,object : Observer<Int?>{
            override fun onChanged(position: Int?) {
                // Passing false jumps straight to the page without a scroll animation.
                findViewById<ViewPager2>(R.id.vp_pictures).setCurrentItem(position!!,false)
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_pictures
    }
}
