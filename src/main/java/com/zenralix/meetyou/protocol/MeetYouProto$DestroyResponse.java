/*
 * Holds a single int status and converts it to and from the protobuf nano wire format, and to and
 * from Android Parcels through the inherited Parcelable support. writeTo and computeSerializedSize
 * must agree, because the library sizes the output buffer from the latter. Both always include
 * field 1, even when status is 0.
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

public final class MeetYouProto$DestroyResponse extends ParcelableMessageNano {
    public static final Parcelable.Creator<MeetYouProto$DestroyResponse> CREATOR = new ParcelableMessageNanoCreator<>(MeetYouProto$DestroyResponse.class);
    public int status;

    public MeetYouProto$DestroyResponse() {
        this.status = 0;
        // -1 marks the serialized size as not yet computed, so the library's size getter runs
        // computeSerializedSize on first use.
        this.cachedSize = -1;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Tag 8 is field 1 with varint wire type (1 << 3 | 0). readTag returns 0 at end of
            // input, which ends the loop.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    this.status = input.readInt32();
                    break;
                default:
                    // Any other tag is skipped. parseUnknownField returns false only for an
                    // end-group tag, which also ends this message.
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    }
                    return this;
            }
        }
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        output.writeInt32(1, this.status);
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        return super.computeSerializedSize() + CodedOutputByteBufferNano.computeInt32Size(1, this.status);
    }
}
