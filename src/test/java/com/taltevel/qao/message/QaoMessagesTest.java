package com.taltevel.qao.message;

import static org.junit.Assert.assertEquals;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import java.util.Arrays;

import org.junit.Test;

public class QaoMessagesTest {

    @Test
    public void adResponseReadsListsAndFloatsAndSkipsUnknownFields() throws Exception {
        byte[] buffer = new byte[64];
        CodedOutputByteBufferNano out = CodedOutputByteBufferNano.newInstance(buffer);
        out.writeInt32(1, 0);
        out.writeBytes(4, new byte[]{8, 1}); // a native unit holding an unknown varint field
        out.writeInt32(20, 5);
        out.writeBytes(4, new byte[0]);
        out.writeString(5, "home");
        out.writeFloat(7, 0.75f);
        AdResponse response = MessageNano.mergeFrom(new AdResponse(),
                Arrays.copyOf(buffer, buffer.length - out.spaceLeft()));
        assertEquals(0, response.getCode());
        assertEquals(2, response.getNatives().size());
        assertEquals(0, response.getBanners().size());
        assertEquals(0.75f, response.getScore(), 0f);
    }
}
