/*
 * A linear layout manager whose overridden o() answers with the tab layout's scrollEnabled flag,
 * read on every call so toggling the flag takes effect at once.
 */
package app.adapters;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.talvatec.haircut.adapters.RecyclerTabLayout;

public final class TabLayoutManager extends LinearLayoutManager {
  public final RecyclerTabLayout tabLayout;

  public TabLayoutManager(RecyclerTabLayout tabLayout) {
    super(1);
    this.tabLayout = tabLayout;
  }

  @Override
  public boolean o() {
    return tabLayout.scrollEnabled;
  }
}
