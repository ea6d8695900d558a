/*
 * Fetches the device's OAID through MdidSdkHelper. getDeviceIds starts the SDK with this object as
 * the listener. The SDK later calls onSupport, which stores the OAID and forwards it to the
 * AppIdsUpdater. Support state and the last init error code are static, so all instances share
 * them, and getOaid stays null until onSupport has run.
 */
package cn.garbevel.library.net.utils;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class MiitHelper implements IIdentifierListener {
    /**
     * Stays 0 unless getDeviceIds sees one of its listed init codes; getErrorCode returns it as
     * text.
     */
    private static int errorCode = 0;
    /**
     * Starts as true until an init failure code or the SDK's own isSupported answer changes it.
     */
    private static boolean isSupportOaid = true;
    private AppIdsUpdater _listener;

    public interface AppIdsUpdater {
        void OnIdsAvalid(@NonNull String oaid);
    }

    public static String getErrorCode() {
        return String.valueOf(errorCode);
    }

    public static boolean isSupportOaid() {
        return isSupportOaid;
    }

    public static void setIsSupportOaid(boolean isSupportOaid) {
        MiitHelper.isSupportOaid = isSupportOaid;
    }

    public static void setIsSupportOaid(boolean isSupportOaid, int errorCode) {
        MiitHelper.isSupportOaid = isSupportOaid;
        MiitHelper.errorCode = errorCode;
    }

    public MiitHelper(AppIdsUpdater listener){
        _listener = listener;
    }

    private int CallFromReflect(Context context){
        return MdidSdkHelper.InitSdk(context, true,this);
    }

    //获取设备标识符
    public void getDeviceIds(Context context) {
        try {
            long beginTime = System.currentTimeMillis();
            // This local shadows the static errorCode; only the five codes below are copied into
            // the static one, and any other return value leaves the static state unchanged.
            int errorCode = CallFromReflect(context);
            long endTime = System.currentTimeMillis();

            // SDK 初始化失败码：标记不支持 oaid 并记录错误码
            if (errorCode == 1008612) {
                setIsSupportOaid(false, errorCode);

            } else if (errorCode == 1008613) {
                setIsSupportOaid(false, errorCode);

            } else if (errorCode == 1008611) {
                setIsSupportOaid(false, errorCode);

            } else if (errorCode == 1008614) {
                setIsSupportOaid(false, errorCode);

            } else if (errorCode == 1008615) {
                setIsSupportOaid(false, errorCode);

            }
            Log.d(getClass().getSimpleName(), "return value: " + String.valueOf(errorCode));
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), "return value: " + e.toString());
        }
    }
    // oaid
     private String oaid;

    public String getOaid(){
        return oaid;
    }

    @Override
    public void onSupport(IdSupplier ids) {
        if(ids==null){
            return;
        }
        //判断是否支持oaid
        setIsSupportOaid(ids.isSupported());
        oaid = ids.getOAID();

        // Reads the field once into a local, so the null check and the call use the same
        // reference.
        AppIdsUpdater _listener= this._listener;
        if(_listener!=null){
            _listener.OnIdsAvalid(oaid);
        }
    }

}
