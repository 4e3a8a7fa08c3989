/*
 * Builds a password-reset request from client info (field 1), device info (field 2) and a phone
 * string (field 3). mergeFrom decodes tags until the input ends, creating nested messages when
 * first seen and merging later occurrences into them. writeTo and computeSerializedSize skip null
 * nested messages but always include the phone. This keeps the computed size in step with the
 * bytes written.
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

public final class MeetYouProto$ResetPasswordRequest extends ParcelableMessageNano {
    public static final Parcelable.Creator<MeetYouProto$ResetPasswordRequest> CREATOR = new ParcelableMessageNanoCreator<MeetYouProto$ResetPasswordRequest>(
        MeetYouProto$ResetPasswordRequest.class);
    public MeetYouProto$ClientInfo clientInfo;
    public MeetYouProto$DeviceInfo deviceInfo;
    public String phone;

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tags 10 and 18 are fields 1 and 2, length-delimited. The nested objects are
                // created once and then merged into.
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
                // Tag 26 is field 3, the phone string. A later occurrence replaces the earlier
                // one.
                case 26:
                    this.phone = input.readString();
                    break;
                // Unknown fields are skipped. An end-group tag returns the message as parsed so
                // far.
                default:
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    } else {
                        return this;
                    }
            }
        }
    }

    public MeetYouProto$ResetPasswordRequest() {
        this.clientInfo = null;
        this.deviceInfo = null;
        this.phone = "";
        // -1 marks the size as not yet computed, so the first getCachedSize call calculates it.
        cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.clientInfo != null) {
            output.writeMessage(1, this.clientInfo);
        }
        if (this.deviceInfo != null) {
            output.writeMessage(2, this.deviceInfo);
        }
        // phone is written even when empty. With its default "" it still takes two bytes, one for
        // the tag and one for the zero length.
        output.writeString(3, this.phone);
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
        // phone is counted unconditionally, matching writeTo. For example, an 11-character ASCII
        // phone adds 1 + 1 + 11 = 13 bytes.
        return computeSerializedSize + CodedOutputByteBufferNano.computeStringSize(3, this.phone);
    }
}
