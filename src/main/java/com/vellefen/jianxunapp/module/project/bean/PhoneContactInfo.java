/*
 * Declares no fields and only a public no-argument constructor that does nothing.
 */
package com.vellefen.jianxunapp.module.project.bean;

public class PhoneContactInfo {

    public PhoneContactInfo() {

    }
}
