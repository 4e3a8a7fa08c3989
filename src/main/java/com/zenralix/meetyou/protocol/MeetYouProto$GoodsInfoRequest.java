/*
 * Bundles three optional nested messages, client, device and token info, into one protobuf nano
 * request as fields 1, 2 and 3. A null field means absent. writeTo and computeSerializedSize skip
 * a null field under the same null tests, so the size precomputed by the library matches the bytes
 * written. mergeFrom creates a nested object only when its field first appears.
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

public final class MeetYouProto$GoodsInfoRequest extends ParcelableMessageNano {
    public static final Parcelable.Creator<MeetYouProto$GoodsInfoRequest> CREATOR = new ParcelableMessageNanoCreator<>(MeetYouProto$GoodsInfoRequest.class);
    public MeetYouProto$ClientInfo clientInfo;
    public MeetYouProto$DeviceInfo deviceInfo;
    public MeetYouProto$TokenInfo tokenInfo;

    public MeetYouProto$GoodsInfoRequest() {
        this.clientInfo = null;
        this.deviceInfo = null;
        this.tokenInfo = null;
        this.cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.clientInfo != null) {
            output.writeMessage(1, this.clientInfo);
        }
        if (this.deviceInfo != null) {
            output.writeMessage(2, this.deviceInfo);
        }
        if (this.tokenInfo != null) {
            output.writeMessage(3, this.tokenInfo);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.clientInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.clientInfo);
        }
        if (this.deviceInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, this.deviceInfo);
        }
        // Ternary form of the same null test used for the first two fields; the result must match
        // what writeTo emits for field 3.
        return this.tokenInfo != null ? size + CodedOutputByteBufferNano.computeMessageSize(3, this.tokenInfo) : size;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                default:
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    } else {
                        return this;
                    }
                case 0:
                    return this;
                // Tags 10, 18 and 26 are fields 1, 2 and 3 with wire type 2 (length-delimited),
                // the encoding of embedded messages.
                case 10:
                    // Reusing an existing instance makes a repeated field 1 merge into the same
                    // ClientInfo rather than replace it, since readMessage merges into the object
                    // it is given.
                    if (this.clientInfo == null) {
                        this.clientInfo = new MeetYouProto$ClientInfo();
                    }
                    input.readMessage(this.clientInfo);
                    break;
                case 18:
                    // For DeviceInfo, a second occurrence therefore overwrites only the fields it
                    // carries and keeps the rest from the first.
                    if (this.deviceInfo == null) {
                        this.deviceInfo = new MeetYouProto$DeviceInfo();
                    }
                    input.readMessage(this.deviceInfo);
                    break;
                case 26:
                    if (this.tokenInfo == null) {
                        this.tokenInfo = new MeetYouProto$TokenInfo();
                    }
                    input.readMessage(this.tokenInfo);
                    break;
            }
        }
    }
}
