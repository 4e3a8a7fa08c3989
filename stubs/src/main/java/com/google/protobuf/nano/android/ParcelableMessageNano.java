/*
 * Stand-in for javanano's Android helper com.google.protobuf.nano.android.ParcelableMessageNano,
 * which the served protobuf-javanano 3.1.0 jar lacks: a message that is Parcelable by writing its
 * serialized bytes to the Parcel.
 */
package com.google.protobuf.nano.android;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.nano.MessageNano;

public abstract class ParcelableMessageNano extends MessageNano implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeByteArray(MessageNano.toByteArray(this));
    }
}
