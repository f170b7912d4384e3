/*
 * Connects a ViewPager to a MagicIndicator tab strip, with titles, colors, text size and an
 * optional underline. Callers first store the settings and views through setters or public fields,
 * usually via FragmentUtilBuilder. initFragment then installs the pager adapter and sets the
 * offscreen limit to the page count, so every page is kept alive. After that it calls
 * initMagicIndicator. That method either takes a caller-supplied CommonNavigator or builds one
 * whose adapter reads mPages and the style fields. Finally it binds the indicator to the pager.
 * context, vpHome, indicatorHome, mPages and the adapter must all be set before initFragment runs.
 */
package com.qr.xcy.mvvm_frame.utils.fragment;

import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.viewpager.widget.ViewPager;

import com.qr.xcy.mvvm_frame.adapter.FragmentPageAdapterX;
import com.qr.xcy.mvvm_frame.view.ScaleTransitionPagerTitleView;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class FragmentUtil {
     /**
      * Used only to construct the default CommonNavigator; title views and the indicator use the
      * context the navigator passes to its adapter.
      */
     private Context context;//上下文
     private ViewPager vpHome;
     private MagicIndicator indicatorHome;
     private FragmentPageAdapterX adapter;//为viewpager设置适配器
     private ColorTransitionPagerTitleView colorTransitionPagerTitleView;
     /**
      * When set, this replaces the built navigator entirely, so adjustMode, colors, text size,
      * line sizes, zoom and isShowIndicator are not applied.
      */
     private CommonNavigator customizeCommonNavigator;//自定义的CommonNavigator对象

    public CommonNavigator getCustomizeCommonNavigator() {
        return customizeCommonNavigator;
    }


    public void setCustomizeCommonNavigator(CommonNavigator customizeCommonNavigator) {
        this.customizeCommonNavigator = customizeCommonNavigator;
    }


    /**
     * Gives both the tab count and each tab's text, and is read again whenever the navigator asks,
     * so it must stay non-null after initialization.
     */
    private List<String> mPages ;//每个viewpager的标题
    private int normalColor;//标题正常时的颜色
    private int selectedColor;//标题选中时的颜色
    private int indicatorColor;//指示器颜色
    /**
     * These style fields are public, so they can be changed directly as well as through the
     * setters; they are read only when the navigator is set up or builds its views.
     */
    public boolean adjustMode = false;//标题自适应
    /**
     * The line width and height are in dp and are converted to pixels with UIUtil.dip2px in
     * getIndicator.
     */
    public float lineWidth = 16;//指示器宽度
    public float lineHeight = 4;//指示器高度
    /**
     * Passed unchanged to each title view's setTextSize.
     */
    public float textSize = 18;//标题字体大小
    public boolean isZoom = false;//是否需要渐变缩放
    public boolean isShowIndicator=true;//是否显示指示器

    /**
     * 初始化MagicIndicator
     */
    public void initMagicIndicator(){
        // A default navigator is created first and then discarded if a custom one was supplied.
        CommonNavigator commonNavigator =
                new CommonNavigator(context);//初始化CommonNavigator
        if (customizeCommonNavigator!=null){
            commonNavigator=customizeCommonNavigator;
        }else{
            commonNavigator.setAdjustMode(adjustMode);//配置adjustMode
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {//设置Navigator的适配器
                @Override
                public int getCount() {
                    // One tab for each title in mPages.
                    return mPages.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    SimplePagerTitleView simplePagerTitleView=null;
                    // isZoom picks ScaleTransitionPagerTitleView; otherwise a
                    // ColorTransitionPagerTitleView is used. Both are treated as a
                    // SimplePagerTitleView from here on.
                    if (isZoom){
                        simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                    }else{
                        simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                    }
                    simplePagerTitleView.setText(mPages.get(index));//TabLayout上标题
                    simplePagerTitleView.setTextSize(textSize);//TabLayout上字体大小
                    simplePagerTitleView.setNormalColor(normalColor);//未选中字体颜色
                    simplePagerTitleView.setSelectedColor(selectedColor);//选中字体颜色
                    simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {//点击标题后切换到对应的页面
                            // The index captured for this tab selects the matching pager page.
                            vpHome.setCurrentItem(index);
                        }
                    });
                    return simplePagerTitleView;//返回TabLayout的代理类
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    // With isShowIndicator false, null is returned in place of an indicator.
                    if (isShowIndicator){
                        LinePagerIndicator indicator = new LinePagerIndicator(context);
                        //配置Indicator
                        indicator.setLineWidth(UIUtil.dip2px(context, lineWidth));//指示器宽度
                        indicator.setLineHeight(UIUtil.dip2px(context, lineHeight));//指示器的高度
                        // MODE_EXACTLY makes the line use the fixed lineWidth rather than follow
                        // the title's width.
                        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                        // Different interpolators for the line's two ends make it stretch and then
                        // shrink while the pager scrolls between tabs.
                        indicator.setStartInterpolator(new AccelerateInterpolator());//开始插值
                        indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));//结束插值
                        indicator.setColors(indicatorColor);//设置指示器颜色
                        // Corners are rounded by 8 dp, converted to pixels.
                        indicator.setRoundRadius(UIUtil.dip2px(context, 8d));//指示器的圆角
                        return indicator;//返回Indicator的代理类
                    }else{
                        return null;
                    }

                }
            });
        }
        //配置指示器样式
        indicatorHome.setNavigator(commonNavigator);
        //把tablayout 的指示器和viewpager绑定在一起
        ViewPagerHelper.bind(indicatorHome, vpHome);
    }

    /**
     * 初始化数据
     */
    public void initFragment(){
        // 配置viewpager适配器
        vpHome.setAdapter(adapter);
        //设置viewpager缓存的Fragment的数量
        vpHome.setOffscreenPageLimit(mPages.size());
        //监听
        vpHome.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        //最后初始化
        initMagicIndicator();
    }




    public Context getContext() {
        return context;
    }

    /**
     * Must be set before initFragment, because the default navigator is built from it.
     */
    public void setContext(Context context) {
        this.context = context;
    }


    /**
     * FragmentUtilBuilder.setAdapter also fills this from the adapter's own page list.
     */
    public void setmPages(List<String> mPages) {
        this.mPages = mPages;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public FragmentPageAdapterX getAdapter() {
        return adapter;
    }

    /**
     * Only stores the adapter; the titles come from setmPages, and the adapter is installed on the
     * pager in initFragment.
     */
    public void setAdapter(FragmentPageAdapterX adapter) {
        this.adapter = adapter;
    }

    /**
     * The pager receives the adapter and offscreen limit, and tab clicks switch its current item.
     */
    public void setVpHome(ViewPager vpHome) {
        this.vpHome = vpHome;
    }

    /**
     * The indicator receives the navigator and is bound to vpHome.
     */
    public void setIndicatorHome(MagicIndicator indicatorHome) {
        this.indicatorHome = indicatorHome;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setShowIndicator(boolean showIndicator) {
        isShowIndicator = showIndicator;
    }

    public void setZoom(boolean zoom) {
        isZoom = zoom;
    }

}
