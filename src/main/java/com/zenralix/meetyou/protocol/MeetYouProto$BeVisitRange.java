/*
 * Holds three int32 values, startIndex, endIndex and count, as a protobuf nano message that can
 * also travel in an Android Parcel. computeSerializedSize and writeTo skip the same zero-valued
 * fields, so the size one predicts matches the bytes the other writes. mergeFrom reads tags in a
 * loop until the input ends, and a zero left off the wire reads back as the field's default of 0.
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

public final class MeetYouProto$BeVisitRange
  extends ParcelableMessageNano
{
  /**
   * Android looks up this field by its exact name to rebuild instances from a Parcel; the creator
   * makes them from the class passed here.
   */
  public static final Parcelable.Creator<MeetYouProto$BeVisitRange> CREATOR = new ParcelableMessageNanoCreator<>(MeetYouProto$BeVisitRange.class);
  public int count = 0;
  public int endIndex = 0;
  public int startIndex = 0;
  
  public MeetYouProto$BeVisitRange()
  {
    // -1 marks the serialized size as not yet computed, so the library works it out on first
    // request.
    this.cachedSize = -1;
  }
  
  @Override
  protected final int computeSerializedSize()
  {
    int size = super.computeSerializedSize();
    if (this.startIndex != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(1, this.startIndex);
    }
    if (this.endIndex != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(2, this.endIndex);
    }
    if (this.count != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(3, this.count);
    }
    return size;
  }
  
  @Override
  public final MessageNano mergeFrom(CodedInputByteBufferNano input)
    throws IOException
  {
    for (;;)
    {
      // Each tag packs field number and wire type as (field << 3) | type, so endIndex, field 2 as
      // a varint, arrives as (2 << 3) | 0 = 16.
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
      case 8: 
        this.startIndex = input.readInt32();
        break;
      case 16: 
        this.endIndex = input.readInt32();
        break;
      case 24: 
        this.count = input.readInt32();
      }
    }
  }
  
  @Override
  public final void writeTo(CodedOutputByteBufferNano output)
    throws IOException
  {
    if (this.startIndex != 0) {
      output.writeInt32(1, this.startIndex);
    }
    if (this.endIndex != 0) {
      output.writeInt32(2, this.endIndex);
    }
    if (this.count != 0) {
      output.writeInt32(3, this.count);
    }
    super.writeTo(output);
  }
}
