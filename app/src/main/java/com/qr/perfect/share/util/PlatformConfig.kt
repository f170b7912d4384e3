/*
 * Keeps the QQ and WeChat app ids, the QQ file provider name and the WeChat secret in companion
 * fields, each empty until its setter runs.
 */
package com.qr.perfect.share.util

class PlatformConfig {
   companion object {
      private var mQQAppid = ""
      private var mQQFileProvider = ""
      private var mWxAppid = ""
      private var mWxSecret = ""

      fun setQQZone(AppId: String) {
         mQQAppid = AppId
      }

      val QQZone: String get() = mQQAppid

      fun setQQFileProvider(fileProviderName: String) {
         mQQFileProvider = fileProviderName
      }

      val QQFileProvider: String get() = mQQFileProvider

      fun setWeiXin(AppId: String) {
         mWxAppid = AppId
      }

      val weiXin: String get() = mWxAppid

      /**
       * The parameter shadows the field, so this. is needed to write the companion property.
       */
      fun setWeiXinSecret(mWxSecret: String) {
         this.mWxSecret = mWxSecret
      }

      fun getWeiXinSecret(): String {
         return mWxSecret
      }
   }
}
