/*
 * Packs optional client, device and token sub-messages into one protobuf nano message that can
 * also be passed through an Android Parcel. Each is written as a length-delimited field, 1 to 3,
 * only while non-null, and computeSerializedSize skips the same nulls so its count matches
 * writeTo. mergeFrom creates each sub-message the first time it appears and merges later
 * occurrences into it.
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

public final class MeetYouProto$DestroyRequest
  extends ParcelableMessageNano
{
  public static final Parcelable.Creator<MeetYouProto$DestroyRequest> CREATOR = new ParcelableMessageNanoCreator<>(MeetYouProto$DestroyRequest.class);
  public MeetYouProto$ClientInfo clientInfo = null;
  public MeetYouProto$DeviceInfo deviceInfo = null;
  public MeetYouProto$TokenInfo tokenInfo = null;
  
  public MeetYouProto$DestroyRequest()
  {
    this.cachedSize = -1;
  }
  
  @Override
  protected final int computeSerializedSize()
  {
    // An instance with all three fields null counts nothing beyond super, so it serialises to no
    // bytes of its own.
    int size = super.computeSerializedSize();
    if (this.clientInfo != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(1, this.clientInfo);
    }
    if (this.deviceInfo != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(2, this.deviceInfo);
    }
    if (this.tokenInfo != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(3, this.tokenInfo);
    }
    return size;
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
      // Tag 10 is field 1 with length-delimited wire type, (1 << 3) | 2; readMessage reads the
      // length prefix and parses only that many bytes into clientInfo.
      case 10: 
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
      case 26: 
        if (this.tokenInfo == null) {
          this.tokenInfo = new MeetYouProto$TokenInfo();
        }
        input.readMessage(this.tokenInfo);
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
    // Null sub-messages are omitted rather than written empty, so a parser sees them as absent.
    if (this.tokenInfo != null) {
      output.writeMessage(3, this.tokenInfo);
    }
    super.writeTo(output);
  }
}
