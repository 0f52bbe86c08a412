package com.vellefen.jianxunapp.module.project.bean.progress;

/**
 * 组织的全部计划（getOrgAllPlan 返回的列表项）
 */
public class OrgAllPlanInfo {
}
