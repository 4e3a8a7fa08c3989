/*
 * Carries client and device sub-messages plus a userName string as one protobuf nano message that
 * can also be passed through an Android Parcel. The two sub-messages are written only when
 * non-null, while userName is always written, even as an empty string. computeSerializedSize and
 * writeTo keep the same rule, so their sizes agree.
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

public final class MeetYouProto$CheckUserNameRequest
  extends ParcelableMessageNano
{
  public static final Parcelable.Creator<MeetYouProto$CheckUserNameRequest> CREATOR = new ParcelableMessageNanoCreator<>(MeetYouProto$CheckUserNameRequest.class);
  public MeetYouProto$ClientInfo clientInfo = null;
  public MeetYouProto$DeviceInfo deviceInfo = null;
  public String userName = "";
  
  public MeetYouProto$CheckUserNameRequest()
  {
    this.cachedSize = -1;
  }
  
  @Override
  protected final int computeSerializedSize()
  {
    int size = super.computeSerializedSize();
    if (this.clientInfo != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(1, this.clientInfo);
    }
    if (this.deviceInfo != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(2, this.deviceInfo);
    }
    // Field 3 is added unconditionally, so an empty userName still costs two bytes: its tag and a
    // zero length.
    return size + CodedOutputByteBufferNano.computeStringSize(3, this.userName);
  }
  
  @Override
  public final MessageNano mergeFrom(CodedInputByteBufferNano input)
    throws IOException
  {
    for (;;)
    {
      int tag = input.readTag();
      switch (tag)
      {
      default: 
        if (!WireFormatNano.parseUnknownField(input, tag)) {
          return this;
        }
        break;
      case 0: 
        return this;
      case 10: 
        // Merging into an existing ClientInfo means a second field-1 entry updates the first
        // rather than replacing it.
        if (this.clientInfo == null) {
          this.clientInfo = new MeetYouProto$ClientInfo();
        }
        input.readMessage(this.clientInfo);
        break;
      case 18: 
        if (this.deviceInfo == null) {
          this.deviceInfo = new MeetYouProto$DeviceInfo();
        }
        input.readMessage(this.deviceInfo);
        break;
      // Tag 26 is field 3 with length-delimited wire type, (3 << 3) | 2; a later userName
      // overwrites an earlier one.
      case 26: 
        this.userName = input.readString();
      }
    }
  }
  
  @Override
  public final void writeTo(CodedOutputByteBufferNano output)
    throws IOException
  {
    if (this.clientInfo != null) {
      output.writeMessage(1, this.clientInfo);
    }
    if (this.deviceInfo != null) {
      output.writeMessage(2, this.deviceInfo);
    }
    // Written after the sub-messages, so fields go out in field-number order, the same order
    // computeSerializedSize sums them.
    output.writeString(3, this.userName);
    super.writeTo(output);
  }
}
