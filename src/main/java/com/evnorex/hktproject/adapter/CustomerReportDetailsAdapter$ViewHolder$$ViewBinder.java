/*
 * Binds the seven views of CustomerReportDetailsAdapter.ViewHolder for ButterKnife. bind looks up
 * each id in the source view as a required view, which ButterKnife reports as an error when it is
 * missing, and casts it into the matching field. unbind clears the same fields. The ids and field
 * names must match the @Bind annotations on the holder, which ButterKnife.bind in the holder's
 * constructor relies on.
 */
package com.evnorex.hktproject.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evnorex.hktproject.R;
import com.evnorex.hktproject.widget.NoScrollListView;

public class CustomerReportDetailsAdapter$ViewHolder$$ViewBinder<T extends CustomerReportDetailsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The quoted field name is only used in ButterKnife's error message if the id is missing or
    // has the wrong type.
    view = finder.findRequiredView(source, R.id.text_time, "field 'textTime'");
    target.textTime = finder.castView(view, R.id.text_time, "field 'textTime'");
    view = finder.findRequiredView(source, R.id.iv_top_dot, "field 'ivTopDot'");
    target.ivTopDot = finder.castView(view, R.id.iv_top_dot, "field 'ivTopDot'");
    view = finder.findRequiredView(source, R.id.iv_bottom_line, "field 'ivBottomLine'");
    target.ivBottomLine = finder.castView(view, R.id.iv_bottom_line, "field 'ivBottomLine'");
    view = finder.findRequiredView(source, R.id.iv_top_line, "field 'ivTopLine'");
    target.ivTopLine = finder.castView(view, R.id.iv_top_line, "field 'ivTopLine'");
    view = finder.findRequiredView(source, R.id.iv_help, "field 'ivHelp'");
    target.ivHelp = finder.castView(view, R.id.iv_help, "field 'ivHelp'");
    view = finder.findRequiredView(source, R.id.text_state, "field 'textState'");
    target.textState = finder.castView(view, R.id.text_state, "field 'textState'");
    view = finder.findRequiredView(source, R.id.state_list, "field 'stateList'");
    target.stateList = finder.castView(view, R.id.state_list, "field 'stateList'");
  }

  /**
   * Sets every field bound above back to null.
   */
  @Override public void unbind(T target) {
    target.textTime = null;
    target.ivTopDot = null;
    target.ivBottomLine = null;
    target.ivTopLine = null;
    target.ivHelp = null;
    target.textState = null;
    target.stateList = null;
  }
}
