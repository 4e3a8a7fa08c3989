/*
 * Stand-in for javanano's Android helper com.google.protobuf.nano.android.ParcelableMessageNanoCreator,
 * which the served protobuf-javanano 3.1.0 jar lacks: reads back the bytes that
 * ParcelableMessageNano wrote and parses them into a new message of the given class.
 */
package com.google.protobuf.nano.android;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.lang.reflect.Array;

public final class ParcelableMessageNanoCreator<T extends MessageNano> implements Parcelable.Creator<T> {
    private final Class<T> clazz;

    public ParcelableMessageNanoCreator(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public T createFromParcel(Parcel in) {
        try {
            return MessageNano.mergeFrom(clazz.getDeclaredConstructor().newInstance(), in.createByteArray());
        } catch (InvalidProtocolBufferNanoException e) {
            throw new IllegalArgumentException(e);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public T[] newArray(int size) {
        return (T[]) Array.newInstance(clazz, size);
    }
}
