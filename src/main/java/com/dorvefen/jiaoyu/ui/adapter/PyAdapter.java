/*
 * Base for a RecyclerView list grouped by the first letter of each entry's pinyin. setEntities
 * sorts a copy of the entries and puts a LetterEntity header before each group. That flat list
 * drives the row count, the view types and the binding. Subclasses create and bind the two kinds
 * of rows through the four abstract methods, told apart by TYPE_LETTER and TYPE_ITEM.
 * getLetterPosition lets a caller find a group's header position, for example to scroll to it.
 */
package com.dorvefen.jiaoyu.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvefen.jiaoyu.call.PyEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * List ordered by the pinyin of its entries, with a letter row before each group of entries
 * sharing a first letter. Entries whose pinyin does not start with a letter A-Z are grouped under
 * "#", which comes last.
 */
public abstract class PyAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Returned by getItemViewType and passed on to the create methods, so subclasses can tell
     * header rows from entry rows.
     */
    public static final int TYPE_LETTER = 0;
    public static final int TYPE_ITEM = 1;

    /**
     * Letter rows and entries in display order.
     */
    private final List<PyEntity> entityList = new ArrayList<>();

    private OnItemClickListener onItemClickListener;

    public PyAdapter() {
    }

    /**
     * Calls setEntities, so the given list is sorted and grouped at construction and must not be
     * null.
     */
    public PyAdapter(List<? extends PyEntity> entities) {
        setEntities(entities);
    }

    /**
     * Replaces the shown entries; the given list is copied and sorted, not kept.
     */
    public void setEntities(List<? extends PyEntity> entities) {
        entityList.clear();
        // Sorting the copy leaves the caller's list in its original order; a null list throws
        // here.
        List<PyEntity> sorted = new ArrayList<>(entities);
        // Sorts by group letter first, then by the whole pinyin ignoring case. For example,
        // "beijing", "Anhui", "2b" and "Bao" sort to Anhui, Bao, beijing, 2b.
        Collections.sort(sorted, (a, b) -> {
            String letterA = letterOf(a);
            String letterB = letterOf(b);
            if (!letterA.equals(letterB)) {
                // "#" sorts after every letter.
                if (letterA.equals("#")) {
                    return 1;
                }
                if (letterB.equals("#")) {
                    return -1;
                }
                return letterA.compareTo(letterB);
            }
            // Pinyin is compared upper-cased, so entries that differ only in case compare equal
            // and keep their input order, since Collections.sort is stable.
            return a.getPinyin().toUpperCase().compareTo(b.getPinyin().toUpperCase());
        });
        // null equals no letter, so the first entry always gets a header, even when that entry
        // belongs to "#".
        String lastLetter = null;
        for (PyEntity entity : sorted) {
            String letter = letterOf(entity);
            // Because the list is sorted by letter, each letter forms one run and gets exactly one
            // header. For example, A, B, B, # becomes [A] A [B] B B [#] #.
            if (!letter.equals(lastLetter)) {
                entityList.add(new LetterEntity(letter));
                lastLetter = letter;
            }
            entityList.add(entity);
        }
        notifyDataSetChanged();
    }

    private static String letterOf(PyEntity entity) {
        String pinyin = entity.getPinyin();
        // Only the first character counts. An empty pinyin, or one starting with a digit, a symbol
        // or a non-Latin character, falls into "#".
        if (pinyin.length() > 0) {
            char first = Character.toUpperCase(pinyin.charAt(0));
            if (first >= 'A' && first <= 'Z') {
                return String.valueOf(first);
            }
        }
        return "#";
    }

    /**
     * Position of the letter row for the letter (any case), or -1 when no entry has it.
     */
    public int getLetterPosition(String letter) {
        for (int i = 0; i < entityList.size(); i++) {
            PyEntity entity = entityList.get(i);
            // A linear scan over headers and entries that returns the first match, which is the
            // only match since each letter has one header.
            if (entity instanceof LetterEntity && ((LetterEntity) entity).letter.equalsIgnoreCase(letter)) {
                return i;
            }
        }
        return -1;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return entityList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return entityList.get(position) instanceof LetterEntity ? TYPE_LETTER : TYPE_ITEM;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_LETTER) {
            return onCreateLetterHolder(parent, viewType);
        }
        return onCreateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        PyEntity entity = entityList.get(position);
        if (entity instanceof LetterEntity) {
            onBindLetterHolder(holder, (LetterEntity) entity, position);
        } else {
            // Set before onBindHolder, so a subclass may put its own listener on the row instead.
            holder.itemView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    // Hands over the entity and position captured when this row was bound.
                    onItemClickListener.onItemClick(entity, position);
                }
            });
            onBindHolder(holder, entity, position);
        }
    }

    public abstract VH onCreateLetterHolder(ViewGroup parent, int viewType);

    public abstract VH onCreateHolder(ViewGroup parent, int viewType);

    public abstract void onBindHolder(VH holder, PyEntity entity, int position);

    public abstract void onBindLetterHolder(VH holder, LetterEntity entity, int position);

    /**
     * The letter row heading a group.
     */
    public static class LetterEntity implements PyEntity {

        /**
         * Also returned as the pinyin, so letterOf applied to a header gives back its own letter.
         */
        public final String letter;

        public LetterEntity(String letter) {
            this.letter = letter;
        }

        @NonNull
        @Override
        public String getPinyin() {
            return letter;
        }
    }

    /**
     * Called only for entry rows; this class puts no click listener on header rows.
     */
    public interface OnItemClickListener {
        void onItemClick(PyEntity entity, int position);
    }
}
