/*
 * Retrofit endpoints for news lists, news details and friend-request handling. Each is a suspend
 * POST whose caller-built RequestBody carries the parameters, and handleFriendsApply uses the same
 * path as in ApiService.
 */
package com.qr.trace.http

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.POST

/** 消息: POST api/<方法名>, 返回 {code, msg, data} */
interface MessageApiService {
    @POST("api/getNewsList")
    suspend fun getNewsList(@Body body: RequestBody): ResponseBody

    @POST("api/getSystemNewsList")
    suspend fun getSystemNewsList(@Body body: RequestBody): ResponseBody

    @POST("api/getUserNewsList")
    suspend fun getUserNewsList(@Body body: RequestBody): ResponseBody

    @POST("api/getNewsInfo")
    suspend fun getNewsInfo(@Body body: RequestBody): ResponseBody

    @POST("api/handleFriendsApply")
    suspend fun handleFriendsApply(@Body body: RequestBody): ResponseBody
}
