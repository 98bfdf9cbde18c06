// Stand-in for com.smarteist.autoimageslider.SliderViewAdapter (an image slider library that no
// registry serves), written from the app's adapters: the pages a SliderView shows.
package com.smarteist.autoimageslider;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SliderViewAdapter<VH extends SliderViewAdapter.ViewHolder> {

    /** The pager adapter of the SliderView showing these pages; null until one is set. */
    RecyclerView.Adapter<?> pages;

    public abstract int getCount();

    public abstract VH onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(VH viewHolder, int position);

    /** Makes the SliderView read the count and pages again. */
    public void notifyDataSetChanged() {
        if (pages != null) {
            pages.notifyDataSetChanged();
        }
    }

    public abstract static class ViewHolder {

        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
