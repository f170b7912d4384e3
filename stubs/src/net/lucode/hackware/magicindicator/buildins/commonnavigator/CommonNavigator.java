// Part of the MagicIndicator stand-in: lays the adapter's title views out in a row (equal widths in
// adjust mode) with the adapter's indicator over them, and tells the titles which page is shown.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private CommonNavigatorAdapter adapter;
    private boolean adjustMode;
    private int selected;
    private boolean scrolling;
    private IPagerIndicator indicator;
    private final List<View> titles = new ArrayList<>();
    /**
     * A plain row with no horizontal scrolling, so titles wider than the view are cut off; the
     * library scrolls them unless in adjust mode.
     */
    private final LinearLayout titleRow;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() { rebuild(); }
    };

    public CommonNavigator(Context context) {
        super(context);
        titleRow = new LinearLayout(context);
        addView(titleRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public CommonNavigatorAdapter getAdapter() { return adapter; }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(observer);
        rebuild();
    }

    public boolean isAdjustMode() { return adjustMode; }

    /** Same as isAdjustMode(); Kotlin callers also use the name adjustMode. */
    public boolean getAdjustMode() { return adjustMode; }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
        rebuild();
    }

    private void rebuild() {
        titleRow.removeAllViews();
        titles.clear();
        if (indicator instanceof View) removeView((View) indicator);
        indicator = null;
        if (adapter == null) return;
        Context context = getContext();
        for (int i = 0; i < adapter.getCount(); i++) {
            View title = (View) adapter.getTitleView(context, i);
            titles.add(title);
            titleRow.addView(title, adjustMode ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        indicator = adapter.getIndicator(context);
        if (indicator instanceof View) addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Gets the title views before layout, where the library passes measured position data
        // after layout.
        if (indicator != null) indicator.onPositionDataProvide(titles);
        if (selected >= titles.size()) selected = 0;
        onPageSelected(selected);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (indicator != null) indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        if (!scrolling) return;
        int count = titles.size();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) titles.get(i);
            // leftToRight is always true, unlike the library, which reports the scroll direction.
            if (i == position) title.onLeave(i, count, positionOffset, true);
            else if (i == position + 1) title.onEnter(i, count, positionOffset, true);
            else title.onLeave(i, count, 1f, true);
        }
    }

    @Override
    public void onPageSelected(int position) {
        selected = position;
        if (indicator != null) indicator.onPageSelected(position);
        int count = titles.size();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) titles.get(i);
            if (i == position) {
                title.onSelected(i, count);
                if (!scrolling) title.onEnter(i, count, 1f, true);
            } else {
                title.onDeselected(i, count);
                if (!scrolling) title.onLeave(i, count, 1f, true);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrolling = state != 0;
        if (indicator != null) indicator.onPageScrollStateChanged(state);
        if (!scrolling) onPageSelected(selected);
    }
}
