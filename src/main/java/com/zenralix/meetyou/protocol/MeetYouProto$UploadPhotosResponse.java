/*
 * Holds a result code and a list of photo URL strings as a response message that is also an
 * Android Parcelable. mergeFrom reads the code and appends URL entries to any already held.
 * writeTo always writes the code and then each non-null URL, and computeSerializedSize mirrors
 * those rules so the cached size matches the written bytes.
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

public final class MeetYouProto$UploadPhotosResponse extends ParcelableMessageNano {
   public static final Parcelable.Creator<MeetYouProto$UploadPhotosResponse> CREATOR = new ParcelableMessageNanoCreator<>(MeetYouProto$UploadPhotosResponse.class);
   public int code = 0;
   public String[] photoUrls = WireFormatNano.EMPTY_STRING_ARRAY;

   @Override
   public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while(true) {
         int tag = input.readTag();
         switch(tag) {
         case 0:
            return this;
         // Tag 8 is field 1 with the varint wire type; tag 18 below is field 2, length-delimited.
         case 8:
            this.code = input.readInt32();
            break;
         case 18:
            // Grow the array by the number of consecutive entries and read them all.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
            int i;
            if(this.photoUrls == null) {
               i = 0;
            } else {
               i = this.photoUrls.length;
            }

            // The count covers the entry whose tag was just read plus any directly following
            // entries with tag 18; entries of this field that arrive later, after some other
            // field, are appended in another pass through this case.
            String[] newArray = new String[arrayLength + i];
            if(i != 0) {
               System.arraycopy(this.photoUrls, 0, newArray, 0, i);
            }

            // All but the last entry consume the following tag 18; the last leaves the next tag
            // for the outer loop.
            for(; i < newArray.length - 1; ++i) {
               newArray[i] = input.readString();
               input.readTag();
            }

            newArray[i] = input.readString();
            this.photoUrls = newArray;
            break;
         default:
            // Skip unknown fields; stop when the end of the input is reached.
            if(!WireFormatNano.parseUnknownField(input, tag)) {
               return this;
            }
         }
      }
   }

   public MeetYouProto$UploadPhotosResponse() {
      // No serialized size cached yet.
      this.cachedSize = -1;
   }

   @Override
   public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
      output.writeInt32(1, this.code);
      if(this.photoUrls != null && this.photoUrls.length > 0) {
         for(int i = 0; i < this.photoUrls.length; ++i) {
            String photoUrl = this.photoUrls[i];
            if(photoUrl != null) {
               output.writeString(2, photoUrl);
            }
         }
      }

      super.writeTo(output);
   }

   // Computes the serialized size of this message.
   @Override
   protected final int computeSerializedSize() {
      // The code is always counted; a negative code is sign-extended and costs 10 varint bytes
      // plus the tag.
      int total = super.computeSerializedSize() + CodedOutputByteBufferNano.computeInt32Size(1, this.code);
      int size = total;
      if(this.photoUrls != null) {
         size = total;
         if(this.photoUrls.length > 0) {
            // Only non-null URLs are counted, matching writeTo; tag 18 takes one varint byte, so
            // each counted URL adds one byte on top of its length prefix and UTF-8 bytes.
            int dataSize = 0;
            int dataCount = 0;

            for(int i = 0; i < this.photoUrls.length; ++i) {
               String photoUrl = this.photoUrls[i];
               if(photoUrl != null) {
                  ++dataCount;
                  dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(photoUrl);
               }
            }

            // One tag byte per entry.
            size = total + dataSize + dataCount * 1;
         }
      }

      return size;
   }
}
