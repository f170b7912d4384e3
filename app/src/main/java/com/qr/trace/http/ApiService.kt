/*
 * Declares Retrofit endpoints for friends, friend requests, help contacts, news counts, location
 * upload, version, config, app download and shared positions. Each is a suspend POST to a path
 * under the client's base URL that returns the raw ResponseBody, so callers parse the envelope
 * themselves. Methods without a RequestBody post an empty body, and a non-2xx reply makes the call
 * throw HttpException.
 */
package com.qr.trace.http

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.POST

/** 好友、位置、版本与配置: POST api/<方法名>, 返回 {code, msg, data} */
interface ApiService {
    @POST("api/getFriendsList")
    suspend fun getFriendsList(): ResponseBody

    @POST("api/setFriendApply")
    suspend fun setFriendApply(@Body body: RequestBody): ResponseBody

    @POST("api/getFriendsApply")
    suspend fun getFriendsApply(): ResponseBody

    @POST("api/getMoreFriendsList")
    suspend fun getMoreFriendsList(@Body body: RequestBody): ResponseBody

    @POST("api/editFriendsRemarks")
    suspend fun editFriendsRemarks(@Body body: RequestBody): ResponseBody

    @POST("api/delFriends")
    suspend fun delFriends(@Body body: RequestBody): ResponseBody

    @POST("api/handleFriendsApply")
    suspend fun handleFriendsApply(@Body body: RequestBody): ResponseBody

    /**
     * SosApiService declares the same path.
     */
    @POST("api/setHelpFriend")
    suspend fun setHelpFriend(@Body body: RequestBody): ResponseBody

    @POST("api/getNewsCount")
    suspend fun getNewsCount(): ResponseBody

    @POST("api/setUserLocation")
    suspend fun setUserLocation(@Body body: RequestBody): ResponseBody

    @POST("api/getVersion")
    suspend fun getVersion(@Body body: RequestBody): ResponseBody

    @POST("api/getConfig")
    suspend fun getConfig(@Body body: RequestBody): ResponseBody

    @POST("api/appDownload")
    suspend fun appDownload(@Body body: RequestBody): ResponseBody

    @POST("api/getSharePositionList")
    suspend fun getSharePositionList(@Body body: RequestBody): ResponseBody
}
