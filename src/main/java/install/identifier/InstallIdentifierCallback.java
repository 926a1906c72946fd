/*
 * Binder interface through which another process reports an install identifier or an error code.
 * Incoming transactions reach Stub.onTransact, which checks the interface token, answers
 * descriptor queries, and dispatches code 1 to onIdentifier and code 2 to onError. Subclasses
 * supply both methods.
 */
package install.identifier;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface InstallIdentifierCallback extends IInterface {

    public static abstract class Stub extends Binder implements InstallIdentifierCallback {
        private static final String CALLBACK_DESCRIPTOR = "ru.vk.store.sdk.install.identifier.InstallIdentifierCallback";

        public Stub() {
            attachInterface(this, CALLBACK_DESCRIPTOR);
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only user transaction codes carry an interface token; system codes such as the
            // descriptor query skip the check.
            if (IBinder.FIRST_CALL_TRANSACTION <= code && code <= IBinder.LAST_CALL_TRANSACTION) {
                // A token that does not match the descriptor makes enforceInterface throw
                // SecurityException, so calls meant for another interface are refused.
                data.enforceInterface(CALLBACK_DESCRIPTOR);
            }
            if (code == IBinder.INTERFACE_TRANSACTION) {
                reply.writeString(CALLBACK_DESCRIPTOR);
                return true;
            }
            // Codes 1 and 2 are the first two call transaction codes. Each reads its one argument
            // in the order the caller wrote it, then writes an empty exception header so that
            // readException on a waiting caller succeeds.
            if (code != 1) {
                if (code != 2) {
                    return super.onTransact(code, data, reply, flags);
                }
                onError(data.readInt());
                reply.writeNoException();
                return true;
            }
            onIdentifier(data.readString());
            reply.writeNoException();
            return true;
        }
    }

    void onError(int errorCode);

    void onIdentifier(String identifier);
}
