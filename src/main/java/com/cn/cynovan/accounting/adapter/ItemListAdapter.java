/*
 * Fills a grid of HomeItem cells from item_home and turns a tap on a cell into a call to the Pos
 * callback with that cell's adapter position. The adapter keeps the caller's list and callback as
 * given, and what a position means is left to the callback's owner.
 */
package com.cn.cynovan.accounting.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cn.cynovan.accounting.bean.HomeItem;
import com.cn.cynovan.sdfwegeg.R;

import java.util.List;

/**
 * Category grid cells: the icon and title of each HomeItem. A tap reports the cell's position.
 */
public class ItemListAdapter extends RecyclerView.Adapter<ItemListAdapter.ViewHolder> {

    /**
     * Callback the screen hands in; setPos receives the index of the tapped cell, counting from 0.
     */
    public interface Pos {
        void setPos(int pos);
    }

    private final List<HomeItem> items;
    private final Pos pos;

    public ItemListAdapter(List<HomeItem> items, Pos pos) {
        this.items = items;
        this.pos = pos;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HomeItem item = items.get(position);
        holder.iv_icon.setImageResource(item.getIcon());
        holder.tv_name.setText(item.getTitle());
        // A new listener is set on every bind, so a recycled row view reports the position of the
        // item it shows now rather than the one it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pos.setPos(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the icon and title views of one cell, found once when the cell is inflated.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView iv_icon;
        final TextView tv_name;

        ViewHolder(View itemView) {
            super(itemView);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }
}
