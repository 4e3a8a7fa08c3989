package com.taltevel.qao.message;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

/**
 * One ad of an AdResponse list. Nothing reads its contents, so it keeps no fields: parsing skips
 * whatever the unit holds and it is written back empty.
 */
public final class AdUnit extends MessageNano {

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0 || !input.skipField(tag)) {
                return this;
            }
        }
    }
}
