/*
 * A member's card details; sex and age are held, but only name and phone have getters.
 */
package com.brivotra.fivefold.entity;

public class FiveUserInfo {

    private String realname;
    private String sex;
    private String age;
    private String tel;

    public String getRealname() {
        return realname;
    }

    public String getTel() {
        return tel;
    }
}
