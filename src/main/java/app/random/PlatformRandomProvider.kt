package app.random

import android.os.Build

import app.exceptions.ThrowableSuppressor

import kotlin.random.Random

import rng.DefaultRandomSource
import util.random.ThreadLocalRandomSource

/**
 * Extends ThrowableSuppressor, so suppress keeps the API 19 check.
 */
open class PlatformRandomProvider : ThrowableSuppressor(){

    // From API 34 on, or when the API level is unknown, DefaultRandomSource is used
    final override fun newRandom(): Random {
        val sdkInt = SdkIntHolder.sdkInt
        // An unknown API level counts as 34 or above, so DefaultRandomSource is chosen.
        return if (sdkInt == null || sdkInt >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE){
            DefaultRandomSource()
        }else  ThreadLocalRandomSource()
    }

    // Reads the API level by reflection; null when unavailable or not positive
    private object SdkIntHolder {
        /**
         * This is its own holder with the same reflective read, computed once.
         */
        @JvmField
        val sdkInt: Int? = try {
            Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
        } catch (e: Throwable) {
            null
        }
            ?.takeIf { it > 0 }
    }

}
