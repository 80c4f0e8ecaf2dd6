package com.zennoria.yzjapplication.custom;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Calls onLoadMore once when the list is scrolled down to its last row, and again only after the
 * row count has changed.
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    private int loadedAt = -1;

    public abstract void onLoadMore();

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int count = manager.getItemCount();
        if (dy > 0 && count != loadedAt && manager.findLastVisibleItemPosition() == count - 1) {
            loadedAt = count;
            onLoadMore();
        }
    }
}
