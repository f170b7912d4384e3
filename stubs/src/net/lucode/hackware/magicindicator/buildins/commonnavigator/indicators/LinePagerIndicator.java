// Part of the MagicIndicator stand-in: draws a line at the bottom under the selected title, sliding to the
// next title while the pager scrolls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    /** Line of setLineWidth, centred under the title. */
    public static final int MODE_EXACTLY = 1;
    /** Line as wide as the title's text, less xOffset on each side. */
    public static final int MODE_WRAP_CONTENT = 2;

    /**
     * Defaults to MODE_EXACTLY; the library defaults to a match-edge mode this stub lacks and
     * numbers its modes differently.
     */
    private int mode = MODE_EXACTLY;
    private float lineWidth, lineHeight, xOffset, roundRadius;
    private Interpolator startInterpolator = new LinearInterpolator(), endInterpolator = new LinearInterpolator();
    private List<Integer> colors = Collections.emptyList();
    private List<View> titles = Collections.emptyList();
    private int position;
    private float offset;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
        lineWidth = 10 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) { this.mode = mode; invalidate(); }

    public void setLineWidth(float lineWidth) { this.lineWidth = lineWidth; invalidate(); }

    public void setLineHeight(float lineHeight) { this.lineHeight = lineHeight; invalidate(); }

    public void setXOffset(float xOffset) { this.xOffset = xOffset; invalidate(); }

    public void setRoundRadius(float roundRadius) { this.roundRadius = roundRadius; invalidate(); }

    public void setStartInterpolator(Interpolator startInterpolator) { this.startInterpolator = startInterpolator; }

    public void setEndInterpolator(Interpolator endInterpolator) { this.endInterpolator = endInterpolator; }

    /** Colour per page (cycled). */
    public void setColors(Integer... colors) { this.colors = Arrays.asList(colors); invalidate(); }

    @Override
    public void onPositionDataProvide(List<View> titleViews) { titles = titleViews; invalidate(); }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        if (offset == 0f) { this.position = position; invalidate(); }
    }

    @Override
    public void onPageScrollStateChanged(int state) { }

    private float[] edges(int i) {
        View t = titles.get(Math.max(0, Math.min(i, titles.size() - 1)));
        float centre = (t.getLeft() + t.getRight()) / 2f, half;
        if (mode == MODE_EXACTLY) half = lineWidth / 2;
        else {
            float text = t instanceof TextView ? ((TextView) t).getPaint().measureText(((TextView) t).getText().toString()) : t.getWidth();
            half = Math.max(0, text / 2 - xOffset);
        }
        return new float[]{centre - half, centre + half};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (titles.isEmpty() || position >= titles.size()) return;
        float[] a = edges(position), b = edges(position + 1);
        float left = a[0] + (b[0] - a[0]) * startInterpolator.getInterpolation(offset);
        float right = a[1] + (b[1] - a[1]) * endInterpolator.getInterpolation(offset);
        // The colour switches at the page change, where the library blends the two pages' colours
        // while scrolling.
        paint.setColor(colors.isEmpty() ? 0xFF000000 : colors.get(position % colors.size()));
        rect.set(left, getHeight() - lineHeight, right, getHeight());
        canvas.drawRoundRect(rect, roundRadius, roundRadius, paint);
    }
}
