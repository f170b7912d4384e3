// Stand-in for UpdateAppUtils (app self-update library): update() shows the update dialog over the
// current activity; the download itself is not done here, so the update button only closes it.
package update

import android.app.AlertDialog
import com.qr.xcy.mvvm_frame.utils.AppManager
import model.UpdateConfig

object UpdateAppUtils {
    var apkUrl = ""
        private set
    var updateTitle = ""
        private set
    var updateContent = ""
        private set
    var updateConfig = UpdateConfig()
        private set

    @JvmStatic
    fun getInstance() = this

    fun apkUrl(url: String) = apply { apkUrl = url }

    fun updateTitle(title: String) = apply { updateTitle = title }

    fun updateContent(content: String) = apply { updateContent = content }

    fun updateConfig(config: UpdateConfig) = apply { updateConfig = config }

    fun update() {
        val builder = AlertDialog.Builder(AppManager.get().currentActivity())
            .setTitle(updateTitle)
            .setMessage(updateContent)
            .setCancelable(!updateConfig.force)
            .setPositiveButton("立即更新") { dialog, _ -> dialog.dismiss() }
        if (!updateConfig.force) builder.setNegativeButton("暂不更新", null)
        builder.show()
    }
}
