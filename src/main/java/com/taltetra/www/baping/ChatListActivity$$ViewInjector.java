/*
 * Binds ChatListActivity's list and pull-to-refresh views by id: inject looks each one up as a
 * required view, failing with the field name if it is absent, and reset clears both fields to
 * null.
 */
package com.taltetra.www.baping;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.taltetra.www.R;

public class ChatListActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, ChatListActivity activity, Object source) {
    activity.rvMsg = (RecyclerView)finder.findRequiredView(source, R.id.rvMsg, "field 'rvMsg'");
    activity.refreshLayout = (SwipeRefreshLayout)finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
  }

  public static void reset(ChatListActivity activity) {
    activity.rvMsg = null;
    activity.refreshLayout = null;
  }
}
