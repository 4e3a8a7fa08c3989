package com.zenralix.meetyou.module.main.me;

//个人信息列表项的占位类
public final class PersonalHeaderItem {

}
