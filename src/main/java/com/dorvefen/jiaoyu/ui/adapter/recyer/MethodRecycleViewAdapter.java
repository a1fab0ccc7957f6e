/*
 * Shows a list of MethodChoseEntity rows, each with a name and a SmoothCheckBox, and keeps the
 * chosen state in the entities rather than in the views. A tap on a row's layout calls selectItem,
 * which rewrites the choose flags and calls notifyDataSetChanged, so bindHolder redraws every
 * checkbox from the list. setCanMultiSelect picks between single selection and toggling, and
 * getCheckedItem and getCheckedText read the result back from the same list.
 */
package com.dorvefen.jiaoyu.ui.adapter.recyer;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.data.entity.main.MethodChoseEntity;
import com.dorvefen.jiaoyu.widget.SmoothCheckBox;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * Desc: 方式选择列表 Adapter
 */
public class MethodRecycleViewAdapter extends RecyclerView.Adapter {
    /**
     * Passed to the PatchProxy.proxy calls in the adapter's own methods; when the returned result
     * reports isSupported, that result is used and the method body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The caller's list reference is kept, not copied, so choose flags set here are visible to the
     * caller. It must not be null, because getItemCount reads its size without a check.
     */
    private List<MethodChoseEntity> entities;
    /**
     * When set, a tap toggles its row and leaves the others as they are.
     */
    private boolean canMultiSelect;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder is where every holder of this adapter is made.
        bindHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
    public MethodRecycleViewAdapter(List<MethodChoseEntity> entities){
        this.entities = entities;
    }
    /**
     * Looks up the three row views once per inflated item, so binding a recycled row needs no
     * further lookups.
     */
    public  class ViewHolder extends RecyclerView.ViewHolder{

         public TextView nameText;
         public LinearLayout chooseLayout;
         public SmoothCheckBox checkBox;
        public ViewHolder(View itemView){
            super(itemView);
            nameText = (TextView)itemView.findViewById(R.id.tv_choosename);
            chooseLayout  = (LinearLayout)itemView.findViewById(R.id.ll_choose);
            checkBox  = (SmoothCheckBox)itemView.findViewById(R.id.che_smooth);
        }
    }

    public ViewHolder createHolder(ViewGroup parent,int viewType){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, patchRedirect, false, 1686, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class);
        if (result.isSupported) {
            return (ViewHolder) result.result;
        }
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_method_choose, parent, false);
        return new ViewHolder(view);

    }

    public void bindHolder(final ViewHolder holder, final int position){
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, patchRedirect, false, 1687, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        holder.nameText.setText(entities.get(position).getName());
        // Each bind sets a new listener that keeps this bind's position; selectItem calls
        // notifyDataSetChanged, so every row is rebound and gets a fresh listener afterwards.
        holder.chooseLayout.setOnClickListener(new View.OnClickListener() {
            // Shadows the adapter's static field, so the proxy call inside onClick receives this
            // one.
            public ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 1690, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                selectItem(position, v);
            }
        });


        // The box is set from the entity in both cases, because a recycled holder still shows the
        // check state of the row it showed before.
        if (entities.get(position).isChoose()) {
            holder.checkBox.setChecked(true, true);
        } else {
            holder.checkBox.setChecked(false);
        }
    }

    /**
     * Multi selection toggles only pos. Single selection: every entity is cleared first, then only
     * pos is set, so at most one stays chosen. A pos outside the list throws
     * IndexOutOfBoundsException after all flags were already cleared.
     */
    final void selectItem(int pos, View view) {

        if (entities != null && entities.size() > 0) {
            // Example: with A, B and C unchosen, tapping B once chooses it and tapping it again
            // unchooses it, while A and C stay as they are.
            if (canMultiSelect) {
                entities.get(pos).setChoose(!entities.get(pos).isChoose());
                notifyDataSetChanged();
                return;
            }

           // Example: A chosen, then C tapped: A, B and C are all cleared and only C is set, so on
           // the rebind A's box unchecks and C's checks.
           for( MethodChoseEntity methodChoseEntity : entities){
                methodChoseEntity.setChoose(false);
           }
            entities.get(pos).setChoose(true);
            // Rebinds every row, since any row may have lost its flag in the loop above.
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1688, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return entities.size();
    }

    public MethodChoseEntity getCheckedItem(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1689, new Class[0], MethodChoseEntity.class);
        if (result.isSupported) {
            return (MethodChoseEntity) result.result;
        }
        // Returns the first chosen entity in list order, or null when none is chosen; with multi
        // selection any later chosen entities are not returned.
        for(MethodChoseEntity methodChoseEntity : entities){
            if(methodChoseEntity.isChoose()){
                return methodChoseEntity;
            }
        }
        return null;
    }

    public void setCanMultiSelect(boolean canMultiSelect) {
        // Takes effect on the next tap only; existing flags are not touched, so switching to
        // single selection can leave several entities chosen until then.
        this.canMultiSelect = canMultiSelect;
    }

    /**
     * Names of the chosen entities in list order, joined by commas; empty when none is chosen.
     */
    public String getCheckedText() {
        // Example: names A, B and C with A and C chosen give "A,C"; a comma is added before every
        // name except the first.
        StringBuilder text = new StringBuilder();
        for (MethodChoseEntity methodChoseEntity : entities) {
            if (methodChoseEntity.isChoose()) {
                if (text.length() > 0) {
                    text.append(",");
                }
                text.append(methodChoseEntity.getName());
            }
        }
        return text.toString();
    }
}
