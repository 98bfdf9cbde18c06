/*
 * Lists brand filters as check boxes and keeps the ids of ticked brands in objBrand. Ticking a box
 * publishes that list to the static Mcdarou.brandFilters. Unticking the last box sets the field to
 * null. Each bind takes the brand's title and id from the RespGetFilters given at construction and
 * restores the tick from objBrand, so recycled rows show the right state. A click on the row view
 * goes to an optional OnItemClickListener with the row's position.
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

public class FilterBrandAdapter extends RecyclerView.Adapter<FilterBrandAdapter.FilterBrandViewHolder> {

    private RespGetFilters bfilter;
    private Context context;

    public class FilterBrandViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CheckBox cbTitleBrand;

        /**
         * Refilled on every bind and read by the check box listener at click time.
         */
        int brandId;

        FilterBrandViewHolder(View itemView) {
            super(itemView);
            cbTitleBrand = itemView.findViewById(R.id.cbFiltBrand);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                // getPosition gives the holder's layout position.
                mItemClickListener.onItemClick(v, getPosition());
            }
        }
    }

    /**
     * Null until SetOnItemClickListener is called; onClick checks for null before calling it.
     */
    OnItemClickListener mItemClickListener;
    /**
     * Raw list of brand ids. Mcdarou.brandFilters points at this same list, so later changes
     * show there too.
     */
    List objBrand = new ArrayList();

    public FilterBrandAdapter(Context context, RespGetFilters filters) {
        this.context = context;
        this.bfilter = filters;
    }

    @Override
    public FilterBrandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.filter_brand_item_layout, parent, false);
        FilterBrandViewHolder viewHolder = new FilterBrandViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final FilterBrandViewHolder holder, final int position) {
        // Rows index straight into getBrands(), whose size getItemCount also returns.
        holder.cbTitleBrand.setText(bfilter.getBrands().get(position).title);
        holder.brandId = bfilter.getBrands().get(position).id;
        // A recycled row shows its own brand's tick.
        holder.cbTitleBrand.setChecked(objBrand.contains(holder.brandId));

        // The listener is set anew on every bind, so it reads the holder's current brandId.
        holder.cbTitleBrand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Checking adds the id and unchecking removes it; with none left there is no
                // brand filter.
                if (holder.cbTitleBrand.isChecked()) {
                    // Every tick reassigns the static field, so the list is published again even
                    // after an earlier untick set the field to null.
                    objBrand.add(holder.brandId);
                    Mcdarou.brandFilters = objBrand;
                } else {
                    // Integer.valueOf selects remove(Object) rather than remove(int index). With
                    // brandId 7, remove(7) would instead drop the eighth entry or throw.
                    objBrand.remove(Integer.valueOf(holder.brandId));
                    if (objBrand.isEmpty()) Mcdarou.brandFilters = null;
                }
            }
        });

    }

    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public int getItemCount() {
        // Row count equals the number of brands; getBrands() must be non-null.
        return bfilter.getBrands().size();

    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


}
