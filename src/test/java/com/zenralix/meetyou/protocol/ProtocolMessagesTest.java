package com.zenralix.meetyou.protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProtocolMessagesTest {

    private static MeetYouProto$UserInfo user() {
        MeetYouProto$UserInfo user = new MeetYouProto$UserInfo();
        user.name = "u42";
        user.gender = 2;
        user.level = 300; // field 16: a two-byte tag
        user.verified = true;
        user.online = true;
        user.tags = new String[]{"a.jpg", "bc.jpg"};
        user.interests = new String[]{"music"};
        MeetYouProto$SocialAccount account = new MeetYouProto$SocialAccount();
        account.type = 4;
        account.accountId = "kik1";
        user.socialAccounts = new MeetYouProto$SocialAccount[]{account, account};
        user.interestedFilter = new MeetYouProto$InterestedFilter();
        user.interestedFilter.type = 7;
        user.interestedFilter.maxValue = 30;
        return user;
    }

    private static void assertSameUser(MeetYouProto$UserInfo copy) {
        assertEquals("u42", copy.name);
        assertEquals(2, copy.gender);
        assertEquals(300, copy.level);
        assertTrue(copy.verified && copy.online);
        assertArrayEquals(new String[]{"a.jpg", "bc.jpg"}, copy.tags);
        assertArrayEquals(new String[]{"music"}, copy.interests);
        assertEquals(2, copy.socialAccounts.length);
        assertEquals("kik1", copy.socialAccounts[1].accountId);
        assertEquals(4, copy.socialAccounts[1].type);
        assertEquals(7, copy.interestedFilter.type);
        assertEquals(30, copy.interestedFilter.maxValue);
    }

    @Test
    public void userInfoRoundTripsThroughBytesAndParcel() throws Exception {
        byte[] bytes = MessageNano.toByteArray(user());
        assertSameUser(MessageNano.mergeFrom(new MeetYouProto$UserInfo(), bytes));

        Parcel parcel = Parcel.obtain();
        user().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        MeetYouProto$UserInfo copy = MeetYouProto$UserInfo.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertSameUser(copy);
        assertArrayEquals(bytes, MessageNano.toByteArray(copy));
    }

    @Test
    public void longAndBytesFieldsRoundTrip() throws Exception {
        byte[] buffer = new byte[64];
        CodedOutputByteBufferNano out = CodedOutputByteBufferNano.newInstance(buffer);
        out.writeInt64(1, 1L << 40);
        out.writeInt64(2, -5L);
        out.writeString(6, "ann");
        byte[] info = Arrays.copyOf(buffer, buffer.length - out.spaceLeft());
        assertArrayEquals(info, MessageNano.toByteArray(MessageNano.mergeFrom(new MeetYouProto$MessagesInfo(), info)));

        MeetYouProto$UploadPhotosRequest request = new MeetYouProto$UploadPhotosRequest();
        request.photos = new byte[][]{{1, 2, 3}, {}, {(byte) 0xff}};
        MeetYouProto$UploadPhotosRequest copy =
                MessageNano.mergeFrom(new MeetYouProto$UploadPhotosRequest(), MessageNano.toByteArray(request));
        assertArrayEquals(request.photos, copy.photos);
    }

    @Test
    public void unknownFieldsAreSkipped() throws Exception {
        byte[] buffer = new byte[64];
        CodedOutputByteBufferNano out = CodedOutputByteBufferNano.newInstance(buffer);
        out.writeInt32(2, 9);
        out.writeString(30, "later field");
        out.writeString(1, "user-1");
        out.writeFixed64(31, 7L);
        out.writeString(3, "secret");
        MeetYouProto$TokenInfo token = MessageNano.mergeFrom(new MeetYouProto$TokenInfo(),
                Arrays.copyOf(buffer, buffer.length - out.spaceLeft()));
        assertEquals("user-1", token.tokenId);
        assertEquals("secret", token.tokenValue);
    }
}
