package app.exceptions

import android.os.Build

import platform.PlatformSupport

// Calls Throwable.addSuppressed directly from API 19 on, or when the API level is unknown
open class ThrowableSuppressor : PlatformSupport(){

    /**
     * An unknown API level counts as new enough, so addSuppressed is tried in that case as well.
     */
    final override fun suppress(cause: Throwable, exception: Throwable) {
        val sdkInt = SdkIntHolder.sdkInt
        if (sdkInt == null || sdkInt >= Build.VERSION_CODES.KITKAT) {
            (cause as java.lang.Throwable).addSuppressed(exception)
        }else{
            super.suppress(cause, exception)
        }
    }

    // Reads the API level by reflection; null when unavailable or not positive
    private object SdkIntHolder {
        /**
         * The value is read once, on first use of the holder.
         */
        @JvmField
        val sdkInt: Int? = try {
            // Any failure here yields null, including a missing class or field.
            Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
        } catch (e: Throwable) {
            null
        }
            ?.takeIf { it > 0 }
    }

}
