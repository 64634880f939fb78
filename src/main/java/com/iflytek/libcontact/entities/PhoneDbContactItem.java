/*
 * Phone-database contact that extends the base contact with four lists of sub-items: emails,
 * numbers, addresses and departments. The lists are filled one item at a time through the add
 * methods or replaced whole through the setters. createContactItem first builds the base
 * ContactItem, then packs every non-empty list into one JSON object under the keys email, numbers,
 * address and department. It stores that object's text as the item's extra string.
 */
package com.iflytek.libcontact.entities;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PhoneDbContactItem extends BaseDbContactItem {
    /**
     * Each list stays null until its add method or setter supplies one; createContactItem skips
     * null and empty lists alike.
     */
    private List<PhoneDbContactSubItem> mEmails;
    private List<PhoneDbContactSubItem> mNumbers;
    private List<PhoneDbContactSubItem> mAddresses;
    private List<PhoneDbContactSubItem> mDepartments;

    public List<PhoneDbContactSubItem> getEmails() {
        return mEmails;
    }

    /**
     * Creates the list on first use, so callers need not call setEmails first; the same pattern
     * repeats for numbers, addresses and departments.
     */
    public void addEmail(PhoneDbContactSubItem contactSubItem) {
        if (mEmails == null) {
            mEmails = new ArrayList<>();
        }
        mEmails.add(contactSubItem);
    }

    /**
     * Stores the caller's list itself, so later addEmail calls append to that same list; returns
     * this for chaining, unlike the void add methods.
     */
    public PhoneDbContactItem setEmails(List<PhoneDbContactSubItem> emails) {
        mEmails = emails;
        return this;
    }

    public List<PhoneDbContactSubItem> getNumbers() {
        return mNumbers;
    }

    public void addNumber(PhoneDbContactSubItem contactSubItem) {
        if (mNumbers == null) {
            mNumbers = new ArrayList<>();
        }
        mNumbers.add(contactSubItem);
    }

    public PhoneDbContactItem setNumbers(List<PhoneDbContactSubItem> numbers) {
        mNumbers = numbers;
        return this;
    }

    public List<PhoneDbContactSubItem> getAddresses() {
        return mAddresses;
    }

    public void addAddress(PhoneDbContactSubItem contactSubItem) {
        if (mAddresses == null) {
            mAddresses = new ArrayList<>();
        }
        mAddresses.add(contactSubItem);
    }

    public PhoneDbContactItem setAddresses(List<PhoneDbContactSubItem> addresses) {
        mAddresses = addresses;
        return this;
    }

    public List<PhoneDbContactSubItem> getDepartments() {
        return mDepartments;
    }

    public void addDepartment(PhoneDbContactSubItem contactSubItem) {
        if (mDepartments == null) {
            mDepartments = new ArrayList<>();
        }
        mDepartments.add(contactSubItem);
    }

    public PhoneDbContactItem setDepartments(List<PhoneDbContactSubItem> departments) {
        mDepartments = departments;
        return this;
    }

    @Override
    public ContactItem createContactItem() {
        // Starts from the base fields, then adds one JSON array per non-empty list, each entry
        // built by toJsonObject; for example, one email and two numbers give an email array of one
        // object and a numbers array of two.
        ContactItem result = super.createContactItem();
        JSONObject jsonObject = new JSONObject();
        try {
            if (mEmails != null && !mEmails.isEmpty()) {
                JSONArray jsonArray = new JSONArray();
                for (PhoneDbContactSubItem phoneDbContactSubItem : mEmails) {
                    jsonArray.put(phoneDbContactSubItem.toJsonObject());
                }
                jsonObject.put("email", jsonArray);
            }

            if (mNumbers != null && !mNumbers.isEmpty()) {
                JSONArray jsonArray = new JSONArray();
                for (PhoneDbContactSubItem phoneDbContactSubItem : mNumbers) {
                    jsonArray.put(phoneDbContactSubItem.toJsonObject());
                }
                jsonObject.put("numbers", jsonArray);
            }

            if (mAddresses != null && !mAddresses.isEmpty()) {
                JSONArray jsonArray = new JSONArray();
                for (PhoneDbContactSubItem phoneDbContactSubItem : mAddresses) {
                    jsonArray.put(phoneDbContactSubItem.toJsonObject());
                }
                jsonObject.put("address", jsonArray);
            }

            if (mDepartments != null && !mDepartments.isEmpty()) {
                JSONArray jsonArray = new JSONArray();
                for (PhoneDbContactSubItem phoneDbContactSubItem : mDepartments) {
                    jsonArray.put(phoneDbContactSubItem.toJsonObject());
                }
                jsonObject.put("department", jsonArray);
            }

            // Runs even when every list is empty, so extra then becomes the text of an empty JSON
            // object.
            result.setExtra(jsonObject.toString());
        } catch (Throwable ignore) {
            //ignore
        }
        // Any throwable inside the try skips setExtra, but the base item is still returned.
        return result;
    }
}
