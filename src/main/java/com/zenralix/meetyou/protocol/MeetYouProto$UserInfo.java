/*
 * Describes a user profile as a protobuf message with 23 wire fields numbered 1 to 23 that is also
 * an Android Parcelable, nesting social account, filter, visit range and permission sub-messages.
 * mergeFrom dispatches on each tag, replacing scalars and strings, merging into existing
 * sub-messages and appending to the three repeated fields. writeTo emits fields in field-number
 * order, leaving out scalars and strings equal to their defaults and sub-messages that are null,
 * and computeSerializedSize applies the same checks so the cached size equals what writeTo writes.
 * A field set to 0, false or an empty string therefore reads back the same as one never set.
 */
package com.zenralix.meetyou.protocol;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

public final class MeetYouProto$UserInfo extends ParcelableMessageNano {
   /**
    * Lazily created shared zero-length array returned by emptyArray; volatile so a thread that
    * sees it non-null also sees the finished array.
    */
   private static volatile MeetYouProto$UserInfo[] emptyInstances;
   public String avatarUrl = "";
   public int age = 0;
   public MeetYouProto$BeVisitRange beVisitRange = null;
   public String bio = "";
   public String city = "";
   public static final Parcelable.Creator<MeetYouProto$UserInfo> CREATOR = new ParcelableMessageNanoCreator<>(MeetYouProto$UserInfo.class);
   public String email = "";
   /**
    * interests and tags start as the shared empty string array, though writeTo and
    * computeSerializedSize also accept null for them.
    */
   public String[] interests = WireFormatNano.EMPTY_STRING_ARRAY;
   public MeetYouProto$InterestedFilter interestedFilter = null;
   public int level = 0;
   public int likes = 0;
   public int gender = 0;
   public int height = 0;
   public boolean online = false;
   /**
    * Private, unlike the other fields; in this class it is set only by mergeFrom and read only by
    * writeTo and computeSerializedSize.
    */
   private MeetYouProto$PermissionView permissionView = null;
   public String name = "";
   public int score = 0;
   /**
    * Starts as the shared empty SocialAccount array, so an unparsed instance writes no entries for
    * field 8.
    */
   public MeetYouProto$SocialAccount[] socialAccounts = MeetYouProto$SocialAccount.emptyArray();
   public int status = 0;
   public String[] tags = WireFormatNano.EMPTY_STRING_ARRAY;
   public int unit = 0;
   public boolean verified = false;
   public int visits = 0;
   public int vipLevel = 0;

   /**
    * Double-checked locking: the unlocked read skips the lock once the array exists, and the
    * second check under the shared nano lock stops two threads from each creating one.
    */
   public static MeetYouProto$UserInfo[] emptyArray() {
      if(emptyInstances == null) {
         synchronized(InternalNano.LAZY_INIT_LOCK) {
            if(emptyInstances == null) {
               emptyInstances = new MeetYouProto$UserInfo[0];
            }
         }
      }

      return emptyInstances;
   }

