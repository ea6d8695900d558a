/*
 * Lets the user crop a cover image in a CoverCutFragment: the path and URI come from the launching
 * Intent, and the image bounds choose a 3:2 or 2:3 ratio. Once the cut_page_image_load_suc event
 * enables the ensure button, its clicks run ConfirmClipTask through AsyncExecutor on this
 * activity's lifecycle.
 */
package cn.lanvabex.lib.voice.ui.activity

import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import cn.garbevel.common.base.BaseFragmentActivity
import cn.garbevel.common.task.AsyncExecutor
import cn.garbevel.common.utils.SystemBarUtils
import cn.garbevel.common.utils.Util
import cn.lanvabex.lib.cover.ui.fragments.CoverCutFragment
import cn.lanvabex.lib.voice.R
import com.jeremyliao.liveeventbus.LiveEventBus

class CoverClipActivity : BaseFragmentActivity() {

    private var backButton: ImageView? = null
    var ensureButton: TextView? = null
        private set

    var cutFragment: CoverCutFragment? = null
        private set

    var imagePath: String? = null
        private set

    private var imageUri: Uri? = null

    private var aspectRatio = 0f

    fun confirmClip(activity: CoverClipActivity) {
        // A fast double click returns at once, and taps on a disabled button run nothing; only the
        // load event observer in initData turns the button on.
        if (Util.isFastDoubleClick()) return
        if (activity.ensureButton == null || activity.ensureButton!!.isEnabled) {
            AsyncExecutor.execute(activity.lifecycle, ConfirmClipTask(activity))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_cover_clip
    }

    override fun initData(savedInstanceState: Bundle?) {
        LiveEventBus.get("cut_page_image_load_suc", Boolean::class.java)
            .observe(this, Observer { ensureButton?.isEnabled = true })

        imagePath = intent.getStringExtra("path")
        imageUri = intent.data

        val options = BitmapFactory.Options()
        // Bounds-only decoding fills outWidth and outHeight without allocating pixels. If decoding
        // fails, both are -1, the ratio comes out as 1 and the 2:3 crop applies.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(imagePath, options)

        // For example, a 1080 by 1920 portrait gives 0.56 and takes 2:3, while 1920 by 1080 gives
        // 1.78 and takes 1.5.
        val imageHeight = options.outHeight
        val imageWidth = options.outWidth
        // Landscape images are cropped at 3:2, all others at 2:3
        aspectRatio = if (imageWidth * 1.0f / imageHeight * 1.0f > 1) 1.5f else 0.6666667f

        val transaction = supportFragmentManager.beginTransaction()
        // A CoverCutFragment already in fl_container, as after recreation, is reused with its
        // image source reset. Only when none is found is a new one added, which keeps a second
        // copy out of the container.
        val existing = supportFragmentManager.findFragmentById(R.id.fl_container) as? CoverCutFragment
        if (cutFragment == null) {
            cutFragment = existing ?: CoverCutFragment()
        }
        cutFragment?.setImageSource(imageUri, 0, aspectRatio)
        if (existing == null) {
            transaction.add(R.id.fl_container, cutFragment!!)
        }
        transaction.commit()
    }

    override fun initView(savedInstanceState: Bundle?) {
        SystemBarUtils.setStatusBarTransparent(this, false)

        backButton = findViewById(R.id.iv_back)
        backButton?.setOnClickListener { finish() }

        ensureButton = findViewById(R.id.tv_ensure)
        ensureButton?.setOnClickListener { confirmClip(this) }
    }
}
