/*
 * Retrofit endpoints for help contacts and sending help. getHelpFriendList and sendHelp take no
 * arguments and post an empty body, while the other two send a caller-built RequestBody.
 */
package com.qr.trace.http

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.POST

/** SOS紧急联系人: POST api/<方法名>, 返回 {code, msg, data} */
interface SosApiService {
    @POST("api/getHelpFriendList")
    suspend fun getHelpFriendList(): ResponseBody

    @POST("api/sendHelp")
    suspend fun sendHelp(): ResponseBody

    @POST("api/setHelpFriend")
    suspend fun setHelpFriend(@Body body: RequestBody): ResponseBody

    @POST("api/delHelpFriend")
    suspend fun delHelpFriend(@Body body: RequestBody): ResponseBody
}
