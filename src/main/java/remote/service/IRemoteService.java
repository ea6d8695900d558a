/*
 * Defines a Binder-based remote interface with an abstract stub and a nested proxy. The proxy
 * keeps the IBinder passed to its constructor and returns that same object from asBinder.
 */
package remote.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IRemoteService extends IInterface {
    public static abstract class RemoteServiceStub extends Binder implements IRemoteService {
        public static final int NO_TRANSACTION = 0;

        public static final class RemoteServiceProxy implements IRemoteService {
            public IBinder remote;

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            public RemoteServiceProxy(IBinder iBinder) {
                this.remote = iBinder;
            }
        }
    }
}
