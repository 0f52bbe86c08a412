package com.vellefen.jianxunapp.module.project.bean.buildlog;

/**
 * 业态父表项
 */
public class LogMainAttrBean {
}
