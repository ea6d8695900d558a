package com.talmevo.jsbridge.utils;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.talmevo.jsbridge.Constants;

import java.io.ByteArrayOutputStream;

/**
 * The bridge's protocol tests by handler-name prefix, the JS reply code, and the Base64 image
 * helpers.
 */
public final class Utils {

    public static boolean isPublicProtocol(String handlerName) {
        return handlerName != null && handlerName.startsWith("public_");
    }

    public static boolean isFuncProtocol(String handlerName) {
        return handlerName != null && handlerName.startsWith("func_");
    }

    public static boolean isBusinessProtocol(String handlerName) {
        return handlerName != null && handlerName.startsWith("bus_");
    }

    public static boolean isApplicationProtocol(String handlerName) {
        return handlerName != null && handlerName.startsWith("application_");
    }

    /**
     * A name with one of the four prefixes is a call from H5; anything else is H5 answering a
     * native callHandler.
     */
    public static boolean isH5InvokeNative(String handlerName) {
        return isPublicProtocol(handlerName) || isFuncProtocol(handlerName)
                || isBusinessProtocol(handlerName) || isApplicationProtocol(handlerName);
    }

    public static String buildInvokeJSCodeStr(String json) {
        return Constants.Companion.buildInvokeJSCodeStr(json);
    }

    public static String bitmaptoString(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    public static Bitmap stringToBitmap(String base64) {
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static Application getApp() {
        return com.blankj.utilcode.util.Utils.getApp();
    }
}
