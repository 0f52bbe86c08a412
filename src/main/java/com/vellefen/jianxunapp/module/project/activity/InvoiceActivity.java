/*
 * Collects invoice details for an order and submits them. initview reads the order id extra,
 * builds the province, city and area picker lists from province_data.json, and posts request 85 to
 * prefill the form from the user's saved invoice. Tapping the address opens the three-level
 * picker, which writes the chosen names into provinceName, cityName and streetName; initUI also
 * sets those names from the saved record. The submit button checks the fields in order and asks
 * for confirmation in a dialog. Only after that does it post request 86 with those names, and the
 * screen closes on success.
 */
package com.vellefen.jianxunapp.module.project.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.base.BaseActivity;
import com.vellefen.jianxunapp.common.bean.ExListBean;
import com.vellefen.jianxunapp.common.utils.JsonFileReader;
import com.vellefen.jianxunapp.common.utils.LogUtils;
import com.vellefen.jianxunapp.common.utils.StringUtils;
import com.vellefen.jianxunapp.common.utils.ToastUtils;
import com.vellefen.jianxunapp.common.widget.Loader;
import com.vellefen.jianxunapp.common.widget.dialog.EdtOrTxtDialog;
import com.vellefen.jianxunapp.module.project.api.JournalApi;
import com.vellefen.jianxunapp.module.project.bean.InvoiceBean;
import com.vellefen.jianxunapp.module.project.bean.JsonBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class InvoiceActivity extends BaseActivity {


    /**
     * Extra key shared by intoInvoice and initview for the order id.
     */
    private static final String ORDERID="ORDERID";
    @BindView(R.id.edt_invoice_head)
    EditText edtInvoiceHead;
    @BindView(R.id.edt_invoice_num)
    EditText edtInvoiceNum;
    @BindView(R.id.edt_invoice_name)
    EditText edtInvoiceName;
    @BindView(R.id.edt_invoice_mobile)
    EditText edtInvoiceMobile;
    @BindView(R.id.edt_invoice_mail)
    EditText edtInvoiceMail;
    @BindView(R.id.tv_invoice_address)
    TextView tvInvoiceAddress;
    @BindView(R.id.edt_invoice_addressdetil)
    EditText edtInvoiceAddressdetil;
    @BindView(R.id.btn_invoice)
    Button btnInvoice;
    /**
     * Three parallel picker levels: options2Items.get(i) holds the city names of province i, and
     * options3Items.get(i).get(c) holds the area names of city c in that province. All three must
     * be indexed with the same positions.
     */
    private List<JsonBean> options1Items = new ArrayList<>();
    private List<List<String>> options2Items = new ArrayList<>();
    private List<List<List<String>>> options3Items = new ArrayList<>();
    /**
     * Last picked positions, used to preselect the picker. They start at 0 and initUI does not set
     * them, so a prefilled address still opens the picker at the first entry.
     */
    private int province;
    private int city;
    private int street;
    /**
     * These names are sent to saveInvoice, and an empty provinceName is what blocks submission
     * with 请选择地区.
     */
    private String provinceName;
    private String cityName;
    private String streetName;
    private String orderid;

    public static void intoInvoice(Context context, String orderid) {
        Intent intent = new Intent(context, InvoiceActivity.class);
        intent.putExtra(ORDERID,orderid);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice);
        ButterKnife.bind(this);
        setTitleTxt("发票信息");
        initview();
    }

    private void initview() {
        // getStringExtra returns null when the extra is missing, and that null is then sent as the
        // order id.
        orderid = getIntent().getStringExtra(ORDERID);
        // The picker lists are built synchronously on the UI thread before request 85 is posted.
        initJsonData();
        Loader.show(this);
        onPost(85,"http://www.builder-platform.example/jianzhumobile/mobile/",JournalApi.class,"getUserInvoice",
                getAccessToken()
                ,"APP_KEY_PLACEHOLDER");

    }

    @Override
    protected void postSuccess(Integer requestCode, Object data) {
        switch (requestCode){
            case 85:
                Loader.dismiss();
                ExListBean list = (ExListBean) data;
                List<InvoiceBean> listBeans = list.getData();
                if (listBeans!= null){
                    // Only the first saved invoice prefills the form; a null or empty list leaves
                    // the fields blank.
                    if (listBeans.size()>0) {
                        initUI(listBeans.get(0));
                    }
                }
                break;
            case 86:
              // On success the screen closes straight after the toast.
              ToastUtils.showShortToast("提交成功");
                finish();
                break;
        }
    }

    @Override
    protected void postFail(Integer requestCode, Integer code, String msg) {
        Loader.dismiss();
        LogUtils.Ao(msg);
        ToastUtils.showShortToast(StringUtils.isEmpty(msg) ? "网络异常" : msg);
    }


    @SuppressLint("SetTextI18n")
    private void initUI(InvoiceBean invoiceBean) {
        if (invoiceBean != null) {
            // Each text field falls back to an empty string when StringUtils.isEmpty reports the
            // value empty.
            edtInvoiceHead.setText(!StringUtils.isEmpty(invoiceBean.getHeader()) ? invoiceBean.getHeader() : "");
            edtInvoiceNum.setText(!StringUtils.isEmpty(invoiceBean.getInvoiceNo()) ? invoiceBean.getInvoiceNo() : "");
            edtInvoiceName.setText(!StringUtils.isEmpty(invoiceBean.getReceiver()) ? invoiceBean.getReceiver() : "");
            edtInvoiceMobile.setText(!StringUtils.isEmpty(invoiceBean.getPhone()) ? invoiceBean.getPhone() : "");
            edtInvoiceMail.setText(!StringUtils.isEmpty(invoiceBean.getEmail()) ? invoiceBean.getEmail() : "");
            // The three parts are joined with no separator and no empty check, so a null part
            // shows as the text null, as Java string concatenation does.
            tvInvoiceAddress.setText(invoiceBean.getProvince()+invoiceBean.getCity()+invoiceBean.getArea());
            edtInvoiceAddressdetil.setText(!StringUtils.isEmpty(invoiceBean.getAddress()) ? invoiceBean.getAddress() : "");
            // Copying the saved names lets the user submit without reopening the picker.
            provinceName = invoiceBean.getProvince();
            cityName = invoiceBean.getCity();
            streetName = invoiceBean.getArea();
        }
    }

    private void showPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                province = options1;
                city = options2;
                street = options3;
                // Worked example: picking positions 2, 1, 0 gives the province at options1Items
                // index 2, the city at options2Items.get(2).get(1) and the area at
                // options3Items.get(2).get(1).get(0). A city without areas yields an empty area
                // name.
                provinceName = options1Items.get(province).getPickerViewText();
                cityName = options2Items.get(options1).get(options2);
                streetName = options3Items.get(options1).get(options2).get(options3);
                tvInvoiceAddress.setText(provinceName+cityName+streetName);
            }
        })
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("地区选择")//标题
                .setSelectOptions(province,city,street)
                .build();

        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    private void initJsonData() {//解析数据

        String JsonData = JsonFileReader.getJson(this, "province_data.json");//读取省市区json数据

        // If parsing fails, parseData returns whatever it collected, possibly an empty list, and
        // the picker then has nothing to offer.
        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         */
        options1Items = jsonBean;

        // options1Items takes the parsed list itself, while options2Items and options3Items are
        // appended to, so this method relies on running once per activity.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<List<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            // getCityList() is read without a null check, so each province entry in the JSON needs
            // a city list.
            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市

                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                //无地区数据时添加空字符串，保持三级选项长度一致
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    City_AreaList.add("");
                } else {

                    City_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }

    }

    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            // Each array element is turned back into JSON text and read by Gson into a JsonBean.
            // Any exception, such as malformed text or a non-object element that optJSONObject
            // returns as null, stops the loop and keeps the entries already added.
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    @OnClick({R.id.tv_invoice_address, R.id.btn_invoice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_invoice_address:
                showPickerView();
                break;
            case R.id.btn_invoice:
                // The fields are trimmed, so input made only of whitespace counts as empty.
                String header = edtInvoiceHead.getText().toString().trim();
                String InvoiceNo = edtInvoiceNum.getText().toString().trim();
                String Receiver = edtInvoiceName.getText().toString().trim();
                String Phone = edtInvoiceMobile.getText().toString().trim();
                String Email = edtInvoiceMail.getText().toString().trim();
                String address = edtInvoiceAddressdetil.getText().toString().trim();
                // Checks run in form order and only the first missing value is reported: header,
                // tax number, receiver, phone, email, detail address, then region.
                if (!(TextUtils.isEmpty(header))){
                    if (!(TextUtils.isEmpty(InvoiceNo))){
                        if (!(TextUtils.isEmpty(Receiver))){
                            if (!(TextUtils.isEmpty(Phone))){
                                if (!(TextUtils.isEmpty(Email))){
                                    if (!(TextUtils.isEmpty(address))){
                                        if (TextUtils.isEmpty(provinceName)) {
                                            ToastUtils.showShortToast("请选择地区");
                                            // This break leaves the switch, so no dialog is shown.
                                            break;
                                        }
                                        // Nothing is sent until the user confirms, and the
                                        // dialog's two content strings are not used.
                                        EdtOrTxtDialog.initByAccept(this, "注意", "付款人在填写发票信息时，请再三核实，如填写错误，恕不退换", true).setOnSureListener(new EdtOrTxtDialog.OnSureListener() {
                                            @Override
                                            public void onEditContent(String content , String content1) {
                                                Loader.show(InvoiceActivity.this);
                                                // Arguments follow this order: token, order id,
                                                // header, tax number, receiver, phone, email,
                                                // province, city, area, detail address, key.
                                                onPost(86,"http://www.builder-platform.example/jianzhumobile/mobile/",JournalApi.class,"saveInvoice",
                                                        getAccessToken()
                                                        ,  orderid,
                                                        header, InvoiceNo,
                                                        Receiver, Phone, Email, provinceName, cityName, streetName, address
                                                        ,"APP_KEY_PLACEHOLDER");
                                            }
                                        });

                                    }else {
                                        ToastUtils.showShortToast("请输入详细地址");
                                    }
                                }else {
                                    ToastUtils.showShortToast("请输入电子邮箱");
                                }

                            }else {
                                ToastUtils.showShortToast("请输入收件人联系电话");
                            }
                        }else {
                            ToastUtils.showShortToast("请输入收件人名称");
                        }
                    }else {
                        ToastUtils.showShortToast("请输入纳税人识别号");
                    }
                }else {
                    ToastUtils.showShortToast("请输入发票抬头");
                }


                break;
        }
    }
}
