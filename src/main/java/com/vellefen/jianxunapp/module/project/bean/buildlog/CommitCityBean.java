/*
 * Wraps one CityPolicyBean under the field name cityPolicyJson, with a getter and setter that
 * store and return the same reference.
 */
package com.vellefen.jianxunapp.module.project.bean.buildlog;

public class CommitCityBean {
    private CityPolicyBean cityPolicyJson;

    public CityPolicyBean getCityPolicyJson() {
        return cityPolicyJson;
    }

    public void setCityPolicyJson(CityPolicyBean cityPolicyJson) {
        this.cityPolicyJson = cityPolicyJson;
    }
}
