/*
 * Lists stations in a RecyclerView, with one TextView per row built in code. setGridDataList
 * supplies the data. A tap does not open anything here; it only passes that row's bean to
 * whichever screen registered with Oil_CallBack_Util.
 */
package com.zennoria.yzjapplication.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennoria.yzjapplication.R;
import com.zennoria.yzjapplication.bean.Gas_Bean;
import com.zennoria.yzjapplication.interface_callback.Oil_CallBack_Util;

import java.util.List;

/**
 * One row a station: name, address and distance; a tap hands the station on through
 * Oil_CallBack_Util.
 */
public class GasStation_RecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<Gas_Bean.DataBean> list;

    public GasStation_RecycleAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is kept by reference and the adapter is not notified here, so the caller has to
     * refresh the RecyclerView.
     */
    public void setGridDataList(List<Gas_Bean.DataBean> list) {
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(context);
        // Padding is in pixels, not dp.
        text.setPadding(30, 24, 30, 24);
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(text) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Example: name A with distance 1.2 gives "A", two spaces, the km string formatted with
        // 1.2, then the address on a second line.
        final Gas_Bean.DataBean bean = list.get(position);
        ((TextView) holder.itemView).setText(bean.getGasname() + "  " + context.getString(R.string.km, bean.getDistance()) + "\n" + bean.getGasaddress());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is final, so each listener keeps its own row's station; the tap is
                // dropped when no screen has registered.
                Oil_CallBack_Util.oil_detail_go(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Before setGridDataList is called the list is null, so the count is 0 and no row is
        // bound.
        return list == null ? 0 : list.size();
    }
}
