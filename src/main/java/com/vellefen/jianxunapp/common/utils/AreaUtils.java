/*
 * Looks up area codes by exact name in a province list whose entries hold child city lists. Each
 * method returns null when an input name is empty, the list is empty, or no entry matches.
 */
package com.vellefen.jianxunapp.common.utils;

import com.vellefen.jianxunapp.module.library.bean.AreaAndCityBean;
import com.vellefen.jianxunapp.module.library.bean.AreaBean;

import java.util.List;

public class AreaUtils {
    /**
     * Returns the code of the first entry whose name equals name exactly. For example, two entries
     * with the same name always yield the first one's code.
     */
    public static String getProvinceCode(String name, List<AreaAndCityBean> childList) {
        String code = null;
        if (StringUtils.isEmpty(name)) {
            return code;
        }
        if (childList != null && childList.size() > 0) {
            for (AreaAndCityBean and : childList) {
                if (name.equals(and.getName())) {
                    code = and.getAreaCode();
                    break;
                }
            }
        }
        return code;
    }

    public static String getCityCode(String province, String city, List<AreaAndCityBean> list) {
        String code = null;
        if (StringUtils.isEmpty(province) || StringUtils.isEmpty(city)) {
            return code;
        }

        if (list != null && list.size() > 0) {
            // The label lets a city match leave both loops at once. When the matching province has
            // no children, the plain break ends the search with null and does not check later
            // entries with the same province name.
            a:
            for (AreaAndCityBean and : list) {
                if (!province.equals(and.getName())) continue;
                List<AreaBean> childList = and.getChildList();
                if (childList != null && childList.size() > 0) {
                    for (AreaBean bean : childList) {
                        if (city.equals(bean.getName())) {
                            code = bean.getAreaCode();
                            break a;
                        }
                    }
                } else {
                    break;
                }
            }
        }
        return code;
    }
}
