package com.vellefen.jianxunapp.module.project.bean;

/**
 * 施工日志主要记事（按组织和日期查询）
 */
public class MainAttrBean {
}
