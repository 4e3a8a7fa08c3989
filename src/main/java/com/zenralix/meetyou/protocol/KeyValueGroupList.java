/*
 * Top-level list of KeyValueGroup entries, stored as repeated field 1, with a static parseFrom
 * that decodes a whole byte array into a fresh instance. Data nests three levels deep: the list
 * holds groups and each group holds KeyValue pairs, and each level is parsed by calling
 * readMessage on the next. Repeated entries are appended by copying into a larger array, and null
 * slots are skipped on output.
 */
package com.zenralix.meetyou.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class KeyValueGroupList extends MessageNano {

    public KeyValueGroup[] groups;

    public KeyValueGroupList() {
        // The default is the shared empty array, so groups is non-null right after construction.
        groups = KeyValueGroup.emptyArray();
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
                    // Counts the consecutive tag-10 entries ahead so the array grows once per run.
                    // Example: an empty list reading a run of 2 gets a newArray of length 2. The
                    // loop fills slot 0 and reads the next tag, then slot 1 is read after the loop
                    // with no further readTag.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(in, 10);
                    int i = this.groups == null ? 0 : this.groups.length;
                    KeyValueGroup[] newArray = new KeyValueGroup[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.groups, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; ++i) {
                        newArray[i] = new KeyValueGroup();
                        in.readMessage(newArray[i]);
                        in.readTag();
                    }
                    newArray[i] = new KeyValueGroup();
                    in.readMessage(newArray[i]);
                    this.groups = newArray;
                    break;
                }
            }
        }
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
        if (groups != null && groups.length > 0) {
            for (int i = 0; i < groups.length; i++) {
                KeyValueGroup element = groups[i];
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
        // Each non-null group adds its own tag, length prefix and body through computeMessageSize.
        // This loop must skip exactly the slots that writeTo skips.
        if (groups != null && groups.length > 0) {
            for (int i = 0; i < groups.length; i++) {
                KeyValueGroup element = groups[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                }
            }
        }
        return size;
    }

    /**
     * Starts from a new empty list, so nothing from an earlier parse is merged in. Malformed bytes
     * surface as InvalidProtocolBufferNanoException.
     */
    public static KeyValueGroupList parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new KeyValueGroupList(), data);
    }
}
