/*
 * Holds one registration record as a nano protobuf message: a nested user record (field 1), a
 * phone string (field 2) and a verification string (field 3). mergeFrom decodes wire bytes into
 * these fields. writeTo and computeSerializedSize follow the same rule, leaving out a null user
 * record or an empty string, so the computed size and the written bytes agree. The Parcelable
 * creator lets an Android Parcel carry the message as its serialized bytes.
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

public final class MeetYouProto$RegisterInfo extends ParcelableMessageNano {
    public static final Parcelable.Creator<MeetYouProto$RegisterInfo> CREATOR = new ParcelableMessageNanoCreator<MeetYouProto$RegisterInfo>(
        MeetYouProto$RegisterInfo.class);
    public MeetYouProto$UserInfo userInfo;
    public String phone;
    public String verifyCode;

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1 with the length-delimited wire type (1 << 3 | 2). An existing
                // userInfo is reused, so a field 1 that appears twice merges into the same object
                // instead of replacing it.
                case 10:
                    if (this.userInfo == null) {
                        this.userInfo = new MeetYouProto$UserInfo();
                    }
                    input.readMessage(this.userInfo);
                    break;
                // Tags 18 and 26 are fields 2 and 3, also length-delimited. A later occurrence of
                // either string overwrites the earlier one.
                case 18:
                    this.phone = input.readString();
                    break;
                case 26:
                    this.verifyCode = input.readString();
                    break;
                // Unrecognised tags are skipped. parseUnknownField returns false only on an
                // end-group tag, and that ends this message.
                default:
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    } else {
                        return this;
                    }
            }
        }
    }

    public MeetYouProto$RegisterInfo() {
        this.userInfo = null;
        this.phone = "";
        this.verifyCode = "";
        // -1 marks the size as not yet computed, so the first getCachedSize call runs
        // computeSerializedSize.
        cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.userInfo != null) {
            output.writeMessage(1, this.userInfo);
        }
        // phone and verifyCode must be non-null here because equals is called on them. Empty
        // strings are skipped, which matches the checks in computeSerializedSize.
        if (!this.phone.equals("")) {
            output.writeString(2, this.phone);
        }
        if (!this.verifyCode.equals("")) {
            output.writeString(3, this.verifyCode);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize();
        if (this.userInfo != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(1, this.userInfo);
        }
        if (!this.phone.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(2, this.phone);
        }
        // An empty verifyCode adds nothing. A non-empty one adds one tag byte, a length varint and
        // its UTF-8 bytes.
        if (this.verifyCode.equals("")) {
            return computeSerializedSize;
        }
        return computeSerializedSize + CodedOutputByteBufferNano.computeStringSize(
            3, this.verifyCode);
    }
}
