/*
 * Carries a login's integer result code and, optionally, a nested token message as fields 1 and 2.
 * Unlike the request types, writeTo always emits the result code, even when it is zero.
 * computeSerializedSize always counts it too, so the two stay in step.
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

public final class MeetYouProto$LoginResponse extends ParcelableMessageNano {
    public static final Parcelable.Creator<MeetYouProto$LoginResponse> CREATOR = new ParcelableMessageNanoCreator<>(MeetYouProto$LoginResponse.class);
    public int resultCode = 0;
    public MeetYouProto$TokenInfo tokenInfo = null;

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
                    // Reusing an existing token object means a repeated field 2 merges into it
                    // rather than replacing it.
                    if (this.tokenInfo == null) {
                        this.tokenInfo = new MeetYouProto$TokenInfo();
                    }
                    input.readMessage(this.tokenInfo);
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

    public MeetYouProto$LoginResponse() {
        // -1 marks the size as not yet computed.
        this.cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        // Always written: a code of 0 still costs 2 bytes (tag 8 plus a one-byte varint), while a
        // negative code is sign-extended to a 10-byte varint, 11 bytes in all.
        codedOutputByteBufferNano.writeInt32(1, this.resultCode);
        if (this.tokenInfo != null) {
            codedOutputByteBufferNano.writeMessage(2, this.tokenInfo);
        }
        super.writeTo(codedOutputByteBufferNano);
    }

    @Override
    protected final int computeSerializedSize() {
        // The result-code term is unconditional here, matching writeTo.
        int size = super.computeSerializedSize() + CodedOutputByteBufferNano.computeInt32Size(1, this.resultCode);
        return this.tokenInfo != null ? size + CodedOutputByteBufferNano.computeMessageSize(2, this.tokenInfo) : size;
    }
}
