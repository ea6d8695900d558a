/*
 * Binder stub that receives an authentication result as a single int from another process. The
 * sender uses transaction code 1 with the interface token and one int. onTransact checks the
 * token, passes the int to onAuthResult and writes an empty no-exception reply, and the descriptor
 * string has to match the sender's.
 */
package app.liquid.callback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callback for the result of authentication request.
 */
public interface PackageAuthCallback extends IInterface {

    abstract class Stub extends Binder implements PackageAuthCallback {
        private static final String DESCRIPTOR = "com.heytap.mcs.liquid.service.download.result.IPackageAuthCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public final IBinder asBinder() {
            return this;
        }

        @Override
        public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            if (i == IBinder.INTERFACE_TRANSACTION) {
                parcel2.writeString(DESCRIPTOR);
                return true;
            } else if (i != 1) {
                return super.onTransact(i, parcel, parcel2, i2);
            } else {
                // enforceInterface throws SecurityException when the incoming token differs from
                // DESCRIPTOR.
                parcel.enforceInterface(DESCRIPTOR);
                onAuthResult(parcel.readInt());
                parcel2.writeNoException();
                return true;
            }
        }
    }

    void onAuthResult(int i);
}
