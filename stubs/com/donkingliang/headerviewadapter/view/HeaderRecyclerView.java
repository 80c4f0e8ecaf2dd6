package com.donkingliang.headerviewadapter.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the header view adapter library's HeaderRecyclerView, which no registry serves: a
 * RecyclerView that shows the views given to addHeaderView and addFooterView around its
 * adapter's rows.
 */
public class HeaderRecyclerView extends RecyclerView {
    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();
    private final List<View> added = new ArrayList<>();
    private Adapter<ViewHolder> inner;

    private final Adapter<ViewHolder> wrapper = new Adapter<ViewHolder>() {
        @Override
        public int getItemCount() {
            return headers.size() + rows() + footers.size();
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headers.size()) {
                return -1 - added.indexOf(headers.get(position));
            }
            if (position >= headers.size() + rows()) {
                return -1 - added.indexOf(footers.get(position - headers.size() - rows()));
            }
            return inner.getItemViewType(position - headers.size());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType < 0) {
                return new ViewHolder(added.get(-1 - viewType)) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (holder.getItemViewType() >= 0) {
                inner.onBindViewHolder(holder, position - headers.size());
            }
        }
    };

    public HeaderRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int rows() {
        return inner == null ? 0 : inner.getItemCount();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setAdapter(Adapter adapter) {
        inner = adapter;
        inner.registerAdapterDataObserver(new AdapterDataObserver() {
            @Override
            public void onChanged() {
                wrapper.notifyDataSetChanged();
            }
        });
        super.setAdapter(wrapper);
    }

    public void addHeaderView(View view) {
        headers.add(view);
        added.add(view);
        wrapper.notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        footers.add(view);
        added.add(view);
        wrapper.notifyDataSetChanged();
    }
}
