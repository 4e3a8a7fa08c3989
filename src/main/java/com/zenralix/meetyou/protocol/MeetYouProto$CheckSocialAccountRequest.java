/*
 * Sends client and device sub-messages together with a list of SocialAccount entries as one
 * protobuf nano message that can also be passed through an Android Parcel. Null sub-messages are
 * left out, and each non-null list element is written as its own field-3 entry in array order.
 * computeSerializedSize and writeTo follow the same skipping rules, so the predicted length
 * matches the bytes emitted. Parsing into an existing instance merges sub-messages and appends
 * accounts.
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

public final class MeetYouProto$CheckSocialAccountRequest
  extends ParcelableMessageNano
{
  public static final Parcelable.Creator<MeetYouProto$CheckSocialAccountRequest> CREATOR = new ParcelableMessageNanoCreator<>(MeetYouProto$CheckSocialAccountRequest.class);
  public MeetYouProto$ClientInfo clientInfo = null;
  public MeetYouProto$DeviceInfo deviceInfo = null;
  /**
   * Defaults to the shared zero-length array from SocialAccount; the loops below also accept null
   * here.
   */
  public MeetYouProto$SocialAccount[] socialAccounts = MeetYouProto$SocialAccount.emptyArray();
  
  public MeetYouProto$CheckSocialAccountRequest()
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
    if ((this.socialAccounts != null) && (this.socialAccounts.length > 0)) {
      for (int j = 0; j < this.socialAccounts.length; j++)
      {
        MeetYouProto$SocialAccount socialAccount = this.socialAccounts[j];
        if (socialAccount != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(3, socialAccount);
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
        // A later field-1 occurrence is merged into the same ClientInfo instead of replacing it;
        // field 2 below does the same for deviceInfo.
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
      {
        // Append the consecutive entries of this repeated field to the existing ones
        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
        // Example: one account already held and two consecutive field-3 entries ahead give an
        // array of 3. Slot 0 is copied, the loop reads slot 1 and then the tag that follows it,
        // and slot 2 is read after the loop.
        int index;
        if (this.socialAccounts == null) {
          index = 0;
        } else {
          index = this.socialAccounts.length;
        }
        MeetYouProto$SocialAccount[] newSocialAccounts = new MeetYouProto$SocialAccount[arrayLength + index];
        if (index != 0) {
          System.arraycopy(this.socialAccounts, 0, newSocialAccounts, 0, index);
        }
        for (; index < newSocialAccounts.length - 1; index++)
        {
          newSocialAccounts[index] = new MeetYouProto$SocialAccount();
          input.readMessage(newSocialAccounts[index]);
          input.readTag();
        }
        // The final entry is read without reading the tag after it, which leaves that tag for the
        // outer loop's readTag.
        newSocialAccounts[index] = new MeetYouProto$SocialAccount();
        input.readMessage(newSocialAccounts[index]);
        this.socialAccounts = newSocialAccounts;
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
    // Null elements are skipped here as in computeSerializedSize; an empty or all-null array emits
    // no field 3 at all.
    if ((this.socialAccounts != null) && (this.socialAccounts.length > 0)) {
      for (int i = 0; i < this.socialAccounts.length; i++)
      {
        MeetYouProto$SocialAccount socialAccount = this.socialAccounts[i];
        if (socialAccount != null) {
          output.writeMessage(3, socialAccount);
        }
      }
    }
    super.writeTo(output);
  }
}
