/*
 * Holds an array of KeyValue pairs as repeated field 1 of a protobuf nano message, and is itself
 * the element type of KeyValueGroupList.groups. Parsing appends to whatever pairs already holds by
 * building a larger array, so merging twice concatenates. writeTo and computeSerializedSize both
 * skip null array slots, which keeps the written bytes and the computed size equal.
 */
package com.zenralix.meetyou.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class KeyValueGroup extends MessageNano {
    private static volatile KeyValueGroup[] cachedArray;

    public KeyValue[] pairs;

    public KeyValueGroup() {
        // Starts with the shared empty array from KeyValue, so pairs is non-null and a new
        // instance reports length 0.
        pairs = KeyValue.emptyArray();
        cachedSize = -1;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano in)
            throws IOException {
        for (; ; ) {
            int tag = in.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(in, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    // getRepeatedFieldArrayLength counts how many consecutive tag-10 entries start
                    // here, including the one whose tag was just read, so the array grows only
                    // once. Example: 2 existing pairs and 3 incoming entries give a 5-slot array,
                    // and slots 2 to 4 are filled below.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(in, 10);
                    int i = this.pairs == null ? 0 : this.pairs.length;
                    KeyValue[] newArray = new KeyValue[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.pairs, 0, newArray, 0, i);
                    }
                    // Each element except the last is followed by a readTag that consumes the next
                    // entry's tag. The last element is read without one, which leaves the tag
                    // after the run for the outer loop.
                    for (; i < newArray.length - 1; ++i) {
                        newArray[i] = new KeyValue();
                        in.readMessage(newArray[i]);
                        in.readTag();
                    }
                    newArray[i] = new KeyValue();
                    in.readMessage(newArray[i]);
                    this.pairs = newArray;
                    break;
                }
            }
        }
    }

    // Shared empty array, created lazily.
    public static KeyValueGroup[] emptyArray() {
        // The same lazy, shared zero-length array as KeyValue.emptyArray. KeyValueGroupList uses
        // it as the default for groups.
        if (cachedArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (cachedArray == null) {
                    cachedArray = new KeyValueGroup[0];
                }
            }
        }
        return cachedArray;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
        if (pairs != null && pairs.length > 0) {
            for (int i = 0; i < pairs.length; i++) {
                KeyValue element = pairs[i];
                if (element != null) {
                    codedOutput.writeMessage(1, element);
                }
            }
        }
        super.writeTo(codedOutput);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (pairs != null && pairs.length > 0) {
            for (int i = 0; i < pairs.length; i++) {
                KeyValue element = pairs[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                }
            }
        }
        return size;
    }
}
