/*
 * Lists RespGetProduct items as cards built from product_list_item_layout, showing each item's
 * title, integer percent off, formatted price and first photo. Every bind refills the static
 * Mcdarou.productDetNumBs with the ids of all items in list order. A tap first notifies the
 * optional listener. It then copies the id at the tapped position from that table into
 * Mcdarou.productDetSel and launches ProductDetailActivity with a plain intent.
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

public class ProductBsAdapter extends
        RecyclerView.Adapter<ProductBsAdapter.ProductBsViewHolder> {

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
    Date pdate, sdate;
    String ptime, stime;


    public ProductBsAdapter(Context context,
                           ArrayList<RespGetProduct> product) {
        this.context = context;
        this.product = product;
    }

    @Override
    public ProductBsViewHolder onCreateViewHolder(ViewGroup parent,
                                                int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.product_list_item_layout, parent, false);
        ProductBsViewHolder viewHolder = new ProductBsViewHolder(view);
        // This formatter is replaced whenever a holder is created, which happens before that
        // holder's first bind, so decim is never null while binding. Thousands are grouped and up
        // to two decimals are kept, e.g. 25000 shows as 25,000 in an English locale.
        decim = new DecimalFormat("#,###.##");
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ProductBsViewHolder holder, int position) {
        price = product.get(position).getPrice();
        discountPrice = product.get(position).getDiscountPrice();
        // Worked example: price 2000 and discountPrice 1500 give 1500*100/2000 = 75, and 100 - 75
        // = 25 percent off, with the division truncating. A null price or discount shows 0.
        if (price != null & discountPrice != null) {
            percent = 100 - ((discountPrice * 100) / price);
        } else {
            percent = 0;
        }
        holder.title.setText(product.get(position).getTitle());
        holder.percent.setText(FaNum.convert(percent.toString()));
        holder.price.setText(price == null ? "" : FaNum.convert(decim.format(price)));
        // Rebuilt in full on each bind so that slot i matches adapter position i. A tap indexes
        // this table by position, so it depends on the latest bind having seen the current list.
        Mcdarou.productDetNumBs = new Integer[product.size()];
        for (int i = 0; i < product.size(); i++)
            Mcdarou.productDetNumBs[i] = product.get(i).getId();
        if (!product.get(position).getPhotos().isEmpty()) {
            String imgUrl = product.get(position).getPhotos().get(0).getPath();
            Picasso.get().load(imgUrl).centerCrop().fit().into(holder.prodImg);
        } else {
            // Cancelling keeps a still-running load for a reused holder from replacing the cleared
            // image afterwards.
            Picasso.get().cancelRequest(holder.prodImg);
            holder.prodImg.setImageDrawable(null);
        }
    }

    public void SetOnItemClickListener(
            final ProductBsAdapter.OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public int getItemCount() {
        return product.size();
    }

    public class ProductBsViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener {
        TextView title, price, percent;
        ImageView prodImg;
        CardView pcv;

        ProductBsViewHolder(View itemView) {
            super(itemView);
            pcv = itemView.findViewById(R.id.pcv);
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
            // The selected id reaches the next screen only through this static field; the intent
            // has no extras.
            Mcdarou.productDetSel = Mcdarou.productDetNumBs[getPosition()];
            Intent i = new Intent(context, ProductDetailActivity.class);
            context.startActivity(i);
        }
    }


}
