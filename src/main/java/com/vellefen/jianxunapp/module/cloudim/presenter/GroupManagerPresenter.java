/*
 * Loads pending group join requests and reports the first item and the list size to the view. An
 * empty list or an error leaves the view untouched.
 */
package com.vellefen.jianxunapp.module.cloudim.presenter;

import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupManagerExt;
import com.tencent.imsdk.ext.group.TIMGroupPendencyItem;
import com.vellefen.jianxunapp.module.cloudim.viewfeatures.GroupManageMessageView;

import java.util.List;

/**
 * 入群申请：取最新的一条和未处理的条数
 */
public class GroupManagerPresenter {

    private GroupManageMessageView view;

    public GroupManagerPresenter(GroupManageMessageView view) {
        this.view = view;
    }

    /** 有未处理的入群申请时把最新一条交给界面，未处理的都算未读 */
    public void getGroupManageLastMessage() {
        TIMGroupManagerExt.getInstance().getGroupPendencyList(new TIMValueCallBack<List<TIMGroupPendencyItem>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMGroupPendencyItem> items) {
                if (!items.isEmpty()) {
                    // The first item is shown, and the whole list size counts as unread. For
                    // example, two pending requests give item 0 and 2.
                    view.onGetGroupManageLastMessage(items.get(0), items.size());
                }
            }
        });
    }
}
