/*
 * Reads phone contacts through the Android contacts provider. getAllContacts and jumpContact each
 * start a main-thread coroutine that suspends on requestPermissionsForResult for READ_CONTACTS and
 * continue only when it yields true; otherwise they show a missing-permission toast.
 * getAllContacts logs every contactable row, while jumpContact opens the system picker under
 * CONTACT_CODE. The activity's result is then meant to be handed to getContacts, which reads the
 * picked row and returns its number. Activities travel as weak references and are re-read at each
 * use.
 */
package com.qr.trace.uitls

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract
import android.widget.Toast

import androidx.fragment.app.FragmentActivity

import com.qr.xcy.mvvm_frame.utils.other.LogUtilsX
import com.qr.xcy.mvvm_frame.utils.permissions.InlineRequestPermissionException
import com.qr.xcy.mvvm_frame.utils.permissions.requestPermissionsForResult

import java.lang.ref.WeakReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 *@描述 联系人工具类
 */
class ContactUtils {
    companion object {
        /**
         * Shared request code: jumpContact starts the picker with it, and getContacts ignores any
         * result whose requestCode differs.
         */
        val CONTACT_CODE = 1
        const val PHONE_BOOK_LABEL = "phonebook_label" //通讯录首字母
        /**
         * Order matters, because getAllContacts reads these columns by position 0, 1 and 2.
         */
        val CONTACT_PROJECTION = arrayOf(
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            PHONE_BOOK_LABEL
        )

        /**
         *读取本地所有联系人
         */
        fun getAllContacts(activity: WeakReference<FragmentActivity>) {
            // Runs on Main because the permission request suspends and the toasts need the main
            // thread; the query below also runs there.
            CoroutineScope(Dispatchers.Main).launch {
                try {
                    //观察者拦截需要判断下权限
                    if (activity.get()?.let {
                            // If the activity has been collected, let yields null, null == true is
                            // false, and the missing-permission branch runs.
                            requestPermissionsForResult(
                                it,
                                arrayOf(Manifest.permission.READ_CONTACTS)
                            )
                        } == true
                    ) {
                        val cursor = activity.get()!!.contentResolver.query(
                            ContactsContract.CommonDataKinds.Contactables.CONTENT_URI,
                            CONTACT_PROJECTION,
                            null,
                            null,
                            ContactsContract.Data.SORT_KEY_PRIMARY
                        )
                        // use closes the cursor even if reading throws; a null cursor falls
                        // through the elvis to the missing-permission toast.
                        cursor?.use {
                            while (it.moveToNext()) {
                                // Any of the three values may be null and is then logged as the
                                // text "null".
                                val userName: String? = it.getString(it.getColumnIndex(CONTACT_PROJECTION[0]))
                                val phoneNum: String? = it.getString(it.getColumnIndex(CONTACT_PROJECTION[1]))
                                val firstChar: String? = it.getString(it.getColumnIndex(CONTACT_PROJECTION[2]))
                                LogUtilsX.e("xcy", "name=$userName,phoneNum=$phoneNum,firstChar=$firstChar")
                            }
                            cursor.close()
                        } ?: Toast.makeText(activity.get(), "缺少必要权限!", Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(activity.get(), "缺少必要权限!", Toast.LENGTH_SHORT).show()
                    }
                } catch (e: InlineRequestPermissionException) {
                    e.printStackTrace()
                }
            }
        }

        /**
         *启动通讯录
         */
        fun jumpContact(activity: WeakReference<FragmentActivity>) {
            CoroutineScope(Dispatchers.Main).launch {
                try {
                    if (activity.get()?.let {
                            requestPermissionsForResult(
                                it,
                                arrayOf(Manifest.permission.READ_CONTACTS)
                            )
                        } == true
                    ) {
                        val intent = Intent()
                        intent.action = Intent.ACTION_PICK
                        intent.addCategory(Intent.CATEGORY_DEFAULT)
                        // The phone-number directory type makes the picker list individual
                        // numbers, so the returned URI addresses a single phone row.
                        intent.type = "vnd.android.cursor.dir/phone_v2"
                        // The outcome arrives in the activity's onActivityResult with
                        // CONTACT_CODE, where it should be passed to getContacts.
                        activity.get()!!.startActivityForResult(intent, CONTACT_CODE)
                    } else {
                        Toast.makeText(activity.get(), "缺少必要权限!", Toast.LENGTH_SHORT).show()
                    }
                } catch (e: InlineRequestPermissionException) {
                    e.printStackTrace()
                }
            }
        }

        /**
         *读取点击联系人后信息
         */
        fun getContacts(
            activity: WeakReference<Activity>,
            resultCode: Int,
            requestCode: Int,
            data: Intent
        ): String {
            // userName is filled from the cursor, but only phoneNum is returned.
            var userName = ""
            var phoneNum = ""
            // A cancelled pick or a foreign request code skips the query, so "" is returned.
            if (resultCode == Activity.RESULT_OK && requestCode == CONTACT_CODE) {
                var cursor: Cursor?
                //获取联系人URI
                val contentUri: Uri? = data.data!!
                //获取ConentResolver。
                val contentResolver = activity.get()!!.contentResolver
                //根据获取ContentUri获取Cursor。同时查询 DISPLAY_NAME（名称）、NUMBER（电话号码）
                contentUri?.let {
                    cursor = contentResolver.query(
                        contentUri,
                        arrayOf(
                            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                            ContactsContract.CommonDataKinds.Phone.NUMBER
                        ),
                        null,
                        null,
                        null
                    )
                    // 遍历全部结果，保留最后一条号码
                    try {
                        // Each row overwrites both values, so only the last row survives, and null
                        // columns become "".
                        while (cursor!!.moveToNext()) {
                            cursor?.let {
                                userName = it.getString(it.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)) ?: ""
                                phoneNum = it.getString(it.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)) ?: ""
                            }
                        }
                    } finally {
                        cursor!!.close()
                    }
                    //去掉 "-" 和空格
                    phoneNum = phoneNum.replace("-", "")
                    phoneNum = phoneNum.replace(" ", "")
                }
                // The logged value is already stripped; for example, "555-123 4567" becomes
                // "5551234567".
                LogUtilsX.e("xcy", "当前phoneNum=${phoneNum}")
            }
            return phoneNum
        }
    }
}
