/*
 * Binds the four views of a message list row into a MessageAdapter.ViewHolder and releases them
 * again. bind looks up each id in the given source through the finder and assigns the result to
 * the matching holder field; unbind sets all four fields back to null.
 */
package com.evnorex.hktproject.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.evnorex.hktproject.R;

public class MessageAdapter$ViewHolder$$ViewBinder<T extends com.evnorex.hktproject.adapter.MessageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the target field, so a missing required view is reported
    // against that field.
    view = finder.findRequiredView(source, R.id.tv_message_time, "field 'tvMessageTime'");
    target.tvMessageTime = finder.castView(view, R.id.tv_message_time, "field 'tvMessageTime'");
    view = finder.findRequiredView(source, R.id.tv_message_content, "field 'tvMessageContent'");
    target.tvMessageContent = finder.castView(view, R.id.tv_message_content, "field 'tvMessageContent'");
    view = finder.findRequiredView(source, R.id.tv_message_more, "field 'tvMessageMore'");
    target.tvMessageMore = finder.castView(view, R.id.tv_message_more, "field 'tvMessageMore'");
    // viewLine is a plain View, so it is assigned directly without the castView step used for the
    // TextViews.
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.viewLine = view;
  }

  @Override
  public void unbind(T target) {
    target.tvMessageTime = null;
    target.tvMessageContent = null;
    target.tvMessageMore = null;
    target.viewLine = null;
  }
}
