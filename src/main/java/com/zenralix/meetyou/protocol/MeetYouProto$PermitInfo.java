/*
 * Holds a string key and two integers as fields 1 to 3, and offers a shared zero-length array for
 * callers that need an empty array of this type. Unlike the other messages here, writeTo writes
 * all three fields even at their defaults, and computeSerializedSize sums them unconditionally. A
 * new instance therefore encodes to 6 bytes: 2 for the empty key and 2 for each zero integer.
 */
package com.zenralix.meetyou.protocol;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

public final class MeetYouProto$PermitInfo extends ParcelableMessageNano {
    /**
     * Set once under the lock; volatile lets other threads see the finished array on the unlocked
     * first check.
     */
    private static volatile MeetYouProto$PermitInfo[] emptyArray = null;
    public static final Parcelable.Creator<MeetYouProto$PermitInfo> CREATOR = new ParcelableMessageNanoCreator<>(MeetYouProto$PermitInfo.class);
    public String permitKey = "";
    public int permitType = 0;
    public int permitValue = 0;

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    break;
                case 10:
                    // Tag 10 is (1 << 3) | 2, the length-delimited key; tags 16 and 24 are the two
                    // varint integers, and later values overwrite earlier ones.
                    this.permitKey = input.readString();
                    continue;
                case 16:
                    this.permitType = input.readInt32();
                    continue;
                case 24:
                    this.permitValue = input.readInt32();
                    continue;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    } else {
                        continue;
                    }
            }
            return this;
        }
    }

    // Lazily created shared empty array, double-checked under the library's lock
    public static MeetYouProto$PermitInfo[] getEmptyArray() {
        if (emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyArray == null) {
                    emptyArray = new MeetYouProto$PermitInfo[0];
                }
            }
        }
        return emptyArray;
    }

    public MeetYouProto$PermitInfo() {
        // -1 marks the serialized size as not yet computed.
        this.cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        // Every field is written, even an empty key or a zero value, so a reader always receives
        // all three.
        codedOutputByteBufferNano.writeString(1, this.permitKey);
        codedOutputByteBufferNano.writeInt32(2, this.permitType);
        codedOutputByteBufferNano.writeInt32(3, this.permitValue);
        super.writeTo(codedOutputByteBufferNano);
    }

    @Override
    protected final int computeSerializedSize() {
        return ((super.computeSerializedSize() + CodedOutputByteBufferNano.computeStringSize(1, this.permitKey)) + CodedOutputByteBufferNano.computeInt32Size(2, this.permitType)) + CodedOutputByteBufferNano.computeInt32Size(3, this.permitValue);
    }
}
