/*
 * Carries two 64-bit timestamps, three 32-bit counters and five strings as protocol buffer fields
 * 1 to 10, and is the nested payload of MeetYouProto$MessagesResponse. Numeric fields 1 to 5 use
 * varint tags 8 through 40, and string fields 6 to 10 use length-delimited tags 50 through 82.
 * writeTo skips default values except toTimestamp, which it always emits, and
 * computeSerializedSize follows the same rule term by term. All fields are private and the class
 * declares no accessors for them.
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

public final class MeetYouProto$MessagesInfo extends ParcelableMessageNano {
    public static final Parcelable.Creator<MeetYouProto$MessagesInfo> CREATOR = new ParcelableMessageNanoCreator<>(MeetYouProto$MessagesInfo.class);
    private long fromTimestamp = 0;
    private long toTimestamp = 0;
    private int unreadCount = 0;
    private int totalCount = 0;
    private int pageIndex = 0;
    private String senderName = "";
    private String content = "";
    private String avatarUrl = "";
    private String sendTime = "";
    private String extra = "";

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    break;
                // Tag 8 is (1 << 3) | 0, field 1 as a varint; each following numeric field's tag
                // is 8 higher.
                case 8:
                    // readInt64 keeps the full 64-bit range; a repeated field simply overwrites
                    // the earlier value.
                    this.fromTimestamp = input.readInt64();
                    continue;
                case 16:
                    this.toTimestamp = input.readInt64();
                    continue;
                case 24:
                    this.unreadCount = input.readInt32();
                    continue;
                case 32:
                    this.totalCount = input.readInt32();
                    continue;
                case 40:
                    this.pageIndex = input.readInt32();
                    continue;
                // Tag 50 is (6 << 3) | 2, a length-delimited string; each later string field's tag
                // adds 8, up to 82 for field 10.
                case 50:
                    this.senderName = input.readString();
                    continue;
                case 58:
                    this.content = input.readString();
                    continue;
                case 66:
                    this.avatarUrl = input.readString();
                    continue;
                case 74:
                    this.sendTime = input.readString();
                    continue;
                case 82:
                    this.extra = input.readString();
                    continue;
                default:
                    // When WireFormatNano.EMPTY_STRING_ARRAY returns false, parsing stops with the fields read so
                    // far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    } else {
                        continue;
                    }
            }
            return this;
        }
    }

    public MeetYouProto$MessagesInfo() {
        // -1 marks the serialized size as not yet computed, so it is worked out on first request.
        this.cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        // A zero fromTimestamp is left out, so a reader keeps its default of 0.
        if (this.fromTimestamp != 0) {
            codedOutputByteBufferNano.writeInt64(1, this.fromTimestamp);
        }
        // toTimestamp is written even at 0, costing 2 bytes (tag 16 and a zero varint), so a
        // freshly built instance still encodes to those 2 bytes.
        codedOutputByteBufferNano.writeInt64(2, this.toTimestamp);
        if (this.unreadCount != 0) {
            codedOutputByteBufferNano.writeInt32(3, this.unreadCount);
        }
        if (this.totalCount != 0) {
            codedOutputByteBufferNano.writeInt32(4, this.totalCount);
        }
        if (this.pageIndex != 0) {
            codedOutputByteBufferNano.writeInt32(5, this.pageIndex);
        }
        // Empty strings are skipped; a reader then leaves the field at its default "".
        if (!this.senderName.equals("")) {
            codedOutputByteBufferNano.writeString(6, this.senderName);
        }
        if (!this.content.equals("")) {
            codedOutputByteBufferNano.writeString(7, this.content);
        }
        if (!this.avatarUrl.equals("")) {
            codedOutputByteBufferNano.writeString(8, this.avatarUrl);
        }
        if (!this.sendTime.equals("")) {
            codedOutputByteBufferNano.writeString(9, this.sendTime);
        }
        if (!this.extra.equals("")) {
            codedOutputByteBufferNano.writeString(10, this.extra);
        }
        super.writeTo(codedOutputByteBufferNano);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.fromTimestamp != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(1, this.fromTimestamp);
        }
        // Counted unconditionally to match writeTo; for example a toTimestamp of 1000 adds 1 tag
        // byte plus a 2-byte varint, 3 bytes.
        int totalSize = size + CodedOutputByteBufferNano.computeInt64Size(2, this.toTimestamp);
        if (this.unreadCount != 0) {
            totalSize += CodedOutputByteBufferNano.computeInt32Size(3, this.unreadCount);
        }
        if (this.totalCount != 0) {
            totalSize += CodedOutputByteBufferNano.computeInt32Size(4, this.totalCount);
        }
        if (this.pageIndex != 0) {
            totalSize += CodedOutputByteBufferNano.computeInt32Size(5, this.pageIndex);
        }
        if (!this.senderName.equals("")) {
            totalSize += CodedOutputByteBufferNano.computeStringSize(6, this.senderName);
        }
        if (!this.content.equals("")) {
            totalSize += CodedOutputByteBufferNano.computeStringSize(7, this.content);
        }
        if (!this.avatarUrl.equals("")) {
            totalSize += CodedOutputByteBufferNano.computeStringSize(8, this.avatarUrl);
        }
        if (!this.sendTime.equals("")) {
            totalSize += CodedOutputByteBufferNano.computeStringSize(9, this.sendTime);
        }
        return !this.extra.equals("") ? totalSize + CodedOutputByteBufferNano.computeStringSize(10, this.extra) : totalSize;
    }
}
