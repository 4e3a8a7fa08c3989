package com.zenralix.meetyou.protocol;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

/**
 * Response that holds only a result code, field 1 as a varint (tag 8 is 1 << 3 | 0).
 */
public final class MeetYouProto$UpdateUserInfoResponse extends ParcelableMessageNano {
   public static final Parcelable.Creator<MeetYouProto$UpdateUserInfoResponse> CREATOR = new ParcelableMessageNanoCreator<>(MeetYouProto$UpdateUserInfoResponse.class);
   public int code = 0;

   @Override
   public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while(true) {
         int tag = input.readTag();
         switch(tag) {
         case 0:
            return this;
         // A repeated code field keeps the last value read.
         case 8:
            this.code = input.readInt32();
            break;
         default:
            // Skip unknown fields; stop when the end of the input is reached.
            if(!WireFormatNano.parseUnknownField(input, tag)) {
               return this;
            }
         }
      }
   }

   public MeetYouProto$UpdateUserInfoResponse() {
      // No serialized size cached yet.
      this.cachedSize = -1;
   }

   /**
    * The code is written even when it is 0, unlike the default-skipping fields of
    * MeetYouProto$UserInfo. computeSerializedSize() counts it unconditionally to match.
    */
   @Override
   public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
      output.writeInt32(1, this.code);
      super.writeTo(output);
   }

   // Computes the serialized size of this message.
   @Override
   protected final int computeSerializedSize() {
      return super.computeSerializedSize() + CodedOutputByteBufferNano.computeInt32Size(1, this.code);
   }
}
