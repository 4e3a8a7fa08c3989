/*
 * Bundles client, device and token details as optional nested messages under fields 1 to 3, each
 * length-delimited. mergeFrom creates each nested object when its tag first appears and lets it
 * parse its own payload. writeTo and computeSerializedSize handle only the non-null parts, and
 * each part is written with its own size as length prefix. With every field null the request
 * encodes to nothing beyond what the base class adds.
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

public final class MeetYouProto$LogoutRequest extends ParcelableMessageNano {
    public static final Parcelable.Creator<MeetYouProto$LogoutRequest> CREATOR = new ParcelableMessageNanoCreator<>(MeetYouProto$LogoutRequest.class);
    public MeetYouProto$ClientInfo clientInfo = null;
    public MeetYouProto$DeviceInfo deviceInfo = null;
    public MeetYouProto$TokenInfo tokenInfo = null;

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    break;
                case 10:
                    // An existing instance is reused, so a repeated field 1 merges into it; fields
                    // 2 and 3 behave the same way.
                    if (this.clientInfo == null) {
                        this.clientInfo = new MeetYouProto$ClientInfo();
                    }
                    input.readMessage(this.clientInfo);
                    continue;
                case 18:
                    if (this.deviceInfo == null) {
                        this.deviceInfo = new MeetYouProto$DeviceInfo();
                    }
                    input.readMessage(this.deviceInfo);
                    continue;
                case 26:
                    if (this.tokenInfo == null) {
                        this.tokenInfo = new MeetYouProto$TokenInfo();
                    }
                    input.readMessage(this.tokenInfo);
                    continue;
                default:
                    // When WireFormatNano.EMPTY_STRING_ARRAY returns false, the loop stops and the message parsed
                    // so far is returned.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    } else {
                        continue;
                    }
            }
            return this;
        }
    }

    public MeetYouProto$LogoutRequest() {
        // -1 marks the serialized size as not yet computed, so the first size request recalculates
        // it.
        this.cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        if (this.clientInfo != null) {
            codedOutputByteBufferNano.writeMessage(1, this.clientInfo);
        }
        if (this.deviceInfo != null) {
            codedOutputByteBufferNano.writeMessage(2, this.deviceInfo);
        }
        if (this.tokenInfo != null) {
            codedOutputByteBufferNano.writeMessage(3, this.tokenInfo);
        }
        super.writeTo(codedOutputByteBufferNano);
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
        return this.tokenInfo != null ? size + CodedOutputByteBufferNano.computeMessageSize(3, this.tokenInfo) : size;
    }
}
