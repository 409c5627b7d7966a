/*
 * Carries the signed-in user's profile as private fields behind plain getters and setters, with no
 * other logic. Every field is a boxed or reference type, so any value the reply leaves out stays
 * null rather than 0 or false.
 */
package com.garvanix.bean;

import java.io.Serializable;

/**
 * The signed-in user, as login and the profile reply return it. Written in Java so Kotlin callers
 * can use both forms they do, user.nickName and user.getNickName().
 */
public class User implements Serializable {
    private Long id;
    private String token; // 登录凭证，仅登录接口返回
    private String mobile;
    private String nickName;
    private String profilePicture; // 头像地址
    private String present; // 个性签名
    /**
     * Null when no birthday is set, and unboxing that null into a long throws a
     * NullPointerException.
     */
    private Long birthday; // 生日，毫秒
    /**
     * A boxed Integer, so an unset sex is null and stays distinct from 0 for female; check for
     * null before unboxing.
     */
    private Integer sex; // 1-男，0-女
    private String address;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getProfilePicture() {
        return profilePicture;
    }

    public void setProfilePicture(String profilePicture) {
        this.profilePicture = profilePicture;
    }

    public String getPresent() {
        return present;
    }

    public void setPresent(String present) {
        this.present = present;
    }

    public Long getBirthday() {
        return birthday;
    }

    public void setBirthday(Long birthday) {
        this.birthday = birthday;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
