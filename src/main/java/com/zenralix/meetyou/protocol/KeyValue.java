/*
 * Holds one string key and one string value as a two-field protobuf nano message, and is the
 * element type of KeyValueGroup.pairs. Both strings are written on every call to writeTo, even
 * when empty, and computeSerializedSize counts them the same way.
 */
package com.zenralix.meetyou.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class KeyValue extends MessageNano {
    private static volatile KeyValue[] cachedArray;

    public String key;

    public String value;

    /**
     * Empty-string defaults keep writeTo from handing null to writeString.
     */
    public KeyValue() {
        key = "";
        value = "";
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
                // Tag 10 is field 1 and tag 18 is field 2, both length-delimited strings. A later
                // duplicate overwrites the earlier value.
                case 10:
                    key = in.readString();
                    break;
                case 18:
                    value = in.readString();
                    break;
            }
        }
    }

    // Shared empty array, created lazily.
    public static KeyValue[] emptyArray() {
        // Uses double-checked locking on the library's shared lock. The volatile field makes the
        // array built inside the lock visible to threads that read it without locking. Every
        // caller receives the same zero-length instance, which KeyValueGroup uses as its default
        // for pairs.
        if (cachedArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (cachedArray == null) {
                    cachedArray = new KeyValue[0];
                }
            }
        }
        return cachedArray;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
        codedOutput.writeString(1, key);
        codedOutput.writeString(2, value);
        super.writeTo(codedOutput);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        size += CodedOutputByteBufferNano.computeStringSize(1, key);
        size += CodedOutputByteBufferNano.computeStringSize(2, value);
        return size;
    }
}
