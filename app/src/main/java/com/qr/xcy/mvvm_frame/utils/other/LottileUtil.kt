/*
 * Attaches Lottie animations as the icons of a BottomNavigationView whose items are added in code,
 * and plays a pop scale plus the Lottie animation when an item is tapped. The secondary
 * constructor stores the activity, view and titles and wires the listeners.
 * initBottomNavigationViewForLottile must run next: it adds one menu item per title, uses the
 * title's index as the item id, and gives each item its LottieDrawable. Because ids equal indexes,
 * the title list, the animation list and mPreClickPosition all share one index space. On each tap
 * the caller passes the item to handleNavigationItem, which animates it and resets the previously
 * tapped item's icon.
 */
package com.qr.xcy.mvvm_frame.utils.other

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView

import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.qr.xcy.mvvm_frame.R

class LottileUtil {
    companion object {
        enum class LottieAnimation(val value: String) {
            HOME("lottie/home.json"),
            VIDEO1("lottie/video1.json"),
            VIDEO2("lottie/video2.json"),
            MINE("lottie/mine.json")
        }

        /**
         * Property names that ObjectAnimator resolves to the view's scaleX and scaleY setters.
         */
        val T_SCALE_X = "scaleX"
        var T_SCALE_Y = "scaleY"
    }

    /**
     * Item id, and so index, of the last handled tap; it starts at 0 to match the item selected by
     * default.
     */
    var mPreClickPosition: Int = 0
    lateinit var mActivity: Activity
    var mNavigationTitleList: List<String> = ArrayList()
    /**
     * Animation for each item position. Titles must not outnumber its four entries, since
     * setLottieDrawable and handlePlayLottieAnimation index it by item id.
     */
    val mNavigationAnimationList: ArrayList<LottieAnimation> = arrayListOf(
        LottieAnimation.HOME,
        LottieAnimation.VIDEO1,
        LottieAnimation.VIDEO2,
        LottieAnimation.MINE
    )

    lateinit var bottomNavigationView: BottomNavigationView

    /**
     * bottomNavigationView的Item数据这里不使用menu.xml的方式设置，而是在代码中添加
     */
    constructor()

    /**
     * With the no-argument constructor, mActivity and bottomNavigationView stay unset and must be
     * assigned before any method that reads them.
     */
    constructor(
        activity: Activity,
        bottomNavigationView: BottomNavigationView,
        mNavigationTitleList: List<String> = ArrayList<String>(),
        itemSelectedListener: BottomNavigationView.OnNavigationItemSelectedListener? = null,
        itemReselectedListener: BottomNavigationView.OnNavigationItemReselectedListener? = null
    ) {
        this.mNavigationTitleList = mNavigationTitleList//导航设置和setLottieDrawable方法要注意顺序，一定要在前面
        this.bottomNavigationView = bottomNavigationView
        this.mActivity = activity

        bottomNavigationView.setOnNavigationItemSelectedListener(itemSelectedListener)
        bottomNavigationView.setOnNavigationItemReselectedListener(itemReselectedListener)
    }

    /**
     * 初始化BottomNavigationView和标题
     */
    fun initBottomNavigationViewForLottile() {
        val menu = bottomNavigationView.menu

        //数据初始化
        mNavigationTitleList.forEachIndexed { index: Int, title: String ->
            menu.add(0//分组
                , index//id
                , 0//排序
                , title//标题
            )
        }
        val lottieAnimationList = getLottieAnimationList(mActivity)

        setLottieDrawable(menu, lottieAnimationList)//下标问题，必须lottieAnimationList有值
        //设置默认选中
        bottomNavigationView.selectedItemId = 0
    }

    /**
     * 设置Lottie到BottomNavigationView
     */
    private fun setLottieDrawable(menu: Menu, lottieAnimationList: ArrayList<LottieAnimation>) {
        // Looks up each added item by its index id and gives it a fresh drawable; an id with no
        // item is skipped.
        mNavigationTitleList.forEachIndexed { index: Int, _: String ->
            val item = menu.findItem(index)
            if (item != null) {
                item.icon =
                    getLottieDrawable(lottieAnimationList[index], bottomNavigationView)
            }
        }
    }

