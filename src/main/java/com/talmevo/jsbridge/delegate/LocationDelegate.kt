/*
 * Obtains the device location for a web page request and sends the result back to the page as a
 * JavaScript callback. startPosition stores the callback id, then either starts AMap locating or
 * asks the system for fine-location permission, depending on PermissionUtils.b. The host must
 * forward permission results to requestPermissionResult, and fixes arrive later in
 * onLocationChanged. Every reply is built by buildResponseData and tagged with the shared
 * callbackId.
 */
package com.talmevo.jsbridge.delegate

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.util.Log

import androidx.core.app.ActivityCompat

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.blankj.utilcode.util.PermissionUtils
import com.google.gson.Gson
import com.talmevo.jsbridge.WebViewUIBehavior
import com.talmevo.jsbridge.bean.H5Result
import com.talmevo.jsbridge.utils.Utils

class LocationDelegate(
    private val activity: Activity,
    private val uiBehavior: WebViewUIBehavior
) : AMapLocationListener {

    /**
     * requestPermissionResult ignores any result whose request code differs from this value.
     */
    private val requestCode = 2005
    /**
     * Every reply uses this one field, so a newer startPosition overwrites it and later replies go
     * to the newest caller.
     */
    private var callbackId = ""
    private var locationClient: AMapLocationClient? = null
    private var locationOption: AMapLocationClientOption? = null

    /**
     * Serializes the result with Gson and wraps it through Utils into a script string for
     * uiBehavior to run in the page; the denial path passes empty coordinate strings.
     */
    private fun buildResponseData(code: Int, message: String, latitude: String, longitude: String, address: String?) {
        val data = H5Result.ResponseData().apply {
            this.code = code
            this.message = message
            this.longitude = longitude
            this.latitude = latitude
            this.address = address
        }
        val result = H5Result().apply {
            responseData = data
            responseID = callbackId
        }
        val invokeCode = Utils.buildInvokeJSCodeStr(Gson().toJson(result))
        uiBehavior.callbackToH5(invokeCode)
    }

    private fun getLocationFromAMap() {
        // High-accuracy location option with the two boolean flags enabled
        locationOption = AMapLocationClientOption().apply {
            a(true)
            setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
            b(true)
        }
        // Register this delegate as listener, apply the option and start locating
        locationClient?.onDestroy()
        locationClient = AMapLocationClient(uiBehavior.fetchContext()).apply {
            setLocationListener(this@LocationDelegate)
            setLocationOption(locationOption)
        }
        // The location comes back asynchronously through onLocationChanged, not as a return value
        // here.
        locationClient?.startLocation()
    }

    private fun requestLocatePermission() {
        val permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        ActivityCompat.requestPermissions(activity, permissions, requestCode)
    }

    /**
     * Every call is null-aware, so this works with no client; a later startPosition builds a fresh
     * one.
     */
    fun destroyAMap() {
        locationClient?.onDestroy()
        locationClient = null
        locationOption = null
    }

    override fun onLocationChanged(location: AMapLocation?) {
        Log.d("XNG_WebView_JSBridge", "onLocationChanged：${location}")
        // A null location sends no reply, leaving the page's callback unanswered.
        location ?: return
        // A zero errorCode maps to reply code 0; any other value to code 1.
        if (location.errorCode == 0) {
            buildResponseData(
                0, "获取定位成功",
                location.latitude.toString(), location.longitude.toString(), location.address
            )
        } else {
            // The failure reply still carries whatever coordinates and address the location object
            // holds, turned into strings.
            buildResponseData(
                1, "获取定位失败",
                location.latitude.toString(), location.longitude.toString(), location.address
            )
        }
    }

    /**
     * Only a single fine-location result under requestCode is handled; for example, a result
     * listing two permissions sends no reply at all.
     */
    fun requestPermissionResult(i: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (i == this.requestCode && permissions.size == 1 && grantResults.size == 1) {
            if (permissions[0] == Manifest.permission.ACCESS_FINE_LOCATION) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getLocationFromAMap()
                } else {
                    buildResponseData(1, "获取定位失败", "", "", "")
                }
            }
        }
    }

    fun startPosition(callbackId: String?) {
        // A null id returns at once, storing nothing and replying to nobody.
        callbackId ?: return
        this.callbackId = callbackId
        if (PermissionUtils.b(Manifest.permission.ACCESS_FINE_LOCATION)) {
            getLocationFromAMap()
        } else {
            requestLocatePermission()
        }
    }
}
