// Stand-in for the ad SDK's servers (test code, not the ad service).
package adserver;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.taltevel.ads.internal.utils.AesCipher;
import com.taltevel.ads.internal.utils.HexCodec;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * Stand-in for the qao protobuf ad endpoint (test code, not the ad service). It opens an
 * AdRequest2 as ProtoRequest seals it (body transform, hex, AES per 16-character block) and
 * answers an AdResponse sealed the same way: code 0, the placement as message and one native ad
 * unit per keyword asked for. It keeps its last answer before sealing, so that a test can read it.
 */
public final class QaoHandler implements HttpHandler {
  public static volatile byte[] lastAnswer;

  private static final String KEY = "YOUR_AES_KEY_HEX";

  @Override
  public void handle(HttpExchange exchange) throws IOException {
    byte[] request = android.arch.lifecycle.a_2.a_3.b(open(exchange.getRequestBody().readAllBytes()));
    CodedInputByteBufferNano in = CodedInputByteBufferNano.newInstance(request);
    String placement = "";
    int keywords = 0;
    for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
      if (tag == 34) {
        in.readString();
        keywords++;
      } else if (tag == 42) {
        placement = in.readString();
      } else {
        WireFormatNano.parseUnknownField(in, tag);
      }
    }
    byte[] buffer = new byte[64 + placement.length() * 3 + keywords * 2];
    CodedOutputByteBufferNano out = CodedOutputByteBufferNano.newInstance(buffer);
    out.writeInt32(1, 0);
    for (int i = 0; i < keywords; i++) {
      out.writeBytes(4, new byte[0]);
    }
    out.writeString(5, placement);
    lastAnswer = Arrays.copyOf(buffer, buffer.length - out.spaceLeft());
    byte[] body = seal(lastAnswer);
    exchange.sendResponseHeaders(200, body.length);
    try (OutputStream stream = exchange.getResponseBody()) {
      stream.write(body);
    }
  }

  private static AesCipher cipher() {
    AesCipher cipher = new AesCipher();
    cipher.setKey(AesCipher.toKeyBytes(KEY));
    return cipher;
  }

  private static byte[] open(byte[] data) {
    AesCipher cipher = cipher();
    byte[] plain = new byte[data.length];
    for (int i = 0; i + 16 <= data.length; i += 16) {
      System.arraycopy(cipher.decrypt(Arrays.copyOfRange(data, i, i + 16)), 0, plain, i, 16);
    }
    return HexCodec.fromHex(AesCipher.bytesToString(plain).trim());
  }

  private static byte[] seal(byte[] message) throws IOException {
    AesCipher cipher = cipher();
    StringBuilder data = new StringBuilder(HexCodec.toHex(android.arch.lifecycle.a_2.a_3.a(message)));
    while (data.length() % 32 != 0) {
      data.append(' ');
    }
    byte[] sealed = new byte[data.length()];
    for (int i = 0; i < data.length(); i += 16) {
      System.arraycopy(cipher.encrypt(AesCipher.hexToBytes(data.substring(i, i + 16))), 0, sealed, i, 16);
    }
    return sealed;
  }
}
