/*
 * Builds a like request: optional client, device and token messages as fields 1 to 3, followed by
 * the target id string and the anonymous flag as fields 4 and 5. The nested messages are written
 * only when non-null. The target id and flag go out on every call, so even a default request
 * carries an empty string and a false. mergeFrom allocates nested objects lazily and merges
 * repeated occurrences into them, while later values of fields 4 and 5 replace earlier ones.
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

public final class MeetYouProto$LikeRequest extends ParcelableMessageNano {
    public static final Parcelable.Creator<MeetYouProto$LikeRequest> CREATOR = new ParcelableMessageNanoCreator<>(MeetYouProto$LikeRequest.class);
    public MeetYouProto$ClientInfo clientInfo;
    public MeetYouProto$DeviceInfo deviceInfo;
    public MeetYouProto$TokenInfo tokenInfo;
    public String targetId;
    public boolean anonymous;

    public MeetYouProto$LikeRequest() {
        this.clientInfo = null;
        this.deviceInfo = null;
        this.tokenInfo = null;
        // targetId starts empty, not null, because writeTo and the size method pass it to the
        // writer on every call.
        this.targetId = "";
        this.anonymous = false;
        this.cachedSize = -1;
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
        // Written even when empty: an empty targetId still costs two bytes, one for the tag and
        // one for the zero length.
        output.writeString(4, this.targetId);
        output.writeBool(5, this.anonymous);
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Nested sizes include their own tag and length prefix, using each message's cached size.
        if (this.clientInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.clientInfo);
        }
        if (this.deviceInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, this.deviceInfo);
        }
        if (this.tokenInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, this.tokenInfo);
        }
        // the bool in field 5 has a fixed size, independent of its value
        return size + CodedOutputByteBufferNano.computeStringSize(4, this.targetId) + CodedOutputByteBufferNano.computeBoolSize(5, this.anonymous);
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                default:
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    } else {
                        return this;
                    }
                case 0:
                    return this;
                case 10:
                    // Created on first sight, so a message that never carries field 1 keeps
                    // clientInfo null and serializes back without it.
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
                // Tag 34 is field 4 as length-delimited. Tag 40 is field 5 as a varint, the
                // encoding protobuf uses for bools.
                case 34:
                    this.targetId = input.readString();
                    break;
                case 40:
                    this.anonymous = input.readBool();
                    break;
            }
        }
    }
}
