/*
 * Wraps a registration call as a nano protobuf message made of three nested messages: client info
 * (field 1), device info (field 2) and the RegisterInfo payload (field 3). mergeFrom reads tags
 * until the input ends, creating each nested object the first time its field appears and merging
 * into it after that. writeTo emits only the non-null fields, in field order.
 * computeSerializedSize adds up the same fields, so the length prefixes written for nested
 * messages match their contents. A Parcelable creator lets an Android Parcel carry the request as
 * serialized bytes.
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

public final class MeetYouProto$RegisterRequest extends ParcelableMessageNano {
    public static final Parcelable.Creator<MeetYouProto$RegisterRequest> CREATOR = new ParcelableMessageNanoCreator<MeetYouProto$RegisterRequest>(
        MeetYouProto$RegisterRequest.class);
    public MeetYouProto$ClientInfo clientInfo;
    public MeetYouProto$DeviceInfo deviceInfo;
    public MeetYouProto$RegisterInfo registerInfo;

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tags 10, 18 and 26 are fields 1 to 3 with wire type 2 (length-delimited). Each
                // nested message is created on first sight and then reused, so a field seen twice
                // merges its contents.
                case 10:
                    if (this.clientInfo == null) {
                        this.clientInfo = new MeetYouProto$ClientInfo();
                    }
                    input.readMessage(this.clientInfo);
                    break;
                case 18:
                    if (this.deviceInfo == null) {
                        this.deviceInfo = new MeetYouProto$DeviceInfo();
                    }
                    input.readMessage(this.deviceInfo);
                    break;
                case 26:
                    if (this.registerInfo == null) {
                        this.registerInfo = new MeetYouProto$RegisterInfo();
                    }
                    input.readMessage(this.registerInfo);
                    break;
                // Unknown fields are skipped rather than kept. An end-group tag makes
                // parseUnknownField return false, which ends this message.
                default:
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    } else {
                        return this;
                    }
            }
        }
    }

    public MeetYouProto$RegisterRequest() {
        this.clientInfo = null;
        this.deviceInfo = null;
        this.registerInfo = null;
        // -1 means the size has not been computed yet. getCachedSize, which writeMessage uses for
        // nested length prefixes, computes it on demand.
        cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Null fields are simply not written, so a receiver sees them as absent and leaves its own
        // field null.
        if (this.clientInfo != null) {
            output.writeMessage(1, this.clientInfo);
        }
        if (this.deviceInfo != null) {
            output.writeMessage(2, this.deviceInfo);
        }
        if (this.registerInfo != null) {
            output.writeMessage(3, this.registerInfo);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize();
        if (this.clientInfo != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(1, this.clientInfo);
        }
        if (this.deviceInfo != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(2, this.deviceInfo);
        }
        // A null field costs zero bytes. For example, with only registerInfo set, the size is the
        // base size plus one tag byte, a length varint and registerInfo's own serialized size.
        if (this.registerInfo != null) {
            return computeSerializedSize + CodedOutputByteBufferNano.computeMessageSize(3,
                this.registerInfo);
        }
        return computeSerializedSize;
    }
}
