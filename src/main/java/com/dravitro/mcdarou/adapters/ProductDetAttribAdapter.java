/*
 * Lists a product's attribute values in a RecyclerView, with one attrib_list_item_layout row per
 * value. Each row shows the value's title next to the title of its attribute group. The list given
 * to the constructor is read directly for the count and for binding. A tap on a row reports its
 * position to the listener set through SetOnItemClickListener, if one is set.
 */
package com.dravitro.mcdarou.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dravitro.mcdarou.ProductDetailActivity;
import com.dravitro.mcdarou.R;
import com.dravitro.mcdarou.data.model.RespGetProdDetail;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class ProductDetAttribAdapter extends
        RecyclerView.Adapter<ProductDetAttribAdapter.ProductDetailAttViewHolder> {

    private Context context;
    private ArrayList<RespGetProdDetail.AttributeValue> prodDetAt;
    public interface OnItemClickListener {
        public void onItemClick(View caller, int position);
    }
    OnItemClickListener mItemClickListener;
    DecimalFormat decim;

    // Constructor
    public ProductDetAttribAdapter(
            Context context, ArrayList<RespGetProdDetail.AttributeValue> prodDetAt) {
        this.context = context;
        // The list is stored as passed, so later edits to it appear only after the adapter is
        // notified.
        this.prodDetAt = prodDetAt;
    }

    @Override
    public ProductDetailAttViewHolder onCreateViewHolder(ViewGroup parent,
                                                             int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.attrib_list_item_layout, parent, false);
        ProductDetailAttViewHolder viewHolder = new ProductDetailAttViewHolder(view);
        decim =  new DecimalFormat("#,###.##");
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ProductDetailAttViewHolder holder, int position) {
        // Every value must carry a non-null attribute group, because the group's title is read
        // without a check.
        holder.atrVal.setText(prodDetAt.get(position).getTitle());
        holder.atrGrp.setText(prodDetAt.get(position).getAttributeGroup().getTitle());
    }

    /**
     * Only one listener is held; each call replaces the previous one, and null disables the
     * callback.
     */
    public void SetOnItemClickListener(
            final ProductDetAttribAdapter.OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public int getItemCount() {
        return prodDetAt.size();
    }

    public class ProductDetailAttViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener {
        TextView title,price,percent,atrVal,atrGrp;
        ImageView prodImg;
        CardView pcv;
        ProductDetailAttViewHolder(View itemView) {
            super(itemView);

            // Only the group and value views are looked up here; the other view fields of the
            // holder stay unset.
            atrGrp = itemView.findViewById(R.id.atg);
            atrVal = itemView.findViewById(R.id.atv);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                // The listener receives the holder's current adapter position.
                mItemClickListener.onItemClick(v, getPosition());
            }
            Intent i = new Intent(context, ProductDetailActivity.class);
        }
    }

}
