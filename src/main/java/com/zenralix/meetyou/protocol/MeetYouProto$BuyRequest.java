/*
 * Bundles client, device and token sub-messages with a list of BuyInfo items into one protobuf
 * nano message that can also be passed through an Android Parcel. Each sub-message is optional and
 * left out while null; the list is written as one field-4 entry per non-null element, in array
 * order. mergeFrom merges repeated occurrences of a sub-message into the same object and appends
 * list entries to any already present. Parsing into a reused instance therefore accumulates values
 * rather than replacing them.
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

public final class MeetYouProto$BuyRequest
  extends ParcelableMessageNano
{
  public static final Parcelable.Creator<MeetYouProto$BuyRequest> CREATOR = new ParcelableMessageNanoCreator<>(MeetYouProto$BuyRequest.class);
  /**
   * Starts as the shared zero-length array from BuyInfo rather than null; the size and write loops
   * also tolerate a null array here and null elements inside it.
   */
  public MeetYouProto$BuyInfo[] buyInfos = MeetYouProto$BuyInfo.emptyArray();
  public MeetYouProto$ClientInfo clientInfo = null;
  public MeetYouProto$DeviceInfo deviceInfo = null;
  public MeetYouProto$TokenInfo tokenInfo = null;
  
  public MeetYouProto$BuyRequest()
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
    if (this.tokenInfo != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(3, this.tokenInfo);
    }
    if ((this.buyInfos != null) && (this.buyInfos.length > 0)) {
      for (int j = 0; j < this.buyInfos.length; j++)
      {
        MeetYouProto$BuyInfo buyInfo = this.buyInfos[j];
        if (buyInfo != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(4, buyInfo);
        }
      }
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
      case 10: 
        // Reusing an existing clientInfo lets a second field-1 occurrence merge into the first
        // instead of replacing it; fields 2 and 3 below do the same.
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
        break;
      case 34: 
      {
        // Append the consecutive entries of this repeated field to the existing ones
        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
        // Worked example: with 2 items already held and 3 consecutive field-4 entries ahead, the
        // new array has 5 slots. Slots 0 and 1 are copied, the loop fills slots 2 and 3 and reads
        // the following tag after each, and slot 4 is filled after the loop.
        int index;
        if (this.buyInfos == null) {
          index = 0;
        } else {
          index = this.buyInfos.length;
        }
        MeetYouProto$BuyInfo[] newBuyInfos = new MeetYouProto$BuyInfo[arrayLength + index];
        if (index != 0) {
          System.arraycopy(this.buyInfos, 0, newBuyInfos, 0, index);
        }
        for (; index < newBuyInfos.length - 1; index++)
        {
          newBuyInfos[index] = new MeetYouProto$BuyInfo();
          input.readMessage(newBuyInfos[index]);
          input.readTag();
        }
        // The last entry is read without consuming the tag behind it, so the outer loop's readTag
        // sees the next field.
        newBuyInfos[index] = new MeetYouProto$BuyInfo();
        input.readMessage(newBuyInfos[index]);
        this.buyInfos = newBuyInfos;
      }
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
    if (this.tokenInfo != null) {
      output.writeMessage(3, this.tokenInfo);
    }
    // Null elements are skipped here and in computeSerializedSize alike, keeping the predicted
    // length equal to what is written.
    if ((this.buyInfos != null) && (this.buyInfos.length > 0)) {
      for (int i = 0; i < this.buyInfos.length; i++)
      {
        MeetYouProto$BuyInfo buyInfo = this.buyInfos[i];
        if (buyInfo != null) {
          output.writeMessage(4, buyInfo);
        }
      }
    }
    super.writeTo(output);
  }
}
