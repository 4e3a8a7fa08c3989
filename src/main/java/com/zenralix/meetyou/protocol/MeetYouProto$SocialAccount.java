/*
 * Links a user to an external account as a type code (int32, field 1) and an account id string
 * (field 2). mergeFrom decodes both. writeTo and computeSerializedSize always include both, even
 * at their defaults. emptyArray hands out one shared zero-length array, created lazily.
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

public final class MeetYouProto$SocialAccount extends ParcelableMessageNano {
    /**
     * Cached zero-length array. It is volatile so the double-checked init in emptyArray is seen by
     * all threads.
     */
    private static volatile MeetYouProto$SocialAccount[] accountsCache;
    public static final Parcelable.Creator<MeetYouProto$SocialAccount> CREATOR = new ParcelableMessageNanoCreator<MeetYouProto$SocialAccount>(
        MeetYouProto$SocialAccount.class);
    public int type;
    public String accountId;

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 8 is field 1 as a varint. Tag 18 is field 2 as a length-delimited string.
                // Later occurrences overwrite earlier ones.
                case 8:
                    this.type = input.readInt32();
                    break;
                case 18:
                    this.accountId = input.readString();
                    break;
                // Unknown fields are skipped. An end-group tag ends the message.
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
     * Creates the array at most once. The second null check inside the lock stops a racing thread
     * from replacing it.
     */
    public static MeetYouProto$SocialAccount[] emptyArray() {
        if (accountsCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (accountsCache == null) {
                    accountsCache = new MeetYouProto$SocialAccount[0];
                }
            }
        }
        return accountsCache;
    }

    public MeetYouProto$SocialAccount() {
        this.type = 0;
        this.accountId = "";
        // -1 marks the size as not yet computed.
        cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Both fields are written unconditionally, so a default object still encodes as 4 bytes:
        // tag plus 0 for the type, and tag plus zero length for the id.
        output.writeInt32(1, this.type);
        output.writeString(2, this.accountId);
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        // Mirrors writeTo. For example, type 2 and id "abc" give 2 + (1 + 1 + 3) = 7 bytes plus
        // the base size.
        return (super.computeSerializedSize() + CodedOutputByteBufferNano.computeInt32Size(1, this.type))
                + CodedOutputByteBufferNano.computeStringSize(2, this.accountId);
    }
}
