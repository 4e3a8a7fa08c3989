/*
 * Wraps a single int status in a protobuf nano message as field 1, parcelable through the
 * inherited creator. Field 1 is written and counted on every call, even when status is 0. The two
 * methods therefore agree, and a response always carries an explicit status.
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

public final class MeetYouProto$LikeResponse extends ParcelableMessageNano {
    public static final Parcelable.Creator<MeetYouProto$LikeResponse> CREATOR = new ParcelableMessageNanoCreator<>(MeetYouProto$LikeResponse.class);
    public int status;

    public MeetYouProto$LikeResponse() {
        this.status = 0;
        // -1 marks the size as not yet computed, and the library's size getter then calls
        // computeSerializedSize.
        this.cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        output.writeInt32(1, this.status);
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        return super.computeSerializedSize() + CodedOutputByteBufferNano.computeInt32Size(1, this.status);
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                default:
                    // Unknown tags are skipped, so fields this class does not know are tolerated.
                    // A false result from parseUnknownField, meaning an end-group tag, stops
                    // parsing.
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    } else {
                        return this;
                    }
                case 0:
                    return this;
                case 8:
                    this.status = input.readInt32();
                    break;
            }
        }
    }
}
