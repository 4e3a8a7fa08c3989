/*
 * Builds a paged user-list request as a parcelable protobuf nano message, from four optional
 * nested messages (client, device, token and filter) plus an offset and a limit. writeTo omits
 * nested parts left null and integers left at zero, and computeSerializedSize applies the same
 * tests so the two agree. When a nested field repeats in the input, parsing merges it into the
 * existing object instead of replacing it.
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

public final class MeetYouProto$UserListRequest extends ParcelableMessageNano {
  public static final Parcelable.Creator<MeetYouProto$UserListRequest> CREATOR
      = new ParcelableMessageNanoCreator<MeetYouProto$UserListRequest>(MeetYouProto$UserListRequest.class);

  public MeetYouProto$ClientInfo clientInfo;

  public MeetYouProto$DeviceInfo deviceInfo;

  public MeetYouProto$TokenInfo tokenInfo;

  public MeetYouProto$UserListFilter filter;

  public int offset;

  public int limit;

  /**
   * All nested parts start null and both integers start at zero, so an untouched request
   * serializes to no bytes of its own.
   */
  public MeetYouProto$UserListRequest() {
    clientInfo = null;
    deviceInfo = null;
    tokenInfo = null;
    filter = null;
    offset = 0;
    limit = 0;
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
        // Tags 10, 18, 26 and 34 are fields 1 to 4, each length-delimited. Tags 40 and 48 are
        // fields 5 and 6 as varints.
        case 10:
          if (clientInfo == null) {
            clientInfo = new MeetYouProto$ClientInfo();
          }
          in.readMessage(clientInfo);
          break;
        case 18:
          if (deviceInfo == null) {
            deviceInfo = new MeetYouProto$DeviceInfo();
          }
          in.readMessage(deviceInfo);
          break;
        case 26:
          if (tokenInfo == null) {
            tokenInfo = new MeetYouProto$TokenInfo();
          }
          in.readMessage(tokenInfo);
          break;
        case 34:
          if (filter == null) {
            filter = new MeetYouProto$UserListFilter();
          }
          in.readMessage(filter);
          break;
        case 40:
          offset = in.readInt32();
          break;
        case 48:
          limit = in.readInt32();
          break;
      }
    }
  }

  @Override
  public final void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
    if (clientInfo != null) {
      codedOutput.writeMessage(1, clientInfo);
    }
    if (deviceInfo != null) {
      codedOutput.writeMessage(2, deviceInfo);
    }
    if (tokenInfo != null) {
      codedOutput.writeMessage(3, tokenInfo);
    }
    if (filter != null) {
      codedOutput.writeMessage(4, filter);
    }
    // Zero is the int32 default, so an offset or limit of zero is left out. A reader falls back to
    // zero from its constructor and sees the same value.
    if (offset != 0) {
      codedOutput.writeInt32(5, offset);
    }
    if (limit != 0) {
      codedOutput.writeInt32(6, limit);
    }
    super.writeTo(codedOutput);
  }

  @Override
  protected final int computeSerializedSize() {
    // Example: a request with only limit set to 20 sizes to 2 bytes, one for the tag of field 6
    // and one for the varint 20.
    int size = super.computeSerializedSize();
    if (clientInfo != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(1, clientInfo);
    }
    if (deviceInfo != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(2, deviceInfo);
    }
    if (tokenInfo != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(3, tokenInfo);
    }
    if (filter != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(4, filter);
    }
    if (offset != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(5, offset);
    }
    if (limit != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(6, limit);
    }
    return size;
  }
}
