/*
 * Push data in two steps. The outer object holds params only as a raw JSON string, and SysParams
 * is the shape that string is parsed into: a business id, the business type and a read flag.
 */
package com.vellefen.jianxunapp.module.main.bean;

/**
 * 极光推送通知的附加数据；params是SysParams的JSON字符串
 */
public class NoticeSysBean {

    private String params;

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    /**
     * 通知对应的业务：businessType同系统消息，businessId为业务ID
     */
    public static class SysParams {

        private String businessId;
        private int businessType;
        /**
         * A plain int, where SysListBean treats 1 as read.
         */
        private int readState;

        public String getBusinessId() {
            return businessId;
        }

        public void setBusinessId(String businessId) {
            this.businessId = businessId;
        }

        public int getBusinessType() {
            return businessType;
        }

        public void setBusinessType(int businessType) {
            this.businessType = businessType;
        }

        public int getReadState() {
            return readState;
        }

        public void setReadState(int readState) {
            this.readState = readState;
        }
    }
}
