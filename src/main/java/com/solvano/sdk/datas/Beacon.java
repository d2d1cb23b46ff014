/*
 * Holds one ranged beacon's proximity UUID, major, minor and RSSI as final fields and carries them
 * between processes as a Parcelable, with writeToParcel and CREATOR using one fixed field order.
 */
package com.solvano.sdk.datas;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One beacon that ranging saw, with the signal strength it was seen at.
 */
public class Beacon implements Parcelable {
    private final String proximityUuid;
    private final int major;
    private final int minor;
    private final int rssi;

    public Beacon(String proximityUuid, int major, int minor, int rssi) {
        this.proximityUuid = proximityUuid;
        this.major = major;
        this.minor = minor;
        this.rssi = rssi;
    }

    public String getProximityUuid() {
        return proximityUuid;
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }

    public int getRssi() {
        return rssi;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This field order is the wire format, so changing it or adding a field needs the same
        // change in createFromParcel.
        dest.writeString(proximityUuid);
        dest.writeInt(major);
        dest.writeInt(minor);
        dest.writeInt(rssi);
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them.
     */
    public static final Parcelable.Creator<Beacon> CREATOR = new Parcelable.Creator<Beacon>() {
        @Override
        public Beacon createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the three readInt calls fill major, minor
            // and rssi in that order.
            return new Beacon(in.readString(), in.readInt(), in.readInt(), in.readInt());
        }

        @Override
        public Beacon[] newArray(int size) {
            return new Beacon[size];
        }
    };
}
