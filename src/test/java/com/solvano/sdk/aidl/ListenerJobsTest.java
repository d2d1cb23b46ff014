/*
 * Checks that the monitoring and ranging listeners deliver regions and beacons intact when the
 * service side calls through a proxy over a binder that forces real serialization. RemoteBinder
 * sits between the proxy and the app's recording Stub and copies each data parcel as raw bytes, so
 * no object reference can pass through. The recording stubs store what arrives, and each test
 * compares that with what was sent, including null regions, null major or minor, and empty or null
 * beacon lists. The last test covers what asInterface returns and which descriptor each stub
 * reports.
 */
package com.solvano.sdk.aidl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.solvano.sdk.datas.Beacon;
import com.solvano.sdk.ibeacon.Region;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The three listener jobs, with the service side reaching the app's Stub through a Proxy, as it
 * does from another process.
 */
@RunWith(RobolectricTestRunner.class)
public class ListenerJobsTest {
    private static final String UUID = "e2c56db5-dffb-48d2-b060-d0f5a71096e0";

    /**
     * A binder from another process: it has no local interface, and the call reaches the app's
     * Stub only as the bytes of the data parcel.
     */
    private static class RemoteBinder extends Binder {
        /**
         * The app's Stub, which receives every transaction after its data has been copied.
         */
        private final Binder target;

        RemoteBinder(Binder target) {
            this.target = target;
        }

        @Override
        public IInterface queryLocalInterface(String descriptor) {
            // With no local interface, asInterface cannot hand back the target itself, so callers
            // get a proxy that goes through transact.
            return null;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Flattening to bytes and unmarshalling into a fresh parcel means the target sees only
            // what was written, as it would in another process.
            byte[] bytes = data.marshall();
            Parcel copy = Parcel.obtain();
            try {
                copy.unmarshall(bytes, 0, bytes.length);
                // Rewinds so the target reads the copied data from its start.
                copy.setDataPosition(0);
                // The reply parcel is passed through unchanged, so whatever the target writes into
                // it reaches the caller.
                return target.transact(code, copy, reply, flags);
            } finally {
                // Recycled in finally so the copy is released even when transact throws.
                copy.recycle();
            }
        }
    }

    private static class RecordingMonitor extends MonitoringListener.Stub {
        /**
         * calls keeps the order of the callbacks, and regions holds each callback's region at the
         * same index.
         */
        final List<String> calls = new ArrayList<>();
        final List<Region> regions = new ArrayList<>();

        @Override
        public void onEnteredRegion(Region region) {
            calls.add("entered");
            regions.add(region);
        }

        @Override
        public void onExitedRegion(Region region) {
            calls.add("exited");
            regions.add(region);
        }
    }

    private static class RecordingRanger extends RangingListener.Stub {
        /**
         * Both fields are overwritten on every callback, so they hold only the latest delivery.
         */
        Region region;
        List<Beacon> beacons;

        @Override
        public void onBeaconsDiscovered(Region region, List<Beacon> beaconList) {
            this.region = region;
            this.beacons = beaconList;
        }
    }

    private static void assertRegion(String identifier, String uuid, Integer major, Integer minor, Region region) {
        assertEquals(identifier, region.getIdentifier());
        assertEquals(uuid, region.getProximityUuid());
        assertEquals(major, region.getMajor());
        assertEquals(minor, region.getMinor());
    }

    @Test
    public void monitoringDeliversEnterAndExitWithEveryFieldAndNull() throws RemoteException {
        RecordingMonitor app = new RecordingMonitor();
        MonitoringListener service = MonitoringListener.Stub.asInterface(new RemoteBinder(app));

        service.onEnteredRegion(new Region("lobby", UUID, 7, 42));
        service.onExitedRegion(new Region("floor", UUID, 3, null));
        // A null region must arrive as null, not as an empty Region.
        service.onExitedRegion(null);

        assertEquals(Arrays.asList("entered", "exited", "exited"), app.calls);
        assertRegion("lobby", UUID, 7, 42, app.regions.get(0));
        assertRegion("floor", UUID, 3, null, app.regions.get(1));
        assertNull(app.regions.get(2));
    }

    @Test
    public void rangingDeliversRegionAndEveryBeaconInOrderAndNullList() throws RemoteException {
        RecordingRanger app = new RecordingRanger();
        RangingListener service = RangingListener.Stub.asInterface(new RemoteBinder(app));

        service.onBeaconsDiscovered(new Region("all", UUID, null, null),
                Arrays.asList(new Beacon(UUID, 1, 2, -60), new Beacon("other", 3, 4, -75)));

        assertRegion("all", UUID, null, null, app.region);
        assertEquals(2, app.beacons.size());
        Beacon first = app.beacons.get(0);
        Beacon second = app.beacons.get(1);
        assertEquals(Arrays.asList(UUID, 1, 2, -60),
                Arrays.asList(first.getProximityUuid(), first.getMajor(), first.getMinor(), first.getRssi()));
        assertEquals(Arrays.asList("other", 3, 4, -75),
                Arrays.asList(second.getProximityUuid(), second.getMajor(), second.getMinor(), second.getRssi()));

        // The null region replaces the one stored by the previous call, and an empty list must
        // arrive empty rather than null.
        service.onBeaconsDiscovered(null, new ArrayList<>());
        assertNull(app.region);
        assertEquals(0, app.beacons.size());

        // A null list must stay null, which sets it apart from the empty list just sent.
        service.onBeaconsDiscovered(null, null);
        assertNull(app.beacons);
    }

    @Test
    public void asInterfaceGivesNullItselfOrProxyAndStubAnswersItsDescriptor() throws RemoteException {
        RecordingMonitor monitor = new RecordingMonitor();
        RecordingRanger ranger = new RecordingRanger();
        assertNull(MonitoringListener.Stub.asInterface(null));
        assertNull(RangingListener.Stub.asInterface(null));
        // A binder that is already the stub comes back as the same object, with no proxy around
        // it.
        assertSame(monitor, MonitoringListener.Stub.asInterface(monitor));
        assertSame(ranger, RangingListener.Stub.asInterface(ranger));

        RemoteBinder remote = new RemoteBinder(monitor);
        MonitoringListener proxy = MonitoringListener.Stub.asInterface(remote);
        assertNotSame(monitor, proxy);
        // The proxy keeps the binder it was built on.
        assertSame(remote, proxy.asBinder());
        assertSame(remote, RangingListener.Stub.asInterface(remote).asBinder());

        assertEquals("com.solvano.sdk.aidl.MonitoringListener", descriptorOf(monitor));
        assertEquals("com.solvano.sdk.aidl.RangingListener", descriptorOf(ranger));
    }

    private static String descriptorOf(IBinder binder) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // INTERFACE_TRANSACTION is answered with the stub's descriptor string in the reply,
            // which is rewound before it is read.
            binder.transact(IBinder.INTERFACE_TRANSACTION, data, reply, 0);
            reply.setDataPosition(0);
            return reply.readString();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
