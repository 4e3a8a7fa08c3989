/*
 * Holds a result code and an array of MeetYouProto$UserInfo entries as a parcelable protobuf nano
 * message, with a static parseFrom for raw bytes. Incoming users are appended to the current array
 * by copying into a larger one. writeTo and computeSerializedSize both skip null array slots.
 * resultCode is written on every call, even when it is zero.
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

public final class MeetYouProto$UserListResponse extends ParcelableMessageNano {
  public static final Parcelable.Creator<MeetYouProto$UserListResponse> CREATOR
      = new ParcelableMessageNanoCreator<MeetYouProto$UserListResponse>(MeetYouProto$UserListResponse.class);

  public int resultCode;

  public MeetYouProto$UserInfo[] users;

  public MeetYouProto$UserListResponse() {
    resultCode = 0;
    // Uses the shared empty UserInfo array as the default, so users is non-null on a new instance.
    users = MeetYouProto$UserInfo.emptyArray();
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
          resultCode = in.readInt32();
          break;
        case 18: {
          // Counts the run of consecutive tag-18 entries ahead so the array is enlarged once.
          // Example: with 1 user already present and 2 incoming, newArray has 3 slots. Slot 1 is
          // read and then the next tag is consumed, and slot 2 is read last without consuming a
          // tag.
          int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(in, 18);
          int i = this.users == null ? 0 : this.users.length;
          MeetYouProto$UserInfo[] newArray = new MeetYouProto$UserInfo[i + repeatedFieldArrayLength];
          if (i != 0) {
            System.arraycopy(this.users, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; ++i) {
            newArray[i] = new MeetYouProto$UserInfo();
            in.readMessage(newArray[i]);
            in.readTag();
          }
          newArray[i] = new MeetYouProto$UserInfo();
          in.readMessage(newArray[i]);
          this.users = newArray;
          break;
        }
      }
    }
  }

  @Override
  public final void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
    // Field 1 is written even when it is zero, which costs 2 bytes: one tag byte and one varint
    // byte.
    codedOutput.writeInt32(1, resultCode);
    if (users != null && users.length > 0) {
      for (int i = 0; i < users.length; i++) {
        MeetYouProto$UserInfo element = users[i];
        if (element != null) {
          codedOutput.writeMessage(2, element);
        }
      }
    }
    super.writeTo(codedOutput);
  }

  @Override
  protected final int computeSerializedSize() {
    int size = super.computeSerializedSize();
    size += CodedOutputByteBufferNano.computeInt32Size(1, resultCode);
    // Each non-null user contributes its tag, length prefix and body. This loop must skip the same
    // null slots as writeTo.
    if (users != null && users.length > 0) {
      for (int i = 0; i < users.length; i++) {
        MeetYouProto$UserInfo element = users[i];
        if (element != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(2, element);
        }
      }
    }
    return size;
  }

  /**
   * Parses into a fresh instance, so no earlier users carry over. Bad input throws
   * InvalidProtocolBufferNanoException.
   */
  public static MeetYouProto$UserListResponse parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new MeetYouProto$UserListResponse(), data);
  }
}
