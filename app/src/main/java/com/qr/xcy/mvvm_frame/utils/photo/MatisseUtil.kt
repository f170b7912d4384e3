/*
 * Opens the Matisse gallery picker once the storage and camera permissions are granted, and turns
 * the content URIs it returns into file path strings. opnePhotoSelector only starts the picker.
 * The selection comes back later to the activity's onActivityResult under the given request code,
 * where the caller can pass the URIs to one of the uriToPath overloads. Both overloads look up
 * paths through UriUtilx, using the application context from BaseAppGlobals.
 */
package com.qr.xcy.mvvm_frame.utils.photo

import android.Manifest
import android.content.pm.ActivityInfo
import android.net.Uri
import android.text.TextUtils
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.qr.xcy.mvvm_frame.R
import com.qr.xcy.mvvm_frame.base.BaseAppGlobals
import com.qr.xcy.mvvm_frame.utils.UriUtilx
import com.qr.xcy.mvvm_frame.utils.permissions.InlineRequestPermissionException
import com.qr.xcy.mvvm_frame.utils.permissions.requestPermissionsForResult
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import com.zhihu.matisse.internal.entity.CaptureStrategy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object MatisseUtil {

    /**
     * Authority string passed to CaptureStrategy for the FileProvider used by camera capture;
     * capture is switched off below, so it only matters if that is turned on.
     */
    private const val FILE_PATH = "com.qr.xcy.mvvm_frame_trace_fileprovider"

    fun opnePhotoSelector(
        activity: FragmentActivity?,
        maxSelectable: Int,
        mimeTypes: Set<MimeType>,
        request_code: Int
    ) {
        // Runs on the main dispatcher, so the permission request, the Toasts and the picker launch
        // all happen on the UI thread.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                if (activity != null) {
                    // All three permissions must be granted for isOK to be true; otherwise a Toast
                    // is shown and the picker is not opened.
                    val isOK = activity.requestPermissionsForResult(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                    )

                    if (isOK) {
                        Matisse.from(activity)
                            .choose(mimeTypes)// 所展示的资源
                            .countable(true)//true:选中后显示数字;false:选中后显示对号
                            .capture(false) // 是否显示拍照
                            .captureStrategy(
                                CaptureStrategy(
                                    true,
                                    FILE_PATH
                                )
                            )
                            .maxSelectable(maxSelectable)//最大选择数
                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)//屏幕的方向
                            .thumbnailScale(0.85f)//缩略图的比例
                            .theme(R.style.My_Matisse_Zhihu)
                            .imageEngine(GlideEngine())
                            .forResult(request_code)
                    } else {
                        Toast.makeText(activity, "缺少必要权限!", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    // With no activity there is nothing to ask permissions from, so the same
                    // message is shown through the application context.
                    Toast.makeText(BaseAppGlobals.get(), "缺少必要权限!", Toast.LENGTH_SHORT).show()
                }
            } catch (e: InlineRequestPermissionException) {
                // A failed permission request is only logged; no Toast is shown and the picker
                // stays closed.
                e.printStackTrace()
            }
        }


    }

    fun uriToPath(uri: Uri?): String {
        // uri must not be null, since the !! throws a NullPointerException before the lookup.
        return UriUtilx.getRealPathFromUri(BaseAppGlobals.get(), uri!!).toString()
    }

    /**
     * Converts each URI in order and keeps only non-empty paths, so the result can be shorter than
     * the input; an empty list gives an empty list.
     */
    fun uriToPath(uris: List<Uri>): List<String> {
        val list = ArrayList<String>()
        if (uris.size > 0) {
            uris.forEach {
                val uristr = UriUtilx.getRealPathFromUri(BaseAppGlobals.get(), it).toString()

                if (!TextUtils.isEmpty(uristr)) {
                    list.add(uristr)
                }
            }
        }
        return list
    }
}
