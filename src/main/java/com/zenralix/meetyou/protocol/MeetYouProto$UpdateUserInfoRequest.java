/*
 * Bundles client, device, token and user sub-messages into one request message that can also
 * travel as an Android Parcelable. All four fields start null. mergeFrom creates each one on first
 * sight of its tag and merges into it, and writeTo emits only the non-null ones in field order 1
 * to 4. computeSerializedSize must add up the same fields so the size cached by the base class
 * matches what writeTo writes.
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

public final class MeetYouProto$UpdateUserInfoRequest extends ParcelableMessageNano {
   public static final Parcelable.Creator<MeetYouProto$UpdateUserInfoRequest> CREATOR = new ParcelableMessageNanoCreator<>(MeetYouProto$UpdateUserInfoRequest.class);
   public MeetYouProto$ClientInfo clientInfo = null;
   public MeetYouProto$DeviceInfo deviceInfo = null;
   public MeetYouProto$TokenInfo tokenInfo = null;
   public MeetYouProto$UserInfo userInfo = null;

   @Override
   public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while(true) {
         int tag = input.readTag();
         switch(tag) {
         case 0:
            return this;
         // Tags 10, 18, 26 and 34 are fields 1 to 4 with the length-delimited wire type. If a
         // field appears more than once, the later data is merged into the existing sub-message
         // rather than replacing it, because the instance is created only while the field is still
         // null.
         case 10:
            if(this.clientInfo == null) {
               this.clientInfo = new MeetYouProto$ClientInfo();
            }

            // readMessage reads the length prefix and parses only that many bytes into the
            // sub-message, so the outer loop resumes at the next field.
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
         case 34:
            if(this.userInfo == null) {
               this.userInfo = new MeetYouProto$UserInfo();
            }

            input.readMessage(this.userInfo);
            break;
         default:
            // Skip unknown fields; stop when the end of the input is reached.
            if(!WireFormatNano.parseUnknownField(input, tag)) {
               return this;
            }
         }
      }
   }

   public MeetYouProto$UpdateUserInfoRequest() {
      // No serialized size cached yet.
      this.cachedSize = -1;
   }

   /**
    * Null sub-messages are left out entirely. computeSerializedSize() applies the same null checks, and the two must
    * stay in step or the cached size will not match the bytes written.
    */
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

      if(this.userInfo != null) {
         output.writeMessage(4, this.userInfo);
      }

      super.writeTo(output);
   }

   // Computes the serialized size of this message.
   @Override
   protected final int computeSerializedSize() {
      // Starts from the superclass's share and adds each non-null sub-message; computeMessageSize
      // counts the tag, the length prefix and the nested message's own size.
      int size = super.computeSerializedSize();
      if(this.clientInfo != null) {
         size += CodedOutputByteBufferNano.computeMessageSize(1, this.clientInfo);
      }

      if(this.deviceInfo != null) {
         size += CodedOutputByteBufferNano.computeMessageSize(2, this.deviceInfo);
      }

      if(this.tokenInfo != null) {
         size += CodedOutputByteBufferNano.computeMessageSize(3, this.tokenInfo);
      }

      if(this.userInfo != null) {
         size += CodedOutputByteBufferNano.computeMessageSize(4, this.userInfo);
      }

      return size;
   }
}
