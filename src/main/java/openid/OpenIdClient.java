/*
 * Asks a bound remote identifier service over Binder for an "OUID" string on behalf of this app.
 * The ServiceConnection stores an IRemoteService in openIdService when the service connects,
 * clears it on disconnect, and notifies lock so a thread waiting on it can continue. getOuid
 * lazily caches the package name and a hex SHA1 of the app's first signing certificate. It writes
 * both with the literal "OUID" into a Parcel, makes a synchronous transact on the proxy's binder
 * and returns the reply string, or "" when that is empty. A shared instance lives in
 * SingletonHolder.INSTANCE, so these cached fields are shared by every caller that uses it.
 */
package openid;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import remote.service.IRemoteService;

/**
 * 客户端入口类
 */
public final class OpenIdClient {

  public IRemoteService openIdService = null;
  public String packageName = null;
  public String appSignature = null;

  /**
   * Monitor that onServiceConnected notifies once openIdService has been assigned; the field is
   * written before entering the block, so a woken waiter sees it set.
   */
  public final Object lock = new Object();

  /**
   * Holder idiom: INSTANCE is created only when the holder class is first loaded, that is, on
   * first access.
   */
  public static final class SingletonHolder {
    public static final OpenIdClient INSTANCE = new OpenIdClient();
  }

  public ServiceConnection serviceConnection =
      new ServiceConnection() {

        public final void onServiceConnected(ComponentName name, IBinder binder) {
          IRemoteService service;
          if (binder == null) {
            service = null;
          } else {
            // 同进程时直接使用本地接口,否则通过Binder代理
            IInterface localInterface = binder.queryLocalInterface("com.heytap.openid.IOpenID");
            // queryLocalInterface returns a non-null object only when the service lives in this
            // process; otherwise calls go through a Proxy wrapping the raw binder, under the same
            // descriptor that getOuid writes as the interface token.
            service = localInterface instanceof IRemoteService
                ? (IRemoteService) localInterface
                : new IRemoteService.Stub.Proxy(binder);
          }
          openIdService = service;
          synchronized (lock) {
            lock.notify();
          }
        }

        public final void onServiceDisconnected(ComponentName name) {
          openIdService = null;
        }
      };

  /**
   * packageName and appSignature are kept after the first call; if the signature lookup yields
   * null, isEmpty treats it as missing and it is recomputed on the next call.
   */
  public final String getOuid(Context context) {
    try {
      if (TextUtils.isEmpty(packageName)) {
        packageName = context.getPackageName();
      }
      if (TextUtils.isEmpty(appSignature)) {
        appSignature = encryptionSignature(context, packageName);
      }
      IRemoteService.Stub.Proxy proxy = (IRemoteService.Stub.Proxy) openIdService;
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();
      String ouid;
      try {
        data.writeInterfaceToken("com.heytap.openid.IOpenID");
        data.writeString(packageName);
        data.writeString(appSignature);
        data.writeString("OUID");
        // Flags 0 make this a blocking two-way call; readException rethrows any exception the
        // service wrote into the reply before the string is read.
        proxy.remote.transact(1, data, reply, 0);
        reply.readException();
        ouid = reply.readString();
      } finally {
        reply.recycle();
        data.recycle();
      }
      return TextUtils.isEmpty(ouid) ? "" : ouid;
    } catch (RemoteException ex) {
      // The checked RemoteException leaves unwrapped; writing throw keeps the compiler from
      // needing a return value after this line.
      throw sneakyThrow(ex);
    }
  }

  // 不声明受检异常,原样抛出
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // T is inferred as RuntimeException at the call site, so the cast is unchecked and the
    // original exception object is thrown as is.
    throw (T) thrown;
  }

  private String encryptionSignature(Context context, String packageName) {
    String sigMd5 = null;
    Signature[] signatures = null;
    try {
      // Flag 64 is PackageManager.GET_SIGNATURES, which makes the returned PackageInfo carry the
      // signatures array; an unknown package leaves it null and the method returns null.
      signatures = context.getPackageManager().getPackageInfo(packageName, 64).signatures;
    } catch (PackageManager.NameNotFoundException ex) {
      ex.printStackTrace();
    }
    byte[] signatureBytes = signatures != null && signatures.length > 0 ? signatures[0].toByteArray() : null;
    if (signatureBytes == null) {
      return null;
    }
    try {
      MessageDigest md5 = MessageDigest.getInstance("SHA1");
      if (md5 != null) {
        byte[] digest = md5.digest(signatureBytes);
        StringBuilder signBuilder = new StringBuilder();
        byte[] digestBytes = digest;
        int length = digest.length;
        for (int i = 0; i < length; ++i) {
          Byte value = digestBytes[i];
          // OR-ing with 256 forces a three-digit hex string and substring(1, 3) keeps the last
          // two, giving zero-padded lowercase pairs: byte 0x0A gives "10a", then "0a"; byte -1
          // gives 511, "1ff", then "ff".
          signBuilder.append(Integer.toHexString(value & 255 | 256).substring(1, 3));
        }
        sigMd5 = signBuilder.toString();
      }
    } catch (NoSuchAlgorithmException ex) {
      ex.printStackTrace();
    }

    return sigMd5;
  }
}
