/*
 * Binder interface for asking another process for an install identifier, with a callback passed
 * along for the reply. asInterface returns the local object when the binder lives in this process.
 * Otherwise it wraps the binder in Proxy, which marshals the request into a transaction.
 */
package install.identifier;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface InstallIdentifierProvider extends IInterface {

    public static abstract class Stub extends Binder implements InstallIdentifierProvider {

        public static class Proxy implements InstallIdentifierProvider {
            private IBinder remote;

            public Proxy(IBinder binder) {
                this.remote = binder;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.remote;
            }

            @Override // install.identifier.InstallIdentifierProvider
            public void requestIdentifier(String request, InstallIdentifierCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("ru.vk.store.sdk.install.identifier.InstallIdentifierProvider");
                    data.writeString(request);
                    // The callback is written as a binder so the remote side can call into it
                    // later.
                    data.writeStrongInterface(callback);
                    // Transaction code 1 with flags 0 blocks until the remote side replies, and
                    // readException rethrows any exception the remote side reported. The finally
                    // block returns both parcels to the pool in either case.
                    this.remote.transact(1, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        public static InstallIdentifierProvider asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface("ru.vk.store.sdk.install.identifier.InstallIdentifierProvider");
            if (localInterface != null && (localInterface instanceof InstallIdentifierProvider)) {
                return (InstallIdentifierProvider) localInterface;
            }
            return new Proxy(binder);
        }
    }

    void requestIdentifier(String request, InstallIdentifierCallback callback) throws RemoteException;
}
