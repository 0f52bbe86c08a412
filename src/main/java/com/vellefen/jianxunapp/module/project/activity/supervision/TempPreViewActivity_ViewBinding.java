/*
 * Binds the six views that TempPreViewActivity reads from its layout into that activity's fields,
 * and clears them again on unbind. A binding made through the one-argument constructor searches
 * the activity's whole window, while the two-argument form searches only the given view.
 */
package com.vellefen.jianxunapp.module.project.activity.supervision;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;

public class TempPreViewActivity_ViewBinding implements Unbinder {
  private TempPreViewActivity target;

  @UiThread
  public TempPreViewActivity_ViewBinding(TempPreViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TempPreViewActivity_ViewBinding(TempPreViewActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from the source view or the view found is not
    // of the stated class, so the layout and the field types must stay in step.
    target.ivJdBack = Utils.findRequiredViewAsType(source, R.id.iv_jd_back, "field 'ivJdBack'", ImageView.class);
    target.btnJdUp = Utils.findRequiredViewAsType(source, R.id.btn_jd_up, "field 'btnJdUp'", Button.class);
    target.btnJdDowm = Utils.findRequiredViewAsType(source, R.id.btn_jd_dowm, "field 'btnJdDowm'", Button.class);
    target.tvJdData = Utils.findRequiredViewAsType(source, R.id.tv_jd_data, "field 'tvJdData'", TextView.class);
    target.wvJd = Utils.findRequiredViewAsType(source, R.id.wv_jd, "field 'wvJd'", WebView.class);
    target.tvJdTitle = Utils.findRequiredViewAsType(source, R.id.tv_jd_title, "field 'tvJdTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TempPreViewActivity target = this.target;
    // A second unbind throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivJdBack = null;
    target.btnJdUp = null;
    target.btnJdDowm = null;
    target.tvJdData = null;
    target.wvJd = null;
    target.tvJdTitle = null;
  }
}
