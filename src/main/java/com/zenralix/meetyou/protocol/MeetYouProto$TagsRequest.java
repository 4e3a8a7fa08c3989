/*
 * Asks for the list of tags, carrying only the three request headers: client info (field 1),
 * device info (field 2) and token info (field 3). mergeFrom decodes them, creating each nested
 * message the first time its tag appears and merging later occurrences into it. writeTo and
 * computeSerializedSize include only the non-null headers, in field order. Because they share
 * these null checks, the length prefix a parent writes matches what is written.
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

public final class MeetYouProto$TagsRequest extends ParcelableMessageNano {
    public static final Parcelable.Creator<MeetYouProto$TagsRequest> CREATOR = new ParcelableMessageNanoCreator<MeetYouProto$TagsRequest>(
        MeetYouProto$TagsRequest.class);
    public MeetYouProto$ClientInfo clientInfo;
    public MeetYouProto$DeviceInfo deviceInfo;
    public MeetYouProto$TokenInfo tokenInfo;

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tags 10, 18 and 26 are fields 1 to 3, length-delimited. The nested objects are
                // created on first sight and reused after that.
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
                    if (this.tokenInfo == null) {
                        this.tokenInfo = new MeetYouProto$TokenInfo();
                    }
                    input.readMessage(this.tokenInfo);
                    break;
                // Unknown fields are consumed and dropped. An end-group tag returns the message as
                // read so far.
                default:
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    } else {
                        return this;
                    }
            }
        }
    }

    public MeetYouProto$TagsRequest() {
        this.clientInfo = null;
        this.deviceInfo = null;
        this.tokenInfo = null;
        // -1 marks the size as not yet computed, so getCachedSize will calculate it when a parent
        // writes this message.
        cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Null headers are left out entirely, so a request with no headers serializes to nothing
        // beyond what the base class writes.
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
        int computeSerializedSize = super.computeSerializedSize();
        if (this.clientInfo != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(1, this.clientInfo);
        }
        if (this.deviceInfo != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(2, this.deviceInfo);
        }
        if (this.tokenInfo != null) {
            // Each present header adds one tag byte, a length varint and its own serialized size.
            return computeSerializedSize + CodedOutputByteBufferNano.computeMessageSize(3, this.tokenInfo);
        }
        return computeSerializedSize;
    }
}
