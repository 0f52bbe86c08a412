/*
 * Translates Chinese category and type labels into fixed id codes with string switches. An
 * unmatched label returns null, and a null label throws NullPointerException, because switching on
 * a null String does.
 */
package com.vellefen.jianxunapp.common.utils;

public class LawUtil {
    public static String getLawCateId(String cateName) {
        String cateId = null;
        switch (cateName) {
            case "法律":
                cateId = "0001";
                break;
            case "行政法规":
                cateId = "0002";
                break;
            case "地方性法规":
                cateId = "0003";
                break;
            case "部门规章":
                cateId = "0004";
                break;
            case "地方政府规章":
                cateId = "0005";
                break;
            case "强制标准":
                cateId = "0006";
                break;
            case "推荐标准":
                cateId = "0007";
                break;
            case "范本":
                cateId = "0008";
                break;
            case "其他":
                cateId = "0009";
                break;
            default:
                break;
        }
        return cateId;
    }

    /**
     * The catch-all label here is "其它", while getLawCateId expects "其他"; the two differ by one
     * character, so each must be passed exactly.
     */
    public static String getLawTypeId(String typeName) {
        String typeId = null;
        switch (typeName) {
            case "安全":
                typeId = "FT_01";
                break;
            case "质量":
                typeId = "FT_02";
                break;
            case "价格":
                typeId = "FT_03";
                break;
            case "招投标":
                typeId = "FT_04";
                break;
            case "市场监管":
                typeId = "FT_05";
                break;
            case "其它":
                typeId = "FT_06";
                break;
            default:
                break;
        }
        return typeId;
    }
}
