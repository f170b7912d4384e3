/*
 * Builds every server page address from one base, read from the trace.server system property on
 * each access. Changing the property therefore redirects all later reads.
 */
package com.qr.trace.app

/** 服务器根地址, 取自系统属性 trace.server; 每次读取, 可在运行中改 */
val BASE_URL_HEAD: String
    get() = System.getProperty("trace.server", "http://127.0.0.1:8765")!!.trimEnd('/')
/**
 * trimEnd removes all trailing slashes from the base, so a property ending in two slashes still
 * yields exactly one slash here.
 */
val BASE_URL: String
    get() = "$BASE_URL_HEAD/"

/** 不良渠道号 */
const val BAD_CHANNEL = "0"

val custom_url: String get() = BASE_URL + "page/custom"
val privacyAgreement_url: String get() = BASE_URL + "page/privacy"
val privacyUserAgreement_url: String get() = BASE_URL + "page/userAgreement"
val usePosition_url: String get() = BASE_URL + "page/usePosition"
val useReminder_url: String get() = BASE_URL + "page/useReminder"
val useService_url: String get() = BASE_URL + "page/useService"
val useSos_url: String get() = BASE_URL + "page/useSos"
val vipMembershipPurchaseAndUseAgreement_url: String get() = BASE_URL + "page/vipAgreement"
/** 会员页, 调用处接上 token 与设备参数 */
val vip_url: String get() = BASE_URL + "page/vip?token="
