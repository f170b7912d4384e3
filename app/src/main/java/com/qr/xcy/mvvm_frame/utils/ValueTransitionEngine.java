/*
 * Moves a float linearly from a start value toward a target, but only when computeTransitionValue
 * is called; nothing runs on a timer. start fixes the per-millisecond rate, the direction and the
 * timestamp, then takes a first step. Each later call advances the value by the time elapsed since
 * the previous step and reports it to the listener. pause stops the advancing, resume steps again,
 * and end jumps straight to the target.
 */
package com.qr.xcy.mvvm_frame.utils;

public class ValueTransitionEngine {

    /**
     * currentValue is the last value reported, destValue is the target, and duration is the length
     * in milliseconds passed to start.
     */
    public float currentValue ;
    public float destValue ;
    public int duration;
    /**
     * Absolute change per millisecond; sign holds the direction separately.
     */
    private float stepSize ;

    private float sign;
    private boolean isPaused ;
    private long lastComputeTimeMillis ;
    private TransitionValueUpdateListener transitionValueUpdateListener;

    public void start(float currentValue,float destValue,int duration){
        // For example, 0 to 100 over 200 ms gives 0.5 per ms.
        stepSize = Math.abs(destValue - currentValue) / duration;
        this.duration = duration;
        this.destValue = destValue;
        this.currentValue = currentValue;
        isPaused = false;
        // Equal start and target give -1, but computeTransitionValue then returns at once on its
        // equality check.
        sign = destValue > currentValue ?  1 : -1;
        lastComputeTimeMillis = System.currentTimeMillis();
        // The first step sees almost no elapsed time, so it reports close to the start value.
        computeTransitionValue();
    }

    /**
     * 按距上次计算的时间差推进当前值，越过目标值时停在目标值
     */
    public void computeTransitionValue(){
        if (isPaused || currentValue == destValue){
            return;
        }

        // If the value is already past the target in the direction of travel, there is nothing
        // left to advance.
        if (sign > 0 && currentValue > destValue || sign < 0 && currentValue < destValue){
            return;
        }

        long currentTimeMillis = System.currentTimeMillis();
        long time = currentTimeMillis - lastComputeTimeMillis;
        // At 0.5 per ms, a 16 ms gap moves the value 8 units in the sign's direction.
        currentValue = currentValue + sign * time * stepSize;

        // An upward overshoot is clamped to the target, so the next call stops at the equality
        // check.
        if (sign > 0 && currentValue > destValue){
            currentValue = destValue;
            lastComputeTimeMillis = currentTimeMillis;
            notifyListener();
            return;
        }

        if (sign < 0 && currentValue < destValue){
            currentValue = destValue;
        }

        // Resetting the timestamp after each step makes the next call measure only the new
        // interval.
        lastComputeTimeMillis = currentTimeMillis;
        notifyListener();
    }

    public void pause (){
        isPaused = true;
    }

    public void resume (){
        isPaused = false;
        computeTransitionValue();
    }

    /**
     * Pauses and snaps to the target, notifying only if the value was not already there.
     */
    public void end(){
        isPaused = true;
        if (currentValue != destValue){
            currentValue = destValue;
            notifyListener();
        }
    }

    private void notifyListener(){
        if (transitionValueUpdateListener != null){
            transitionValueUpdateListener.onTransitionValueUpdate(currentValue);
        }
    }

    public void setTransitionValueUpdateListener(TransitionValueUpdateListener transitionValueUpdateListener) {
        this.transitionValueUpdateListener = transitionValueUpdateListener;
    }



    public interface TransitionValueUpdateListener{
        void onTransitionValueUpdate(float value);
    }
}
