/*
 * Delivers the beacons found in a region across a Binder boundary in a single call. Proxy writes
 * the interface token, an optional region and a typed list of beacons into a Parcel and sends it
 * one-way. Stub.onTransact reads the same fields in the same order and hands them to
 * onBeaconsDiscovered on the subclass. asInterface returns the in-process stub for direct calls,
 * and a Proxy otherwise.
 */
package com.solvano.sdk.aidl;

import com.solvano.sdk.datas.Beacon;
import com.solvano.sdk.ibeacon.Region;

public interface RangingListener extends android.os.IInterface {
    public static abstract class Stub extends android.os.Binder implements RangingListener {
        private static final java.lang.String DESCRIPTOR = "com.solvano.sdk.aidl.RangingListener";

        /**
         * Construct the stub and attach it to the interface.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.solvano.sdk.aidl.RangingListener interface,
         * generating a proxy if needed.
         */
        public static RangingListener asInterface(android.os.IBinder iBinder) {
            if (iBinder == null) return null;
            // A local match means no marshaling is needed; any other binder is treated as remote
            // and wrapped.
            android.os.IInterface localInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (localInterface != null && localInterface instanceof RangingListener)
                return (RangingListener) localInterface;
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
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onBeaconsDiscovered:
                    data.enforceInterface(DESCRIPTOR);
                    Region region;
                    // Reads the same presence flag the proxy writes: 1 followed by the region, or
                    // 0 for a null region.
                    if (0 != data.readInt()) {
                        region = Region.CREATOR.createFromParcel(data);
                    } else {
                        region = null;
                    }
                    // The list comes second because the proxy writes it after the region. A null
                    // list on the sending side arrives here as null, and an empty list arrives as
                    // an empty one.
                    java.util.List<Beacon> beaconList = data.createTypedArrayList(Beacon.CREATOR);
                    this.onBeaconsDiscovered(region, beaconList);
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements RangingListener {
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
            public void onBeaconsDiscovered(Region region, java.util.List<Beacon> beaconList) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (region != null) {
                        data.writeInt(1);
                        region.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // writeTypedList stores the element count and then each beacon through its own
                    // writeToParcel, which Beacon.CREATOR must read back in the same order.
                    data.writeTypedList(beaconList);
                    // The call is one-way: it returns without waiting for the listener and carries
                    // no reply parcel.
                    mRemote.transact(Stub.TRANSACTION_onBeaconsDiscovered, data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }
        }

        /**
         * This code must match the one the receiving Stub dispatches on, or the call falls through
         * to Binder's default handling.
         */
        static final int TRANSACTION_onBeaconsDiscovered = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    }


    public void onBeaconsDiscovered(Region region, java.util.List<Beacon> beaconList) throws android.os.RemoteException;
}
