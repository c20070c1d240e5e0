/*
 * Connects SearchListActivity's view fields to the views in its inflated layout, and lets go of
 * them again. bind finds each required id in source through the ButterKnife Finder, casts it to
 * the field type and assigns it to target, including the SwipyRefreshLayout used for paging.
 * unbind sets the same eight fields back to null. bind must run before the activity uses the
 * toolbar, lists or refresh layout.
 */
package com.app.oneseventh.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.oneseventh.R;
import com.app.oneseventh.widget.SwipyRefreshLayout;

public class SearchListActivity$$ViewBinder<T extends SearchListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup reuses the one local view. The quoted field name is what the Finder reports if the
   * id is absent or the cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_title, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.main_title, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.progress, "field 'progress'");
    view = finder.findRequiredView(source, R.id.title_listView, "field 'titleListView'");
    target.titleListView = finder.castView(view, R.id.title_listView, "field 'titleListView'");
    view = finder.findRequiredView(source, R.id.truename_listView, "field 'truenameListView'");
    target.truenameListView = finder.castView(view, R.id.truename_listView, "field 'truenameListView'");
    view = finder.findRequiredView(source, R.id.habit_name, "field 'habitName'");
    target.habitName = finder.castView(view, R.id.habit_name, "field 'habitName'");
    view = finder.findRequiredView(source, R.id.coach_name, "field 'coachName'");
    target.coachName = finder.castView(view, R.id.coach_name, "field 'coachName'");
    view = finder.findRequiredView(source, R.id.nothing, "field 'nothing'");
    target.nothing = finder.castView(view, R.id.nothing, "field 'nothing'");
    // swipyRefresh must be bound before initView registers the activity as its refresh listener.
    view = finder.findRequiredView(source, R.id.swipyRefresh, "field 'swipyRefresh'");
    target.swipyRefresh = finder.castView(view, R.id.swipyRefresh, "field 'swipyRefresh'");
  }

  /**
   * After this, the activity keeps no view references, and the fields read null.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.progress = null;
    target.titleListView = null;
    target.truenameListView = null;
    target.habitName = null;
    target.coachName = null;
    target.nothing = null;
    target.swipyRefresh = null;
  }
}
