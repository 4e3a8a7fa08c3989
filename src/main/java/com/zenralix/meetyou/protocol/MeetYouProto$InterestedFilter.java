/*
 * Holds four int settings, a type, a min and max value and a sort order, as protobuf nano fields 1
 * to 4, each omitted from the output when zero. As a result, a zero value and an absent field look
 * the same on the wire, and both parse back as 0, the constructor default. writeTo and
 * computeSerializedSize use the same zero tests, so the sizes agree.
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

public final class MeetYouProto$InterestedFilter extends ParcelableMessageNano {
    public static final Parcelable.Creator<MeetYouProto$InterestedFilter> CREATOR = new ParcelableMessageNanoCreator<>(MeetYouProto$InterestedFilter.class);
    /**
     * Declaration order differs from the field numbers: maxValue is field 3 and sortOrder is field
     * 4.
     */
    public int type;
    public int minValue;
    public int sortOrder;
    public int maxValue;

    public MeetYouProto$InterestedFilter() {
        this.type = 0;
        this.minValue = 0;
        this.maxValue = 0;
        this.sortOrder = 0;
        this.cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.type != 0) {
            // Negative values are written too, since only 0 is skipped; as int32 varints they take
            // ten bytes each.
            output.writeInt32(1, this.type);
        }
        if (this.minValue != 0) {
            output.writeInt32(2, this.minValue);
        }
        if (this.maxValue != 0) {
            output.writeInt32(3, this.maxValue);
        }
        if (this.sortOrder != 0) {
            output.writeInt32(4, this.sortOrder);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.type != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
        }
        if (this.minValue != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, this.minValue);
        }
        if (this.maxValue != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, this.maxValue);
        }
        // The last zero test is folded into the return, and it must stay the same test writeTo
        // uses for field 4.
        return this.sortOrder != 0 ? size + CodedOutputByteBufferNano.computeInt32Size(4, this.sortOrder) : size;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Tags 8, 16, 24 and 32 are fields 1 to 4 with varint wire type, so each tag is the
            // field number times 8.
            switch (tag) {
                default:
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    } else {
                        return this;
                    }
                case 0:
                    return this;
                case 8:
                    this.type = input.readInt32();
                    break;
                case 16:
                    this.minValue = input.readInt32();
                    break;
                case 24:
                    this.maxValue = input.readInt32();
                    break;
                case 32:
                    this.sortOrder = input.readInt32();
                    break;
            }
        }
    }
}
