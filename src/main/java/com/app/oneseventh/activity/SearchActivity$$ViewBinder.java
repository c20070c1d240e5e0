/*
 * Connects SearchActivity's view fields to the views in its inflated layout, and lets go of them
 * again. bind looks up each required view id in source through the ButterKnife Finder, casts it to
 * the field's type and stores it on target. unbind sets the same nine fields back to null. bind
 * has to run before the activity reads any of these fields. The quoted field name given with each
 * lookup is what the Finder reports if an id is missing or the cast fails.
 */
package com.app.oneseventh.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.oneseventh.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view is reused for every lookup. Each field is set on its own, so the order of the
   * pairs does not matter.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The layout id main_title backs the field named toolbar. Every other pair here uses an id
    // that matches its field name.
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
    view = finder.findRequiredView(source, R.id.flowLayout, "field 'flowLayout'");
    target.flowLayout = finder.castView(view, R.id.flowLayout, "field 'flowLayout'");
    view = finder.findRequiredView(source, R.id.hot_search_rela, "field 'hot_search_rela'");
    target.hot_search_rela = finder.castView(view, R.id.hot_search_rela, "field 'hot_search_rela'");
    view = finder.findRequiredView(source, R.id.nothing, "field 'nothing'");
    target.nothing = finder.castView(view, R.id.nothing, "field 'nothing'");
  }

  /**
   * Once the fields are nulled, the activity holds no view references. Any use of these fields
   * after this point reads null.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.progress = null;
    target.titleListView = null;
    target.truenameListView = null;
    target.habitName = null;
    target.coachName = null;
    target.flowLayout = null;
    target.hot_search_rela = null;
    target.nothing = null;
  }
}
