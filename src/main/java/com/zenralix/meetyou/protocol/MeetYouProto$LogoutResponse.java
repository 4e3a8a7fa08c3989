/*
 * Holds a single integer result code as field 1. writeTo always emits it, even at 0, and
 * computeSerializedSize always counts it. The field is private and the class declares no accessor
 * for it, so its value only enters through mergeFrom.
 */
package com.zenralix.meetyou.protocol;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

public final class MeetYouProto$LogoutResponse extends ParcelableMessageNano {
    public static final Parcelable.Creator<MeetYouProto$LogoutResponse> CREATOR = new ParcelableMessageNanoCreator<>(MeetYouProto$LogoutResponse.class);
    private int resultCode = 0;

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    break;
                case 8:
                    // Tag 8 is (1 << 3) | 0, field 1 as a varint; a later occurrence overwrites an
                    // earlier one.
                    this.resultCode = input.readInt32();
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

    public MeetYouProto$LogoutResponse() {
        // -1 marks the size as not yet computed.
        this.cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        // Written even at 0, which costs 2 bytes: tag 8 plus a one-byte zero varint.
        codedOutputByteBufferNano.writeInt32(1, this.resultCode);
        super.writeTo(codedOutputByteBufferNano);
    }

    @Override
    protected final int computeSerializedSize() {
        // For example, a code of 200 needs a 2-byte varint, giving 1 + 2 = 3 bytes on top of the
        // base class.
        return super.computeSerializedSize() + CodedOutputByteBufferNano.computeInt32Size(1, this.resultCode);
    }
}
