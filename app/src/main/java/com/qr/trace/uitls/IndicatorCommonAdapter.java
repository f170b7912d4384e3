/*
 * Feeds a MagicIndicator CommonNavigator from a list of strings, creating one scaling title view
 * per string and a rounded line indicator under the selected title. The style fields are read only
 * when the navigator asks for views, so the chained setters shape views created after they run. A
 * tap on a title is passed to an optional listener as that title's index.
 */
package com.qr.trace.uitls;

import android.content.Context;
import android.graphics.Color;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.qr.xcy.mvvm_frame.view.ScaleTransitionPagerTitleView;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class IndicatorCommonAdapter extends CommonNavigatorAdapter {
    private List<String> categoryList;
    /**
     * ARGB white with alpha 0xDD, so unselected titles are slightly translucent next to the fully
     * white selected colour.
     */
    private int defaultColor = 0XDDFFFFFF;
    private int selectedColor = Color.WHITE;
    private int indicatorColor = Color.WHITE;
    private int indicatorOffset = 0;
    /**
     * In dp; getIndicator converts it to pixels for the line height but passes it unconverted as
     * the corner radius.
     */
    private int indicatorHeight = 3;
    private int textSize = 16;
    private float minimumTextScale= 1.0f;
    private OnTabClickListener onTabClickListener;

    public IndicatorCommonAdapter(List<String> categoryList) {
        this.categoryList = categoryList;
    }

    @Override
    public int getCount() {
        // categoryList is not null-checked, so the constructor and setDataList must be given a
        // list.
        return categoryList.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        // Colours, size and scale are copied into the view here, so a later setter call does not
        // change views that already exist.
        ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context, minimumTextScale, true);
        simplePagerTitleView.setText(categoryList.get(index));
        simplePagerTitleView.setTextSize(textSize);
        simplePagerTitleView.setNormalColor(defaultColor);
        simplePagerTitleView.setSelectedColor(selectedColor);
        // The final index is captured per view, and the listener is looked up at click time, so it
        // may be set after the views are built.
        simplePagerTitleView.setOnClickListener(v -> {
            if (null != onTabClickListener) {
                onTabClickListener.onTabClick(index);
            }
        });
        return simplePagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(1.0f));
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        indicator.setRoundRadius(indicatorHeight);
        // The offset is converted from dp to pixels for the current display.
        indicator.setXOffset(UIUtil.dip2px(context, indicatorOffset));
        indicator.setLineHeight(UIUtil.dip2px(context, indicatorHeight));
        indicator.setColors(indicatorColor);
        return indicator;
    }

    /**
     * Keeps the given list itself, not a copy, and notifyDataSetChanged makes the navigator ask
     * for new views, which also picks up earlier style changes.
     */
    public void setDataList(List<String> categoryList) {
        this.categoryList = categoryList;
        notifyDataSetChanged();
    }

    /**
     * Style setters only store the value and return this for chaining; none of them refreshes the
     * navigator.
     */
    public IndicatorCommonAdapter setDefaultColor(int defaultColor) {
        this.defaultColor = defaultColor;
        return this;
    }

    public IndicatorCommonAdapter setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
        return this;
    }

    public IndicatorCommonAdapter setIndicatorOffset(int indicatorOffset) {
        this.indicatorOffset = indicatorOffset;
        return this;
    }

    public IndicatorCommonAdapter setIndicatorHeight(int indicatorHeight) {
        this.indicatorHeight = indicatorHeight;
        return this;
    }

    public IndicatorCommonAdapter setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        return this;
    }

    public IndicatorCommonAdapter setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    public IndicatorCommonAdapter setMinimumTextScale(float minimumTextScale) {
        this.minimumTextScale = minimumTextScale;
        return this;
    }

    public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
    }

    public interface OnTabClickListener {
        void onTabClick(int position);
    }
}
