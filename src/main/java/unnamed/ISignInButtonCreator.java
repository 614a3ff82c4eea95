package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Sign-in butonu üreten uzak servis arayüzü.
 *
 */
public interface ISignInButtonCreator extends IInterface {

  /** Servis tarafındaki Binder.
   */
  public abstract class Stub extends Binder implements ISignInButtonCreator {

    /** Binder'ı arayüze çevirir; yerel değilse Proxy üretir.
     * @param binder BINDER
     * @return ISignInButtonCreator class
     */
    public static ISignInButtonCreator asInterface(final IBinder binder) {
      if (binder == null) {
        return null;
      }
      // The descriptor must match the service side exactly; a binder in the same process returns
      // its own object with no Proxy.
      IInterface localIInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.ISignInButtonCreator");
      if ((localIInterface != null) && ((localIInterface instanceof ISignInButtonCreator))) {
        return (ISignInButtonCreator)localIInterface;
      }
      // Any other binder is reached through Proxy, which marshals each call into a transaction.
      return new Proxy(binder);
    }

    /** Gelen işlemi karşılar.
     * @param code INT
     * @param data PARCEL
     * @param reply PARCEL
     * @param flags INT
     * @return işlem karşılandı mı
     */
    @Override
    public boolean onTransact(final int code, final Parcel data, final Parcel reply, final int flags)
        throws RemoteException {
      switch (code) {
      // Answers the interface query with the same descriptor string.
      case IBinder.INTERFACE_TRANSACTION:
        reply.writeString("com.google.android.gms.common.internal.ISignInButtonCreator");
        return true;
      // Code 1 is createView; reads must follow Proxy's write order: token, binder, buttonSize,
      // then colorScheme.
      case 1:
        data.enforceInterface("com.google.android.gms.common.internal.ISignInButtonCreator");
        IObjectWrapper localIObjectWrapper = createView(
            IObjectWrapper.ObjectWrapperStub.asInterface(data.readStrongBinder()),
            data.readInt(), data.readInt());
        // Written before the result so that readException on the caller's side finds no exception,
        // then the binder or null.
        reply.writeNoException();
        reply.writeStrongBinder(localIObjectWrapper != null ? localIObjectWrapper.asBinder() : null);
        return true;
      }
      // Unknown codes fall back to Binder's default handling.
      return super.onTransact(code, data, reply, flags);
    }

    /** Uzak binder'a çağrı yapan istemci.
     */
    static final class Proxy implements ISignInButtonCreator {
      private IBinder remote;

      /** Kurucu.
       * @param remote uzak binder
       */
      Proxy(final IBinder remote) {
        this.remote = remote;
      }

      @Override
      public final IBinder asBinder() {
        return remote;
      }

      /** Binder.
       * @param wrapper context
       * @param buttonSize size
       * @param colorScheme schema
       * @return Object değer
       */
      @Override
      public final IObjectWrapper createView(final IObjectWrapper wrapper, final int buttonSize,
          final int colorScheme) throws RemoteException {

        // Both parcels come from the pool and are recycled in finally, even when transact or
        // readException throws.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {

          data.writeInterfaceToken("com.google.android.gms.common.internal.ISignInButtonCreator");
          data.writeStrongBinder(wrapper != null ? wrapper.asBinder() : null);
          data.writeInt(buttonSize);
          data.writeInt(colorScheme);
          // Flag 0 makes this a blocking call that waits for the reply.
          remote.transact(1, data, reply, 0);
          // Rethrows on this side any exception the remote side wrote.
          reply.readException();
          return IObjectWrapper.ObjectWrapperStub.asInterface(reply.readStrongBinder());

        }finally {

          reply.recycle();
          data.recycle();

        }
      }

    }

  }

  /** Buton görünümünü üretir.
   * @param wrapper wrapper
   * @param buttonSize size
   * @param colorScheme schema
   * @return Object değer
   */
  IObjectWrapper createView(IObjectWrapper wrapper, int buttonSize, int colorScheme)
      throws RemoteException;

}
