/*
 * Retrofit endpoints for startup config and map data, each a suspend POST that returns the raw
 * ResponseBody. getConfig and appDownload share their paths with ApiService, and getUserInfo
 * shares its path with UserApiService.
 */
package com.qr.trace.http

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.POST

/** 启动配置与地图: POST api/<方法名>, 返回 {code, msg, data} */
interface MapApiService {
    @POST("api/getConfig")
    suspend fun getConfig(@Body body: RequestBody): ResponseBody

    @POST("api/appDownload")
    suspend fun appDownload(@Body body: RequestBody): ResponseBody

    @POST("api/getFriendsLocationData")
    suspend fun getFriendsLocationData(): ResponseBody

    @POST("api/getFriendLocationList")
    suspend fun getFriendLocationList(@Body body: RequestBody): ResponseBody

    @POST("api/getSharePositionReadNum")
    suspend fun getSharePositionReadNum(): ResponseBody

    @POST("api/getUserInfo")
    suspend fun getUserInfo(): ResponseBody
}
