/*
 * Carries an integer result code as field 1 and an optional nested MeetYouProto$MessagesInfo as
 * field 2. mergeFrom builds the nested object on demand and lets it parse its own length-delimited
 * payload. writeTo always emits the result code, even at 0, and writes the nested message only
 * when non-null. computeSerializedSize mirrors both rules.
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

public final class MeetYouProto$MessagesResponse extends ParcelableMessageNano {
    public static final Parcelable.Creator<MeetYouProto$MessagesResponse> CREATOR = new ParcelableMessageNanoCreator<>(MeetYouProto$MessagesResponse.class);
    private int resultCode = 0;
    private MeetYouProto$MessagesInfo messagesInfo = null;

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    break;
                case 8:
                    this.resultCode = input.readInt32();
                    continue;
                case 18:
                    // Reusing an existing instance means a repeated field 2 merges into it rather
                    // than replacing it.
                    if (this.messagesInfo == null) {
                        this.messagesInfo = new MeetYouProto$MessagesInfo();
                    }
                    input.readMessage(this.messagesInfo);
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

    public MeetYouProto$MessagesResponse() {
        // -1 marks the size as not yet computed.
        this.cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        // Always written: 0 costs 2 bytes, and a negative code is sign-extended to a 10-byte
        // varint, 11 bytes with its tag.
        codedOutputByteBufferNano.writeInt32(1, this.resultCode);
        if (this.messagesInfo != null) {
            codedOutputByteBufferNano.writeMessage(2, this.messagesInfo);
        }
        super.writeTo(codedOutputByteBufferNano);
    }

    @Override
    protected final int computeSerializedSize() {
        // The result-code term is unconditional here, matching writeTo, and the nested term
        // includes that message's length prefix.
        int size = super.computeSerializedSize() + CodedOutputByteBufferNano.computeInt32Size(1, this.resultCode);
        return this.messagesInfo != null ? size + CodedOutputByteBufferNano.computeMessageSize(2, this.messagesInfo) : size;
    }
}
