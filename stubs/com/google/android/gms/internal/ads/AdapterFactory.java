// Stand-in for the ads SDK's adapter factory: makes an adapter from its class name.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public final class AdapterFactory {
    public lt b(String name) throws RemoteException {
        try {
            return (lt) Class.forName(name).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new RemoteException(name);
        }
    }
}
