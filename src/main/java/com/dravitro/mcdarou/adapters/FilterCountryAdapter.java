/*
 * Lists country filters as check boxes and keeps the ids of ticked countries in objCountry.
 * Ticking a box publishes that list to the static Mcdarou.countryFilters. Unticking the last box
 * sets the field to null. Each bind reads the country's title and id from
 * getCountries().getAttributesValue() of the RespGetFilters given at construction. It restores the
 * tick from objCountry, so recycled rows show their own state.
 */
package com.dravitro.mcdarou.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.dravitro.mcdarou.Mcdarou;
import com.dravitro.mcdarou.R;
import com.dravitro.mcdarou.data.model.RespGetFilters;

import java.util.ArrayList;
import java.util.List;

public class FilterCountryAdapter extends RecyclerView.Adapter<FilterCountryAdapter.FilterCountryViewHolder> {

    private RespGetFilters filter;
    private Context context;


    public class FilterCountryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CheckBox cbTitleCountry;
        /**
         * Refilled on every bind and read by the check box listener at click time.
         */
        int countryId;

        FilterCountryViewHolder(View itemView) {
            super(itemView);
            cbTitleCountry = itemView.findViewById(R.id.cbFiltCountry);
            // The row view gets this holder as its click listener, and its onClick body is empty.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
        }
    }

    /**
     * Set only through SetOnItemClickListener.
     */
    OnItemClickListener mItemClickListener;
    /**
     * Raw list of country ids. Mcdarou.countryFilters points at this same list, so later changes
     * show there too.
     */
    List objCountry = new ArrayList();

    public FilterCountryAdapter(Context context, RespGetFilters filters) {
        this.context = context;
        this.filter = filters;
    }

    @Override
    public FilterCountryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.filter_country_item_layout, parent, false);
        FilterCountryViewHolder viewHolder = new FilterCountryViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final FilterCountryViewHolder holder, final int position) {

        // Rows index into getCountries().getAttributesValue(); getItemCount returns the size of
        // that same list.
        holder.cbTitleCountry.setText(filter.getCountries().getAttributesValue().get(position).title);
        holder.countryId = filter.getCountries().getAttributesValue().get(position).id;
        // A recycled row shows its own country's tick.
        holder.cbTitleCountry.setChecked(objCountry.contains(holder.countryId));


        // The listener is set anew on every bind, so it reads the holder's current countryId.
        holder.cbTitleCountry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Checking adds the id and unchecking removes it; with none left there is no
                // country filter.
                if (holder.cbTitleCountry.isChecked()) {
                    objCountry.add(holder.countryId);
                    // Every tick reassigns the static field, so the list is published again after
                    // an earlier untick nulled it.
                    Mcdarou.countryFilters = objCountry;

                } else {
                    // Integer.valueOf selects remove(Object): with countryId 3, remove(3) would
                    // instead remove the fourth entry.
                    objCountry.remove(Integer.valueOf(holder.countryId));
                    // With no country left ticked, the static field becomes null rather than an
                    // empty list.
                    if (objCountry.isEmpty()) Mcdarou.countryFilters = null;
                }


            }
        });


    }


    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public int getItemCount() {
        // getCountries() and its attribute list must be non-null, or counting rows throws
        // NullPointerException.
        return filter.getCountries().getAttributesValue().size();

    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


}
