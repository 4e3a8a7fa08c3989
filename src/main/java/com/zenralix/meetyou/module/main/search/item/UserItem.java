/*
 * Wraps a user so the result list treats that row as the link to the full popular list.
 */
package com.zenralix.meetyou.module.main.search.item;

import com.zenralix.meetyou.protocol.MeetYouProto$UserInfo;

public final class UserItem {

    private MeetYouProto$UserInfo user;

    public final MeetYouProto$UserInfo getUser() {
        return this.user;
    }

    public final void setUser(MeetYouProto$UserInfo user) {
        this.user = user;
    }
}
