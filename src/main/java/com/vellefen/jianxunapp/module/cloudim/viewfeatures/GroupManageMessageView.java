package com.vellefen.jianxunapp.module.cloudim.viewfeatures;

import com.tencent.imsdk.ext.group.TIMGroupPendencyItem;

import java.util.List;

/**
 * 入群申请的显示
 */
public interface GroupManageMessageView {

    /** 最新的一条入群申请和未读数 */
    void onGetGroupManageLastMessage(TIMGroupPendencyItem message, long unReadNum);

    /** 入群申请列表 */
    void onGetGroupManageMessage(List<TIMGroupPendencyItem> message);
}
