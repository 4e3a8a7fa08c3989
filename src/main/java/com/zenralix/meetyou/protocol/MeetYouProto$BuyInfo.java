/*
 * Describes one purchased item as a protobuf nano message with five string fields that can also be
 * passed through an Android Parcel. productId and productName are always written, even when empty,
 * while price, currency and orderId are written only when non-empty. computeSerializedSize and
 * writeTo apply the same rule in the same order, so the predicted size matches the output.
 * emptyArray supplies one shared zero-length array for messages that hold a repeated BuyInfo
 * field.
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

public final class MeetYouProto$BuyInfo
  extends ParcelableMessageNano
{
  private static volatile MeetYouProto$BuyInfo[] cachedEmptyArray;
  public static final Parcelable.Creator<MeetYouProto$BuyInfo> CREATOR = new ParcelableMessageNanoCreator<>(MeetYouProto$BuyInfo.class);
  public String currency = "";
  public String orderId = "";
  public String price = "";
  public String productId = "";
  public String productName = "";
  
  public MeetYouProto$BuyInfo()
  {
    this.cachedSize = -1;
  }
  
  // Lazily creates the shared empty array used as the default for repeated fields
  public static MeetYouProto$BuyInfo[] emptyArray()
  {
    // The first unlocked check avoids taking the lock once the array exists; the second check
    // under the lock stops two threads from each creating one, and volatile makes the published
    // array visible to other threads.
    if (cachedEmptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK)
      {
        if (cachedEmptyArray == null) {
          cachedEmptyArray = new MeetYouProto$BuyInfo[0];
        }
      }
    }
    return cachedEmptyArray;
  }
  
  @Override
  protected final int computeSerializedSize()
  {
    // Field 3 is neither counted nor written anywhere in this class; the numbering goes from 2 to
    // 4.
    int size = super.computeSerializedSize() + CodedOutputByteBufferNano.computeStringSize(1, this.productId) + CodedOutputByteBufferNano.computeStringSize(2, this.productName);
    if (!this.price.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(4, this.price);
    }
    if (!this.currency.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(5, this.currency);
    }
    if (!this.orderId.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(6, this.orderId);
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
      // String fields use wire type 2, so field 1 arrives as tag (1 << 3) | 2 = 10 and field 6 as
      // 50; a later occurrence of the same tag overwrites the earlier value.
      case 10: 
        this.productId = input.readString();
        break;
      case 18: 
        this.productName = input.readString();
        break;
      case 34: 
        this.price = input.readString();
        break;
      case 42: 
        this.currency = input.readString();
        break;
      case 50: 
        this.orderId = input.readString();
      }
    }
  }
  
  @Override
  public final void writeTo(CodedOutputByteBufferNano output)
    throws IOException
  {
    output.writeString(1, this.productId);
    output.writeString(2, this.productName);
    if (!this.price.equals("")) {
      output.writeString(4, this.price);
    }
    if (!this.currency.equals("")) {
      output.writeString(5, this.currency);
    }
    if (!this.orderId.equals("")) {
      output.writeString(6, this.orderId);
    }
    super.writeTo(output);
  }
}
