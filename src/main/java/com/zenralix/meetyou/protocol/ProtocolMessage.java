/*
 * Defines a protobuf-nano message that carries an integer type plus two byte payloads, content and
 * attachment. writeTo and computeSerializedSize must emit the same three fields in the same form,
 * so a change to one needs the matching change to the other. parseFrom builds a fresh instance and
 * fills it through mergeFrom.
 */
package com.zenralix.meetyou.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ProtocolMessage extends MessageNano {
    public int type = 0;
    /**
     * Both byte fields start as the shared empty array, so they are never null unless code assigns
     * null.
     */
    public byte[] content = WireFormatNano.EMPTY_BYTES;
    public byte[] attachment = WireFormatNano.EMPTY_BYTES;

    public ProtocolMessage() {
        // -1 marks the serialized size as not yet computed, following the MessageNano convention.
        cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // All three fields are written every time, even when zero or empty, so default values
        // still take space on the wire.
        output.writeInt32(1, this.type);
        output.writeBytes(2, this.content);
        output.writeBytes(3, this.attachment);
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        return super.computeSerializedSize() + CodedOutputByteBufferNano.computeInt32Size(1, this.type) + CodedOutputByteBufferNano.computeBytesSize(2, this.content) + CodedOutputByteBufferNano.computeBytesSize(3, this.attachment);
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // Tags: 8 = type, 18 = content, 26 = attachment; 0 ends the message
        while (true) {
            // A tag packs the field number and wire type as (field << 3) | type; for example,
            // content is (2 << 3) | 2 = 18.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    // If a field appears more than once, the last occurrence wins because each
                    // case overwrites the field.
                    this.type = input.readInt32();
                    break;
                case 18:
                    this.content = input.readBytes();
                    break;
                case 26:
                    this.attachment = input.readBytes();
                    break;
                default:
                    // Unknown fields are skipped. A false return, such as on an end-group tag,
                    // stops parsing and returns what was read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static ProtocolMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ProtocolMessage(), data);
    }
}
