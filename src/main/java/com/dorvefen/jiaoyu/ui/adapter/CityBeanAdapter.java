/*
 * Shows one level of a province, city or area picker as rows grouped under letter headers, built
 * on PyAdapter. A caller passes one list through the setter for that level and sets the matching
 * level with setLevel. onBindHolder casts each entity to that level's type and shows its name.
 * Letter headers display their letter in upper case. Rows are inflated through the Activity's
 * layout inflater.
 */
package com.dorvefen.jiaoyu.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.call.PyEntity;
import com.dorvefen.jiaoyu.data.entity.main.AggregateEntity;

import java.util.List;

/**
 * Adapter for the province, city and area picker list.
 */
public class CityBeanAdapter extends PyAdapter<RecyclerView.ViewHolder> {

    /**
     * These three values are the only ones onBindHolder acts on; setLevel must be given one of
     * them for names to appear.
     */
    private int TYPE_PROVINCE = 1;
    private int TYPE_CITY = 2;
    private int TYPE_AREA = 3;

    /**
     * 0 matches no level, so rows stay blank until setLevel is called.
     */
    private int type = 0;
    /**
     * Used only for its LayoutInflater when creating holders.
     */
    private Activity activity;

    public CityBeanAdapter (Activity mcontext) {
        activity = mcontext;
    }

    /**
     * 设置当前显示的层级（省、市或区）
     */
    public void  setLevel(int type) {
        this.type = type;
    }

    /**
     * Returns the value last given to setLevel, or 0 if it was never called.
     */
    public int getLevel() {
        return type;
    }

    /**
     * The three setters share one entity list; setLevel must name the same level, or the casts in
     * onBindHolder fail.
     */
    public void setProvinces(List<AggregateEntity.Aggregate> list) {
        setEntities(list);
    }

    public void setCities(List<AggregateEntity.Aggregate.City> list) {
        setEntities(list);
    }

    public void setAreas(List<AggregateEntity.Aggregate.City.Area> list) {
        setEntities(list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateLetterHolder(ViewGroup parent, int viewType) {
        // The root of item_letter must itself be a TextView, because LetterHolder casts its item
        // view.
        return new LetterHolder(activity.getLayoutInflater().inflate(R.layout.item_letter, parent, false));
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new VH(activity.getLayoutInflater().inflate(R.layout.item_country_large_padding, parent, false));
    }

    @Override
    public void onBindHolder(RecyclerView.ViewHolder holder, PyEntity entity, int position) {
        // Every non-letter row uses VH, so this cast always matches what onCreateHolder returned.
        VH vh = (VH) holder;
        // Level 1 casts to Aggregate, 2 to City and 3 to Area; with any other level the recycled
        // row keeps its previous text.
        if (type == TYPE_PROVINCE) {
            AggregateEntity.Aggregate aggregate = (AggregateEntity.Aggregate) entity;
            vh.nameView.setText(aggregate.name);
        } else if (type == TYPE_CITY ) {
            AggregateEntity.Aggregate.City city = (AggregateEntity.Aggregate.City) entity;
            vh.nameView.setText(city.name);
        } else if (type == TYPE_AREA) {
            AggregateEntity.Aggregate.City.Area area = (AggregateEntity.Aggregate.City.Area) entity;
            vh.nameView.setText(area.name);
        }
    }

    @Override
    public void onBindLetterHolder(RecyclerView.ViewHolder holder, PyAdapter.LetterEntity entity, int position) {
        LetterHolder letterHolder = (LetterHolder) holder;
        // toUpperCase uses the default locale, so header text can depend on device language.
        letterHolder.letterView.setText(entity.letter.toUpperCase());
    }
    /**
     * Holds the name TextView found once per row, so binding does not search the view tree again.
     */
    class VH extends RecyclerView.ViewHolder {

        TextView nameView;

        VH(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }

    class LetterHolder extends RecyclerView.ViewHolder {

        public final TextView letterView;

        public LetterHolder(View itemView) {
            super(itemView);
            // The whole item view is the letter label; no child lookup is made.
            letterView = (TextView) itemView;
        }
    }
}
