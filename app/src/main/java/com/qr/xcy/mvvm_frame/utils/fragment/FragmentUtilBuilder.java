/*
 * Fluent front end for FragmentUtil: each setter forwards one setting to the builder's own
 * FragmentUtil and returns this, so calls can be chained. get starts a chain with a fresh builder.
 * init supplies the pager, the indicator and the app-wide context. create runs
 * FragmentUtil.initFragment and clears the static builder reference. init, plus setAdapter or
 * setPages, must come before create, because initFragment reads all of them.
 */
package com.qr.xcy.mvvm_frame.utils.fragment;

import android.graphics.Color;

import androidx.viewpager.widget.ViewPager;

import com.qr.xcy.mvvm_frame.adapter.FragmentPageAdapterX;
import com.qr.xcy.mvvm_frame.base.BaseAppGlobals;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * MagicIndicator指示器工具类
 * 配合Viewpager和FragmentPageadapter一起使用
 */
public class FragmentUtilBuilder {
    /**
     * get assigns a new instance here on every call, so separate chains do not share a
     * FragmentUtil.
     */
    private static volatile FragmentUtilBuilder builder;
    private FragmentUtil util = new FragmentUtil() ;// 工具类


    public static FragmentUtilBuilder get(){
        synchronized (FragmentUtilBuilder.class){
            builder = new FragmentUtilBuilder();
            return builder;
        }
    }


    public static void clearBuilder(){
        if (builder != null){
            builder = null;
        }
    }

    /**
     * 基础初始化，传入必须的参数
     */
    public FragmentUtilBuilder init(ViewPager vpHome, MagicIndicator indicatorHome){
        // The context comes from BaseAppGlobals, not from the caller, and is used only to build
        // the default navigator.
        util.setContext(BaseAppGlobals.Companion.get());
        util.setVpHome(vpHome);
        util.setIndicatorHome(indicatorHome);
        return this;
    }

    /**
     * 设置正常时的颜色
     */
    public FragmentUtilBuilder setNormalColor(int color){
        util.setNormalColor(color);
        return this;
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse, so a bad
     * color string fails here rather than at create.
     */
    public FragmentUtilBuilder setNormalColor(String color){
        util.setNormalColor(Color.parseColor(color));
        return this;
    }

    /**
     * 设置选中后的颜色
     */
    public FragmentUtilBuilder setSelectedColor(int selectedColor){
        util.setSelectedColor(selectedColor);
        return this;
    }

    public FragmentUtilBuilder setSelectedColor(String selectedColor){
        util.setSelectedColor(Color.parseColor(selectedColor));
        return this;
    }

    /**
     * 分隔占满
     */
    public FragmentUtilBuilder setAdjustMode(boolean adjustMode){
        util.setAdjustMode(adjustMode);
        return this;
    }

    public FragmentUtilBuilder setPages(List<String> pages){
        util.setmPages(pages);
        return this;
    }

    /**
     * Does the actual wiring. It needs init and the page titles and adapter to be set first. After
     * it runs, later setter calls change stored values only and are not applied to the views.
     */
    public FragmentUtilBuilder create(){
        util.initFragment();
        // Drops the static reference; this chain keeps working through its own instance.
        clearBuilder();
        return this;
    }

    public FragmentUtilBuilder setIndicatorColor(int color) {
        util.setIndicatorColor(color);
        return this;
    }
    public FragmentUtilBuilder setIndicatorColor(String color) {
        util.setIndicatorColor(Color.parseColor(color));
        return this;
    }

    /**
     * Also copies the adapter's page list as titles, so a setPages called before this is
     * overwritten, while one called after replaces the adapter's list.
     */
    public FragmentUtilBuilder setAdapter(FragmentPageAdapterX adapter){
        util.setAdapter(adapter);
        List<String> pages = adapter.getPages();
        util.setmPages(pages);
        return this;
    }

    public FragmentUtilBuilder setTextSize(float textSize){
        util.setTextSize(textSize);
        return this;
    }

    public FragmentUtilBuilder setLineWidth(float lineWidth){
        util.setLineWidth(lineWidth);
        return this;
    }

    public FragmentUtilBuilder setLineHeight(float lineHeight){
        util.setLineHeight(lineHeight);
        return this;
    }


    public FragmentUtilBuilder setShowIndicator(boolean isShow){
        util.setShowIndicator(isShow);
        return this;
    }

    public FragmentUtilBuilder setZoom(boolean isZoom){
        util.setZoom(isZoom);
        return this;
    }

    /**
     * A navigator set here is used as is, bypassing the color, size, zoom and indicator settings.
     */
    public FragmentUtilBuilder setCustomizeCommonNavigator(CommonNavigator commonNavigator){
        util.setCustomizeCommonNavigator(commonNavigator);
        return this;
    }
}
