/*
 * Plain mutable holder of three strings that ValidatorTest maps from a JSON body through
 * UserValidtator; any field absent from the body stays null.
 */
package com.lorlatra.cred.pojo;

/**
 * 用户信息
 */
public class User {
    private String username;
    private String email;
    private String phone;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
