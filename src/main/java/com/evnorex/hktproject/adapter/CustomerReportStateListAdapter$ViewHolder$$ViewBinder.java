/*
 * Fills the three TextView fields of a state-list ViewHolder from a row by id and clears them on
 * unbind.
 */
package com.evnorex.hktproject.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evnorex.hktproject.R;

public class CustomerReportStateListAdapter$ViewHolder$$ViewBinder<T extends CustomerReportStateListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails through findRequiredView if the row lacks that id, and castView narrows the
   * result to TextView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_name, "field 'textName'");
    target.textName = finder.castView(view, R.id.text_name, "field 'textName'");
    view = finder.findRequiredView(source, R.id.text_time, "field 'textTime'");
    target.textTime = finder.castView(view, R.id.text_time, "field 'textTime'");
    view = finder.findRequiredView(source, R.id.text_state, "field 'textState'");
    target.textState = finder.castView(view, R.id.text_state, "field 'textState'");
  }

  /**
   * Leaves the holder with no view references until it is bound again.
   */
  @Override public void unbind(T target) {
    target.textName = null;
    target.textTime = null;
    target.textState = null;
  }
}
