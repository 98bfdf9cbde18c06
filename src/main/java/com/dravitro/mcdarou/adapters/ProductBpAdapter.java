/*
 * Shows a list of RespGetProduct items as RecyclerView cards, each with its title, an integer
 * percent off, a formatted price and its first photo. Each bind rewrites the static
 * Mcdarou.productDetNumBp table with the ids of the whole list. A tap first informs the optional
 * listener. It then copies the tapped position's id from that table into Mcdarou.productDetSel and
 * starts ProductDetailActivity.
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
import com.dravitro.mcdarou.data.model.RespGetProduct;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;

public class ProductBpAdapter extends
        RecyclerView.Adapter<ProductBpAdapter.ProductBpViewHolder> {

    private Context context;
    private ArrayList<RespGetProduct> product;
    public interface OnItemClickListener {
        public void onItemClick(View caller, int position);
    }
    OnItemClickListener mItemClickListener;
    private Integer price;
    private Integer discountPrice;
    private Integer percent;
    DecimalFormat decim;
    Date pdate,sdate;
    String ptime,stime;


    public ProductBpAdapter(Context context,
                          ArrayList<RespGetProduct> product) {
        this.context = context;
        this.product = product;
    }

    @Override
    public ProductBpViewHolder onCreateViewHolder(ViewGroup parent,
                                                int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.product_list_item_layout, parent, false);
        ProductBpViewHolder viewHolder = new ProductBpViewHolder(view);
        // A new formatter is made for each created holder, and RecyclerView always creates a
        // holder before binding it, so binds find decim set. The pattern groups thousands and
        // keeps up to two fraction digits, e.g. 1234567 becomes 1,234,567 in an English locale.
        decim =  new DecimalFormat("#,###.##");
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ProductBpViewHolder holder, int position) {
        price = product.get(position).getPrice();
        discountPrice = product.get(position).getDiscountPrice();
        // The percent uses integer arithmetic: price 1000 and discountPrice 750 give 750*100/1000
        // = 75, so the badge shows 25. If either value is null, the badge shows 0.
        if (price != null & discountPrice != null) {
            percent = 100 - ((discountPrice * 100) / price);
        }else
        {
            percent = 0;
        }
        holder.title.setText(product.get(position).getTitle());
        holder.percent.setText(FaNum.convert(percent.toString()));
        holder.price.setText(price == null ? "" : FaNum.convert(decim.format(price)));
        // The table is rebuilt from the full list on every bind, so index i holds the id at
        // position i. onClick reads this table, so it must match the current list.
        Mcdarou.productDetNumBp = new Integer[product.size()];
        for (int i = 0; i < product.size(); i++)
            Mcdarou.productDetNumBp[i] = product.get(i).getId();
        if (!product.get(position).getPhotos().isEmpty()) {
            String imgUrl =product.get(position).getPhotos().get(0).getPath();
            Picasso.get().load(imgUrl).centerCrop().fit().into(holder.prodImg);
        } else {
            // Cancelling stops a load still pending for this recycled holder's earlier item, so
            // that image cannot arrive later; then the old picture is cleared.
            Picasso.get().cancelRequest(holder.prodImg);
            holder.prodImg.setImageDrawable(null);
        }
    }

    public void SetOnItemClickListener(
            final ProductBpAdapter.OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public int getItemCount() {
        return product.size();
    }

    public class ProductBpViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener {
        TextView title,price,percent;
        ImageView prodImg;
        CardView pcv;
        ProductBpViewHolder(View itemView) {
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
            // The chosen id is passed only through this static field, because the intent carries
            // no extras.
            Mcdarou.productDetSel = Mcdarou.productDetNumBp[getPosition()];
            Intent i = new Intent(context, ProductDetailActivity.class);
            context.startActivity(i);
        }
    }



}
