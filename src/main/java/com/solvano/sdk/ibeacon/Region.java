package com.solvano.sdk.ibeacon;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An iBeacon region: a proximity UUID, optionally narrowed by major and minor. A null major or
 * minor spans every value.
 */
public class Region implements Parcelable {
    private final String identifier;
    private final String proximityUuid;
    private final Integer major;
    private final Integer minor;

    /**
     * The identifier is the app's own name for the region.
     */
    public Region(String identifier, String proximityUuid, Integer major, Integer minor) {
        this.identifier = identifier;
        this.proximityUuid = proximityUuid;
        this.major = major;
        this.minor = minor;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getProximityUuid() {
        return proximityUuid;
    }

    public Integer getMajor() {
        return major;
    }

    public Integer getMinor() {
        return minor;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(identifier);
        dest.writeString(proximityUuid);
        // writeValue keeps a null major or minor null on the other side.
        dest.writeValue(major);
        dest.writeValue(minor);
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them.
     */
    public static final Parcelable.Creator<Region> CREATOR = new Parcelable.Creator<Region>() {
        @Override
        public Region createFromParcel(Parcel in) {
            ClassLoader loader = Integer.class.getClassLoader();
            return new Region(in.readString(), in.readString(), (Integer) in.readValue(loader),
                    (Integer) in.readValue(loader));
        }

        @Override
        public Region[] newArray(int size) {
            return new Region[size];
        }
    };
}
