/*
 * Installs itself as the default handler for uncaught exceptions; on any crash it shows and logs
 * the message, launches the activity class stored by init in a new task, waits one second, then
 * kills its own process. init must run first, because uncaughtException reads the class it stores.
 */
package com.qr.xcy.mvvm_frame.utils.crash

import android.content.Intent
import android.os.Process
import android.os.SystemClock
import com.qr.xcy.mvvm_frame.base.BaseAppGlobals
import com.qr.xcy.mvvm_frame.utils.other.LogUtilsX
import com.qr.xcy.mvvm_frame.utils.other.ToastUtil

/**
 * Android系统给我们提供了捕获全局异常类 Thread.UncaughtExceptionHandler，程序中一旦未捕获异常，系统会调用 uncaughtException，我们只需要在其中实现我们自己的初始化过程并且保证进程稳定重启即可
 */

class CrashHandler<T> : Thread.UncaughtExceptionHandler {
    var mClass: Class<T>? = null

    fun init(clz: Class<T>) {
        mClass = clz
        //将当前类设置为 DefaultUncaughtExceptionHandler
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    /**
     * Runs on the thread that threw. FLAG_ACTIVITY_NEW_TASK lets the launch start outside any
     * existing activity task.
     */
    override fun uncaughtException(t: Thread, e: Throwable) {
        ToastUtil.shortShow("报错了" + e.message)
        LogUtilsX.e("xcy", "报错消息" + e.message)
        //重新启动指定的页面
        BaseAppGlobals.get().startActivity(Intent(BaseAppGlobals.get(), mClass).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        })
        // The one-second pause keeps the process alive briefly after the toast and the activity
        // launch are requested, before it is killed.
        SystemClock.sleep(1000)
        //杀掉自己的进程，保证程序重启
        Process.killProcess(Process.myPid())
    }
}
