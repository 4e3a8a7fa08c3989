/*
 * Holds a token's id and value as a protobuf message that can also be passed as an Android
 * Parcelable. mergeFrom reads fields by tag until the input ends, writeTo emits both strings, and
 * computeSerializedSize must give the byte count writeTo produces. parseFrom builds a fresh
 * instance and fills it from a byte array.
 */
package com.zenralix.meetyou.protocol;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

public final class MeetYouProto$TokenInfo extends ParcelableMessageNano {
   public static final Parcelable.Creator<MeetYouProto$TokenInfo> CREATOR = new ParcelableMessageNanoCreator<>(MeetYouProto$TokenInfo.class);
   public String tokenId = "";
   public String tokenValue = "";

   @Override
   public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while(true) {
         int tag = input.readTag();
         switch(tag) {
         case 0:
            return this;
         // Tag 10 is field 1 with the length-delimited wire type (1 << 3 | 2); a repeated
         // occurrence overwrites the earlier value.
         case 10:
            this.tokenId = input.readString();
            break;
         // Tag 26 is field 3, length-delimited; field number 2 has no case here, so its data is
         // skipped by the default branch.
         case 26:
            this.tokenValue = input.readString();
            break;
         default:
            // Skip unknown fields; stop when the end of the input is reached.
            if(!WireFormatNano.parseUnknownField(input, tag)) {
               return this;
            }
         }
      }
   }

   public MeetYouProto$TokenInfo() {
      // No serialized size cached yet.
      this.cachedSize = -1;
   }

   /**
    * Both strings are written even when empty, so computeSerializedSize() must count them unconditionally to match.
    */
   @Override
   public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
      output.writeString(1, this.tokenId);
      output.writeString(3, this.tokenValue);
      super.writeTo(output);
   }

   // Computes the serialized size of this message.
   @Override
   protected final int computeSerializedSize() {
      // With both strings empty each field costs one tag byte plus one zero length byte, so the
      // result is 4 plus the superclass's share.
      return super.computeSerializedSize() + CodedOutputByteBufferNano.computeStringSize(1, this.tokenId) + CodedOutputByteBufferNano.computeStringSize(3, this.tokenValue);
   }

   /**
    * Each call fills a new instance, so no earlier state is merged in; malformed bytes surface as
    * InvalidProtocolBufferNanoException.
    */
   public static MeetYouProto$TokenInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new MeetYouProto$TokenInfo(), data);
   }
}
