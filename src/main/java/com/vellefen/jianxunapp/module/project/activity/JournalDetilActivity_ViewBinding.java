/*
 * Binds a JournalDetilActivity to its layout. It fills the next-day button, toggle text and
 * WebView fields, and sends clicks from four views to onViewClicked, which tells them apart by id.
 * unbind clears the three fields and removes all four listeners, and it may run only once.
 */
package com.vellefen.jianxunapp.module.project.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;

public class JournalDetilActivity_ViewBinding implements Unbinder {
  private JournalDetilActivity target;

  /**
   * There is one reference for each view that got a listener, so unbind can remove each of them;
   * the WebView has no listener.
   */
  private View btnJdDowmView;
  private View tvJdDataView;
  private View ivJdBackView;
  private View btnJdUpView;

  @UiThread
  public JournalDetilActivity_ViewBinding(JournalDetilActivity target) {
    // The search starts from the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JournalDetilActivity_ViewBinding(final JournalDetilActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_jd_dowm, "field 'btnJdDowm' and method 'onViewClicked'");
    target.btnJdDowm = Utils.castView(view, R.id.btn_jd_dowm, "field 'btnJdDowm'", Button.class);
    btnJdDowmView = view;
    // All debouncing listeners share one enabled flag, so a quick tap on another view right after
    // this one is ignored as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jd_data, "field 'tvJdData' and method 'onViewClicked'");
    target.tvJdData = Utils.castView(view, R.id.tv_jd_data, "field 'tvJdData'", TextView.class);
    tvJdDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.wvJd = Utils.findRequiredViewAsType(source, R.id.wv_jd, "field 'wvJd'", WebView.class);
    // The back and previous-day views only get a listener and are not stored in activity fields,
    // so the error text names just the method.
    view = Utils.findRequiredView(source, R.id.iv_jd_back, "method 'onViewClicked'");
    ivJdBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_jd_up, "method 'onViewClicked'");
    btnJdUpView = view;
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
    JournalDetilActivity target = this.target;
    // A second unbind throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnJdDowm = null;
    target.tvJdData = null;
    target.wvJd = null;

    btnJdDowmView.setOnClickListener(null);
    btnJdDowmView = null;
    tvJdDataView.setOnClickListener(null);
    tvJdDataView = null;
    ivJdBackView.setOnClickListener(null);
    ivJdBackView = null;
    btnJdUpView.setOnClickListener(null);
    btnJdUpView = null;
  }
}
