/*
 * Lets an H5 page take or pick a photo and get it back as a base64 data URL, and save a base64
 * image into the device gallery. selectPhoto and savePhoto store the caller's callbackId and then
 * check or request permissions. A photo request starts the camera or the gallery with
 * startActivityForResult; the host must pass the result into onActivityResult. The chosen file is
 * compressed with Luban on a worker thread, and its base64 text reaches the handler as a message.
 * The handler and the save path both answer through buildResponseData, which wraps code, message
 * and image with the stored callbackId and hands the script to uiBehavior.callbackToH5.
 */
package com.talmevo.jsbridge.delegate

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.provider.MediaStore
import android.util.Log
import androidx.core.content.FileProvider
import androidx.core.os.EnvironmentCompat
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.UriUtils
import com.talmevo.jsbridge.utils.Utils as UtilCodeUtils
import com.google.gson.Gson
import com.talmevo.jsbridge.Constants
import com.talmevo.jsbridge.WebViewUIBehavior
import com.talmevo.jsbridge.bean.H5Result
import com.talmevo.jsbridge.utils.SelectDialog
import com.talmevo.jsbridge.utils.Utils
import top.zibin.luban.Luban
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

class PhotoDelegate(private val activity: Activity, private val uiBehavior: WebViewUIBehavior) {
    /**
     * Set by openCamera. On Q and later, handleTakePhoto reads this MediaStore uri back after the
     * camera returns.
     */
    private var mCameraUri: Uri? = null
    /**
     * Absolute path of the camera output file below Q. handleTakePhoto compresses this path
     * instead of the FileProvider uri.
     */
    private var mCameraImagePath: String? = null
    private val isAndroidQ = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    /**
     * Both request codes only take effect if the host activity forwards its onActivityResult calls
     * here, and they must differ from the host's own codes.
     */
    private val CAMERA_REQUEST_CODE = 2003
    private val selectPhotoCode = 2002
    /**
     * Shared by every reply. Each selectPhoto or savePhoto call overwrites it, so a reply goes to
     * whichever request set it last.
     */
    private var callbackId = ""
    /**
     * Luban's ignoreBy size. It stays 0 until selectPhoto sets it.
     */
    private var compressThreshold = 0

    /**
     * This Handler is built without an explicit Looper, so it runs on the looper of the thread
     * that constructs the delegate. Worker threads post message 10001 here, so the H5 callback is
     * made on that thread.
     */
    private val handler = Handler { message ->
        if (message.what == 10001) {
            uiBehavior.loadingView(false, 0, "")
            // Every image reply carries the png data-URL prefix, whatever format the compressed
            // file has.
            buildResponseData(0, "成功", "data:image/png;base64," + message.obj as String)
        }
        return@Handler true
    }

    /**
     * 加上base64 head 回到h5
     */
    private fun base64InThread(bitmap: Bitmap) {
        uiBehavior.loadingView(true, 0, "正在加载")
        Thread { sendBase64Bitmap(bitmap) }.start()
    }

    private fun sendBase64Bitmap(bitmap: Bitmap) {
        // Strips line breaks from the encoded text before it is sent.
        val bitmapString = Utils.bitmaptoString(bitmap).replace("\n", "")
        val message = Message.obtain()
        message.obj = bitmapString
        message.what = 10001
        handler.sendMessage(message)
    }

    /**
     * @param code 0:成功 1、2:无权限 3:用户取消 4:保存失败
     */
    private fun buildResponseData(code: Int, message: String, img: String) {
        val data = H5Result.ResponseData()
        data.code = code
        data.message = message
        data.img = img

        val h5Result = H5Result()
        h5Result.responseData = data
        h5Result.responseID = callbackId
        // The result is serialized to JSON and turned into an invoke script. callbackToH5 receives
        // that script even when it is null; only the log is skipped.
        val json = Gson().toJson(h5Result)
        val code = Constants.buildInvokeJSCodeStr(json)
        if (code != null) {
            Log.d("fjiafjal", code)
        }
        uiBehavior.callbackToH5(code)
    }

