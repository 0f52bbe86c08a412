/*
 * Connects an InvoiceActivity to its layout. The constructor finds each required view by id and
 * stores it in the activity's fields, and sends clicks on the address text and the submit button
 * to the activity's onViewClicked. unbind reverses this by clearing the fields and removing both
 * listeners, and it may run only once per binding.
 */
package com.vellefen.jianxunapp.module.project.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;

public class InvoiceActivity_ViewBinding implements Unbinder {
  private InvoiceActivity target;

  /**
   * These references exist only so unbind can remove the click listeners; the other views get no
   * listener, so nothing else is kept here.
   */
  private View tvInvoiceAddressView;
  private View btnInvoiceView;

  @UiThread
  public InvoiceActivity_ViewBinding(InvoiceActivity target) {
    // The search starts from the window's decor view, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceActivity_ViewBinding(final InvoiceActivity target, View source) {
    this.target = target;

    View view;
    target.edtInvoiceHead = Utils.findRequiredViewAsType(source, R.id.edt_invoice_head, "field 'edtInvoiceHead'", EditText.class);
    target.edtInvoiceNum = Utils.findRequiredViewAsType(source, R.id.edt_invoice_num, "field 'edtInvoiceNum'", EditText.class);
    target.edtInvoiceName = Utils.findRequiredViewAsType(source, R.id.edt_invoice_name, "field 'edtInvoiceName'", EditText.class);
    target.edtInvoiceMobile = Utils.findRequiredViewAsType(source, R.id.edt_invoice_mobile, "field 'edtInvoiceMobile'", EditText.class);
    target.edtInvoiceMail = Utils.findRequiredViewAsType(source, R.id.edt_invoice_mail, "field 'edtInvoiceMail'", EditText.class);
    // The view is looked up as a plain View first because it is both cast into the field and given
    // a listener. The description string names both uses in the error raised when the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.tv_invoice_address, "field 'tvInvoiceAddress' and method 'onViewClicked'");
    target.tvInvoiceAddress = Utils.castView(view, R.id.tv_invoice_address, "field 'tvInvoiceAddress'", TextView.class);
    tvInvoiceAddressView = view;
    // Butter Knife's debouncing listener ignores clicks that arrive before its posted re-enable
    // runs on the main thread, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtInvoiceAddressdetil = Utils.findRequiredViewAsType(source, R.id.edt_invoice_addressdetil, "field 'edtInvoiceAddressdetil'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_invoice, "field 'btnInvoice' and method 'onViewClicked'");
    target.btnInvoice = Utils.castView(view, R.id.btn_invoice, "field 'btnInvoice'", Button.class);
    btnInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtInvoiceHead = null;
    target.edtInvoiceNum = null;
    target.edtInvoiceName = null;
    target.edtInvoiceMobile = null;
    target.edtInvoiceMail = null;
    target.tvInvoiceAddress = null;
    target.edtInvoiceAddressdetil = null;
    target.btnInvoice = null;

    tvInvoiceAddressView.setOnClickListener(null);
    tvInvoiceAddressView = null;
    btnInvoiceView.setOnClickListener(null);
    btnInvoiceView = null;
  }
}
