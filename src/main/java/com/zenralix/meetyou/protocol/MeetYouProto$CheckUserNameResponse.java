/*
 * Carries a single int32 resultCode as a protobuf nano message that can also be passed through an
 * Android Parcel.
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

public final class MeetYouProto$CheckUserNameResponse
  extends ParcelableMessageNano
{
  public static final Parcelable.Creator<MeetYouProto$CheckUserNameResponse> CREATOR = new ParcelableMessageNanoCreator<>(MeetYouProto$CheckUserNameResponse.class);
  public int resultCode = 0;
  
  public MeetYouProto$CheckUserNameResponse()
  {
    // -1 marks the size as not yet computed.
    this.cachedSize = -1;
  }
  
  @Override
  protected final int computeSerializedSize()
  {
    // Field 1 is always counted; a resultCode of 0 takes two bytes, one for tag 8 and one for the
    // varint 0.
    return super.computeSerializedSize() + CodedOutputByteBufferNano.computeInt32Size(1, this.resultCode);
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
        // Unknown tags are skipped, so messages that carry extra fields still parse; when the
        // library reports false, parsing stops.
        if (!WireFormatNano.parseUnknownField(input, tag)) {
          return this;
        }
        break;
      case 0: 
        return this;
      case 8: 
        this.resultCode = input.readInt32();
      }
    }
  }
  
  @Override
  public final void writeTo(CodedOutputByteBufferNano output)
    throws IOException
  {
    // Written before super.writeTo, in the same order that computeSerializedSize sums the sizes.
    output.writeInt32(1, this.resultCode);
    super.writeTo(output);
  }
}
