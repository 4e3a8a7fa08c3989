/*
 * Describes one purchasable item as a nano protobuf message with nine fields: id, name, price,
 * discount, count, stock, enabled flag, description and image link. mergeFrom decodes each field
 * by its tag. writeTo and computeSerializedSize encode the id, name and price unconditionally and
 * skip the other six when they hold their defaults. Both methods apply the same conditions in the
 * same order, so the computed size matches the written bytes. emptyArray supplies one shared
 * zero-length array, created lazily under the library's lock.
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

public final class MeetYouProto$SkuInfo extends ParcelableMessageNano {
    /**
     * Shared zero-length array returned by emptyArray. It is volatile so the double-checked
     * initialisation publishes it to every thread.
     */
    private static volatile MeetYouProto$SkuInfo[] skuInfoCache;
    public static final Parcelable.Creator<MeetYouProto$SkuInfo> CREATOR = new ParcelableMessageNanoCreator<MeetYouProto$SkuInfo>(
        MeetYouProto$SkuInfo.class);
    /**
     * discount, stock, description and imageUrl are private. This class only fills them in
     * mergeFrom and emits them in writeTo.
     */
    private float discount;
    public String skuId;
    public String name;
    private int stock;
    public float price;
    public int count;
    private String description;
    private String imageUrl;
    public boolean enabled;

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    this.skuId = input.readString();
                    break;
                case 18:
                    this.name = input.readString();
                    break;
                // Tags 29 and 37 are fields 3 and 4 with the fixed 32-bit wire type (3 << 3 | 5
                // and 4 << 3 | 5), so each float is read as exactly 4 bytes.
                case 29:
                    this.price = input.readFloat();
                    break;
                case 37:
                    this.discount = input.readFloat();
                    break;
                // Tags 40, 48 and 56 are fields 5, 6 and 7 encoded as varints.
                case 40:
                    this.count = input.readInt32();
                    break;
                case 48:
                    this.stock = input.readInt32();
                    break;
                case 56:
                    this.enabled = input.readBool();
                    break;
                // Tags 66 and 74 are fields 8 and 9, length-delimited strings. A repeat overwrites
                // the earlier value.
                case 66:
                    this.description = input.readString();
                    break;
                case 74:
                    this.imageUrl = input.readString();
                    break;
                // Unknown tags are skipped. An end-group tag stops parsing.
                default:
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    } else {
                        return this;
                    }
            }
        }
    }

    /**
     * Returns the same zero-length array on every call. The inner null check makes sure two
     * threads racing past the outer check create it only once.
     */
    public static MeetYouProto$SkuInfo[] emptyArray() {
        if (skuInfoCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (skuInfoCache == null) {
                    skuInfoCache = new MeetYouProto$SkuInfo[0];
                }
            }
        }
        return skuInfoCache;
    }

    public MeetYouProto$SkuInfo() {
        this.skuId = "";
        this.name = "";
        this.price = 0.0f;
        this.discount = 0.0f;
        this.count = 0;
        this.stock = 0;
        this.enabled = false;
        this.description = "";
        this.imageUrl = "";
        // -1 marks the size as not yet computed.
        cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        output.writeString(1, this.skuId);
        output.writeString(2, this.name);
        // price is always written, costing 5 bytes (tag plus 4 float bytes) even at 0.0.
        output.writeFloat(3, this.price);
        // Comparing bit patterns means -0.0f differs from 0.0f and is written, and NaN is written
        // too. Only a positive zero is skipped.
        if (Float.floatToIntBits(this.discount) != Float.floatToIntBits(0.0f)) {
            output.writeFloat(4, this.discount);
        }
        if (this.count != 0) {
            output.writeInt32(5, this.count);
        }
        if (this.stock != 0) {
            output.writeInt32(6, this.stock);
        }
        // enabled is written only when true, so false is simply absent from the output.
        if (this.enabled) {
            output.writeBool(7, this.enabled);
        }
        if (!this.description.equals("")) {
            output.writeString(8, this.description);
        }
        if (!this.imageUrl.equals("")) {
            output.writeString(9, this.imageUrl);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        // The id and name are always counted. Each empty string still costs 2 bytes, one for the
        // tag and one for the zero length.
        int computeSerializedSize = (super.computeSerializedSize()
                + CodedOutputByteBufferNano.computeStringSize(1, this.skuId))
                + CodedOutputByteBufferNano.computeStringSize(2, this.name);
        // The float costs a fixed 1 + 4 = 5 bytes whatever the price is.
        int size = computeSerializedSize + CodedOutputByteBufferNano.computeFloatSize(3, this.price);
        // The same bit-pattern test as writeTo keeps the size in step with what is written for
        // -0.0f or NaN.
        if (Float.floatToIntBits(this.discount) != Float.floatToIntBits(0.0f)) {
            size += CodedOutputByteBufferNano.computeFloatSize(4, this.discount);
        }
        if (this.count != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(5, this.count);
        }
        if (this.stock != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(6, this.stock);
        }
        if (this.enabled) {
            size += CodedOutputByteBufferNano.computeBoolSize(7, this.enabled);
        }
        if (!this.description.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(8, this.description);
        }
        // An empty imageUrl adds nothing. For example, "ab" would add 1 + 1 + 2 = 4 bytes.
        if (this.imageUrl.equals("")) {
            return size;
        }
        return size + CodedOutputByteBufferNano.computeStringSize(9, this.imageUrl);
    }
}
