// Stand-in for UpdateAppUtils' UpdateConfig: the update options, kept as given.
package model

class UpdateConfig {
    var force = false
    var checkWifi = false
    var needCheckMd5 = false
    var showNotification = true
    var notifyImgRes = 0
    var apkSavePath = ""
    var apkSaveName = ""
}
