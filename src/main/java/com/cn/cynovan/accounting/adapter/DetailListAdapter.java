/*
 * Shows DetailBean rows in a RecyclerView: each row is inflated from item_detail, its views are
 * looked up once in ViewHolder, and onBindViewHolder copies the bean at that position into them.
 * The adapter reads the caller's list directly, so changes to that list show only after the caller
 * notifies the adapter.
 */
package com.cn.cynovan.accounting.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cn.cynovan.accounting.bean.DetailBean;
import com.cn.cynovan.sdfwegeg.R;

import java.util.List;

/**
 * One row per category: icon, title, amount, and its share in percent as a progress bar.
 */
public class DetailListAdapter extends RecyclerView.Adapter<DetailListAdapter.ViewHolder> {

    /**
     * Kept as the caller passed it; getItemCount and onBindViewHolder both index straight into it.
     */
    private final List<DetailBean> list;

    public DetailListAdapter(List<DetailBean> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DetailBean bean = list.get(position);
        holder.iv_icon.setImageResource(bean.getIcon());
        holder.tv_name.setText(bean.getTitle());
        // Appending an empty string makes the amount a String, so setText shows it as text rather
        // than looking it up as a resource id.
        holder.tv_amount.setText(bean.getAmount() + "");
        // The bean's value is used as is, so it must already be on the bar's scale, for example 25
        // for a quarter of the whole.
        holder.progressBar.setProgress(bean.getProgress());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the row's four views so findViewById runs once per inflated row, not on every bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView iv_icon;
        final TextView tv_name, tv_amount;
        final ProgressBar progressBar;

        ViewHolder(View itemView) {
            super(itemView);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_amount = itemView.findViewById(R.id.tv_amount);
            progressBar = itemView.findViewById(R.id.progress_bar);
        }
    }
}
