// Stand-in for the Android-PickerView WheelView (com.contrarywind.view): draws the current item in the
// centre between two divider lines with its neighbours above and below; tapping a row selects it.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;

public class WheelView extends View {
    public enum DividerType { FILL, WRAP }

    private WheelAdapter<?> adapter;
    private int currentItem, visibleCount = 5;
    private boolean cyclic, alphaGradient;
    private int dividerColor = 0xFFDDDDDD, textColorOut = 0xFF999999, textColorCenter = 0xFF333333;
    private float lineSpacingMultiplier = 2f;
    private DividerType dividerType = DividerType.FILL;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelView(Context context) { this(context, null); }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        setTextSize(18);
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        currentItem = 0;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() { return currentItem; }

    public void setCurrentItem(int currentItem) {
        int n = count();
        if (n == 0) return;
        this.currentItem = cyclic ? ((currentItem % n) + n) % n : Math.max(0, Math.min(currentItem, n - 1));
        invalidate();
    }

    public void setCyclic(boolean cyclic) { this.cyclic = cyclic; invalidate(); }

    /** Number of rows shown (made odd, so one is in the centre). */
    public void setItemsVisibleCount(int visibleCount) { this.visibleCount = visibleCount | 1; requestLayout(); }

    public void setAlphaGradient(boolean alphaGradient) { this.alphaGradient = alphaGradient; invalidate(); }

    public void setDividerColor(int dividerColor) { this.dividerColor = dividerColor; invalidate(); }

    /** Size in sp. */
    public void setTextSize(float size) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
        requestLayout();
    }

    public void setDividerType(DividerType dividerType) { this.dividerType = dividerType; invalidate(); }

    public void setLineSpacingMultiplier(float multiplier) { lineSpacingMultiplier = multiplier; requestLayout(); }

    public void setTextColorOut(int color) { textColorOut = color; invalidate(); }

    public void setTextColorCenter(int color) { textColorCenter = color; invalidate(); }

    /** This stand-in has no labels, so there is nothing to place. */
    public void isCenterLabel(boolean centerLabel) { }

    private int count() { return adapter == null ? 0 : adapter.getItemsCount(); }

    private float rowHeight() { return paint.getTextSize() * Math.max(1f, lineSpacingMultiplier); }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = resolveSize((int) (rowHeight() * visibleCount) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = count();
        float row = rowHeight(), cx = getWidth() / 2f, cy = getHeight() / 2f;
        int half = visibleCount / 2;
        for (int k = -half; k <= half && n > 0; k++) {
            int i = currentItem + k;
            if (cyclic) i = ((i % n) + n) % n;
            else if (i < 0 || i >= n) continue;
            paint.setColor(k == 0 ? textColorCenter : textColorOut);
            if (alphaGradient) paint.setAlpha((int) (255 * (1f - Math.abs(k) / (half + 1f))));
            canvas.drawText(String.valueOf(adapter.getItem(i)), cx, cy + k * row - (paint.ascent() + paint.descent()) / 2, paint);
        }
        float w = dividerType == DividerType.WRAP && n > 0
                ? paint.measureText(String.valueOf(adapter.getItem(currentItem))) / 2 + paint.getTextSize() : cx;
        paint.setColor(dividerColor);
        canvas.drawLine(cx - w, cy - row / 2, cx + w, cy - row / 2, paint);
        canvas.drawLine(cx - w, cy + row / 2, cx + w, cy + row / 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            // Only lifting the finger does anything here: the wheel jumps by the whole number of
            // rows between the lift point and the centre. For example, a lift 1.4 rows below the
            // centre rounds to +1, which selects the next item. The real WheelView instead scrolls
            // along with the drag and keeps moving after a fling.
            setCurrentItem(currentItem + Math.round((event.getY() - getHeight() / 2f) / rowHeight()));
            performClick();
        }
        return true;
    }
}