    /**
     * 处理navigationItem的点击事件
     */
    fun handleNavigationItem(item: MenuItem) {
        handleCurrentItemAnimator(item)
        handlePlayLottieAnimation(item)

        //最后改变位置，上面取得preItemPosition要在改变位置之前
        mPreClickPosition = item.itemId
    }

    /**
     * 播放和复位Lottie动画
     */
    private fun handlePlayLottieAnimation(item: MenuItem) {
        val icon = item.icon
        when (icon) {
            is LottieDrawable -> {
                icon.playAnimation()
            }
        }

        // Tapping the same item again only replays its animation. Otherwise the previous item's
        // icon is replaced by a new, unplayed drawable, which shows its first frame again. For
        // example, going from item 0 to item 2 plays item 2 and resets item 0, after which
        // mPreClickPosition becomes 2.
        if (item.itemId != mPreClickPosition) {
            val preItem = bottomNavigationView.menu.findItem(mPreClickPosition)
            val lottieDrawable = getLottieDrawable(
                getLottieAnimationList(mActivity)[mPreClickPosition]
                , bottomNavigationView
            )
            preItem.icon = lottieDrawable
        }
    }

    /**
     * 获取当前点击的item的View，处理动画
     */
    fun handleCurrentItemAnimator(item: MenuItem) {
        val currentItem = bottomNavigationView.menu.findItem(item.itemId)
        val currentItemId = currentItem.itemId//当前item的id
        val itemView =
            this.mActivity.findViewById<View>(currentItemId) as BottomNavigationItemView//item对应的BottomNavigationItemView
        val iconView = itemView.findViewById<ImageView>(R.id.navigation_bar_item_icon_view)//菜单图标的id

        // The pop is applied only to the item's icon ImageView, so the title text is not scaled.
        handleWithAnimatorSet(
            handleBottomNavScaleAnimator(iconView, T_SCALE_X),
            handleBottomNavScaleAnimator(iconView, T_SCALE_Y),
            400
        )
    }


    /**
     * 开始进行缩放动画
     */
    fun startScaleAnimator(viewTarget: View) {
        //buildAnimator
        val scaleXAnimator =
            handleBottomNavScaleAnimator(
                viewTarget,
                T_SCALE_X
            )
        val scaleYAnimator =
            handleBottomNavScaleAnimator(
                viewTarget,
                T_SCALE_Y
            )
        handleWithAnimatorSet(scaleXAnimator, scaleYAnimator, 400)
    }

    /**
     * 获取缩放动画
     */
    fun handleBottomNavScaleAnimator(
        viewTarget: View,
        propertyName: String
    ): ObjectAnimator {
        // Keyframes 1 → 1.3 → 0.7 → 1 are spread evenly over the duration. With the 400 ms used
        // here, the view grows to 130% about a third of the way in, shrinks to 70% at two thirds,
        // and ends at normal size.
        return ObjectAnimator.ofFloat(
            viewTarget,
            propertyName,
            1f,
            1.3f,
            0.7f,
            1f
        )
    }

    /**
     * with处理并执行动画
     */
    fun handleWithAnimatorSet(
        playAnimator: ObjectAnimator
        , afterAnimator: ObjectAnimator
        , duration: Long
    ) {
        val animSet = AnimatorSet()
        // with() starts both animators together, and the set's duration overrides each child's, so
        // X and Y scale stay in step.
        animSet.play(playAnimator).with(afterAnimator)
        animSet.duration = duration
        animSet.start()
    }

    /**
     * 获取Lottie数据
     */
    fun getLottieAnimationList(context: Context): ArrayList<LottieAnimation> {
        return mNavigationAnimationList
    }

    /**
     * 根据类型获取LottieDrawable
     */
    fun getLottieDrawable(
        animation: LottieAnimation,
        bottomNavigationView: BottomNavigationView
    ): LottieDrawable {
        val lottie = LottieDrawable()
        // Loads and parses the asset synchronously, blocking the calling thread until the
        // composition is ready.
        val result = LottieCompositionFactory.fromAssetSync(
            bottomNavigationView.context.applicationContext,
            animation.value
        )
        // The view becomes the drawable's callback, so each animation frame invalidates and
        // redraws the navigation bar.
        lottie.callback = bottomNavigationView
        lottie.setComposition(result.value)
        return lottie
    }
}
