/*
 * Represents one free-coins entry, a title string with two ints, as a protobuf nano message with
 * fields 1 to 3. All three fields are written on every call, even when empty or zero. emptyArray
 * supplies a shared zero-length array that GoodsInfoResponse uses as the default for its repeated
 * FreeCoins field. mergeFrom there replaces that default with a newly allocated array once
 * elements arrive.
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

public final class MeetYouProto$FreeCoins extends ParcelableMessageNano {
    /**
     * Lazily created zero-length array. It is volatile so that a thread seeing it non-null also
     * sees it fully built.
     */
    private static volatile MeetYouProto$FreeCoins[] cache;
    public static final Parcelable.Creator<MeetYouProto$FreeCoins> CREATOR = new ParcelableMessageNanoCreator<>(MeetYouProto$FreeCoins.class);

    public int amount;
    public String title;
    public int expireTime;

    public static MeetYouProto$FreeCoins[] emptyArray() {
        // Double-checked locking on the library's shared lock: the second null test stops two
        // threads that both passed the first from each creating an array. A zero-length array can
        // be shared because it has no slots to change.
        if (cache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (cache == null) {
                    cache = new MeetYouProto$FreeCoins[0];
                }
            }
        }
        return cache;
    }

    public MeetYouProto$FreeCoins() {
        this.title = "";
        this.amount = 0;
        this.expireTime = 0;
        this.cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        output.writeString(1, this.title);
        output.writeInt32(2, this.amount);
        output.writeInt32(3, this.expireTime);
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        size += CodedOutputByteBufferNano.computeStringSize(1, this.title);
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.amount);
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.expireTime);
        return size;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Tag 10 is field 1 as length-delimited, 16 and 24 are fields 2 and 3 as varints, and
            // 0 means end of input.
            switch (tag) {
                default:
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    } else {
                        return this;
                    }
                case 0:
                    return this;
                case 10:
                    this.title = input.readString();
                    break;
                case 16:
                    this.amount = input.readInt32();
                    break;
                case 24:
                    this.expireTime = input.readInt32();
                    break;
            }
        }
    }
}
