/*
 * Carries a result code and an optional MeetYouProto$UserInfo as a protobuf nano message that can
 * also cross Android Parcel boundaries through ParcelableMessageNano. resultCode is written on
 * every call to writeTo, even when it is zero. userInfo is written only when it is non-null.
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

public final class MeetYouProto$UserInfoResponse extends ParcelableMessageNano {
  /**
   * Android requires a static CREATOR for Parcelable types. This one rebuilds an instance of this
   * class when it is read back from a Parcel.
   */
  public static final Parcelable.Creator<MeetYouProto$UserInfoResponse> CREATOR
      = new ParcelableMessageNanoCreator<MeetYouProto$UserInfoResponse>(MeetYouProto$UserInfoResponse.class);

  public int resultCode;

  public MeetYouProto$UserInfo userInfo;

  public MeetYouProto$UserInfoResponse() {
    resultCode = 0;
    userInfo = null;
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
        // Tag 8 is field 1 as a varint. Tag 18 is field 2 length-delimited, and it merges into any
        // existing userInfo rather than replacing it.
        case 8:
          resultCode = in.readInt32();
          break;
        case 18:
          if (userInfo == null) {
            userInfo = new MeetYouProto$UserInfo();
          }
          in.readMessage(userInfo);
          break;
      }
    }
  }

  @Override
  public final void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
    codedOutput.writeInt32(1, resultCode);
    // Must use the same null test as computeSerializedSize so the computed size matches the bytes
    // written.
    if (userInfo != null) {
      codedOutput.writeMessage(2, userInfo);
    }
    super.writeTo(codedOutput);
  }

  @Override
  protected final int computeSerializedSize() {
    int size = super.computeSerializedSize();
    size += CodedOutputByteBufferNano.computeInt32Size(1, resultCode);
    if (userInfo != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(2, userInfo);
    }
    return size;
  }
}
