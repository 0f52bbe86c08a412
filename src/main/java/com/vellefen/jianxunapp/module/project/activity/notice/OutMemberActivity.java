/*
 * Lists the device's phone contacts, filters them by typed text and invites a chosen contact into
 * the organization over two server calls. addOrgStorage(position) remembers the contact's index in
 * searchList and sends request 1273 to look up a user by that phone number. The 1273 response
 * either saves the registered user it found, or opens an SMS invitation and saves the contact with
 * an empty user id, both as request 1272. The 1272 response removes the contact from both lists.
 * beanList holds every loaded contact, while searchList is the filtered subset the adapter draws.
 */
package com.vellefen.jianxunapp.module.project.activity.notice;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.base.BaseActivity;
import com.vellefen.jianxunapp.common.bean.ContactBean;
import com.vellefen.jianxunapp.common.bean.ExListBean;
import com.vellefen.jianxunapp.common.utils.ContactsUtil;
import com.vellefen.jianxunapp.common.utils.LogUtils;
import com.vellefen.jianxunapp.common.utils.PermissionsChecker;
import com.vellefen.jianxunapp.common.utils.StringUtils;
import com.vellefen.jianxunapp.common.utils.ToastUtils;
import com.vellefen.jianxunapp.common.widget.Loader;
import com.vellefen.jianxunapp.module.project.adapter.notice.OutMemberAdapter;
import com.vellefen.jianxunapp.module.project.api.NoticeApi;
import com.vellefen.jianxunapp.module.project.bean.notice.OutMemberBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 邀请外部人员
 */

public class OutMemberActivity extends BaseActivity {

    @BindView(R.id.rv_contact)
    RecyclerView rvContact;
    @BindView(R.id.tv_contact_none)
    TextView tvContactNone;

    private OutMemberAdapter mAdapter;
    /**
     * Full contact set; search() always rebuilds searchList from it, so a contact removed only
     * from searchList would come back on the next search.
     */
    private List<ContactBean> beanList = new ArrayList<>();
    /**
     * Backs the adapter, so any change here must be followed by notifyDataSetChanged().
     */
    private List<ContactBean> searchList = new ArrayList<>();

    /**
     * Invitation text taken from the "MSG" extra and used as the SMS body.
     */
    private String msg;
    /**
     * Holds the last search string, which the isOut branch sends as both name and number.
     */
    private String phone;
    private boolean isOut;
    /**
     * Index into searchList of the contact being added; it is read again in both responses, so it
     * relies on searchList not being refiltered until the save completes.
     */
    private int addPos;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context.
     */
    public static void intoOutMember(Context context, String msg) {
        Intent it = new Intent(context, OutMemberActivity.class);
        it.putExtra("MSG", msg);
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        ButterKnife.bind(this);
        setTitleTxt("添加组织外人员");

        initview();
    }

    private void initview() {
        msg = getIntent().getStringExtra("MSG");
        mAdapter = new OutMemberAdapter(this, searchList);
        rvContact.setLayoutManager(new LinearLayoutManager(this));
        rvContact.setAdapter(mAdapter);

        // Contacts load only when both permissions are granted; otherwise both lists stay empty
        // and the screen shows no rows.
        if (!PermissionsChecker.lacksPermissions(this, Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE)) {
            ContactsUtil contactsUtil = new ContactsUtil(this);
            beanList.addAll(contactsUtil.getPhoneContacts());
            searchList.addAll(contactsUtil.getPhoneContacts());
            mAdapter.notifyDataSetChanged();
            rvContact.getLayoutManager().scrollToPosition(0);
        }
    }

