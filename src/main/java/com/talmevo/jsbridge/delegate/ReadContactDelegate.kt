/*
 * Runs the contact-picking flow for an H5 call. requestContact stores the callback id, then either
 * opens the phone picker or asks for the contacts permission. The hosting activity must forward
 * its permission results and activity results to requestPermissionResult and onActivityResult.
 * Each of those checks its own request code and ignores the rest. Every outcome (success, denial
 * or cancel) ends in reply, which wraps an H5Result under the stored id and hands it to the page
 * as JS code.
 */
package com.talmevo.jsbridge.delegate

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.ContactsContract
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.talmevo.jsbridge.WebViewUIBehavior
import com.talmevo.jsbridge.bean.H5Result
import com.talmevo.jsbridge.utils.Utils

/**
 * Answers func_getAddressBook. The user picks one contact from the system picker (after the
 * contacts permission); the reply carries {"name", "phone"} in value, code 0, or code 1 without
 * permission and 3 when cancelled.
 */
class ReadContactDelegate(private val activity: Activity, private val uiBehavior: WebViewUIBehavior) {
    private val permissionCode = 2006
    private val pickCode = 2007
    /**
     * Id of the pending call. A newer requestContact replaces it, so a reply always goes to the
     * most recent caller.
     */
    private var callbackId = ""

    fun requestContact(type: String, callbackId: String) {
        this.callbackId = callbackId
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            pick()
        } else {
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.READ_CONTACTS), permissionCode)
        }
    }

    fun requestPermissionResult(requestCode: Int, grantResults: IntArray) {
        if (requestCode != permissionCode) return
        // An empty grant array, as from an interrupted request, is treated as a denial and
        // answered with code 1.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) pick() else reply(1, "无通讯录权限", null)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != pickCode) return
        val uri = data?.data
        if (resultCode != Activity.RESULT_OK || uri == null) {
            reply(3, "用户取消", null)
            return
        }
        val columns = arrayOf(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER)
        // Only the first row of the picked phone URI is read. A null or empty cursor falls through
        // to the cancel answer below.
        activity.contentResolver.query(uri, columns, null, null, null)?.use {
            if (it.moveToFirst()) {
                reply(0, "获取成功", Gson().toJson(mapOf("name" to it.getString(0), "phone" to it.getString(1))))
                return
            }
        }
        reply(3, "用户取消", null)
    }

    private fun pick() {
        activity.startActivityForResult(Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), pickCode)
    }

    private fun reply(code: Int, message: String, value: String?) {
        val result = H5Result().apply {
            responseData = H5Result.ResponseData().also {
                it.code = code
                it.message = message
                it.value = value
            }
            responseID = callbackId
        }
        uiBehavior.callbackToH5(Utils.buildInvokeJSCodeStr(Gson().toJson(result)))
    }
}
