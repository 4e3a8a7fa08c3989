package com.taltevel.qao.message;

import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.android.volley.AuthFailureError;
import com.android.volley.ParseError;
import com.android.volley.Request;

import com.taltevel.ads.internal.utils.AesCipher;
import com.taltevel.ads.internal.utils.HexCodec;

public abstract class ProtoRequest<R extends MessageNano, T extends MessageNano> extends Request {
    private static final String CONTENT_TYPE_PROTOBUF = String.format("application/protobuf; charset=%s", "utf-8");
    private com.android.volley.Response.Listener<T> listener;

    private String accept = "application/octet-stream";
    private String contentType = "application/octet-stream";

    public ProtoRequest(String url, com.android.volley.Response.Listener<T> listener, com.android.volley.Response.ErrorListener errorListener) {
        // 1 = POST
        super(1, url, errorListener);
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected final void deliverResponse(Object response) {
        T message = (T) response;
        if(this.listener != null){
            this.listener.onResponse(message);
        }
    }

    @Override
    public final void cancel() {
        super.cancel();
        this.listener = null;
    }

    @Override
    public final String getBodyContentType() {
        return !TextUtils.isEmpty(contentType) ? contentType : CONTENT_TYPE_PROTOBUF;
    }

    @Override
    public final Map<String, String> getHeaders() throws AuthFailureError {
        HashMap<String, String> headers = null;
        if(TextUtils.isEmpty(accept) || TextUtils.isEmpty(contentType)) {
            return super.getHeaders();
        }

        headers = new HashMap<String, String>();
        headers.put("Accept", accept);
        headers.put("Content-Type", contentType);
        return headers;
    }

    @Override
    public final byte[] getBody() {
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
    protected final com.android.volley.Response<T> parseNetworkResponse(com.android.volley.NetworkResponse response) {
        try {
            byte[] data = response.data;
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
            return com.android.volley.Response.success(parsedMessage, android.arch.lifecycle.a_2.a_3.a(response));
        } catch (Exception e) {
            return com.android.volley.Response.error(new ParseError(e));
        }
    }


    protected abstract T parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException, InvalidProtocolBufferNanoException;

    protected abstract R newMessage();
}
