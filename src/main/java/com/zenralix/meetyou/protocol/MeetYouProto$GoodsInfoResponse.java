/*
 * Carries a status code plus four repeated lists, permits, SKUs, recommended SKUs and free-coin
 * offers, as protobuf nano fields 1 to 5. Each list is written as one embedded message per
 * non-null element under the same field number. computeSerializedSize walks the lists under
 * identical tests, so its total matches writeTo. mergeFrom appends parsed elements to whatever
 * arrays the object already holds. Each array grows in one step per run of consecutive same-tag
 * entries, not one element at a time.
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

public final class MeetYouProto$GoodsInfoResponse extends ParcelableMessageNano {
    public static final Parcelable.Creator<MeetYouProto$GoodsInfoResponse> CREATOR = new ParcelableMessageNanoCreator<>(MeetYouProto$GoodsInfoResponse.class);
    public int status;
    public MeetYouProto$PermitInfo[] permits;
    public MeetYouProto$SkuInfo[] skus;
    public MeetYouProto$SkuInfo[] recommendedSkus;
    public MeetYouProto$FreeCoins[] freeCoins;

    public MeetYouProto$GoodsInfoResponse() {
        this.status = 0;
        // Lists start as the element types' empty arrays rather than null. writeTo and mergeFrom
        // still accept null, treating it as an empty list.
        this.permits = MeetYouProto$PermitInfo.getEmptyArray();
        this.skus = MeetYouProto$SkuInfo.emptyArray();
        this.recommendedSkus = MeetYouProto$SkuInfo.emptyArray();
        this.freeCoins = MeetYouProto$FreeCoins.emptyArray();
        this.cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Status is written even when 0, unlike the lists, which add nothing when empty.
        output.writeInt32(1, this.status);
        if (this.permits != null && this.permits.length > 0) {
            for (MeetYouProto$PermitInfo element : this.permits) {
                // Null slots are skipped, so an array holding nulls serializes as a shorter list
                // and parses back without them.
                if (element != null) {
                    output.writeMessage(2, element);
                }
            }
        }
        if (this.skus != null && this.skus.length > 0) {
            for (MeetYouProto$SkuInfo element : this.skus) {
                if (element != null) {
                    output.writeMessage(3, element);
                }
            }
        }
        if (this.recommendedSkus != null && this.recommendedSkus.length > 0) {
            for (MeetYouProto$SkuInfo element : this.recommendedSkus) {
                if (element != null) {
                    output.writeMessage(4, element);
                }
            }
        }
        if (this.freeCoins != null && this.freeCoins.length > 0) {
            for (MeetYouProto$FreeCoins element : this.freeCoins) {
                if (element != null) {
                    output.writeMessage(5, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.status);
        // Each element adds its tag, a length prefix and its own size, which comes from the nested
        // message's computeSerializedSize.
        if (this.permits != null && this.permits.length > 0) {
            for (MeetYouProto$PermitInfo element : this.permits) {
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
            }
        }
        if (this.skus != null && this.skus.length > 0) {
            for (MeetYouProto$SkuInfo element : this.skus) {
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                }
            }
        }
        if (this.recommendedSkus != null && this.recommendedSkus.length > 0) {
            for (MeetYouProto$SkuInfo element : this.recommendedSkus) {
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                }
            }
        }
        if (this.freeCoins != null && this.freeCoins.length > 0) {
            for (MeetYouProto$FreeCoins element : this.freeCoins) {
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(5, element);
                }
            }
        }
        return size;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                default:
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    } else {
                        return this;
                    }
                case 0:
                    return this;
                // Tag 8 is field 1 as a varint. Tags 18, 26, 34 and 42 are fields 2 to 5 as
                // length-delimited messages.
                case 8:
                    this.status = input.readInt32();
                    break;
                case 18: {
                    // getRepeatedFieldArrayLength counts how many consecutive tag-18 entries start
                    // here, the current one included, then rewinds the input so the messages can
                    // be read.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    // Example: with 2 permits already held and a run of 3, the new array has 5
                    // slots. The copy fills slots 0 and 1, the loop fills 2 and 3, and the final
                    // read fills 4.
                    int i = this.permits == null ? 0 : this.permits.length;
                    MeetYouProto$PermitInfo[] newArray = new MeetYouProto$PermitInfo[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.permits, 0, newArray, 0, i);
                    }
                    // every element but the last is followed by its repeated tag
                    while (i < newArray.length - 1) {
                        newArray[i] = new MeetYouProto$PermitInfo();
                        input.readMessage(newArray[i]);
                        // Consumes the next tag-18 without checking it. This relies on the count
                        // above having seen exactly that run of tags.
                        input.readTag();
                        i++;
                    }
                    // The last element is read without consuming the tag after it, so the outer
                    // loop's readTag picks up whatever field follows the run.
                    newArray[i] = new MeetYouProto$PermitInfo();
                    input.readMessage(newArray[i]);
                    // The array is replaced rather than modified in place, so the shared empty
                    // default from the constructor is never written to.
                    this.permits = newArray;
                    break;
                }
                case 26: {
                    // Same append-by-run steps as field 2, applied to skus with tag 26.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    int i = this.skus == null ? 0 : this.skus.length;
                    MeetYouProto$SkuInfo[] newArray = new MeetYouProto$SkuInfo[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.skus, 0, newArray, 0, i);
                    }
                    while (i < newArray.length - 1) {
                        newArray[i] = new MeetYouProto$SkuInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }
                    newArray[i] = new MeetYouProto$SkuInfo();
                    input.readMessage(newArray[i]);
                    this.skus = newArray;
                    break;
                }
                case 34: {
                    // Same steps for recommendedSkus. It shares the SkuInfo type with skus but
                    // keeps its own field number 4, so the two lists stay apart on the wire.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                    int i = this.recommendedSkus == null ? 0 : this.recommendedSkus.length;
                    MeetYouProto$SkuInfo[] newArray = new MeetYouProto$SkuInfo[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.recommendedSkus, 0, newArray, 0, i);
                    }
                    while (i < newArray.length - 1) {
                        newArray[i] = new MeetYouProto$SkuInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }
                    newArray[i] = new MeetYouProto$SkuInfo();
                    input.readMessage(newArray[i]);
                    this.recommendedSkus = newArray;
                    break;
                }
                case 42: {
                    // Same steps for freeCoins, whose default comes from FreeCoins.emptyArray.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                    int i = this.freeCoins == null ? 0 : this.freeCoins.length;
                    MeetYouProto$FreeCoins[] newArray = new MeetYouProto$FreeCoins[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.freeCoins, 0, newArray, 0, i);
                    }
                    while (i < newArray.length - 1) {
                        newArray[i] = new MeetYouProto$FreeCoins();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }
                    newArray[i] = new MeetYouProto$FreeCoins();
                    input.readMessage(newArray[i]);
                    this.freeCoins = newArray;
                    break;
                }
            }
        }
    }
}
