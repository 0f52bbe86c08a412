/*
 * Shows the device's contacts in a list, and asks for the contacts permission first when it is
 * missing. initView builds the adapter over the datas list, then either loads at once or requests
 * the permission. The result of that request arrives in onRequestPermissionsResult, which loads
 * only on a grant. loadContacts refills the same list the adapter holds and toggles the
 * empty-state text.
 */
package com.vellefen.jianxunapp.module.project.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.adapter.CommonAdapter;
import com.vellefen.jianxunapp.common.adapter.RecyclerViewHolder;
import com.vellefen.jianxunapp.common.base.BaseFragment;
import com.vellefen.jianxunapp.common.bean.ContactBean;
import com.vellefen.jianxunapp.common.utils.ContactsUtil;
import com.vellefen.jianxunapp.common.utils.PermissionsChecker;
import com.vellefen.jianxunapp.common.widget.VerticalRecycleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 手机通讯录：列出手机里的联系人（姓名和号码），没有读取通讯录的权限时先申请
 */
public class PhoneContactFragment extends BaseFragment {

    /**
     * The request code matched in onRequestPermissionsResult; results with any other code are
     * ignored there.
     */
    private static final int REQUEST_CONTACTS = 1;

    @BindView(R.id.recycler_view_phone)
    VerticalRecycleView recyclerView;
    @BindView(R.id.tv_phone_contact_none)
    TextView tvNone;

    /**
     * Shared with the adapter by reference, so it is changed in place and never replaced.
     */
    private List<ContactBean> datas = new ArrayList<>();
    private CommonAdapter<ContactBean> adapter;

    @Override
    protected int getContentView() {
        return R.layout.fragment_phone_contact;
    }

    @Override
    protected void initView(View view) {
        adapter = new CommonAdapter<ContactBean>(datas, R.layout.item_phone_contact) {
            @Override
            protected void setupViewHolder(RecyclerViewHolder holder, int position, ContactBean item) {
                holder.setText(R.id.tv_phone_contact_name, item.getContactsName());
                holder.setText(R.id.tv_phone_contact_number, item.getContactsNumber());
            }
        };
        recyclerView.setAdapter(adapter);
        // The adapter is set before this check because loadContacts calls notifyDataSetChanged on
        // it.
        if (PermissionsChecker.lacksPermissions(mContext, Manifest.permission.READ_CONTACTS)) {
            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_CONTACTS);
        } else {
            loadContacts();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // On a denial, or an empty result array from a cancelled request, nothing is loaded.
        if (requestCode == REQUEST_CONTACTS && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadContacts();
        }
    }

    private void loadContacts() {
        // Clearing first keeps a second load from duplicating entries.
        datas.clear();
        datas.addAll(new ContactsUtil(mContext).getPhoneContacts());
        adapter.notifyDataSetChanged();
        // The empty-state text shows only when the phone returned no contacts.
        tvNone.setVisibility(datas.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
