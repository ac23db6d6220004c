// Stand-in for the myTarget SDK: targeting parameters of a request.
package com.my.target.common;

public final class CustomParams {
    private int age;
    private int gender = -1;

    public void setAge(int age) {
        this.age = age;
    }

    /** 1 male, 2 female, -1 unspecified. */
    public void setGender(int gender) {
        this.gender = gender;
    }
}
