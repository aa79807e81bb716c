package com.zalnenia.client.phone.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import com.zalnenia.library.utils.ResolutionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the history, collect, cache and song lists, which the user can edit: in edit mode a tap
 * selects or unselects a row, and the screen deletes the selected rows. Selected rows are adapter
 * positions; a list with a header row above its items counts that row too.
 */
public abstract class HistoryBaseAdapter<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<VH> {

    protected final Context context;
    protected final LayoutInflater inflater;
    protected final ResolutionUtil resolution;
    protected final ResolutionUtil screenUtil;
    protected final List<T> items = new ArrayList<>();
    protected final List<Integer> selectedPositions = new ArrayList<>();
    protected boolean editing;

    public HistoryBaseAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        resolution = screenUtil = ResolutionUtil.getInstance(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> list) {
        items.clear();
        items.addAll(list);
        selectedPositions.clear();
        notifyDataSetChanged();
    }

    public void addItems(List<T> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void clearItems() {
        items.clear();
        selectedPositions.clear();
        notifyDataSetChanged();
    }

    public List<Integer> getSelectedPositions() {
        return selectedPositions;
    }

    /**
     * Entering or leaving edit mode starts with nothing selected.
     */
    public void setEditMode(boolean editing) {
        this.editing = editing;
        selectedPositions.clear();
        notifyDataSetChanged();
    }

    public void selectAll(boolean selected) {
        selectedPositions.clear();
        if (selected) {
            for (int i = 0; i < getItemCount(); i++) {
                selectedPositions.add(i);
            }
        }
        notifyDataSetChanged();
    }

    public boolean isAllSelected() {
        return getItemCount() > 0 && selectedPositions.size() == getItemCount();
    }

    /**
     * Drops the items of the selected rows, a header row above the items being no item.
     */
    public void removeSelectedItems() {
        int header = getItemCount() - items.size();
        List<T> kept = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (!selectedPositions.contains(i + header)) {
                kept.add(items.get(i));
            }
        }
        items.clear();
        items.addAll(kept);
        selectedPositions.clear();
        notifyDataSetChanged();
    }
}
