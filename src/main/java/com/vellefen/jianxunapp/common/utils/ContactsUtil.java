/*
 * Reads every phone-number row from the contacts provider into a new list of ContactBean, cleaning
 * the numbers and filling in missing names. The stored Context is used on each call to
 * getPhoneContacts.
 */
package com.vellefen.jianxunapp.common.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.vellefen.jianxunapp.common.bean.ContactBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 读取手机通讯录（需 READ_CONTACTS 权限），每个号码一条 ContactBean。
 */
public class ContactsUtil {

    private Context context;

    public ContactsUtil(Context context) {
        this.context = context;
    }

    public List<ContactBean> getPhoneContacts() {
        List<ContactBean> list = new ArrayList<>();
        ContentResolver resolver = context.getContentResolver();
        String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER};
        Cursor cursor = null;
        try {
            // Phone.CONTENT_URI has one row per number, so a contact with two numbers yields two
            // beans; no sort order is requested.
            cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // Indexes 0 and 1 follow the projection order: name, then number.
                    String number = cursor.getString(1);
                    // StringUtils.isEmpty also drops whitespace-only numbers and the literal text
                    // null.
                    if (StringUtils.isEmpty(number)) {
                        continue;
                    }
                    String name = cursor.getString(0);
                    // 号码里的空格、短横去掉，便于搜索和发短信
                    number = number.replace(" ", "").replace("-", "");
                    // A contact without a name is listed under its number. Example: a stored
                    // number 12 34-56 is kept as 123456 for both name and number.
                    list.add(new ContactBean(name == null ? number : name, number));
                }
            }
        } catch (SecurityException e) {
            // A missing READ_CONTACTS grant surfaces here, and the rows read so far, usually none,
            // are returned instead of an error.
            LogUtils.Ao(e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }
}
