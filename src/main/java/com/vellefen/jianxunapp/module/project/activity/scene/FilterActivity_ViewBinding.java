/*
 * Finds each widget of the filter screen by its resource id and stores it in the matching field of
 * a FilterActivity, and clears those fields again on unbind. The one-argument constructor searches
 * from the window's decor view and delegates to the two-argument constructor, which does all the
 * lookups. The stored target links the two phases: unbind() reads it, sets it to null and then
 * clears the activity's fields, so unbind can run only once per binding.
 */
package com.vellefen.jianxunapp.module.project.activity.scene;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;

public class FilterActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields were filled in; it becomes null when unbind runs, and that is how a
   * second unbind call is detected.
   */
  private FilterActivity target;

  @UiThread
  public FilterActivity_ViewBinding(FilterActivity target) {
    // The decor view is the root of the whole window, so every id in the content layout can be
    // reached from it; the activity's content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilterActivity_ViewBinding(FilterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field if the id is absent from
    // the layout or the view is not of the given class, so removing or retyping one of these views
    // fails here at bind time.
    target.filName = Utils.findRequiredViewAsType(source, R.id.fil_name, "field 'filName'", EditText.class);
    // The checkbox ids come in groups that share a prefix (people, quality, type, time, statu,
    // pic), and each group has its own _all entry.
    target.filPeopleAll = Utils.findRequiredViewAsType(source, R.id.fil_people_all, "field 'filPeopleAll'", CheckBox.class);
    target.filPeopleCheck = Utils.findRequiredViewAsType(source, R.id.fil_people_check, "field 'filPeopleCheck'", CheckBox.class);
    target.filPeopleReform = Utils.findRequiredViewAsType(source, R.id.fil_people_reform, "field 'filPeopleReform'", CheckBox.class);
    target.filPeopleReview = Utils.findRequiredViewAsType(source, R.id.fil_people_review, "field 'filPeopleReview'", CheckBox.class);
    target.filQualityAll = Utils.findRequiredViewAsType(source, R.id.fil_quality_all, "field 'filQualityAll'", CheckBox.class);
    target.filQualitySafe = Utils.findRequiredViewAsType(source, R.id.fil_quality_safe, "field 'filQualitySafe'", CheckBox.class);
    target.filQualityMass = Utils.findRequiredViewAsType(source, R.id.fil_quality_mass, "field 'filQualityMass'", CheckBox.class);
    target.filQualityCulture = Utils.findRequiredViewAsType(source, R.id.fil_quality_culture, "field 'filQualityCulture'", CheckBox.class);
    target.filTypeAll = Utils.findRequiredViewAsType(source, R.id.fil_type_all, "field 'filTypeAll'", CheckBox.class);
    target.filTypeNormal = Utils.findRequiredViewAsType(source, R.id.fil_type_normal, "field 'filTypeNormal'", CheckBox.class);
    target.filTypeMonth = Utils.findRequiredViewAsType(source, R.id.fil_type_month, "field 'filTypeMonth'", CheckBox.class);
    target.filTypeQuarter = Utils.findRequiredViewAsType(source, R.id.fil_type_quarter, "field 'filTypeQuarter'", CheckBox.class);
    target.filTypeYear = Utils.findRequiredViewAsType(source, R.id.fil_type_year, "field 'filTypeYear'", CheckBox.class);
    target.filTypeSpecial = Utils.findRequiredViewAsType(source, R.id.fil_type_special, "field 'filTypeSpecial'", CheckBox.class);
    target.filTypeOther = Utils.findRequiredViewAsType(source, R.id.fil_type_other, "field 'filTypeOther'", CheckBox.class);
    target.filTimeAll = Utils.findRequiredViewAsType(source, R.id.fil_time_all, "field 'filTimeAll'", CheckBox.class);
    // Both ends of the time range are bound as EditText, so they hold typed text rather than a
    // checked state.
    target.filTimeStart = Utils.findRequiredViewAsType(source, R.id.fil_time_start, "field 'filTimeStart'", EditText.class);
    target.filTimeEnd = Utils.findRequiredViewAsType(source, R.id.fil_time_end, "field 'filTimeEnd'", EditText.class);
    target.filStatuAll = Utils.findRequiredViewAsType(source, R.id.fil_statu_all, "field 'filStatuAll'", CheckBox.class);
    target.filStatuNoc = Utils.findRequiredViewAsType(source, R.id.fil_statu_noc, "field 'filStatuNoc'", CheckBox.class);
    target.filStatuYesc = Utils.findRequiredViewAsType(source, R.id.fil_statu_yesc, "field 'filStatuYesc'", CheckBox.class);
    target.filStatuYesagain = Utils.findRequiredViewAsType(source, R.id.fil_statu_yesagain, "field 'filStatuYesagain'", CheckBox.class);
    target.filPicAll = Utils.findRequiredViewAsType(source, R.id.fil_pic_all, "field 'filPicAll'", CheckBox.class);
    target.filPicHas = Utils.findRequiredViewAsType(source, R.id.fil_pic_has, "field 'filPicHas'", CheckBox.class);
    target.filPicNo = Utils.findRequiredViewAsType(source, R.id.fil_pic_no, "field 'filPicNo'", CheckBox.class);
    target.filQuestion = Utils.findRequiredViewAsType(source, R.id.fil_question, "field 'filQuestion'", EditText.class);
    target.filCommit = Utils.findRequiredViewAsType(source, R.id.fil_commit, "field 'filCommit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterActivity target = this.target;
    // A second unbind on the same binding ends here with an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call hits the guard above.
    this.target = null;

    // Each field is set to null so the activity no longer holds its views; code that reads these
    // fields after unbind sees null.
    target.filName = null;
    target.filPeopleAll = null;
    target.filPeopleCheck = null;
    target.filPeopleReform = null;
    target.filPeopleReview = null;
    target.filQualityAll = null;
    target.filQualitySafe = null;
    target.filQualityMass = null;
    target.filQualityCulture = null;
    target.filTypeAll = null;
    target.filTypeNormal = null;
    target.filTypeMonth = null;
    target.filTypeQuarter = null;
    target.filTypeYear = null;
    target.filTypeSpecial = null;
    target.filTypeOther = null;
    target.filTimeAll = null;
    target.filTimeStart = null;
    target.filTimeEnd = null;
    target.filStatuAll = null;
    target.filStatuNoc = null;
    target.filStatuYesc = null;
    target.filStatuYesagain = null;
    target.filPicAll = null;
    target.filPicHas = null;
    target.filPicNo = null;
    target.filQuestion = null;
    target.filCommit = null;
  }
}
