/*
 * Carries the result of a registration: an int32 status (field 1) and an optional nested token
 * message (field 2). mergeFrom decodes both. writeTo and computeSerializedSize always encode the
 * status, even at 0, and include the token only when it is non-null.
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

public final class MeetYouProto$RegisterResponse extends ParcelableMessageNano {
    public static final Parcelable.Creator<MeetYouProto$RegisterResponse> CREATOR = new ParcelableMessageNanoCreator<MeetYouProto$RegisterResponse>(
            MeetYouProto$RegisterResponse.class);
    public int status;
    public MeetYouProto$TokenInfo tokenInfo;

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        int tag;
        while (true) {
            tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 8 is field 1 as a varint. Tag 18 is field 2, length-delimited, and it merges
                // into an existing tokenInfo when one is already present.
                case 8:
                    this.status = input.readInt32();
                    break;
                case 18:
                    if (this.tokenInfo == null) {
                        this.tokenInfo = new MeetYouProto$TokenInfo();
                    }
                    input.readMessage(this.tokenInfo);
                    break;
                default:
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    } else {
                        return this;
                    }
            }
        }
    }

    public MeetYouProto$RegisterResponse() {
        this.status = 0;
        this.tokenInfo = null;
        // -1 marks the size as not yet computed.
        cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // status is written even when it is 0, so the default value still appears explicitly on
        // the wire.
        output.writeInt32(1, this.status);
        if (this.tokenInfo != null) {
            output.writeMessage(2, this.tokenInfo);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        // status costs one tag byte plus its varint. A value of 0 takes 2 bytes, while a negative
        // value is sign-extended to a 10-byte varint, giving 11 bytes.
        int computeSerializedSize = super.computeSerializedSize() + CodedOutputByteBufferNano.computeInt32Size(1,
                this.status);
        // The token adds its tag, its length varint and its own size only when present.
        if (this.tokenInfo != null) {
            return computeSerializedSize + CodedOutputByteBufferNano.computeMessageSize(2,
                    this.tokenInfo);
        }
        return computeSerializedSize;
    }
}
