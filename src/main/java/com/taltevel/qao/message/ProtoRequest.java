package com.taltevel.qao.message;

import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import org.virgo.volley.AuthFailureError;
import org.virgo.volley.ParseError;
import org.virgo.volley.Request;

import com.taltevel.ads.internal.utils.AesCipher;
import com.taltevel.ads.internal.utils.HexCodec;

public abstract class ProtoRequest<R extends MessageNano, T extends MessageNano> extends Request {
    private static final String CONTENT_TYPE_PROTOBUF = String.format("application/protobuf; charset=%s", "utf-8");
    private org.virgo.volley.i.b<T> listener;

    private String accept = "application/octet-stream";
    private String contentType = "application/octet-stream";

    public ProtoRequest(String url, org.virgo.volley.i.b<T> listener, org.virgo.volley.i.a_2 errorListener) {
        // 1 = POST
        super(1, url, errorListener);
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected final void a(Object response) {
        T message = (T) response;
        if(this.listener != null){
            this.listener.a(message);
        }
    }

    @Override
    protected final void e() {
        super.e();
        this.listener = null;
    }

    @Override
    public final String c() {
        return !TextUtils.isEmpty(contentType) ? contentType : CONTENT_TYPE_PROTOBUF;
    }

    @Override
    public final Map<String, String> b() throws AuthFailureError {
        HashMap<String, String> headers = null;
        if(TextUtils.isEmpty(accept) || TextUtils.isEmpty(contentType)) {
            return super.b();
        }

        headers = new HashMap<String, String>();
        headers.put("Accept", accept);
        headers.put("Content-Type", contentType);
        return headers;
    }

    @Override
    public final byte[] a() {
        try{
            R msg = newMessage();
            byte[] bytes = new byte[msg.getSerializedSize()];
            int length = bytes.length;
            try {
                CodedOutputByteBufferNano output = CodedOutputByteBufferNano.newInstance(bytes, 0, length);
                msg.writeTo(output);
                output.checkNoSpaceLeft();
            } catch (IOException e) {
                throw new RuntimeException("Serializing to a byte array threw an IOException (should never happen).");
            }

            AesCipher cipher = new AesCipher();
            byte[] aesKey = AesCipher.toKeyBytes("YOUR_AES_KEY_HEX");
            cipher.setKey(aesKey);

            String data = HexCodec.toHex(android.arch.lifecycle.a_2.a_3.a(bytes));
            // pad to a whole number of 32-character blocks
            while(data.length() % 32 != 0)
                data += " ";

            length = data.length();
            int blockCount = length / 16;

            bytes = new byte[length];
            for(int i=0; i<blockCount; i++) {
                byte[] out;
                String block = data.substring(i << 4, (i << 4) + 16);
                out = cipher.encrypt(AesCipher.hexToBytes(block));
                for(int j=0; j<16; j++) {
                    bytes[(i << 4) + j] = out[j];
                }
            }
            return bytes;
        } catch(IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected final org.virgo.volley.i<T> a(org.virgo.volley.g response) {
        try {
            byte[] data = response.a;
            AesCipher cipher = new AesCipher();
            byte[] aesKey = AesCipher.toKeyBytes("YOUR_AES_KEY_HEX");
            cipher.setKey(aesKey);

            int blockCount = data.length / 16;

            byte[] bytes = new byte[data.length];
            byte[] tmpBuffer = new byte[16];

            for(int i=0; i<blockCount; i++) {
                System.arraycopy(data, i << 4, tmpBuffer, 0, 16);
                tmpBuffer = cipher.decrypt(tmpBuffer);
                for(int j=0; j<16; j++) {
                    bytes[(i << 4) + j] = tmpBuffer[j];
                }
            }
            data = bytes;
            String dataHex = AesCipher.bytesToString(data).trim();
            data = HexCodec.fromHex(dataHex);

            T parsedMessage = this.parseFrom(android.arch.lifecycle.a_2.a_3.b(data));
            return org.virgo.volley.i.a(parsedMessage, android.arch.lifecycle.a_2.a_3.a(response));
        } catch (Exception e) {
            return org.virgo.volley.i.a(new ParseError(e));
        }
    }


    protected abstract T parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException, InvalidProtocolBufferNanoException;

    protected abstract R newMessage();
}
