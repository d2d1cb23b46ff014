/*
 * Carries region enter and exit notifications across a Binder boundary. A caller gets a
 * MonitoringListener from Stub.asInterface. If the receiver lives in the same process, the caller
 * gets that object and calls it directly. Otherwise it gets a Proxy, which packs the region into a
 * Parcel and sends it as a one-way transaction. On the receiving side, Stub.onTransact checks the
 * interface token, rebuilds the region and dispatches to the abstract methods that a subclass
 * implements. Both sides must agree on the descriptor, the transaction codes and the order of
 * fields within the Parcel.
 */
package com.solvano.sdk.aidl;

import com.solvano.sdk.ibeacon.Region;

public interface MonitoringListener extends android.os.IInterface {
    public static abstract class Stub extends android.os.Binder implements MonitoringListener {
        /**
         * The proxy writes this descriptor as the interface token and enforceInterface checks it
         * on arrival, so changing it on one side only makes every call fail.
         */
        private static final java.lang.String DESCRIPTOR = "com.solvano.sdk.aidl.MonitoringListener";

        /**
         * Construct the stub and attach it to the interface.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.solvano.sdk.aidl.MonitoringListener interface,
         * generating a proxy if needed.
         */
        public static MonitoringListener asInterface(android.os.IBinder iBinder) {
            if (iBinder == null) return null;
            // A non-null local interface means the binder is a Stub in this process, so calls skip
            // parceling entirely; otherwise the binder is wrapped in a Proxy that marshals each
            // call.
            android.os.IInterface localInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (localInterface != null && localInterface instanceof MonitoringListener)
                return (MonitoringListener) localInterface;
            else
                return new Proxy(iBinder);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
                throws android.os.RemoteException {
            switch (code) {
                // Answers the framework's descriptor query, which lets a client learn which
                // interface this binder implements.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onEnteredRegion:
                    data.enforceInterface(DESCRIPTOR);
                    Region region;
                    // The proxy writes 1 before a present region and 0 for null, so this flag must
                    // be read before the region itself, and a null region reaches onEnteredRegion
                    // as null.
                    if (0 != data.readInt()) {
                        region = Region.CREATOR.createFromParcel(data);
                    } else {
                        region = null;
                    }
                    this.onEnteredRegion(region);
                    return true;
                case TRANSACTION_onExitedRegion:
                    data.enforceInterface(DESCRIPTOR);
                    Region exitedRegion;
                    if (0 != data.readInt()) {
                        exitedRegion = Region.CREATOR.createFromParcel(data);
                    } else {
                        exitedRegion = null;
                    }
                    this.onExitedRegion(exitedRegion);
                    return true;
            }
            // Codes not handled above fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements MonitoringListener {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onEnteredRegion(Region region) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (region != null) {
                        data.writeInt(1);
                        region.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // FLAG_ONEWAY with a null reply means transact returns without waiting for the
                    // listener, and exceptions thrown inside the receiver's callback are not
                    // reported back to this caller.
                    mRemote.transact(Stub.TRANSACTION_onEnteredRegion, data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    // Recycling in finally returns the parcel to the pool even when writeToParcel
                    // or transact throws.
                    data.recycle();
                }
            }
            @Override
            public void onExitedRegion(Region region) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (region != null) {
                        data.writeInt(1);
                        region.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_onExitedRegion, data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }
        }

        /**
         * Both sides dispatch on these offsets from FIRST_CALL_TRANSACTION, so swapping them on
         * one side only would deliver an enter notification to onExitedRegion.
         */
        static final int TRANSACTION_onEnteredRegion = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_onExitedRegion = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    }

    public void onEnteredRegion(Region region) throws android.os.RemoteException;

    public void onExitedRegion(Region region) throws android.os.RemoteException;
}
