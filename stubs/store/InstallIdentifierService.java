// Stand-in for the app store's install-identifier service, which is not to be had here (README).
package store;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class InstallIdentifierService extends Binder {
    public static final int ERROR_EMPTY_REQUEST = 1;

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface("ru.vk.store.sdk.install.identifier.InstallIdentifierProvider");
        String request = data.readString();
        IBinder callback = data.readStrongBinder();
        Parcel answer = Parcel.obtain();
        try {
            answer.writeInterfaceToken("ru.vk.store.sdk.install.identifier.InstallIdentifierCallback");
            if (request == null || request.isEmpty()) {
                answer.writeInt(ERROR_EMPTY_REQUEST);
                callback.transact(2, answer, null, 0);
            } else {
                answer.writeString(UUID.nameUUIDFromBytes(request.getBytes(StandardCharsets.UTF_8)).toString());
                callback.transact(1, answer, null, 0);
            }
        } finally {
            answer.recycle();
        }
        reply.writeNoException();
        return true;
    }
}
