/*
 * Forwards lifecycle events to a TimerHelper: resume restarts counting, pause stops pending ticks
 * and destroy removes them. It acts only once it is added to a Lifecycle.
 */
package com.qr.xcy.mvvm_frame.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 * 倒计时观察者
 */
class MyTimeObserver(private var time:TimerHelper) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume(){
        time.resume()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause(){
        time.pause()
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(){
        time.destroy()
    }
}
