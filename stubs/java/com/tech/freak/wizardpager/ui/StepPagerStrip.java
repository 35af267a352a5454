// Stand-in for WizardPager's StepPagerStrip: a row of step bars, the current one highlighted; touching a step selects it.
package com.tech.freak.wizardpager.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class StepPagerStrip extends View {
    public interface OnPageSelectedListener {
        void onPageStripSelected(int position);
    }

    private final Paint paint = new Paint();
    private int pageCount;
    private int currentPage;
    private OnPageSelectedListener listener;

    public StepPagerStrip(Context context) {
        this(context, null);
    }

    public StepPagerStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPageSelectedListener(OnPageSelectedListener listener) {
        this.listener = listener;
    }

    public void setPageCount(int count) {
        pageCount = count;
        invalidate();
    }

    public void setCurrentPage(int page) {
        currentPage = page;
        invalidate();
    }

    private float stepWidth() {
        return (float) (getWidth() - getPaddingLeft() - getPaddingRight()) / Math.max(pageCount, 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = (int) (8 * getResources().getDisplayMetrics().density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = stepWidth();
        float gap = 2 * getResources().getDisplayMetrics().density;
        for (int i = 0; i < pageCount; i++) {
            paint.setColor(i == currentPage ? 0xFF3399CC : i < currentPage ? 0xFF99CCE6 : 0xFFCCCCCC);
            float left = getPaddingLeft() + i * w;
            canvas.drawRect(left, getPaddingTop(), left + w - gap, getHeight() - getPaddingBottom(), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && listener != null && pageCount > 0) {
            int step = (int) ((event.getX() - getPaddingLeft()) / stepWidth());
            listener.onPageStripSelected(Math.max(0, Math.min(pageCount - 1, step)));
        }
        return true;
    }
}
