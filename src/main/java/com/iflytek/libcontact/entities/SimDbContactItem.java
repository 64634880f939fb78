/*
 * Contact read from a SIM card: adds a phone ID, a phone number and a SIM mode to the base contact
 * fields, each with a getter and a setter that returns this for chaining.
 */
package com.iflytek.libcontact.entities;

public class SimDbContactItem extends BaseDbContactItem {
    private String mPhoneID;
    private String mPhoneNum;
    private int mSimMode;

    public String getPhoneID() {
        return mPhoneID;
    }

    public SimDbContactItem setPhoneID(String phoneID) {
        this.mPhoneID = phoneID;
        return this;
    }

    public String getPhoneNum() {
        return mPhoneNum;
    }

    public SimDbContactItem setPhoneNum(String mPhoneNum) {
        this.mPhoneNum = mPhoneNum;
        return this;
    }

    public int getSimMode() {
        return mSimMode;
    }

    public SimDbContactItem setSimMode(int mSimMode) {
        this.mSimMode = mSimMode;
        return this;
    }
}
