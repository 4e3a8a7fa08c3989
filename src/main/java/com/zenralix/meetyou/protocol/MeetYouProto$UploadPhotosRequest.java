/*
 * Carries a batch of raw photo byte arrays with client, device and token sub-messages as one
 * request message that is also an Android Parcelable. mergeFrom fills sub-messages lazily and
 * appends photo entries to the existing array. writeTo emits non-null sub-messages and each
 * non-null photo, and computeSerializedSize must count exactly those bytes. Parsing into an
 * instance that already has photos keeps them and adds the new ones after them.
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

public final class MeetYouProto$UploadPhotosRequest extends ParcelableMessageNano {
   public static final Parcelable.Creator<MeetYouProto$UploadPhotosRequest> CREATOR = new ParcelableMessageNanoCreator<>(MeetYouProto$UploadPhotosRequest.class);
   public MeetYouProto$ClientInfo clientInfo = null;
   public MeetYouProto$DeviceInfo deviceInfo = null;
   /**
    * Starts as the shared empty array rather than null, though mergeFrom, writeTo and
    * computeSerializedSize also accept null.
    */
   public byte[][] photos = WireFormatNano.EMPTY_BYTES_ARRAY;
   public MeetYouProto$TokenInfo tokenInfo = null;

   @Override
   public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while(true) {
         int tag = input.readTag();
         switch(tag) {
         case 0:
            return this;
         case 10:
            if(this.clientInfo == null) {
               this.clientInfo = new MeetYouProto$ClientInfo();
            }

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
            // Grow the array by the number of consecutive entries and read them all.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
            int i;
            if(this.photos == null) {
               i = 0;
            } else {
               i = this.photos.length;
            }

            // The count includes the entry whose tag was just read, so it is at least one; for
            // example, with 2 photos already held and 3 consecutive field-4 entries ahead,
            // newArray has length 5, the first 2 are copied and indices 2 to 4 are read.
            byte[][] newArray = new byte[arrayLength + i][];
            if(i != 0) {
               System.arraycopy(this.photos, 0, newArray, 0, i);
            }

            // Each entry but the last is followed by readTag to consume the next identical tag;
            // the last entry is read without one so that the outer loop's readTag sees whichever
            // field comes next.
            for(; i < newArray.length - 1; ++i) {
               newArray[i] = input.readBytes();
               input.readTag();
            }

            newArray[i] = input.readBytes();
            this.photos = newArray;
            break;
         default:
            // Skip unknown fields; stop when the end of the input is reached.
            if(!WireFormatNano.parseUnknownField(input, tag)) {
               return this;
            }
         }
      }
   }

   public MeetYouProto$UploadPhotosRequest() {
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

      // Null entries are skipped here and in computeSerializedSize(), so the array may hold nulls and the size still
      // matches.
      if(this.photos != null && this.photos.length > 0) {
         for(int i = 0; i < this.photos.length; ++i) {
            byte[] photo = this.photos[i];
            if(photo != null) {
               output.writeBytes(4, photo);
            }
         }
      }

      super.writeTo(output);
   }

   // Computes the serialized size of this message.
   @Override
   protected final int computeSerializedSize() {
      // total and size take turns as the running sum; each step adds a field's bytes only when
      // writeTo would write that field.
      int total = super.computeSerializedSize();
      int size = total;
      if(this.clientInfo != null) {
         size = total + CodedOutputByteBufferNano.computeMessageSize(1, this.clientInfo);
      }

      total = size;
      if(this.deviceInfo != null) {
         total = size + CodedOutputByteBufferNano.computeMessageSize(2, this.deviceInfo);
      }

      size = total;
      if(this.tokenInfo != null) {
         size = total + CodedOutputByteBufferNano.computeMessageSize(3, this.tokenInfo);
      }

      total = size;
      if(this.photos != null) {
         total = size;
         if(this.photos.length > 0) {
            // Tag 34 is below 128 and so fits in one varint byte. For photos of 100 and 200 bytes,
            // computeBytesSizeNoTag gives 1 + 100 and 2 + 200, since a length of 200 needs two
            // varint bytes, so 303 plus 2 tag bytes adds 305.
            int dataSize = 0;
            int dataCount = 0;

            for(int i = 0; i < this.photos.length; ++i) {
               byte[] photo = this.photos[i];
               if(photo != null) {
                  ++dataCount;
                  dataSize += CodedOutputByteBufferNano.computeBytesSizeNoTag(photo);
               }
            }

            // One tag byte per entry.
            total = size + dataSize + dataCount * 1;
         }
      }

      return total;
   }
}
