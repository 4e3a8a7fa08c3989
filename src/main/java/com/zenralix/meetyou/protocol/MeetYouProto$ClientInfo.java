/*
 * Describes the calling app and device as a protobuf nano message of thirteen fields that can also
 * be passed through an Android Parcel. Fields 1 to 4 (appKey, appVersion, platform, deviceId) are
 * always written. The rest are written only when they differ from their default of empty string, 0
 * or false. computeSerializedSize and writeTo check the same conditions in the same field order,
 * so the size matches the output, and mergeFrom assigns each field from its tag.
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

public final class MeetYouProto$ClientInfo
  extends ParcelableMessageNano
{
  public static final Parcelable.Creator<MeetYouProto$ClientInfo> CREATOR = new ParcelableMessageNanoCreator<>(MeetYouProto$ClientInfo.class);
  public String appKey = "";
  public String appVersion = "";
  public String channel = "";
  public String countryCode = "";
  /**
   * debugMode, sessionToken and notifyEnabled are private and have no accessor here, so within the
   * shown code they receive values only in mergeFrom.
   */
  private boolean debugMode = false;
  public String deviceId = "";
  public String language = "";
  public int osVersion = 0;
  public int platform = 0;
  public String region = "";
  private boolean sessionToken = false;
  public String timezone = "";
  private String notifyEnabled = "";
  
  public MeetYouProto$ClientInfo()
  {
    // -1 marks the cached size as unknown until it is next computed.
    this.cachedSize = -1;
  }
  
  @Override
  protected final int computeSerializedSize()
  {
    // Worked example: a default instance sums only fields 1 to 4, three empty strings at 2 bytes
    // each plus platform 0 at 2 bytes, giving 8 bytes on top of super's count.
    int size = super.computeSerializedSize() + CodedOutputByteBufferNano.computeStringSize(1, this.appKey) + CodedOutputByteBufferNano.computeStringSize(2, this.appVersion) + CodedOutputByteBufferNano.computeInt32Size(3, this.platform) + CodedOutputByteBufferNano.computeStringSize(4, this.deviceId);
    if (!this.channel.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(5, this.channel);
    }
    if (!this.language.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(6, this.language);
    }
    if (this.osVersion != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(7, this.osVersion);
    }
    // Booleans count only when true; a true flag at field 8 costs two bytes, tag 64 and the value
    // 1.
    if (this.sessionToken) {
      size += CodedOutputByteBufferNano.computeBoolSize(8, this.sessionToken);
    }
    if (this.debugMode) {
      size += CodedOutputByteBufferNano.computeBoolSize(9, this.debugMode);
    }
    if (!this.notifyEnabled.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(10, this.notifyEnabled);
    }
    if (!this.countryCode.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(11, this.countryCode);
    }
    if (!this.timezone.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(12, this.timezone);
    }
    if (!this.region.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(13, this.region);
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
      // Tags not listed are skipped by the library; if it reports false, parsing ends and this
      // object is returned as filled so far.
      default: 
        if (!WireFormatNano.parseUnknownField(input, tag)) {
          return this;
        }
        break;
      case 0: 
        return this;
      case 10: 
        this.appKey = input.readString();
        break;
      case 18: 
        this.appVersion = input.readString();
        break;
      // Varint fields use wire type 0, so platform at field 3 is tag (3 << 3) | 0 = 24; strings
      // use type 2, as appKey's tag 10 shows.
      case 24: 
        this.platform = input.readInt32();
        break;
      case 34: 
        this.deviceId = input.readString();
        break;
      case 42: 
        this.channel = input.readString();
        break;
      case 50: 
        this.language = input.readString();
        break;
      case 56: 
        this.osVersion = input.readInt32();
        break;
      // readBool treats any nonzero varint as true.
      case 64: 
        this.sessionToken = input.readBool();
        break;
      case 72: 
        this.debugMode = input.readBool();
        break;
      case 82: 
        this.notifyEnabled = input.readString();
        break;
      case 90: 
        this.countryCode = input.readString();
        break;
      case 98: 
        this.timezone = input.readString();
        break;
      case 106: 
        this.region = input.readString();
      }
    }
  }
  
  @Override
  public final void writeTo(CodedOutputByteBufferNano output)
    throws IOException
  {
    output.writeString(1, this.appKey);
    output.writeString(2, this.appVersion);
    output.writeInt32(3, this.platform);
    output.writeString(4, this.deviceId);
    if (!this.channel.equals("")) {
      output.writeString(5, this.channel);
    }
    if (!this.language.equals("")) {
      output.writeString(6, this.language);
    }
    if (this.osVersion != 0) {
      output.writeInt32(7, this.osVersion);
    }
    // Writing booleans only when true means a false value and an absent one read back the same.
    if (this.sessionToken) {
      output.writeBool(8, this.sessionToken);
    }
    if (this.debugMode) {
      output.writeBool(9, this.debugMode);
    }
    if (!this.notifyEnabled.equals("")) {
      output.writeString(10, this.notifyEnabled);
    }
    if (!this.countryCode.equals("")) {
      output.writeString(11, this.countryCode);
    }
    if (!this.timezone.equals("")) {
      output.writeString(12, this.timezone);
    }
    if (!this.region.equals("")) {
      output.writeString(13, this.region);
    }
    super.writeTo(output);
  }
}
