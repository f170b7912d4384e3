/*
 * Draws a bar filled from the left in proportion to animationProgress over max, in one fixed
 * color. setProgress either jumps straight to the new value or hands the change to a
 * ValueTransitionEngine. The engine's listener stores each new value and calls invalidate. onDraw
 * draws and then steps the engine again, so drawing and stepping drive each other frame by frame
 * until the engine stops moving.
 */
package com.qr.xcy.mvvm_frame.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 自定义进度条
 */
public class ProgressView extends View {
   private int max = 100;
   private int progress ;
   /**
    * The value actually drawn; progress holds the requested target, which animationProgress
    * approaches during an animation.
    */
   private int animationProgress;
   private Paint paint = new Paint();
   private ValueTransitionEngine valueTransitionEngine;

    public ProgressView(Context context) {
        this(context,null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.parseColor("#FFFFCC31"));
        valueTransitionEngine = new ValueTransitionEngine();
        valueTransitionEngine.setTransitionValueUpdateListener(new ValueTransitionEngine.TransitionValueUpdateListener() {
            @Override
            public void onTransitionValueUpdate(float progress) {
                // The engine's float is truncated to an int before the redraw is requested.
                animationProgress = (int) progress;
                invalidate();
            }
        });
    }

    public void setMax(int max){
        this.max = max ;
        invalidate();
    }

    public void setProgress(int progress,boolean useAnimation){
        this.progress = progress ;
        if (useAnimation){
            // The duration is 2 ms per unit of change, measured from the value currently drawn, so
            // going from 20 to 70 takes 100 ms.
            valueTransitionEngine.start(animationProgress,progress,2 * Math.abs(progress - animationProgress));
        }else {
            animationProgress = progress;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Scales the drawn value to the view width, for example 50 of max 100 on a 400 px view
        // gives a 200 px bar.
        float width = animationProgress * 1.0f / max * getWidth();
        canvas.drawRect(0,0,width,getHeight(),paint);
        // Stepping after drawing lets the listener invalidate again, which keeps frames coming
        // while the engine is still moving toward its target.
        valueTransitionEngine.computeTransitionValue();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }
}
