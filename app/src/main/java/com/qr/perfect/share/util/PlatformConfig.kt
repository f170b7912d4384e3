package com.qr.perfect.share.util

class PlatformConfig {
   companion object {
      /**
       * These values live in the companion, so they are shared across the process and keep
       * whatever was set last.
       */
      private var mQQAppid = ""
      private var mQQFileProvider = ""
      private var mWxAppid = ""
      private var mWxSecret = ""

      fun setQQZone(AppId: String) {
         mQQAppid = AppId
      }

      fun getQQZone(): String {
         return mQQAppid
      }

      fun setQQFileProvider(fileProviderName: String) {
         mQQFileProvider = fileProviderName
      }

      fun getQQFileProvider(): String {
         return mQQFileProvider
      }

      fun setWeiXin(AppId: String) {
         mWxAppid = AppId
      }

      fun getWeiXin(): String {
         return mWxAppid
      }

      /**
       * The parameter shadows the property, so this is needed to write the stored secret.
       */
      fun setWeiXinSecret(mWxSecret: String) {
         this.mWxSecret = mWxSecret
      }

      fun getWeiXinSecret(): String {
         return mWxSecret
      }
   }
}
