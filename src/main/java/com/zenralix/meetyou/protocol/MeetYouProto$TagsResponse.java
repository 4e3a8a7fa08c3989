/*
 * Carries the tag list: an int32 status (field 1) and a repeated string field of tags (field 2).
 * mergeFrom appends each run of consecutive tag-18 entries to the existing array, growing it with
 * a copy. writeTo emits the status and then every non-null tag. computeSerializedSize counts the
 * same elements, adding one tag byte for each.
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

public final class MeetYouProto$TagsResponse extends ParcelableMessageNano {
    public static final Parcelable.Creator<MeetYouProto$TagsResponse> CREATOR = new ParcelableMessageNanoCreator<MeetYouProto$TagsResponse>(
        MeetYouProto$TagsResponse.class);
    public int status;
    public String[] tags;

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 8 is field 1 as a varint. A repeat overwrites it.
                case 8:
                    this.status = input.readInt32();
                    break;
                case 18:
                    // Counts how many tag-18 entries follow in a row, starting with the one just
                    // read, without consuming them. For example, three consecutive tags with two
                    // already stored give a new array of 5 with the old 2 copied in front.
                    int arraySize = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int length = this.tags == null ? 0 : this.tags.length;
                    String[] newArray = new String[(length + arraySize)];
                    if (length != 0) {
                        System.arraycopy(this.tags, 0, newArray, 0, length);
                    }
                    // every element but the last is followed by its next tag
                    while (length < newArray.length - 1) {
                        // In that example the loop fills indices 2 and 3, reading the following
                        // tag after each. Index 4 is read below without consuming the tag after
                        // it, so the outer loop reads that next tag itself.
                        newArray[length] = input.readString();
                        input.readTag();
                        length++;
                    }
                    newArray[length] = input.readString();
                    // A later, non-adjacent run of field 2 is appended in the same way rather than
                    // replacing the earlier tags.
                    this.tags = newArray;
                    break;
                default:
                    // Unknown fields are skipped. An end-group tag stops parsing.
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    } else {
                        return this;
                    }
            }
        }
    }

    public MeetYouProto$TagsResponse() {
        this.status = 0;
        // Starts from the library's shared empty array, so an absent field 2 leaves a zero-length
        // array instead of null.
        this.tags = WireFormatNano.EMPTY_STRING_ARRAY;
        cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // status is always written, even at 0.
        output.writeInt32(1, this.status);
        if (this.tags != null && this.tags.length > 0) {
            for (String element : this.tags) {
                // Null elements are skipped here and in computeSerializedSize alike, so the counts
                // agree.
                if (element != null) {
                    output.writeString(2, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize()
                + CodedOutputByteBufferNano.computeInt32Size(1, this.status);
        // A null or empty array adds nothing beyond the status.
        if (this.tags == null || this.tags.length <= 0) {
            return size;
        }
        int dataSize = 0;
        int dataCount = 0;
        for (String element : this.tags) {
            if (element != null) {
                dataCount++;
                dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
            }
        }
        // Each element's tag byte is added once per counted element because tag 18 fits in one
        // byte. For example, {"a", "bc"} gives data sizes 2 + 3 = 5 plus 2 tag bytes, which is 7.
        return size + dataSize + (dataCount * 1);
    }
}
