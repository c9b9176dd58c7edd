/*
 * Wraps a ButterKnife Unbinder in a Parcelable holder so it can go into a Parcel; the CREATOR
 * rebuilds an instance through the protected Parcel constructor.
 */
package com.next.fresh.Bean;

import android.os.Parcel;
import android.os.Parcelable;

import butterknife.Unbinder;

public class ActivityBean implements Parcelable {

    private Unbinder unbinder;

    public void setUnbinder(Unbinder unbinder) {
        this.unbinder = unbinder;
    }
    public Unbinder getUnbinder( ) {
        return unbinder;
    }

    @Override
    public int describeContents() {
        // Zero, because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // An Unbinder that is not Parcelable (as ButterKnife's are not) is written as null.
        dest.writeParcelable(this.unbinder instanceof Parcelable ? (Parcelable) this.unbinder : null, flags);
    }

    public ActivityBean() {
    }

    protected ActivityBean(Parcel in) {
        // Reads back whatever writeToParcel wrote, so after a round trip unbinder is null unless
        // the stored Unbinder was itself Parcelable.
        this.unbinder = in.readParcelable(Unbinder.class.getClassLoader());
    }

    public static final Parcelable.Creator<ActivityBean> CREATOR = new Parcelable.Creator<ActivityBean>() {
        @Override
        public ActivityBean createFromParcel(Parcel source) {
            return new ActivityBean(source);
        }

        @Override
        public ActivityBean[] newArray(int size) {
            return new ActivityBean[size];
        }
    };
}