   @Override
   public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while(true) {
         int tag = input.readTag();
         // readTag returns 0 at the end of the input, which ends the loop; an unrecognised tag
         // goes to the default branch and is skipped.
         switch(tag) {
         case 0:
            return this;
         case 10:
            this.name = input.readString();
            break;
         case 18:
            this.email = input.readString();
            break;
         // Tags whose low three bits are 0, such as 24 for field 3, carry varints; tags ending in
         // wire type 2, such as 34 for field 4, carry length-delimited strings or messages.
         case 24:
            this.gender = input.readInt32();
            break;
         case 34:
            this.avatarUrl = input.readString();
            break;
         case 40:
            this.age = input.readInt32();
            break;
         case 48:
            this.height = input.readInt32();
            break;
         case 58:
            this.city = input.readString();
            break;
         case 66: {
            // Grow the array by the number of consecutive entries and read them all.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 66);
            int i;
            if(this.socialAccounts == null) {
               i = 0;
            } else {
               i = this.socialAccounts.length;
            }

            // The count includes the entry just started, so it is at least one. Each SocialAccount
            // is a new instance, so repeated field-8 entries never merge into one another, unlike
            // the single sub-message fields.
            MeetYouProto$SocialAccount[] newArray = new MeetYouProto$SocialAccount[arrayLength + i];
            if(i != 0) {
               System.arraycopy(this.socialAccounts, 0, newArray, 0, i);
            }

            // Every entry but the last reads the next tag 66 after its message; the last leaves
            // the following tag to the outer loop.
            for(; i < newArray.length - 1; ++i) {
               newArray[i] = new MeetYouProto$SocialAccount();
               input.readMessage(newArray[i]);
               input.readTag();
            }

            newArray[i] = new MeetYouProto$SocialAccount();
            input.readMessage(newArray[i]);
            this.socialAccounts = newArray;
            break;
         }
         // Same append pattern for tags (field 9): with 1 tag held and 2 consecutive entries, the
         // new array has length 3, index 0 is copied, index 1 is read and its following tag
         // consumed, and index 2 is read last.
         case 74: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 74);
            int i;
            if(this.tags == null) {
               i = 0;
            } else {
               i = this.tags.length;
            }

            String[] newArray = new String[arrayLength + i];
            if(i != 0) {
               System.arraycopy(this.tags, 0, newArray, 0, i);
            }

            for(; i < newArray.length - 1; ++i) {
               newArray[i] = input.readString();
               input.readTag();
            }

            newArray[i] = input.readString();
            this.tags = newArray;
            break;
         }
         // Same append pattern for interests (field 10, tag 82); existing entries are kept ahead
         // of the new ones.
         case 82: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 82);
            int i;
            if(this.interests == null) {
               i = 0;
            } else {
               i = this.interests.length;
            }

            String[] newArray = new String[arrayLength + i];
            if(i != 0) {
               System.arraycopy(this.interests, 0, newArray, 0, i);
            }

            for(; i < newArray.length - 1; ++i) {
               newArray[i] = input.readString();
               input.readTag();
            }

            newArray[i] = input.readString();
            this.interests = newArray;
            break;
         }
         // A second occurrence of field 11 merges into the filter already held instead of
         // replacing it; fields 13 and 18 below behave the same way.
         case 90:
            if(this.interestedFilter == null) {
               this.interestedFilter = new MeetYouProto$InterestedFilter();
            }

            input.readMessage(this.interestedFilter);
            break;
         case 98:
            this.bio = input.readString();
            break;
         case 106:
            if(this.beVisitRange == null) {
               this.beVisitRange = new MeetYouProto$BeVisitRange();
            }

            input.readMessage(this.beVisitRange);
            break;
         case 112:
            this.unit = input.readInt32();
            break;
         case 120:
            this.status = input.readInt32();
            break;
         // From field 16 on, tags reach 128 and above and take two varint bytes on the wire, which
         // computeInt32Size and computeBoolSize account for through the field number.
         case 128:
            this.level = input.readInt32();
            break;
         case 136:
            this.score = input.readInt32();
            break;
         case 146:
            if(this.permissionView == null) {
               this.permissionView = new MeetYouProto$PermissionView();
            }

            input.readMessage(this.permissionView);
            break;
         case 152:
            this.vipLevel = input.readInt32();
            break;
         // Booleans arrive as varints; readBool treats any non-zero value as true.
         case 160:
            this.verified = input.readBool();
            break;
         case 168:
            this.online = input.readBool();
            break;
         case 176:
            this.visits = input.readInt32();
            break;
         case 184:
            this.likes = input.readInt32();
            break;
         default:
            // Skip unknown fields; stop when the end of the input is reached.
            if(!WireFormatNano.parseUnknownField(input, tag)) {
               return this;
            }
         }
      }
   }

   public MeetYouProto$UserInfo() {
      // No serialized size cached yet.
      this.cachedSize = -1;
   }

   @Override
   public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // String fields must be non-null here and in computeSerializedSize(), because equals is called on them.
      if(!this.name.equals("")) {
         output.writeString(1, this.name);
      }

      if(!this.email.equals("")) {
         output.writeString(2, this.email);
      }

      // Zero is not written, so a decoder gets 0 back through the field's initializer rather than
      // from the stream; the same holds for every int32 and bool field below.
      if(this.gender != 0) {
         output.writeInt32(3, this.gender);
      }

      if(!this.avatarUrl.equals("")) {
         output.writeString(4, this.avatarUrl);
      }

      if(this.age != 0) {
         output.writeInt32(5, this.age);
      }

      if(this.height != 0) {
         output.writeInt32(6, this.height);
      }

      if(!this.city.equals("")) {
         output.writeString(7, this.city);
      }

      // Null elements of the repeated fields are skipped, here and in computeSerializedSize().
      if(this.socialAccounts != null && this.socialAccounts.length > 0) {
         for(int i = 0; i < this.socialAccounts.length; ++i) {
            MeetYouProto$SocialAccount account = this.socialAccounts[i];
            if(account != null) {
               // Each entry is written with its own tag and length prefix, one after another,
               // which is the layout mergeFrom's append loop reads back.
               output.writeMessage(8, account);
            }
         }
      }

      if(this.tags != null && this.tags.length > 0) {
         for(int i = 0; i < this.tags.length; ++i) {
            String tag = this.tags[i];
            if(tag != null) {
               output.writeString(9, tag);
            }
         }
      }

      if(this.interests != null && this.interests.length > 0) {
         for(int i = 0; i < this.interests.length; ++i) {
            String interest = this.interests[i];
            if(interest != null) {
               output.writeString(10, interest);
            }
         }
      }

      if(this.interestedFilter != null) {
         output.writeMessage(11, this.interestedFilter);
      }

      if(!this.bio.equals("")) {
         output.writeString(12, this.bio);
      }

      if(this.beVisitRange != null) {
         output.writeMessage(13, this.beVisitRange);
      }

      if(this.unit != 0) {
         output.writeInt32(14, this.unit);
      }

      if(this.status != 0) {
         output.writeInt32(15, this.status);
      }

      if(this.level != 0) {
         output.writeInt32(16, this.level);
      }

      if(this.score != 0) {
         output.writeInt32(17, this.score);
      }

      if(this.permissionView != null) {
         output.writeMessage(18, this.permissionView);
      }

      if(this.vipLevel != 0) {
         output.writeInt32(19, this.vipLevel);
      }

      if(this.verified) {
         output.writeBool(20, this.verified);
      }

      if(this.online) {
         output.writeBool(21, this.online);
      }

      if(this.visits != 0) {
         output.writeInt32(22, this.visits);
      }

      if(this.likes != 0) {
         output.writeInt32(23, this.likes);
      }

      // The superclass's part is written after all 23 fields, and computeSerializedSize starts
      // from the superclass's size to match.
      super.writeTo(output);
   }

   // Computes the serialized size of this message.
   @Override
   protected final int computeSerializedSize() {
      // total and size alternate as the running sum; each step adds a field's cost only under the
      // same condition writeTo uses to write it.
      int total = super.computeSerializedSize();
      int size = total;
      if(!this.name.equals("")) {
         size = total + CodedOutputByteBufferNano.computeStringSize(1, this.name);
      }

      total = size;
      if(!this.email.equals("")) {
         total = size + CodedOutputByteBufferNano.computeStringSize(2, this.email);
      }

      size = total;
      if(this.gender != 0) {
         size = total + CodedOutputByteBufferNano.computeInt32Size(3, this.gender);
      }

      total = size;
      if(!this.avatarUrl.equals("")) {
         total = size + CodedOutputByteBufferNano.computeStringSize(4, this.avatarUrl);
      }

      size = total;
      // A negative age, like any negative int32 here, is sign-extended and costs 10 varint bytes
      // plus the tag.
      if(this.age != 0) {
         size = total + CodedOutputByteBufferNano.computeInt32Size(5, this.age);
      }

      total = size;
      if(this.height != 0) {
         total = size + CodedOutputByteBufferNano.computeInt32Size(6, this.height);
      }

      size = total;
      if(!this.city.equals("")) {
         size = total + CodedOutputByteBufferNano.computeStringSize(7, this.city);
      }

      total = size;
      if(this.socialAccounts != null) {
         total = size;
         if(this.socialAccounts.length > 0) {
            // Unlike the string lists, each account is sized with computeMessageSize, which
            // already includes its tag and length prefix.
            for(int i = 0; i < this.socialAccounts.length; ++i) {
               MeetYouProto$SocialAccount account = this.socialAccounts[i];
               if(account != null) {
                  total += CodedOutputByteBufferNano.computeMessageSize(8, account);
               }
            }
         }
      }

      size = total;
      if(this.tags != null) {
         size = total;
         if(this.tags.length > 0) {
            // Tag 74 fits in one byte; for tags "a" and "bc" the no-tag sizes are 1 + 1 and 1 + 2,
            // so dataSize 5 plus 2 tag bytes adds 7.
            int dataSize = 0;
            int dataCount = 0;

            for(int i = 0; i < this.tags.length; ++i) {
               String tag = this.tags[i];
               if(tag != null) {
                  ++dataCount;
                  dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(tag);
               }
            }

            // One tag byte per entry.
            size = total + dataSize + dataCount * 1;
         }
      }

      total = size;
      if(this.interests != null) {
         total = size;
         if(this.interests.length > 0) {
            // Same counting for interests with tag 82, also one byte per counted entry; null
            // entries add nothing.
            int dataSize = 0;
            int dataCount = 0;

            for(int i = 0; i < this.interests.length; ++i) {
               String interest = this.interests[i];
               if(interest != null) {
                  ++dataCount;
                  dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(interest);
               }
            }

            total = size + dataSize + dataCount * 1;
         }
      }

      size = total;
      if(this.interestedFilter != null) {
         size = total + CodedOutputByteBufferNano.computeMessageSize(11, this.interestedFilter);
      }

      total = size;
      if(!this.bio.equals("")) {
         total = size + CodedOutputByteBufferNano.computeStringSize(12, this.bio);
      }

      size = total;
      if(this.beVisitRange != null) {
         size = total + CodedOutputByteBufferNano.computeMessageSize(13, this.beVisitRange);
      }

      total = size;
      if(this.unit != 0) {
         total = size + CodedOutputByteBufferNano.computeInt32Size(14, this.unit);
      }

      size = total;
      if(this.status != 0) {
         size = total + CodedOutputByteBufferNano.computeInt32Size(15, this.status);
      }

      total = size;
      if(this.level != 0) {
         total = size + CodedOutputByteBufferNano.computeInt32Size(16, this.level);
      }

      size = total;
      if(this.score != 0) {
         size = total + CodedOutputByteBufferNano.computeInt32Size(17, this.score);
      }

      total = size;
      // permissionView is field 18, whose tag needs two bytes; computeMessageSize includes them.
      if(this.permissionView != null) {
         total = size + CodedOutputByteBufferNano.computeMessageSize(18, this.permissionView);
      }

      size = total;
      if(this.vipLevel != 0) {
         size = total + CodedOutputByteBufferNano.computeInt32Size(19, this.vipLevel);
      }

      total = size;
      if(this.verified) {
         // computeBoolSize for field 20 is 3: two tag bytes and one value byte.
         total = size + CodedOutputByteBufferNano.computeBoolSize(20, this.verified);
      }

      size = total;
      if(this.online) {
         size = total + CodedOutputByteBufferNano.computeBoolSize(21, this.online);
      }

      total = size;
      if(this.visits != 0) {
         total = size + CodedOutputByteBufferNano.computeInt32Size(22, this.visits);
      }

      size = total;
      if(this.likes != 0) {
         // Field 23 uses tag 184, also two bytes; the resulting sum is what writeTo produces for
         // the current field values.
         size = total + CodedOutputByteBufferNano.computeInt32Size(23, this.likes);
      }

      return size;
   }
}
