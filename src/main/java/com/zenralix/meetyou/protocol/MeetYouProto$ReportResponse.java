/*
 * Holds a single int32 status (field 1) returned for a report. mergeFrom reads it from tag 8 and
 * skips everything else. writeTo and computeSerializedSize always include the status, so even a
 * zero status is encoded.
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

public final class MeetYouProto$ReportResponse extends ParcelableMessageNano {
    public static final Parcelable.Creator<MeetYouProto$ReportResponse> CREATOR = new ParcelableMessageNanoCreator<MeetYouProto$ReportResponse>(
        MeetYouProto$ReportResponse.class);
    public int status;

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        int tag;
        while (true) {
            tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 8 is field 1 with the varint wire type. A later occurrence overwrites the
                // earlier value.
                case 8:
                    this.status = input.readInt32();
                    break;
                // An end-group tag ends parsing. Any other unknown field is skipped.
                default:
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    } else {
                        return this;
                    }
            }
        }
    }

    public MeetYouProto$ReportResponse() {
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
        // The size is one tag byte plus the varint. A status of 0 gives 2 bytes, and 300 gives 3.
        return super.computeSerializedSize() + CodedOutputByteBufferNano.computeInt32Size(1, this.status);
    }
}
