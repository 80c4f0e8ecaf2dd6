package com.zennoria.yzjapplication.custom;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Calls onLoadMore when a downward scroll brings the last row into view, once until the rows
 * change or the last row leaves the view.
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    private boolean atEnd;
    private int count;

    public abstract void onLoadMore();

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        boolean end = manager.findLastVisibleItemPosition() == manager.getItemCount() - 1;
        if (dy > 0 && end && !(atEnd && count == manager.getItemCount())) {
            onLoadMore();
        }
        atEnd = end;
        count = manager.getItemCount();
    }
}
