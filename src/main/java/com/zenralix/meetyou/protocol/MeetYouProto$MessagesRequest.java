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
            int tag = input.a();
            switch (tag) {
                case 0:
                    break;
                case 10:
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
                case 32:
                    this.pageIndex = input.d();
                    continue;
                case 40:
                    this.pageSize = input.d();
                    continue;
                default:
                    if (!WireFormatNano.a(input, tag)) {
                        break;
                    } else {
                        continue;
                    }
            }
            return this;
        }
    }

    public MeetYouProto$MessagesRequest() {
        this.cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        if (this.clientInfo != null) {
            codedOutputByteBufferNano.a(1, this.clientInfo);
        }
        if (this.deviceInfo != null) {
            codedOutputByteBufferNano.a(2, this.deviceInfo);
        }
        if (this.tokenInfo != null) {
            codedOutputByteBufferNano.a(3, this.tokenInfo);
        }
        if (this.pageIndex != 0) {
            codedOutputByteBufferNano.a(4, this.pageIndex);
        }
        if (this.pageSize != 0) {
            codedOutputByteBufferNano.a(5, this.pageSize);
        }
        super.writeTo(codedOutputByteBufferNano);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.clientInfo != null) {
            size += CodedOutputByteBufferNano.b(1, this.clientInfo);
        }
        if (this.deviceInfo != null) {
            size += CodedOutputByteBufferNano.b(2, this.deviceInfo);
        }
        if (this.tokenInfo != null) {
            size += CodedOutputByteBufferNano.b(3, this.tokenInfo);
        }
        if (this.pageIndex != 0) {
            size += CodedOutputByteBufferNano.b(4, this.pageIndex);
        }
        return this.pageSize != 0 ? size + CodedOutputByteBufferNano.b(5, this.pageSize) : size;
    }
}
