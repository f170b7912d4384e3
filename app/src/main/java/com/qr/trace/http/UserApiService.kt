/*
 * Retrofit endpoints for login, account, membership, support lists, image upload and position
 * sharing. Most calls are suspend POSTs that send a caller-built RequestBody and return the raw
 * ResponseBody for the caller to parse. The two SMS calls send form fields instead, the three
 * login and password calls also take a Cookie header as an argument, and uploadImage sends one
 * multipart part.
 */
package com.qr.trace.http

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/** 用户、会员与分享: POST api/<方法名>, 返回 {code, msg, data} */
interface UserApiService {
    /**
     * Both strings travel URL-encoded as form fields in the request body rather than as JSON.
     */
    @FormUrlEncoded
    @POST("api/smsPush")
    suspend fun smsPush(@Field("phone") phone: String, @Field("type") type: String): ResponseBody

    @FormUrlEncoded
    @POST("api/smsPushPasseord")
    suspend fun smsPushPasseord(@Field("phone") phone: String, @Field("type") type: String): ResponseBody

    /**
     * The caller supplies the Cookie header on each call, and the interface keeps no session state
     * of its own.
     */
    @POST("api/login")
    suspend fun login(@Header("Cookie") cookie: String, @Body body: RequestBody): ResponseBody

    @POST("api/passwordlogin")
    suspend fun passwordlogin(@Header("Cookie") cookie: String, @Body body: RequestBody): ResponseBody

    @POST("api/passwordEdit")
    suspend fun passwordEdit(@Header("Cookie") cookie: String, @Body body: RequestBody): ResponseBody

    @POST("api/getUserInfo")
    suspend fun getUserInfo(): ResponseBody

    @POST("api/getMemberMoney")
    suspend fun getMemberMoney(@Body body: RequestBody): ResponseBody

    @POST("api/setUserMember")
    suspend fun setUserMember(@Body body: RequestBody): ResponseBody

    @POST("api/getCustomerService")
    suspend fun getCustomerService(): ResponseBody

    @POST("api/getAppShareConfig")
    suspend fun getAppShareConfig(): ResponseBody

    @POST("api/userOut")
    suspend fun userOut(): ResponseBody

    @POST("api/delUser")
    suspend fun delUser(): ResponseBody

    @POST("api/getProblemList")
    suspend fun getProblemList(): ResponseBody

    @POST("api/getCooperationList")
    suspend fun getCooperationList(): ResponseBody

    @POST("api/userBind")
    suspend fun userBind(@Body body: RequestBody): ResponseBody

    /**
     * Same path as ApiService.getVersion.
     */
    @POST("api/getVersion")
    suspend fun getVersion(@Body body: RequestBody): ResponseBody

    @POST("api/modUserBind")
    suspend fun modUserBind(@Body body: RequestBody): ResponseBody

    /**
     * The caller builds the part with MultipartBody.Part, including its form name, file name and
     * media type.
     */
    @Multipart
    @POST("api/uploadImage")
    suspend fun uploadImage(@Part file: MultipartBody.Part): ResponseBody

    @POST("api/sharePosition")
    suspend fun sharePosition(@Body body: RequestBody): ResponseBody

    @POST("api/getSharePositionInfo")
    suspend fun getSharePositionInfo(@Body body: RequestBody): ResponseBody

    @POST("api/delSharePosition")
    suspend fun delSharePosition(@Body body: RequestBody): ResponseBody

    @POST("api/redPaperRefund")
    suspend fun redPaperRefund(@Body body: RequestBody): ResponseBody

    @POST("api/shareDefine")
    suspend fun shareDefine(@Body body: RequestBody): ResponseBody
}
