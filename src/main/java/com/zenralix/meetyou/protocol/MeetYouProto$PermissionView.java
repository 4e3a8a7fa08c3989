/*
 * Holds a list of permission strings as repeated field 1 and four boolean flags as fields 2 to 5.
 * mergeFrom appends each run of consecutive field-1 entries to the existing array, so parsing into
 * a non-empty instance extends the list rather than replacing it. writeTo emits each non-null
 * string as its own field-1 entry and each flag only when true. computeSerializedSize counts
 * exactly those entries, so its result matches the bytes written.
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

public final class MeetYouProto$PermissionView extends ParcelableMessageNano {
    public static final Parcelable.Creator<MeetYouProto$PermissionView> CREATOR = new ParcelableMessageNanoCreator<>(MeetYouProto$PermissionView.class);
    /**
     * Starts as the library's shared empty array; mergeFrom always replaces it with a new array
     * rather than writing into it.
     */
    private String[] permissions = WireFormatNano.EMPTY_STRING_ARRAY;
    private boolean contactsVisible = false;
    private boolean locationVisible = false;
    private boolean phoneVisible = false;
    private boolean emailVisible = false;

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    break;
                case 10:
                    // Repeated string: grow the array and read all consecutive entries with this tag
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    // getRepeatedFieldArrayLength counts the back-to-back field-1 entries from
                    // here, the current one included, and rewinds the input; for example 3 new
                    // entries with 1 already stored make newArray length 4, the old entry is
                    // copied to index 0, the loop fills indices 1 and 2, and the final read fills
                    // index 3.
                    int length = this.permissions == null ? 0 : this.permissions.length;
                    String[] newArray = new String[(length + arrayLength)];
                    if (length != 0) {
                        System.arraycopy(this.permissions, 0, newArray, 0, length);
                    }
                    // input.readTag() is called between entries but not after the last one, so the outer
                    // loop's own call yields the tag that follows the run.
                    while (length < newArray.length - 1) {
                        newArray[length] = input.readString();
                        input.readTag();
                        length++;
                    }
                    // The final slot is always filled here, because the count includes the entry
                    // whose tag was just read and so is at least 1.
                    newArray[length] = input.readString();
                    this.permissions = newArray;
                    continue;
                case 16:
                    // Booleans are varints under tags 16, 24, 32 and 40 for fields 2 to 5; any
                    // nonzero value reads as true.
                    this.contactsVisible = input.readBool();
                    continue;
                case 24:
                    this.locationVisible = input.readBool();
                    continue;
                case 32:
                    this.phoneVisible = input.readBool();
                    continue;
                case 40:
                    this.emailVisible = input.readBool();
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

    public MeetYouProto$PermissionView() {
        // -1 marks the serialized size as not yet computed.
        this.cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        if (this.permissions != null && this.permissions.length > 0) {
            // Null entries are skipped, so a reader gets back only the non-null strings and the
            // list can come back shorter than the array.
            for (String permission : this.permissions) {
                if (permission != null) {
                    codedOutputByteBufferNano.writeString(1, permission);
                }
            }
        }
        // A false flag is not written, so a reader keeps its default of false; the same holds for
        // the other three flags.
        if (this.contactsVisible) {
            codedOutputByteBufferNano.writeBool(2, this.contactsVisible);
        }
        if (this.locationVisible) {
            codedOutputByteBufferNano.writeBool(3, this.locationVisible);
        }
        if (this.phoneVisible) {
            codedOutputByteBufferNano.writeBool(4, this.phoneVisible);
        }
        if (this.emailVisible) {
            codedOutputByteBufferNano.writeBool(5, this.emailVisible);
        }
        super.writeTo(codedOutputByteBufferNano);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.permissions != null && this.permissions.length > 0) {
            // For example, permissions {"a", null, "bc"} give computeStringSizeNoTag values 2 and
            // 3, so dataSize is 5, dataCount is 2, and 7 bytes are added.
            int index = 0;
            int dataSize = 0;
            int dataCount = 0;
            while (index < this.permissions.length) {
                String permission = this.permissions[index];
                if (permission != null) {
                    dataCount++;
                    dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(permission);
                }
                index++;
            }
            // One tag byte per non-null entry
            size = (size + dataSize) + (dataCount * 1);
        }
        // Each true flag adds 2 bytes: one tag byte and one varint byte.
        if (this.contactsVisible) {
            size += CodedOutputByteBufferNano.computeBoolSize(2, this.contactsVisible);
        }
        if (this.locationVisible) {
            size += CodedOutputByteBufferNano.computeBoolSize(3, this.locationVisible);
        }
        if (this.phoneVisible) {
            size += CodedOutputByteBufferNano.computeBoolSize(4, this.phoneVisible);
        }
        return this.emailVisible ? size + CodedOutputByteBufferNano.computeBoolSize(5, this.emailVisible) : size;
    }
}
