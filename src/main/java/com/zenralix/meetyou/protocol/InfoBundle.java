/*
 * Pairs an AppInfo and a ProfileInfo into one protobuf nano message, each stored as a
 * length-delimited nested field. Both start null and are created only while parsing or by the
 * caller. writeTo and computeSerializedSize skip whichever part is null, so an empty bundle
 * contributes no bytes of its own.
 */
package com.zenralix.meetyou.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class InfoBundle extends MessageNano {
    public AppInfo appInfo;

    public ProfileInfo profile;

    public InfoBundle() {
        appInfo = null;
        profile = null;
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
                // Tag 10 is field 1 with wire type 2. An existing AppInfo is reused, so a second
                // occurrence merges into it field by field instead of replacing it.
                case 10: {
                    if (appInfo == null) {
                        appInfo = new AppInfo();
                    }
                    in.readMessage(appInfo);
                    break;
                }
                case 18: {
                    if (profile == null) {
                        profile = new ProfileInfo();
                    }
                    in.readMessage(profile);
                    break;
                }
            }
        }
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
        // A null part is left out entirely. This check must match the one in
        // computeSerializedSize, or the length a parent writes before this message would be wrong.
        if (appInfo != null) {
            codedOutput.writeMessage(1, appInfo);
        }
        if (profile != null) {
            codedOutput.writeMessage(2, profile);
        }
        super.writeTo(codedOutput);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (appInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, appInfo);
        }
        if (profile != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, profile);
        }
        return size;
    }
}
