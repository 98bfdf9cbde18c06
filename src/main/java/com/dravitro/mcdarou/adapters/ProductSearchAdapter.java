/*
 * Displays product search results in a RecyclerView using search_item_layout, each row with title,
 * integer percent off, formatted price and first photo. Every bind rebuilds the static
 * Mcdarou.productDetNum id table from the whole list. A tap first informs the optional listener.
 * It then stores the tapped product's id, read from this adapter's own list, in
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
import com.dravitro.mcdarou.data.model.RespGetProduct;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class ProductSearchAdapter extends
        RecyclerView.Adapter<ProductSearchAdapter.ProductViewHolder> {

    private Context context;
    private ArrayList<RespGetProduct> product;
    public interface OnItemClickListener {
        public void onItemClick(View caller, int position);
    }
    OnItemClickListener mItemClickListener;
    /**
     * These are scratch values overwritten by each bind; they describe only the row bound most
     * recently.
     */
    private Integer price;
    private Integer discountPrice;
    private Integer percent;
    DecimalFormat decim;

    // Constructor

    public ProductSearchAdapter(
            Context context, ArrayList<RespGetProduct> product) {
        this.context = context;
        this.product = product;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent,
                                                    int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.search_item_layout, parent, false);
        ProductViewHolder viewHolder = new ProductViewHolder(view);
        // Created with each new holder, before that holder is bound, so binds always find it set;
        // e.g. 1234567 formats as 1,234,567 in an English locale.
        decim =  new DecimalFormat("#,###.##");
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        price = product.get(position).getPrice();
        discountPrice = product.get(position).getDiscountPrice();
        // The percent uses integer math: price 500 and discountPrice 450 give 450*100/500 = 90, so
        // 10 is shown. If either value is null, the percent is 0.
        if (price != null & discountPrice != null) {
            percent = 100 - ((discountPrice * 100) / price);
        }else
        {
            percent = 0;
        }
        holder.title.setText(product.get(position).getTitle());
        if (percent != null) {
            holder.percent.setText(FaNum.convert(percent.toString()));
        }
        // Empty text for a missing price.
        holder.price.setText(price == null ? "" : FaNum.convert(decim.format(price)));
        // Index i holds the id at adapter position i. The whole table is rebuilt on each bind.
        Mcdarou.productDetNum = new Integer[product.size()];
        for (int i = 0; i < product.size(); i++)
            Mcdarou.productDetNum[i] = product.get(i).getId();
        // The first photo's path is loaded as the image URL; an empty photo list takes the
        // clearing branch instead.
        if (!product.get(position).getPhotos().isEmpty()) {
            String imgUrl =product.get(position).getPhotos().get(0).getPath();
            Picasso.get().load(imgUrl).centerCrop().fit().into(holder.prodImg);
        } else {
            // Stops any pending load aimed at this reused holder, so an older image cannot
            // overwrite the cleared view.
            Picasso.get().cancelRequest(holder.prodImg);
            holder.prodImg.setImageDrawable(null);
        }
    }

    public void SetOnItemClickListener(
            final ProductSearchAdapter.OnItemClickListener mItemClickListener) {
        // Only one listener is kept; later calls replace it.
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public int getItemCount() {
        return product.size();
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener {
        TextView title,price,percent;
        ImageView prodImg;
        CardView pcv;
        ProductViewHolder(View itemView) {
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

             // Read from this adapter's own list: the home row refills Mcdarou.productDetNum.
             Mcdarou.productDetSel = product.get(getPosition()).getId();
             Intent i = new Intent(context, ProductDetailActivity.class);
             context.startActivity(i);
        }
    }

}
