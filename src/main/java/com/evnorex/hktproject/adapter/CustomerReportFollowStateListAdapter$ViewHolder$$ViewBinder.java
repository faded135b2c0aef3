/*
 * Copies four child views of a follow-state row into the matching ViewHolder fields and clears
 * them again. bind looks each view up by id through the Finder and casts it to the field's type,
 * and unbind nulls the same four fields.
 */
package com.evnorex.hktproject.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evnorex.hktproject.R;

public class CustomerReportFollowStateListAdapter$ViewHolder$$ViewBinder<T extends CustomerReportFollowStateListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * In ButterKnife, findRequiredView throws when the row lacks the id, and the quoted field text
   * names the field in that error; castView then narrows the View to the field's ImageView or
   * TextView type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_top_line, "field 'ivTopLine'");
    target.ivTopLine = finder.castView(view, R.id.iv_top_line, "field 'ivTopLine'");
    view = finder.findRequiredView(source, R.id.iv_bottom_line, "field 'ivBottomLine'");
    target.ivBottomLine = finder.castView(view, R.id.iv_bottom_line, "field 'ivBottomLine'");
    view = finder.findRequiredView(source, R.id.text_state, "field 'textState'");
    target.textState = finder.castView(view, R.id.text_state, "field 'textState'");
    view = finder.findRequiredView(source, R.id.text_time, "field 'textTime'");
    target.textTime = finder.castView(view, R.id.text_time, "field 'textTime'");
  }

  /**
   * After unbind the holder holds no view references, so it must be bound again before use.
   */
  @Override public void unbind(T target) {
    target.ivTopLine = null;
    target.ivBottomLine = null;
    target.textState = null;
    target.textTime = null;
  }
}
