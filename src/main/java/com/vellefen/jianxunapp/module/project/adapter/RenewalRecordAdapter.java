/*
 * Fills each renewal-order row with the order number, organisation, validity and expiry times,
 * days and price, then styles the status and invoice labels from payStatus. A payStatus of 0 marks
 * an unpaid order, and tapping its status label opens RenewalPayActivity. A payStatus of 4 marks a
 * paid order, whose invoice label follows isInvoice and opens InvoiceActivity when isInvoice is 1.
 * Status 2 means refund and 3 means voided; any other value shows payment failed, and in every
 * case except 4 the invoice label is hidden.
 */
package com.vellefen.jianxunapp.module.project.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.adapter.CommonAdapter;
import com.vellefen.jianxunapp.common.adapter.RecyclerViewHolder;
import com.vellefen.jianxunapp.module.project.activity.InvoiceActivity;
import com.vellefen.jianxunapp.module.project.activity.RenewalPayActivity;
import com.vellefen.jianxunapp.module.project.bean.RenewalPayBean;
import com.vellefen.jianxunapp.module.project.bean.RenewalRecordBean;

import java.util.List;

public class RenewalRecordAdapter extends CommonAdapter<RenewalRecordBean> {

    /**
     * Used for resource colours and as the launch context for the payment and invoice screens.
     */
    private Context mContext;

    public RenewalRecordAdapter(Context context, List<RenewalRecordBean> list, int mLayoutId) {
        super(list, mLayoutId);
        mContext=context;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void setupViewHolder(RecyclerViewHolder holder, int position, RenewalRecordBean item) {
        TextView tv_rr_num=((TextView) holder.getView(R.id.tv_rr_num));
        TextView tv_rr_org=((TextView) holder.getView(R.id.tv_rr_org));
        TextView tv_rr_validateTime=((TextView) holder.getView(R.id.tv_rr_validateTime));
        TextView tv_rr_expireTime=((TextView) holder.getView(R.id.tv_rr_expireTime));
        TextView tv_rr_day=((TextView) holder.getView(R.id.tv_rr_day));
        TextView tv_rr_money=((TextView) holder.getView(R.id.tv_rr_money));
        TextView tv_rr_status=((TextView) holder.getView(R.id.tv_rr_status));
        TextView tv_rr_invoice=((TextView) holder.getView(R.id.tv_rr_invoice));
        // Days and price get 天 and 元 appended, so 30 days at 99 show as 30天 and 99元.
        tv_rr_num.setText("订单编号："+item.getOrderNo());
        tv_rr_org.setText(item.getOrgName());
        tv_rr_validateTime.setText(item.getValidTime());
        tv_rr_expireTime.setText(item.getExpireTime());
        tv_rr_day.setText(item.getPayDays()+"天");
        tv_rr_money.setText(item.getPayPrice()+"元");
        // Every case sets the status text, colour, paint flags and invoice visibility, so a
        // recycled row is fully restyled.
        switch (item.getPayStatus()){
            case 0:
                tv_rr_status.setText("未支付(点击去支付)");
                tv_rr_status.setTextColor(mContext.getResources().getColor(R.color.btn_red_hover));
                // setFlags replaces all paint flags, so only the unpaid case is underlined. The
                // other cases pass 0, which clears any underline a recycled row may carry.
                tv_rr_status.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                tv_rr_invoice.setVisibility(View.GONE);
                break;
            case 2:
                tv_rr_status.setText("退款");
                tv_rr_status.setTextColor(mContext.getResources().getColor(R.color.orange));
                tv_rr_status.getPaint().setFlags(0);
                tv_rr_invoice.setVisibility(View.GONE);
                break;
            case 3:
                tv_rr_status.setText("已作废");
                tv_rr_status.setTextColor(mContext.getResources().getColor(R.color.gray_777777));
                tv_rr_status.getPaint().setFlags(0);
                tv_rr_invoice.setVisibility(View.GONE);
                break;
            case 4:
                tv_rr_status.setText("已支付("+item.getPayTime()+")");
                tv_rr_status.setTextColor(mContext.getResources().getColor(R.color.mainbluecolor));
                tv_rr_status.getPaint().setFlags(0);

                //0已开票 1申请发票 2发票申请中
                if (item.getIsInvoice()==0){
                    // A background of 0 removes any button drawable left over from a recycled 申请发票
                    // row.
                    tv_rr_invoice.setBackgroundResource(0);
                    tv_rr_invoice.setTextColor(mContext.getResources().getColor(R.color.mainbluecolor));
                    tv_rr_invoice.setText("已开发票");
                }else if (item.getIsInvoice()==1){
                    // Only the apply state is drawn as a button, which matches the click check
                    // below that reacts only to isInvoice 1.
                    tv_rr_invoice.setBackgroundResource(R.drawable.login_bt_shape);
                    tv_rr_invoice.setTextColor(mContext.getResources().getColor(R.color.white));
                    tv_rr_invoice.setText("申请发票");
                }else {
                    tv_rr_invoice.setBackgroundResource(0);
                    tv_rr_invoice.setTextColor(mContext.getResources().getColor(R.color.mainbluecolor));
                    tv_rr_invoice.setText("发票申请中");
                }
                tv_rr_invoice.setVisibility(View.VISIBLE);

                break;
            // Covers 1 and any code other than 0, 2, 3 and 4.
            default:
                tv_rr_status.setText("支付失败");
                tv_rr_status.setTextColor(mContext.getResources().getColor(R.color.orange));
                tv_rr_status.getPaint().setFlags(0);
                tv_rr_invoice.setVisibility(View.GONE);
        }

        // This listener is attached to every row but acts only for unpaid orders. It copies the
        // row's order data into a RenewalPayBean with a null orgid and opens the payment screen.
        tv_rr_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getPayStatus()==0){
                    RenewalPayBean payBean= new RenewalPayBean();
                    payBean.setOrgid(null);
                    payBean.setExpireTime(item.getExpireTime());
                    payBean.setOrderNo(item.getOrderNo());
                    payBean.setOrgName(item.getOrgName());
                    payBean.setPayDays(item.getPayDays());
                    payBean.setPayPrices(item.getPayPrice());
                    payBean.setValidateTime(item.getValidTime());
                    //支付
                    RenewalPayActivity.intoRenewalPay(mContext,payBean);
                }
            }
        });

        // Opens the invoice screen by order number only when payStatus is 4 and isInvoice is 1.
        // Rows with any other status have this label hidden anyway.
        tv_rr_invoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //0已开票 1申请发票 2发票申请中
                if (item.getPayStatus()==4&&item.getIsInvoice()==1){
                    //申请发票
                    InvoiceActivity.intoInvoice(mContext,item.getOrderNo());
                }
            }
        });




    }
}
