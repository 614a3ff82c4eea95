/*
 * Binder plumbing for an interface descriptor that declares no methods of its own. asInterface
 * returns the local object when the binder lives in this process and implements ObjectWrapper;
 * otherwise it wraps the binder in a proxy.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ObjectWrapper extends IInterface {
    public static abstract class ObjectWrapperStub extends Binder implements ObjectWrapper {

        /**
         * Proxy for a binder in another process; it only exposes that binder.
         */
        static final class ObjectWrapperProxy implements ObjectWrapper {
            private IBinder remote;

            ObjectWrapperProxy(IBinder paramIBinder) {
                this.remote = paramIBinder;
            }

            public IBinder asBinder() {
                return this.remote;
            }
        }

        public ObjectWrapperStub() {
            // Registering under the descriptor lets queryLocalInterface find this object for
            // callers in the same process.
            attachInterface(this, "com.google.android.gms.dynamic.IObjectWrapper");
        }

        public static ObjectWrapper asInterface(IBinder paramIBinder) {
            // A null binder yields null, not a proxy.
            if (paramIBinder == null) {
                return null;
            }
            IInterface localIInterface = paramIBinder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            if ((localIInterface != null) && ((localIInterface instanceof ObjectWrapper))) {
                return (ObjectWrapper) localIInterface;
            }
            return new ObjectWrapperProxy(paramIBinder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                default:
                    return super.onTransact(code, data, reply, flags);
                // INTERFACE_TRANSACTION falls out of the switch and is answered with the
                // descriptor; every other code goes to Binder's default handling.
                case IBinder.INTERFACE_TRANSACTION:
            }
            reply.writeString("com.google.android.gms.dynamic.IObjectWrapper");
            return true;
        }
    }
}
