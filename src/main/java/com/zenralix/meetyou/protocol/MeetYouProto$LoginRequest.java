/*
 * Bundles client, device and login details into one request, each as an optional nested message
 * under fields 1 to 3 (tags 10, 18 and 26, all length-delimited). mergeFrom creates each nested
 * object on demand and hands its payload to that object's own mergeFrom. writeTo and
 * computeSerializedSize handle only the non-null parts, and writeMessage prefixes each part with
 * that part's own serialized size. A request with all three fields null adds nothing beyond what
 * the base class contributes.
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

public final class MeetYouProto$LoginRequest extends ParcelableMessageNano {
    public static final Parcelable.Creator<MeetYouProto$LoginRequest> CREATOR = new ParcelableMessageNanoCreator<>(MeetYouProto$LoginRequest.class);
    public MeetYouProto$ClientInfo clientInfo = null;
    public MeetYouProto$DeviceInfo deviceInfo = null;
    public MeetYouProto$LoginInfo loginInfo = null;

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    break;
                case 10:
                    // An existing instance is reused, so if field 1 appears twice the second
                    // payload merges into the first instead of replacing it; the same holds for
                    // the other two nested fields.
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
                    if (this.loginInfo == null) {
                        this.loginInfo = new MeetYouProto$LoginInfo();
                    }
                    input.readMessage(this.loginInfo);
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

    public MeetYouProto$LoginRequest() {
        // -1 marks the serialized size as not yet computed, so it is calculated on first request.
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
        if (this.loginInfo != null) {
            codedOutputByteBufferNano.writeMessage(3, this.loginInfo);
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
        return this.loginInfo != null ? size + CodedOutputByteBufferNano.computeMessageSize(3, this.loginInfo) : size;
    }
}
