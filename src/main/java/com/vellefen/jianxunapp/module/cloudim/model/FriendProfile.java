/*
 * Adapts an IM user profile to ProfileSummary for friend lists. It adds a selection flag for lists
 * where friends are picked, and shows a fixed drawable as the avatar.
 */
package com.vellefen.jianxunapp.module.cloudim.model;

import android.content.Context;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.module.JxhlApplication;
import com.tencent.imsdk.TIMUserProfile;

/**
 * 好友关系对象
 */

public class FriendProfile implements ProfileSummary {

    /**
     * Selection state is kept only in this object and is not written back to the profile.
     */
    private boolean isSelected;
    private TIMUserProfile profile;

    public FriendProfile(TIMUserProfile profile){
        this.profile = profile;
    }
    @Override
    public String getName() {
        // Takes the remark, then the nickname, then the identifier, using the first that is not
        // the empty string.
        if (!profile.getRemark().equals("")) return profile.getRemark();
        else if (!profile.getNickName().equals("")) return profile.getNickName();
        else return profile.getIdentifier();
    }

    @Override
    public void onClick(Context context) {
        FriendshipInfo.getInstance().isFriend(profile.getIdentifier());
    }

    @Override
    public String getAvatarUrl() {
        return null;
    }

    @Override
    public String getIdentify() {
        return profile.getIdentifier();
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public int getAvatarRes() {
        return R.drawable.head_other;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean selected){
        isSelected = selected;
    }

    public String getRemark(){
        return profile.getRemark();
    }
    public String getGroupName(){
        // A profile in no friend group reports the localized default group name; otherwise only
        // the first group listed is returned.
        if (profile.getFriendGroups().size() == 0)
            return JxhlApplication.getContext().getString(R.string.default_group_name);
        else return profile.getFriendGroups().get(0);
    }
}
