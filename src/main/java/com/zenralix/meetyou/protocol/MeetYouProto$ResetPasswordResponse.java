/*
 * Holds the int32 status (field 1) returned for a password reset. mergeFrom reads it from tag 8
 * and skips unknown fields. writeTo and computeSerializedSize always include the status, so a zero
 * status still takes two bytes.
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

public final class MeetYouProto$ResetPasswordResponse extends ParcelableMessageNano {
    public static final Parcelable.Creator<MeetYouProto$ResetPasswordResponse> CREATOR = new ParcelableMessageNanoCreator<MeetYouProto$ResetPasswordResponse>(
        MeetYouProto$ResetPasswordResponse.class);
    public int status;

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        int tag;
        while (true) {
            tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 8 is field 1 as a varint. A repeat overwrites the earlier value.
                case 8:
                    this.status = input.readInt32();
                    break;
                // Returning on false stops at an end-group tag. Other unknown fields are consumed
                // and ignored.
                default:
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    } else {
                        return this;
                    }
            }
        }
    }

    public MeetYouProto$ResetPasswordResponse() {
        this.status = 0;
        // -1 marks the size as not yet computed.
        cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        output.writeInt32(1, this.status);
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        // For example, status 1 gives 2 bytes, while a negative status gives 11 because int32
        // varints are sign-extended to 10 bytes.
        return super.computeSerializedSize() + CodedOutputByteBufferNano.computeInt32Size(1, this.status);
    }
}
