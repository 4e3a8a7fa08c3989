/*
 * Describes a user-list filter as a parcelable protobuf nano message: an int type, a repeated list
 * of interest strings and an optional nested MeetYouProto$InterestedFilter. It is carried as field
 * 4 of MeetYouProto$UserListRequest. mergeFrom appends incoming interests to the existing array,
 * writeTo emits one field-2 entry per non-null string, and computeSerializedSize adds those
 * entries up one by one. filterType is written on every call, even when it is zero.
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

public final class MeetYouProto$UserListFilter extends ParcelableMessageNano {
  public static final Parcelable.Creator<MeetYouProto$UserListFilter> CREATOR
      = new ParcelableMessageNanoCreator<MeetYouProto$UserListFilter>(MeetYouProto$UserListFilter.class);

  public int filterType;

  public String[] interests;

  public MeetYouProto$InterestedFilter interestedFilter;

  public MeetYouProto$UserListFilter() {
    filterType = 0;
    // The library's shared empty string array keeps interests non-null by default.
    interests = WireFormatNano.EMPTY_STRING_ARRAY;
    interestedFilter = null;
    cachedSize = -1;
  }

  @Override
  public final MessageNano mergeFrom(CodedInputByteBufferNano in)
      throws IOException {
    for (;;) {
      int tag = in.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          if (!WireFormatNano.parseUnknownField(in, tag)) {
            return this;
          }
          break;
        }
        case 8:
          filterType = in.readInt32();
          break;
        case 18: {
          // Counts the consecutive tag-18 strings ahead, including the current one, so all of them
          // go into one enlarged copy of interests.
          int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(in, 18);
          int i = this.interests == null ? 0 : this.interests.length;
          String[] newArray = new String[i + repeatedFieldArrayLength];
          if (i != 0) {
            System.arraycopy(this.interests, 0, newArray, 0, i);
          }
          // Every string except the last is followed by readTag to consume the next entry's tag.
          // The last one is read on its own, so the outer loop reads the tag that follows the run.
          for (; i < newArray.length - 1; ++i) {
            newArray[i] = in.readString();
            in.readTag();
          }
          newArray[i] = in.readString();
          this.interests = newArray;
          break;
        }
        case 26:
          if (interestedFilter == null) {
            interestedFilter = new MeetYouProto$InterestedFilter();
          }
          in.readMessage(interestedFilter);
          break;
      }
    }
  }

  @Override
  public final void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
    codedOutput.writeInt32(1, filterType);
    if (interests != null && interests.length > 0) {
      for (int i = 0; i < interests.length; i++) {
        String element = interests[i];
        if (element != null) {
          codedOutput.writeString(2, element);
        }
      }
    }
    if (interestedFilter != null) {
      codedOutput.writeMessage(3, interestedFilter);
    }
    super.writeTo(codedOutput);
  }

  @Override
  protected final int computeSerializedSize() {
    int size = super.computeSerializedSize();
    size += CodedOutputByteBufferNano.computeInt32Size(1, filterType);
    if (interests != null && interests.length > 0) {
      // Sums the string bodies separately, then adds one tag byte per string, because tag 18 for
      // field 2 fits in a single varint byte. Example: interests {"a", null, "bc"} gives dataCount
      // 2 and dataSize 2+3=5 (a length byte plus the bytes of each string), for a total of 7.
      int dataCount = 0;
      int dataSize = 0;
      for (int i = 0; i < interests.length; i++) {
        String element = interests[i];
        if (element != null) {
          dataCount++;
          dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
        }
      }
      size += dataSize;
      size += 1 * dataCount;
    }
    if (interestedFilter != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(3, interestedFilter);
    }
    return size;
  }
}