    private fun checkCameraPermission() {
        if (PermissionUtils.isGranted(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            openCamera()
            return
        }
        // The two permission groups are requested together. Any denial answers H5 with code 1, and
        // a grant continues straight into openCamera.
        val permissionUtils = PermissionUtils.permission("CAMERA", "STORAGE")
        permissionUtils.callback(object : PermissionUtils.FullCallback {

            override fun onDenied(permissionsDeniedForever: MutableList<String>, permissionsDenied: MutableList<String>) {
                buildResponseData(1, "无相机使用权限", "")
            }

            override fun onGranted(permissionsGranted: MutableList<String>) {
                openCamera()
            }

        })
        permissionUtils.request()
    }

    /**
     * Checks only. It never prompts; requestStoragePermission does the asking.
     */
    private fun checkStoragePermission(): Boolean {
        return PermissionUtils.isGranted(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    /**
     * 压缩单张图片
     */
    private fun compressInThread(file: File) {
        // Luban's get() compresses synchronously, so it runs off the calling thread. Any exception
        // is only printed, and H5 gets no reply in that case.
        Thread{
            try {
                compressFile(file)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.start()
    }

    private fun compressFile(file: File) {
        val covertHelper = Luban.with(uiBehavior.fetchContext())
        covertHelper.load(file)
        // Luban skips compressing files smaller than this many kilobytes and returns the original
        // file instead.
        covertHelper.ignoreBy(compressThreshold)
        val result = covertHelper.get()
        // With no output file, nothing is posted and H5 receives no reply.
        if (result.isEmpty()) return
        covertPhoto(result[0])
    }

    /**
     * 压缩单张图片
     */
    private fun compressInThread(path: String) {
        Thread{
            try {
                compressPath(path)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.start()

    }

    private fun compressPath(path: String) {
        val covertHelper = Luban.with(uiBehavior.fetchContext())
        covertHelper.load(path)
        covertHelper.ignoreBy(compressThreshold)
        val result = covertHelper.get()
        if (result.isEmpty()) return
        covertPhoto(result[0])
    }

    private fun covertPhoto(file:File?) {
        // Decodes the compressed file to a bitmap and base64-encodes it. The message then goes to
        // the handler, which answers H5 on the handler's thread.
        val bitmapString = Utils.bitmaptoString(file?.let { BitmapFactory.decodeFile(it.absolutePath) }).replace("\n", "")
        val message = Message.obtain()
        message.obj = bitmapString
        message.what = 10001
        handler.sendMessage(message)
    }

    @SuppressLint("SimpleDateFormat")
    @Throws(IOException::class)
    private fun createImageFile(): File? {
        // The name follows yyyyMMdd_HHmmss with no extension, so two shots taken within the same
        // second get the same name.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val storageDir: File? = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        if (storageDir != null && storageDir.exists()) {
            storageDir.mkdir()
        }
        val image = File(storageDir, timeStamp)
        // Returns null when that storage is not mounted. openCamera then leaves photoUri null and
        // does not start the camera.
        return if (Environment.MEDIA_MOUNTED == EnvironmentCompat.getStorageState(image)) image else null
    }

    private fun createImageUri(): Uri? {
        val status = Environment.getExternalStorageState()
        return if (status == Environment.MEDIA_MOUNTED) {
            // Inserts an empty image row, and the camera writes into the returned uri. Internal
            // storage is used when external storage is not mounted.
            activity.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues())
        } else {
            activity.contentResolver.insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, ContentValues())
        }
    }

    fun replaceBlank(str: String?): String {
        var dest = ""
        if (str != null) {
            val p = Pattern.compile("\\s*|\t|\r|\n")
            val m = p.matcher(str)
            dest = m.replaceAll("")
        }
        return dest
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == selectPhotoCode) {
            // Gallery results ignore resultCode; a cancel is detected by the null intent in
            // handlePickPhoto.
            handlePickPhoto(data)
        }
        if (requestCode == CAMERA_REQUEST_CODE) {
            handleTakePhoto(resultCode)
        }
    }

    private fun handlePickPhoto(data: Intent?) {
        //获取图片路径
        if (null == data){
            buildResponseData(3, "用户取消", "")
            return
        }
        // A result intent that has no uri ends here without any reply to H5.
        val uri = data.data ?: return
        val file = UriUtils.uri2File(uri)
        compressInThread(file)
    }

    private fun handleTakePhoto(resultCode: Int) {
        if (resultCode == Activity.RESULT_OK) {
            //拍照后回调
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // On Q and later, mCameraUri holds the MediaStore uri from createImageUri, which
                // uri2File resolves to a file.
                val file = UriUtils.uri2File(mCameraUri)
                compressInThread(file)
            } else {
                // Below Q, a missing path returns without replying.
                compressInThread(mCameraImagePath ?: return)
            }
        } else {
            buildResponseData(3, "用户取消", "")
        }
    }

    private fun openCamera() {
        //启动相机程序
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // If no camera app handles the intent, or no output uri could be made, the method returns
        // silently and H5 gets no reply.
        if (intent.resolveActivity(activity.packageManager) != null) {
            var photoUri: Uri? = null
            if (isAndroidQ) { // 适配android 10
                photoUri = createImageUri()
            } else {
                try {
                    val photoFile: File? = createImageFile()
                    if (null != photoFile) {
                        mCameraImagePath = photoFile.absolutePath
                        photoUri =
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    //适配Android 7.0文件权限，通过FileProvider创建一个content类型的Uri
                                    FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", photoFile)
                                } else {
                                    Uri.fromFile(photoFile)
                                }
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }

            mCameraUri = photoUri
            if (photoUri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                // The camera app needs write access to the content uri to store the full-size
                // image there.
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                activity.startActivityForResult(intent, CAMERA_REQUEST_CODE)
            }
        }
    }

    /**
     * 打开系统相册
     */
    private fun openSystemGallery() {
        //系统图库
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        activity.startActivityForResult(intent, selectPhotoCode)
    }

    private fun openSystemGalleryAndCheckPermission() {
        if (checkStoragePermission()) {
            openSystemGallery()
        } else {
            // A denial here answers with code 2; savePhoto uses code 1 for the same storage group.
            requestStoragePermission(2, "无相册读取权限") {
                openSystemGallery()
            }
        }
    }

    /**
     * Requests the storage group once. A denial replies with the given code and message; a grant
     * runs action, which repeats the operation that was blocked.
     */
    private fun requestStoragePermission(permissionFailCode: Int, permissionFailMsg: String, action: () -> Unit) {
        val requestPermission = PermissionUtils.permission("STORAGE")
        requestPermission.callback(object : PermissionUtils.FullCallback {

            override fun onDenied(permissionsDeniedForever: MutableList<String>, permissionsDenied: MutableList<String>) {
                buildResponseData(permissionFailCode, permissionFailMsg, "")
            }

            override fun onGranted(permissionsGranted: MutableList<String>) {
                action.invoke()
            }

        })
        requestPermission.request()
    }

    fun savePhoto(photoBase64: String?, photoName: String?, callbackId: String) {
        // Null or blank input returns at once, with no reply and with callbackId left unchanged.
        if (photoBase64 != null && photoBase64.isNotBlank()){
            this.callbackId = callbackId

            if (checkStoragePermission()) {
                savePhotoToGallery(photoBase64, callbackId)
            } else {
                requestStoragePermission(1, "无系统相册写入权限") {
                    savePhotoToGallery(photoBase64, callbackId)
                }
            }
        }
    }

    private fun savePhotoToGallery(img: String, callbackId: String) {
        // Expects a data URL such as "data:image/png;base64,<data>" and decodes only the part
        // after the first comma. Input with no comma throws at list[1].
        val list = img.split(",")
        val bitmap = Utils.stringToBitmap(list[1])
        // JPEG never equals PNG, so extra is always "PNG" and names look like "<millis>_100.PNG".
        val extra = if (Bitmap.CompressFormat.JPEG == Bitmap.CompressFormat.PNG) "JPG" else Bitmap.CompressFormat.PNG.name
        val fileName = "${System.currentTimeMillis()}_100.$extra"
        val bmp = bitmap
        var saved = false
        // Android 10 之前
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Writing to the public DCIM folder below Q needs WRITE_EXTERNAL_STORAGE. Without it
            // the method logs and H5 is told the save failed.
            if (!PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Log.e("ImageUtils", "save to album need storage permission")
            } else {
                // 保存的目标文件夹及文件名
                val destDir =
                        File(
                            Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_DCIM
                            ),
                            UtilCodeUtils.getApp().packageName
                        )
                // Below Q the file goes to DCIM/<package name> in public external storage.
                val destFile = File(destDir, fileName)

                // 保存文件到相应的文件中
                var saveSuc = false
                if (bmp == null || bmp.width == 0 || bmp.height == 0) {
                    Log.e("ImageUtils", "bitmap is empty.")
                } else if (bmp.isRecycled) {
                    Log.e("ImageUtils", "bitmap is recycled.")
                } else {
                    // 删除旧文件并创建新文件
                    val created = if (!destFile.exists() || destFile.delete()) {
                        val parentFile = destFile.parentFile
                        if (parentFile != null && (if (parentFile.exists()) parentFile.isDirectory else parentFile.mkdirs())) {
                            try {
                                destFile.createNewFile()
                            } catch (e: IOException) {
                                e.printStackTrace()
                                false
                            }
                        } else {
                            false
                        }
                    } else {
                        false
                    }
                    if (created) {
                        var os: OutputStream? = null
                        try {
                            os = BufferedOutputStream(FileOutputStream(destFile))
                            // PNG is lossless, so the quality of 100 is ignored. saveSuc reflects
                            // whether compress wrote the whole bitmap.
                            saveSuc = bmp.compress(Bitmap.CompressFormat.PNG, 100, os)
                        } catch (e: IOException) {
                            e.printStackTrace()
                        } finally {
                            if (os != null) {
                                try {
                                    os.close()
                                } catch (e: IOException) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    } else {
                        Log.e("ImageUtils", "create or delete file <$destFile> failed.")
                    }
                }
                // 成功后进行广播
                if (saveSuc && destFile.exists()) {
                    saved = true
                    // 发送广播
                    val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                    intent.data = Uri.parse("file://" + destFile.absolutePath)
                    UtilCodeUtils.getApp().sendBroadcast(intent)
                }
            }
        } else {
            // Android 10（包括10）及之后
            val contentValues = ContentValues()
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/*")
            // On Q and later the image goes through MediaStore. It uses the same DCIM/<package
            // name> folder through RELATIVE_PATH and uses internal storage only when external is
            // not mounted.
            val bmpUri = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED)
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            else
                MediaStore.Images.Media.INTERNAL_CONTENT_URI
            contentValues.put(
                    MediaStore.MediaColumns.RELATIVE_PATH,
                    Environment.DIRECTORY_DCIM + "/" + UtilCodeUtils.getApp().packageName
            )
            // IS_PENDING=1 keeps the new row hidden from other apps until the bytes are written
            // and the flag is cleared below.
            contentValues.put(MediaStore.MediaColumns.IS_PENDING, 1)
            // 先插入空记录，得到 uri
            val u =
                    UtilCodeUtils.getApp().contentResolver.insert(bmpUri, contentValues)
            if (u != null) {
                var os: OutputStream? = null
                try {
                    // 写入内容
                    os = UtilCodeUtils.getApp().contentResolver.openOutputStream(u)
                    // If compress returns false, the row is still published but the reply is code
                    // 4.
                    saved = bmp.compress(Bitmap.CompressFormat.PNG, 100, os)
                    // 权限标记位置
                    contentValues.clear()
                    contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
                    UtilCodeUtils.getApp().contentResolver.update(u, contentValues, null, null)
                    UriUtils.uri2File(u)

                } catch (e: Exception) {
                    saved = false
                    // Any failure after the insert deletes the pending row, so no empty entry
                    // stays in the gallery.
                    UtilCodeUtils.getApp().contentResolver.delete(u, null, null)
                    e.printStackTrace()
                } finally {
                    if (os != null) {
                        try {
                            os.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }

        // H5 receives code 0 only when the file was written.
        if (saved) buildResponseData(0, "成功", "") else buildResponseData(4, "保存失败", "")
    }

    /**
     * Stores the callback id and the compress threshold before anything else, because every later
     * reply depends on them. "0" shows a chooser dialog, "1" opens the camera and "2" opens the
     * gallery. Any other value, including null, does nothing and sends no reply.
     */
    fun selectPhoto(supply: String?, callbackId: String, compressThreshold: Int) {
        this.callbackId = callbackId
        this.compressThreshold = compressThreshold
        when (supply) {
            "0" -> {// 弹框选择照相弹框
                val selectDialog = SelectDialog(
                    activity,
                    { checkCameraPermission() },
                    { openSystemGalleryAndCheckPermission() })
                selectDialog.show()
            }

            "1" -> {// 直接拍照
                checkCameraPermission()
            }

            "2" -> {// 直接开相册
                openSystemGalleryAndCheckPermission()
            }
        }
    }

}
