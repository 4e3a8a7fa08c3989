/*
 * Describes a report sent to the server. It has three nested header messages (client info, device
 * info, token info as fields 1 to 3) and a content string as field 4. mergeFrom decodes them,
 * creating nested messages on first sight. writeTo and computeSerializedSize skip null nested
 * messages but always include content, even when it is empty. The two methods apply the same rules
 * so that the computed size matches the written bytes.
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

public final class MeetYouProto$ReportRequest extends ParcelableMessageNano {
    public static final Parcelable.Creator<MeetYouProto$ReportRequest> CREATOR = new ParcelableMessageNanoCreator<MeetYouProto$ReportRequest>(
        MeetYouProto$ReportRequest.class);
    public MeetYouProto$ClientInfo clientInfo;
    public MeetYouProto$DeviceInfo deviceInfo;
    public MeetYouProto$TokenInfo tokenInfo;
    public String content;

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tags 10, 18 and 26 are the length-delimited fields 1 to 3. Each nested message
                // is reused once created, so repeated occurrences merge rather than replace.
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
                // Tag 34 is field 4 (4 << 3 | 2), the content string. A repeat overwrites it.
                case 34:
                    this.content = input.readString();
                    break;
                // Unknown tags are skipped. An end-group tag stops parsing and returns the message
                // as read so far.
                default:
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    } else {
                        return this;
                    }
            }
        }
    }

    public MeetYouProto$ReportRequest() {
        this.clientInfo = null;
        this.deviceInfo = null;
        this.tokenInfo = null;
        this.content = "";
        // -1 marks the size as not yet computed, so it is calculated on first demand.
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
        if (this.tokenInfo != null) {
            output.writeMessage(3, this.tokenInfo);
        }
        // content is written unconditionally, unlike the null-checked message fields. An empty
        // content still costs two bytes, one for the tag and one for the zero length.
        output.writeString(4, this.content);
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize();
        if (this.clientInfo != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(
                1, this.clientInfo);
        }
        if (this.deviceInfo != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(
                2, this.deviceInfo);
        }
        if (this.tokenInfo != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(
                3, this.tokenInfo);
        }
        // content is counted unconditionally, in step with writeTo. For example, "hi" adds 1 tag
        // byte, 1 length byte and 2 data bytes, for 4 in total.
        return computeSerializedSize + CodedOutputByteBufferNano.computeStringSize(
            4, this.content);
    }
}
