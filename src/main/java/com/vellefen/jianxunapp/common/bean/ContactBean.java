/*
 * Value object for one phone contact whose equality and hash cover both name and number, so it can
 * serve as a key in hash sets and maps. Because setters change those fields, a bean must not be
 * modified while stored in a hash set or map, or it can no longer be found.
 */
package com.vellefen.jianxunapp.common.bean;

/**
 * 手机通讯录中的一个联系人：姓名与号码。两条记录姓名、号码都相同即视为同一联系人。
 */
public class ContactBean {

    private String contactsName;

    private String contactsNumber;

    public ContactBean(String contactsName, String contactsNumber) {
        this.contactsName = contactsName;
        this.contactsNumber = contactsNumber;
    }

    public String getContactsName() {
        return contactsName;
    }

    public void setContactsName(String contactsName) {
        this.contactsName = contactsName;
    }

    public String getContactsNumber() {
        return contactsNumber;
    }

    public void setContactsNumber(String contactsNumber) {
        this.contactsNumber = contactsNumber;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ContactBean)) return false;
        ContactBean that = (ContactBean) o;
        // A null field equals only null, so two beans with both fields null are equal.
        return (contactsName == null ? that.contactsName == null : contactsName.equals(that.contactsName))
                && (contactsNumber == null ? that.contactsNumber == null : contactsNumber.equals(that.contactsNumber));
    }

    @Override
    public int hashCode() {
        int result = contactsName != null ? contactsName.hashCode() : 0;
        // Standard 31-multiplier combination in which a null field contributes 0, e.g. a null name
        // and a null number give 0; equal beans always get equal hashes.
        return 31 * result + (contactsNumber != null ? contactsNumber.hashCode() : 0);
    }
}
