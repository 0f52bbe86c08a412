/*
 * Stores UserBean rows in the xUtils database that TimManager opens, keeping at most one row per
 * userId. Database errors are printed and swallowed, so the methods return null or do nothing
 * instead of throwing.
 */
package com.vellefen.jianxunapp.module.cloudim.db;

import com.vellefen.jianxunapp.common.manager.TimManager;
import com.vellefen.jianxunapp.module.JxhlApplication;
import com.vellefen.jianxunapp.module.cloudim.bean.UserBean;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

public class UserDB {

    private DbManager db;

    /**
     * Each instance gets its DbManager from a TimManager built on the application context.
     */
    public UserDB() {
        db = new TimManager(JxhlApplication.getContext()).db();
    }

    /** --------------------保存--------------------- **/
    public void save(UserBean userBean) {
        try {
            // Looking up and deleting the existing row first means saving the same user twice
            // leaves a single row, not two.
            UserBean dbUserBean = getUserBeanById(userBean.getUserId());
            if (dbUserBean != null) delete(dbUserBean);/*如果存在，则先删除*/
            db.save(userBean);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /** --------------------获取用户信息--------------------- **/
    public UserBean getUserBean() {
        UserBean userBean = null;
        try {
            // findFirst runs with no ordering or filter, so it returns whichever stored user the
            // database yields first, or null when the table is empty.
            userBean = db.findFirst(UserBean.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return userBean;
    }

    public UserBean getUserBeanById(String userId) {
        UserBean userBean = null;
        try {
            userBean  = db.selector(UserBean.class)
                    .where("userId", "like", userId)
                    .findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return userBean;
    }

    /** --------------------删除用户信息--------------------- **/
    private void delete(UserBean userBean) {
        try {
            if (userBean != null) db.delete(userBean);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
