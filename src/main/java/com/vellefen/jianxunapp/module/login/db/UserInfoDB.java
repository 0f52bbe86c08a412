/*
 * Keeps at most one logged-in user in the local xUtils database jxhl_user.db. save first deletes
 * every LoginBean row and then inserts the new one; clear deletes them all; getLoginBean reads the
 * first row back. Database errors are printed and swallowed, so a failed save or clear goes
 * unnoticed by the caller, and a failed read returns null, the same as having no stored user.
 */
package com.vellefen.jianxunapp.module.login.db;

import com.vellefen.jianxunapp.module.login.bean.LoginBean;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * 登录用户的本地存储，只保存当前登录的一个用户
 */
public class UserInfoDB {

    private static final DbManager.DaoConfig daoConfig = new DbManager.DaoConfig()
            .setDbName("jxhl_user.db")
            .setDbVersion(1);

    private DbManager db;

    public UserInfoDB() {
        db = x.getDb(daoConfig);
    }

    /** --------------------保存--------------------- **/
    public void save(LoginBean loginBean) {
        try {
            db.delete(LoginBean.class);
            db.save(loginBean);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /** --------------------清除登录信息--------------------- **/
    public void clear() {
        try {
            db.delete(LoginBean.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /** --------------------获取登录信息--------------------- **/
    public LoginBean getLoginBean() {
        try {
            return db.findFirst(LoginBean.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }
}
