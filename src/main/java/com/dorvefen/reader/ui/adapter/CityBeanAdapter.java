/*
 * Lists aggregates, cities or areas under letter headers, reusing one adapter for all three
 * depths. The caller sets level to 1, 2 or 3 and passes the matching list to setAggregates,
 * setCities or setAreas, which hand it to the inherited update. onBindHolder then casts each item
 * by level and shows its name, while letter rows show the header letter in upper case. Both holder
 * types are inflated with the Activity's layout inflater.
 */
package com.dorvefen.reader.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvefen.reader.R;
import com.dorvefen.reader.call.PyEntity;
import com.dorvefen.reader.data.entity.main.AggregateEntity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class CityBeanAdapter extends PyAdapter<RecyclerView.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Which list type is bound: 0 until set, then levelAggregate, levelCity or levelArea;
     * onBindHolder picks its cast from it, so it must match the list last passed in.
     */
    private int level = 0;
    private int levelAggregate = 1;
    private int levelCity = 2;
    private int levelArea = 3;
    private Activity activity;

    public CityBeanAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    /**
     * The three setters only forward their list and none of them changes level, so setLevel
     * belongs with the call, e.g. setLevel(2) before setCities.
     */
    public void setAggregates(List<AggregateEntity.Aggregate> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 1620, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        update(list);
    }

    public void setCities(List<AggregateEntity.Aggregate.City> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 1621, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        update(list);
    }

    public void setAreas(List<AggregateEntity.Aggregate.City.Area> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 1622, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        update(list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateLetterHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 1623, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (proxy.isSupported) {
            return (RecyclerView.ViewHolder) proxy.result;
        }
        return new LetterHolder(activity.getLayoutInflater().inflate(R.layout.item_letter, parent, false));
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 1624, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (proxy.isSupported) {
            return (RecyclerView.ViewHolder) proxy.result;
        }
        return new VH(activity.getLayoutInflater().inflate(R.layout.item_country_large_padding, parent, false));
    }

    @Override
    public void onBindHolder(RecyclerView.ViewHolder holder, PyEntity item, int position) {
        if (PatchProxy.proxy(new Object[]{holder, item, new Integer(position)}, this, changeQuickRedirect, false, 1625, new Class[]{RecyclerView.ViewHolder.class, PyEntity.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The cast assumes every non-letter row comes from onCreateHolder; when level is 0 or any
        // other unmatched value no text is set and a recycled row keeps the name it showed before.
        VH vh = (VH) holder;
        // A level that disagrees with the list items makes the cast below throw
        // ClassCastException, e.g. level 1 with City items.
        if (this.level == levelAggregate) {
            AggregateEntity.Aggregate aggregate = (AggregateEntity.Aggregate) item;
            vh.nameView.setText(aggregate.name);
        } else if (this.level == levelCity) {
            AggregateEntity.Aggregate.City city = (AggregateEntity.Aggregate.City) item;
            vh.nameView.setText(city.name);
        } else if (this.level == levelArea) {
            AggregateEntity.Aggregate.City.Area area = (AggregateEntity.Aggregate.City.Area) item;
            vh.nameView.setText(area.name);
        }
    }

    /**
     * Header rows show item.letter upper-cased, e.g. "b" is shown as "B"; a null letter would
     * throw on toUpperCase.
     */
    @Override
    public void onBindLetterHolder(RecyclerView.ViewHolder holder, LetterEntity item, int position) {
        if (PatchProxy.proxy(new Object[]{holder, item, new Integer(position)}, this, changeQuickRedirect, false, 1626, new Class[]{RecyclerView.ViewHolder.class, LetterEntity.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ((LetterHolder) holder).letterView.setText(item.letter.toUpperCase());
    }

    /**
     * Header holder; the root view of item_letter is cast straight to a TextView, so that layout's
     * root must be one.
     */
    class LetterHolder extends RecyclerView.ViewHolder {

        public final TextView letterView;

        public LetterHolder(View itemView) {
            super(itemView);
            letterView = (TextView) itemView;
        }
    }

    /**
     * Name row holder; tv_name is looked up once here and reused on every bind.
     */
    class VH extends RecyclerView.ViewHolder {
        TextView nameView;

        VH(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
