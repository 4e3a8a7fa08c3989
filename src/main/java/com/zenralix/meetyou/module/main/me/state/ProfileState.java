/*
 * Mutable holder for a score, a nickname and two flags, enabled and visible, each with a plain
 * getter and setter and no validation; until set, they keep the Java defaults of 0, null, false
 * and false.
 */
package com.zenralix.meetyou.module.main.me.state;

/** 个人信息状态 */
public final class ProfileState {
    /** 分数 */
    private int score;

    /** 昵称 */
    private String nickname;

    /** 是否开启 */
    private boolean enabled;

    /** 是否可见 */
    private boolean visible;

    public final int getScore() {
        return score;
    }

    public final void setScore(int score) {
        this.score = score;
    }

    public final String getNickname() {
        return nickname;
    }

    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean isVisible() {
        return visible;
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
    }
}
