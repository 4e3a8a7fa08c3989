/*
 * Asks for one user's information by id, carrying client, device and token sub-messages alongside,
 * as a protobuf message that is also an Android Parcelable. mergeFrom creates each sub-message on
 * first sight of its tag and merges into it, and sets userId from field 4. writeTo emits the
 * non-null sub-messages and then always userId, and computeSerializedSize counts the same fields
 * so the cached size matches.
 */
package com.zenralix.meetyou.protocol;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

public final class MeetYouProto$UserInfoRequest extends ParcelableMessageNano {
   public static final Parcelable.Creator<MeetYouProto$UserInfoRequest> CREATOR = new ParcelableMessageNanoCreator<>(MeetYouProto$UserInfoRequest.class);
   public MeetYouProto$ClientInfo clientInfo = null;
   public MeetYouProto$DeviceInfo deviceInfo = null;
   public MeetYouProto$TokenInfo tokenInfo = null;
   public String userId = "";

   @Override
   public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while(true) {
         int tag = input.readTag();
         switch(tag) {
         case 0:
            return this;
         // Tags 10, 18 and 26 are fields 1 to 3, length-delimited; a repeated occurrence is merged
         // into the sub-message already held.
         case 10:
            if(this.clientInfo == null) {
               this.clientInfo = new MeetYouProto$ClientInfo();
            }

            // readMessage limits parsing to the sub-message's length prefix, so the outer loop
            // resumes at the next field.
            input.readMessage(this.clientInfo);
            break;
         case 18:
            if(this.deviceInfo == null) {
               this.deviceInfo = new MeetYouProto$DeviceInfo();
            }

            input.readMessage(this.deviceInfo);
            break;
         case 26:
            if(this.tokenInfo == null) {
               this.tokenInfo = new MeetYouProto$TokenInfo();
            }

            input.readMessage(this.tokenInfo);
            break;
         // Tag 34 is field 4, length-delimited; a later occurrence replaces the earlier id.
         case 34:
            this.userId = input.readString();
            break;
         default:
            // Skip unknown fields; stop when the end of the input is reached.
            if(!WireFormatNano.parseUnknownField(input, tag)) {
               return this;
            }
         }
      }
   }

   public MeetYouProto$UserInfoRequest() {
      // No serialized size cached yet.
      this.cachedSize = -1;
   }

   @Override
   public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if(this.clientInfo != null) {
         output.writeMessage(1, this.clientInfo);
      }

      if(this.deviceInfo != null) {
         output.writeMessage(2, this.deviceInfo);
      }

      if(this.tokenInfo != null) {
         output.writeMessage(3, this.tokenInfo);
      }

      // userId is written even when empty, unlike the sub-messages, which are left out when null.
      // computeSerializedSize() follows the same rule.
      output.writeString(4, this.userId);
      super.writeTo(output);
   }

   // Computes the serialized size of this message.
   @Override
   protected final int computeSerializedSize() {
      // Sums the superclass's size and each non-null sub-message, then adds userId
      // unconditionally; with no sub-messages and an empty id that last step adds 2 bytes, one tag
      // byte and one zero length byte.
      int size = super.computeSerializedSize();
      if(this.clientInfo != null) {
         size += CodedOutputByteBufferNano.computeMessageSize(1, this.clientInfo);
      }

      if(this.deviceInfo != null) {
         size += CodedOutputByteBufferNano.computeMessageSize(2, this.deviceInfo);
      }

      int total = size;
      if(this.tokenInfo != null) {
         total = size + CodedOutputByteBufferNano.computeMessageSize(3, this.tokenInfo);
      }

      return total + CodedOutputByteBufferNano.computeStringSize(4, this.userId);
   }
}
