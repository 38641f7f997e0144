/*
 * Plain holder for a logged-in user's id, nickname, uuid, IP, times and new-registration flag.
 * Only some fields have getters.
 */
package com.obtalor.sdk.user.model;

public class UserModel {
    private String userId;
    private String nickname;
    private String uuid;
    private String ip;
    private long time;
    /**
     * newReg has only a setter, so it can be read only through toString.
     */
    private boolean newReg;
    private long regTime;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUUID(String uuid) {
        this.uuid = uuid;
    }

    public String getIP() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setNewReg(boolean newReg) {
        this.newReg = newReg;
    }

    public long getRegTime() {
        return regTime;
    }

    public void setRegTime(long regTime) {
        this.regTime = regTime;
    }

    @Override
    public String toString() {
        // toString includes every field, uuid and ip among them, so logging it writes those values
        // out.
        return "UserModel{userId=" + userId + ", nickname=" + nickname + ", uuid=" + uuid + ", ip=" + ip
                + ", time=" + time + ", newReg=" + newReg + ", regTime=" + regTime + "}";
    }
}
