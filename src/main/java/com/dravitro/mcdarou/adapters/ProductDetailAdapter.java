/*
 * Shows a product's related products as cards built from product_list_item_layout, with title,
 * integer percent off, formatted price and first photo. Each bind refills the static
 * Mcdarou.productDetRelNum with the ids of all related items. A tap first informs the optional
 * listener. It then stores the tapped product's id, read from this adapter's own list, in
 * Mcdarou.productDetSel and starts ProductDetailActivity with an intent that carries no extras.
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

import com.dravitro.mcdarou.FaNum;
import com.dravitro.mcdarou.Mcdarou;
import com.dravitro.mcdarou.ProductDetailActivity;
import com.dravitro.mcdarou.R;
import com.dravitro.mcdarou.data.model.RespGetProdDetail;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class ProductDetailAdapter extends
        RecyclerView.Adapter<ProductDetailAdapter.ProductDetailViewHolder> {

    /**
     * This context starts the detail activity on tap, so it must be able to launch activities.
     */
    private Context context;
    private ArrayList<RespGetProdDetail.Relatedproduct> prodDetRel;
    public interface OnItemClickListener {
        public void onItemClick(View caller, int position);
    }
    OnItemClickListener mItemClickListener;
    private Integer price;
    private Integer discountPrice;
    private Integer percent;
    private RespGetProdDetail prodDet;
    DecimalFormat decim;

    // Constructor

    public ProductDetailAdapter(
            Context context, ArrayList<RespGetProdDetail.Relatedproduct> prodDetRel) {
        this.context = context;
        this.prodDetRel = prodDetRel;
    }

    @Override
    public ProductDetailViewHolder onCreateViewHolder(ViewGroup parent,
                                                    int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.product_list_item_layout, parent, false);
        ProductDetailViewHolder viewHolder = new ProductDetailViewHolder(view);
        // A fresh formatter is made per created holder, and a holder is always created before it
        // is bound, so decim is set by the first bind. Thousands are grouped and up to two
        // decimals are kept.
        decim =  new DecimalFormat("#,###.##");
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ProductDetailViewHolder holder, int position) {
        price = prodDetRel.get(position).getPrice();
        discountPrice = prodDetRel.get(position).getDiscountPrice();
        // The percent off uses integer arithmetic: price 80000 with discountPrice 60000 gives
        // 60000*100/80000 = 75, so 25 is shown. A missing price or discount shows 0.
        if (price != null & discountPrice != null) {
            percent = 100 - ((discountPrice * 100) / price);
        }else
        {
            percent = 0;
        }
        holder.title.setText(prodDetRel.get(position).getTitle());
        holder.percent.setText(FaNum.convert(percent.toString()));
        // A null price leaves the label blank rather than formatting null.
        holder.price.setText(price == null ? "" : FaNum.convert(decim.format(price)));
        // productDetRelNum[i] holds the id of related item i. It is refilled on each bind.
        Mcdarou.productDetRelNum = new Integer[prodDetRel.size()];
        for (int i = 0; i < prodDetRel.size(); i++)
            Mcdarou.productDetRelNum[i] = prodDetRel.get(i).getId();
        // Only the first photo is shown. The photo list must be non-null, and an empty one clears
        // the image.
        if (!prodDetRel.get(position).getPhotos().isEmpty()) {
            String imgUrl =prodDetRel.get(position).getPhotos().get(0).getPath();
            Picasso.get().load(imgUrl).centerCrop().fit().into(holder.prodImg);
        } else {
            // Cancelling first keeps a still-running load for this recycled holder's earlier item
            // from replacing the cleared image.
            Picasso.get().cancelRequest(holder.prodImg);
            holder.prodImg.setImageDrawable(null);
        }
    }

    public void SetOnItemClickListener(
            final ProductDetailAdapter.OnItemClickListener mItemClickListener) {
        // Holds a single listener; each call replaces the one before.
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public int getItemCount() {
        return prodDetRel.size();
    }

    public class ProductDetailViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener {
        TextView title,price,percent;
        ImageView prodImg;
        CardView pcv;
        ProductDetailViewHolder(View itemView) {
            super(itemView);
            pcv =  itemView.findViewById(R.id.pcv);
            title = itemView.findViewById(R.id.ptitle);
            percent = itemView.findViewById(R.id.ppercent);
            price = itemView.findViewById(R.id.pprice);
            prodImg = itemView.findViewById(R.id.pimg);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(v, getPosition());
            }

            // Read from this adapter's own list: a related product's screen refills
            // Mcdarou.productDetRelNum.
            Mcdarou.productDetSel = prodDetRel.get(getPosition()).getId();
            Intent i = new Intent(context, ProductDetailActivity.class);
            context.startActivity(i);
        }
    }

}
