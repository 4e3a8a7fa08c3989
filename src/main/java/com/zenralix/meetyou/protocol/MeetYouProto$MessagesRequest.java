/*
 * Pairs the client, device and token nested messages seen in the logout request with two integer
 * fields, pageIndex and pageSize. The nested parts are fields 1 to 3, read into objects created on
 * demand, and the integers are varint fields 4 and 5. writeTo emits nested parts only when
 * non-null and integers only when nonzero. computeSerializedSize applies the same checks so the
 * size matches the bytes written. All fields are private and the class declares no accessors for
 * them.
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

public final class MeetYouProto$MessagesRequest extends ParcelableMessageNano {
    public static final Parcelable.Creator<MeetYouProto$MessagesRequest> CREATOR = new ParcelableMessageNanoCreator<>(MeetYouProto$MessagesRequest.class);
    private MeetYouProto$ClientInfo clientInfo = null;
    private MeetYouProto$DeviceInfo deviceInfo = null;
    private MeetYouProto$TokenInfo tokenInfo = null;
    private int pageIndex = 0;
    private int pageSize = 0;

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    break;
                case 10:
                    // An existing instance is reused, so a repeated field 1 merges into it instead
                    // of replacing it; the other nested fields work the same way.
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
                // Tags 32 and 40 are fields 4 and 5 as varints, (4 << 3) | 0 and (5 << 3) | 0; the
                // last value read wins.
                case 32:
                    this.pageIndex = input.readInt32();
                    continue;
                case 40:
                    this.pageSize = input.readInt32();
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

    public MeetYouProto$MessagesRequest() {
        // -1 marks the serialized size as not yet computed.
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
        // A pageIndex of 0 is not written, so a reader sees it as absent and keeps its default of
        // 0; pageSize is handled the same way.
        if (this.pageIndex != 0) {
            codedOutputByteBufferNano.writeInt32(4, this.pageIndex);
        }
        if (this.pageSize != 0) {
            codedOutputByteBufferNano.writeInt32(5, this.pageSize);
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
        if (this.tokenInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, this.tokenInfo);
        }
        if (this.pageIndex != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(4, this.pageIndex);
        }
        return this.pageSize != 0 ? size + CodedOutputByteBufferNano.computeInt32Size(5, this.pageSize) : size;
    }
}
