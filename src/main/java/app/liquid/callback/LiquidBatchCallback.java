/*
 * Binder stub that receives a batch of SeedingRequestResult objects from another process.
 * Transaction code 1 carries the interface token followed by a typed list. onTransact verifies the
 * token, rebuilds the list with SeedingRequestResult.CREATOR, hands it to onBatchResult on the
 * binder thread, and then writes a no-exception reply. INTERFACE_TRANSACTION answers with the
 * descriptor, and any other code goes to Binder's default handling.
 */
package app.liquid.callback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.heytap.mcs.liquid.model.SeedingRequestResult;

import java.util.ArrayList;

/**
 * Callback for the result of batch operations performed on Liquid
 * service.
 */
public interface LiquidBatchCallback extends IInterface {
    abstract class Stub extends Binder implements LiquidBatchCallback {
        private static final String DESCRIPTOR = "com.heytap.mcs.liquid.service.download.result.ILiquidBatchCallback";

        public Stub() {
            // Registering under DESCRIPTOR lets a same-process queryLocalInterface call return
            // this object directly.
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
                parcel.enforceInterface(DESCRIPTOR);
                onBatchResult(parcel.createTypedArrayList(SeedingRequestResult.CREATOR));
                parcel2.writeNoException();
                return true;
            }
        }
    }

    void onBatchResult(ArrayList<SeedingRequestResult> arrayList);
}
