/*
 * Feeds a PopuMenu's RecyclerView, inflating one trm_item_popup_menu row per MenuItem and showing
 * only its title. The menu items, icon flag, item mode and click listener can all be replaced
 * after construction, but only setMenuItems refreshes the rows. A tap reports the row's current
 * adapter position to the listener, not the MenuItem itself.
 */
package com.dorvefen.jiaoyu.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.data.entity.main.MenuItem;
import com.dorvefen.jiaoyu.widget.PopuMenu;

import java.util.List;

/**
 * The rows of a PopuMenu: one text row per MenuItem; a tap hands the row's position to the menu's
 * listener.
 */
public class PopuMenuAdapter extends RecyclerView.Adapter<PopuMenuAdapter.Holder> {
    private final Activity activity;
    private final PopuMenu menu;
    /**
     * May be null, in which case getItemCount reports zero rows.
     */
    private List<MenuItem> menuItems;
    private boolean showIcons;
    private int itemMode;
    private PopuMenu.OnMenuItemClickListener listener;

    public PopuMenuAdapter(Activity activity, PopuMenu menu, List<MenuItem> menuItems, boolean showIcons) {
        this.activity = activity;
        this.menu = menu;
        this.menuItems = menuItems;
        this.showIcons = showIcons;
    }

    public void setMenuItems(List<MenuItem> menuItems) {
        this.menuItems = menuItems;
        // Redraws every row, since the new list may differ in size and order.
        notifyDataSetChanged();
    }

    public void setShowIcons(boolean showIcons) {
        this.showIcons = showIcons;
    }

    public void setMenuItemMode(int itemMode) {
        this.itemMode = itemMode;
    }

    public void setOnMenuItemClickListener(PopuMenu.OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated from the Activity, using the parent for layout params without attaching to it;
        // RecyclerView attaches the row itself.
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.trm_item_popup_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.text.setText(menuItems.get(position).getTitle());
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read at click time instead of being captured at bind time, so it
                // still matches the row if rows moved since binding. The listener is also read at
                // click time, so one set after binding still fires.
                listener.onMenuItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return menuItems == null ? 0 : menuItems.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.trm_menu_item_text);
        }
    }
}
