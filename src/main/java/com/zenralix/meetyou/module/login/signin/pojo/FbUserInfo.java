package com.zenralix.meetyou.module.login.signin.pojo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * The Facebook profile that sign-in read, handed on to sign-up when the account is new. The
 * Facebook id is the account's open id.
 */
public final class FbUserInfo implements Parcelable {
    private String id;
    private String name;
    private String gender;
    private int age;
    private String avatarUrl;
    private String email;
    private String accessToken;

    public FbUserInfo() {
    }

    private FbUserInfo(Parcel in) {
        id = in.readString();
        name = in.readString();
        gender = in.readString();
        age = in.readInt();
        avatarUrl = in.readString();
        email = in.readString();
        accessToken = in.readString();
    }

    public static final Creator<FbUserInfo> CREATOR = new Creator<FbUserInfo>() {
        @Override
        public FbUserInfo createFromParcel(Parcel in) {
            return new FbUserInfo(in);
        }

        @Override
        public FbUserInfo[] newArray(int size) {
            return new FbUserInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(gender);
        dest.writeInt(age);
        dest.writeString(avatarUrl);
        dest.writeString(email);
        dest.writeString(accessToken);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** A profile is usable once it has its id and the token it was read with. */
    public boolean isValid() {
        return !TextUtils.isEmpty(id) && !TextUtils.isEmpty(accessToken);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOpenId() {
        return id;
    }

    public String getUserName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
