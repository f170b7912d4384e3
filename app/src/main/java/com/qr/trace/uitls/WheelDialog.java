/*
 * Bottom-anchored dialog holding a single-column WheelView picker. Callers configure a Builder
 * with the data and a converter to display strings, a title, a start index and listeners, then
 * build() inflates the layout and wires the cancel and confirm buttons. Confirm hands the listener
 * the dialog, the wheel's index and the original item at that index. The Builder keeps the first
 * dialog it builds, so setters called afterwards do not change it.
 */
package com.qr.trace.uitls;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.qr.trace.R;
import com.qr.trace.uitls.interfaces.ContentConverter;

import java.util.List;

public class WheelDialog extends Dialog {

    /**
     * Private, so instances come only from Builder.build(), always with the CustomDialog_BottomIn
     * theme.
     */
    private WheelDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Changes the window's attribute object so the dialog spans the screen width, takes its
        // content's height and sits at the bottom.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width= ViewGroup.LayoutParams.MATCH_PARENT;
        params.height=ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity= Gravity.BOTTOM;
    }

    public static class Builder<T> {
        /**
         * Set by the first build(); later build() and show() calls return this same dialog.
         */
        private WheelDialog dialog;
        private Context context;
        private String title;
        private List<T> dataList;
        /**
         * Parallel to dataList, so wheel index i shows the text for dataList.get(i).
         */
        private List<String> displayList;
        /**
         * Defaults to 0, the first item.
         */
        private int currentItem;
        private OnItemClickListener<T> onItemClickListener;
        private DialogInterface.OnShowListener onShowListener;
        private DialogInterface.OnDismissListener onDismissListener;


        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The converter runs right away, so later changes to dataList are not reflected in the
         * wheel; build() reads displayList, so this must be called first.
         */
        public Builder<T> setDataList(List<T> dataList, ContentConverter<String, T> converter) {
            this.dataList = dataList;
            displayList = ArrayUtils.listToList(dataList, converter);
            return this;
        }

        public Builder<T> setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder<T> setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
            return this;
        }

        public Builder<T> setCurrentItem(int currentItem) {
            this.currentItem = currentItem;
            return this;
        }

        public Builder<T> setOnShowListener(DialogInterface.OnShowListener onShowListener) {
            this.onShowListener = onShowListener;
            return this;
        }

        public Builder<T> setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
            this.onDismissListener = onDismissListener;
            return this;
        }

        /**
         * Returns the cached dialog unchanged, ignoring any setter calls made since it was built.
         */
        public WheelDialog build() {
            if (dialog != null) {
                return dialog;
            }
            dialog = new WheelDialog(context, R.style.CustomDialog_BottomIn);
            View view = LayoutInflater.from(context).inflate(R.layout.layout_wheel_dialog, null);
            WheelView wheelView = view.findViewById(R.id.wheelView);
            TextView tvTitle = view.findViewById(R.id.tvTitle);
            TextView tvCancel = view.findViewById(R.id.tvCancel);
            TextView tvConfirm = view.findViewById(R.id.tvConfirm);

            // 初始化控件
            tvTitle.setText(title);
            // Cancel dismisses the dialog, while confirm does not; the listener gets the dialog so
            // it can dismiss it.
            tvCancel.setOnClickListener(v -> dialog.dismiss());
            tvConfirm.setOnClickListener(v -> {
                // 点击确认
                if (onItemClickListener != null) {
                    // The index is read when confirm is tapped, so it reflects the user's last
                    // scroll rather than the start index.
                    int currentItem = wheelView.getCurrentItem();
                    onItemClickListener.onItemClick(dialog, currentItem, dataList.get(currentItem));
                }
            });
            // 初始化数据
            wheelView.setCyclic(false);// 取消循环
            wheelView.setItemsVisibleCount(5);// 设置显示的item数量
            wheelView.setAlphaGradient(true);// 设置透明度渐变效果
            wheelView.setDividerColor(0XFFDDDDDD);//分割线颜色
            wheelView.setTextSize(16);//设置item字体大小
            wheelView.setDividerType(WheelView.DividerType.WRAP);// 分割线显示类型为挨着字体
            wheelView.setLineSpacingMultiplier(3.6f);//设置拉伸倍数，通过拉大拉开item间隔
            wheelView.setTextColorOut(Color.GRAY);// 设置外部文字的颜色
            // The selected item's text reuses the confirm button's colour from the layout.
            wheelView.setTextColorCenter(tvConfirm.getCurrentTextColor());// 设置内部中间文字的颜色
            wheelView.isCenterLabel(true);// 是否只在选中的item显示label
            wheelView.setAdapter(new ArrayWheelAdapter<>(displayList));// 设置数据适配器
            wheelView.requestLayout();// 重新布局
            // 设置默认选中项
            if (displayList.size() > 0) {
                // Applied only when there are items; the value is passed on without clamping to
                // the list's range.
                wheelView.setCurrentItem(currentItem);
            }
            // 事件监听
            dialog.setOnShowListener(onShowListener);
            dialog.setOnDismissListener(onDismissListener);
            // The content view is set after all the wiring, just before the dialog is returned.
            dialog.setContentView(view);
            return dialog;
        }

        /**
         * The first call builds the dialog; later calls show the same instance again.
         */
        public void show() {
            build().show();
        }
    }

    /**
     * Receives the dialog, the selected index and the original, unconverted item at that index.
     */
    public interface OnItemClickListener<T> {
        void onItemClick(Dialog dialog, int position, T t);
    }
}