    @Override
    protected void postSuccess(Integer postAction, Object object) {
        // 1273 answers the phone lookup, and 1272 answers the save that follows it.
        switch (postAction) {
            case 1273:
                ExListBean bean = (ExListBean) object;
                List<OutMemberBean> inList = bean.getData();
                // No user matches the number, so the contact gets an SMS invitation and is saved
                // with an empty user id.
                if (inList == null || inList.isEmpty()) {
                    if (isOut) {
                        sendmsg(phone, msg);
                        onPost(1272, "http://www.backend.example/jianzhumobile/mobile/", NoticeApi.class, "saveOtherMember"
                                , getAccessToken(), "", phone, phone, "YOUR_APP_SIGN");
                    } else {
                        ContactBean dataBean = searchList.get(addPos);
                        sendmsg(dataBean.getContactsNumber(), msg);
                        onPost(1272, "http://www.backend.example/jianzhumobile/mobile/", NoticeApi.class, "saveOtherMember"
                                , getAccessToken(), "", dataBean.getContactsName(), dataBean.getContactsNumber(), "YOUR_APP_SIGN");
                    }

                } else {
                    // When several users match, only the first is saved, using the server's id,
                    // name and phone rather than the contact's.
                    OutMemberBean dataBean = inList.get(0);
                    onPost(1272, "http://www.backend.example/jianzhumobile/mobile/", NoticeApi.class, "saveOtherMember"
                            , getAccessToken(), dataBean.getUserId(), dataBean.getName(), dataBean.getPhone(), "YOUR_APP_SIGN");
                }
                break;
            case 1272:
                // The same addPos entry from addOrgStorage identifies which contact was just
                // saved.
                ContactBean dataBean = searchList.get(addPos);
                if (dataBean != null) {
                    // Removes only the first equal entry from beanList, then removes it from
                    // searchList too, so the contact leaves both the current view and later
                    // searches.
                    for (Iterator<ContactBean> iterator = beanList.iterator(); iterator.hasNext(); ) {
                        ContactBean contactBean = iterator.next();
                        if (contactBean != null && contactBean.equals(dataBean)) {
                            iterator.remove();
                            break;
                        }
                    }
                    searchList.remove(dataBean);
                    mAdapter.notifyDataSetChanged();
                }

                // The loader shown in addOrgStorage stays up through both requests and closes only
                // here or in postFail.
                Loader.dismiss();
                break;
        }
    }

    private void sendmsg(String number, String msg) {
        // ACTION_SENDTO with an smsto: URI opens the messaging app with the number and body filled
        // in; the user still has to send it.
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
        sendIntent.setData(Uri.parse("smsto:" + number));
        sendIntent.putExtra("sms_body", msg);
        startActivity(sendIntent);
    }

    @Override
    protected void postFail(Integer postAction, Integer errorCode, String errorInfo) {
        // Either request failing ends the flow here, so the loader is closed and the lists are
        // left unchanged.
        Loader.dismiss();
        LogUtils.Ao(errorInfo);
        // An empty error text falls back to a generic network-error message.
        ToastUtils.showShortToast(StringUtils.isEmpty(errorInfo) ? "网络异常" : errorInfo);
    }

    public void addOrgStorage(int position) {
        // Marks this as a picked contact, not a typed number, before the lookup response reads it.
        isOut = false;
        addPos = position;
        String phone = searchList.get(position).getContactsNumber();
        Loader.show(OutMemberActivity.this);
        onPost(1273, "http://www.backend.example/jianzhumobile/mobile/", NoticeApi.class, "getUserByPhone"
                , getAccessToken(), phone, "YOUR_APP_SIGN");
    }


    /**
     * Filters beanList into searchList by substring on name or number, and stores the text in
     * phone. For example, "138" keeps every contact whose number or name contains "138". An empty
     * string restores the full list.
     */
    public void search(String searchStr) {
        phone = searchStr;
        searchList.clear();
        if (StringUtils.isEmpty(searchStr)) {
            searchList.addAll(beanList);
            tvContactNone.setVisibility(View.GONE);
        } else {
            for (ContactBean bean : beanList) {
                if (bean.getContactsName().contains(searchStr)
                        || bean.getContactsNumber().contains(searchStr)) {
                    searchList.add(bean);
                }
            }
            // The "no contacts" view appears only when a non-empty search matches nothing.
            tvContactNone.setVisibility(searchList.size() > 0 ? View.GONE : View.VISIBLE);
        }
        mAdapter.notifyDataSetChanged();
    }
}
