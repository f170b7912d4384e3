/*
 * Holds one shared OkHttpClient, built once per instance with timeouts, a token-header
 * interceptor, retry on connection failure and no proxy. get returns a lazily created singleton.
 * getApi builds a new Retrofit for the given base URL on every call and stores it in retrofit. It
 * then creates the service interface T, with Gson conversion and coroutine call adaptation.
 */
package com.qr.xcy.mvvm_frame.utils.http

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.qr.xcy.mvvm_frame.base.mmkv
import com.qr.xcy.mvvm_frame.utils.other.LogUtilsX
import java.io.IOException
import java.net.Proxy
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitManager {
    var okHttpClient: OkHttpClient

    /**
     * Set only by getApi; reading it before the first getApi call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var retrofit: Retrofit

    init {
        okHttpClient = OkHttpClient.Builder()
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(addHeadersInterceptor())//添加请求头部
                .retryOnConnectionFailure(true) // 设置失败重连
                .proxy(Proxy.NO_PROXY)
                .build()
    }


    /**
     * 获取API对应的Service
     * 需要指定类型
     */
    inline fun <reified T> getApi(baseUrl: String): T {
        // Each call replaces retrofit, so after calls with two base URLs the field holds the
        // second one. Services already created keep the instance they were built from.
        retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                //对结果是否进行封装
                .addCallAdapterFactory(CoroutineCallAdapterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        return retrofit.create(T::class.java)
    }

    companion object {
        var singleton: RetrofitManager? = null
        fun get(): RetrofitManager {
            // Locking on the class object on every call keeps two threads from both seeing null
            // and creating two instances.
            synchronized(RetrofitManager::class.java) {
                if (singleton == null) {
                    singleton = RetrofitManager()
                }
                return singleton!!
            }
        }
    }

    class addHeadersInterceptor: Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val original = chain.request()
            val requestBuilder = original.newBuilder()
                .header("token", "${mmkv.getString("TOKEN", "")}")
            val request = requestBuilder.build()
            return chain.proceed(request)
        }

    }

    class LogInterceptor : Interceptor {
        private val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS")
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val oldRequest: Request = chain.request()
            val builder: Request.Builder = oldRequest.newBuilder()
            builder.addHeader("Connection","close")
            val newRequest: Request = builder.build()
            //打印请求信息，不打印token
            LogUtilsX.i("http", "${format.format(Date())} 发起请求: " +
                    "请求方式:${newRequest.method}\n请求url:${newRequest.url}\n请求头:${newRequest.headers.newBuilder().removeAll("token").build()}\n请求体:${newRequest.body}")
            val response: Response = chain.proceed(newRequest)
            // peekBody copies at most 1024 bytes without consuming the response, so the caller can
            // still read the full body.
            LogUtilsX.i("http", "${format.format(Date())} 服务器返回: " +
                    "\nsuccessful:${response.isSuccessful}" +
                    "\nbody:${response.peekBody(1024)?.string()}")
            return response
        }
    }
}
