/*
 * Shows the phone's contacts in a list, filters them by a search word, and lets the user pick one
 * contact to add to an organization's representative store. beanList holds every contact loaded at
 * start; searchList is the filtered subset, and the adapter renders that same list object, so
 * every change edits it in place and then calls notifyDataSetChanged. A pick with no organization
 * id returns the name and phone to the caller. Otherwise it posts request tag 32, stores the
 * picked row in addPos, and removes that contact from both lists when postSuccess reports tag 32.
 */
package com.vellefen.jianxunapp.module.project.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.base.BaseActivity;
import com.vellefen.jianxunapp.common.bean.ContactBean;
import com.vellefen.jianxunapp.common.utils.ContactsUtil;
import com.vellefen.jianxunapp.common.utils.LogUtils;
import com.vellefen.jianxunapp.common.utils.PermissionsChecker;
import com.vellefen.jianxunapp.common.utils.StringUtils;
import com.vellefen.jianxunapp.common.utils.ToastUtils;
import com.vellefen.jianxunapp.common.widget.Loader;
import com.vellefen.jianxunapp.module.project.adapter.ContactAdapter;
import com.vellefen.jianxunapp.module.project.api.OrganizeApi;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

//手机通讯录
public class ContactActivity extends BaseActivity {

    /**
     * Filled in by ButterKnife.bind in onCreate and null before that call.
     */
    @BindView(R.id.rv_contact)
    RecyclerView rvContact;
    @BindView(R.id.tv_contact_none)
    TextView tvContactNone;

    private ContactAdapter mAdapter;
    /**
     * Full contact list that search filters against; searchList below is the only list the adapter
     * sees.
     */
    private List<ContactBean> beanList = new ArrayList<>();
    private List<ContactBean> searchList = new ArrayList<>();
    private String orgId;
    /**
     * Index into searchList of the last contact sent to the server, read back when tag 32
     * succeeds.
     */
    private int addPos;
    private static final String ORGID = "orgid";

    /**
     * The NEW_TASK flag lets a context that is not an Activity start this screen.
     */
    public static void intoContact(Context context, String orgId) {
        Intent intent = new Intent(context, ContactActivity.class);
        intent.putExtra(ORGID, orgId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        // Must run before initview, which uses rvContact.
        ButterKnife.bind(this);
        setTitleTxt("手机通讯录");

        initview();
    }

    private void initview() {
        orgId = getIntent().getStringExtra(ORGID);
        // The adapter keeps this exact list, so search and removal change it in place rather than
        // replacing it.
        mAdapter = new ContactAdapter(ContactActivity.this, searchList);

        rvContact.setLayoutManager(new LinearLayoutManager(this));
        rvContact.setAdapter(mAdapter);

        String[] permissions = {
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.READ_PHONE_STATE
        };
        // Contacts load only when neither permission is missing; otherwise both lists stay empty.
        if (!PermissionsChecker.lacksPermissions(this, permissions)) {
            ContactsUtil contactsUtil = new ContactsUtil(ContactActivity.this);
            // Each list gets its own container, so clearing searchList during a search leaves
            // beanList intact.
            beanList.addAll(contactsUtil.getPhoneContacts());
            searchList.addAll(contactsUtil.getPhoneContacts());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void postSuccess(Integer tag, Object response) {
        switch (tag) {
            case 32:
                //item 定位
                ContactBean bean = searchList.get(addPos);
                if (bean != null) {
                    // Removes only the first equal entry from the full list, so the added contact
                    // no longer appears in later searches either.
                    for (Iterator<ContactBean> iterator = beanList.iterator(); iterator.hasNext(); ) {
                        ContactBean allIteam = iterator.next();
                        if (allIteam != null && allIteam.equals(bean)) {
                            iterator.remove();
                            break;
                        }
                    }
                    searchList.remove(bean);
                    mAdapter.notifyDataSetChanged();
                }
                // Closes the loader opened in addOrgStorage.
                Loader.dismiss();
                break;
            default:
                break;
        }

    }

    @Override
    protected void postFail(Integer tag, Integer httpcode, String msg) {
        Loader.dismiss();
        LogUtils.Ao(msg);
        // A null or empty message falls back to a generic network error text.
        String e = StringUtils.isEmpty(msg) ? "网络异常" : msg;
        ToastUtils.showShortToast(e);
    }

    /**
     * 加入组织代表库
     *
     */
    public void addOrgStorage(int position) {
        // Saved so postSuccess knows which row to drop once the request succeeds.
        addPos = position;
        String name = searchList.get(position).getContactsName();
        String phone = searchList.get(position).getContactsNumber();

        //去判断 是否从 到组织库进来的
        if (TextUtils.isEmpty(orgId)) {
            Intent intent = new Intent();
            intent.putExtra("name", name); //代表人名字
            intent.putExtra("phone", phone);   //代表人手机号
            setResult(RESULT_OK, intent);
            finish();
        } else {
            Loader.show(this);
            onPost(32,"https://www.app.example/jianzhumobile/mobile/", OrganizeApi.class,"addOrgStorage",getAccessToken(),name,phone,orgId, "APP_NUM_PLACEHOLDER");
        }
    }

    /**
     * Rebuilds searchList from beanList: an empty word restores every contact, and any other word
     * keeps contacts whose name or number contains it. For example, "138" keeps a number like
     * 13800001111. The empty hint shows only when a non-empty word matches nothing.
     */
    public void search(String word) {
        searchList.clear();
        if (StringUtils.isEmpty(word)) {
            searchList.addAll(beanList);
            tvContactNone.setVisibility(View.GONE);
        } else {
            for (ContactBean bean : beanList) {
                if (bean.getContactsName().contains(word) || bean.getContactsNumber().contains(word)) {
                    searchList.add(bean);
                }
            }
            tvContactNone.setVisibility(searchList.size() <= 0 ? View.VISIBLE : View.GONE);
        }

        mAdapter.notifyDataSetChanged();
    }
}
