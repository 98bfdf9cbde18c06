/*
 * Binds RespGetProduct entries to cards showing the title, the discount percent, the grouped price
 * and the first photo loaded with Picasso. Every bind also rebuilds the static
 * Mcdarou.productDetNum with all product ids in list order. A tap calls an optional
 * OnItemClickListener, then stores the tapped product's id in Mcdarou.productDetSel and starts
 * ProductDetailActivity from the adapter's context.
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

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductViewHolder> {

    private ArrayList<RespGetProduct> product;
    private Context context;
    /**
     * Overwritten on each bind, so after binding they hold the last bound row's values.
     */
    private Integer price = null, discountPrice = null, percent = null;
    /**
     * Built in onCreateViewHolder, which runs before the first bind.
     */
    DecimalFormat decim;

    public class ProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        CardView pcv;
        ImageView prodImg;
        /**
         * Inside this holder, price and percent name these TextViews, hiding the adapter's Integer
         * fields of the same names.
         */
        TextView title, price, percent;


        ProductViewHolder(View itemView) {
            super(itemView);
            pcv = itemView.findViewById(R.id.pcv);
            title = itemView.findViewById(R.id.ptitle);
            price = itemView.findViewById(R.id.pprice);
            percent = itemView.findViewById(R.id.ppercent);
            prodImg = itemView.findViewById(R.id.pimg);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                // getPosition gives the holder's layout position.
                mItemClickListener.onItemClick(v, getPosition());
            }

            // Read from this adapter's own list: Mcdarou.productDetNum is refilled by the search
            // results too.
            Mcdarou.productDetSel = product.get(getPosition()).getId();
            Intent productDetailIntent = new Intent(context, ProductDetailActivity.class);
            context.startActivity(productDetailIntent);

        }
    }

    OnItemClickListener mItemClickListener;

    public ProductAdapter(Context context, ArrayList<RespGetProduct> product) {
        this.context = context;
        this.product = product;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.product_list_item_layout, parent, false);
        ProductViewHolder viewHolder = new ProductViewHolder(v);
        // Rebuilt for every new holder; the pattern groups thousands, e.g. 1500000 becomes
        // "1,500,000" with the default locale's symbols.
        decim = new DecimalFormat("#,###.##");
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, final int position) {
        price = product.get(position).getPrice();
        discountPrice = product.get(position).getDiscountPrice();
        // Example: price 300 and discountPrice 200 give 100 - 20000/300 = 100 - 66 = 34, because
        // integer division truncates. Price 0 throws ArithmeticException, and discountPrice above
        // 21,474,836 overflows int when multiplied by 100.
        if ((price != null) & (discountPrice != null)) {
            percent = 100 - ((discountPrice * 100) / price);
        } else {
            // If either value is null, the card shows a 0 percent.
            percent = 0;
        }
        holder.title.setText(product.get(position).getTitle());
        holder.percent.setText(FaNum.convert(percent.toString()));
        // DecimalFormat.format throws IllegalArgumentException for null, so a product without a
        // price shows none.
        holder.price.setText(price == null ? "" : FaNum.convert(decim.format(price)));

        // product ids by list position
        Mcdarou.productDetNum = new Integer[product.size()];
        for (int k = 0; k < product.size(); k++) {
            Mcdarou.productDetNum[k] = product.get(k).getId();
        }

        // getPhotos must be non-null. Only the first photo is shown, and with no photos the
        // recycled view is cleared.
        if (!product.get(position).getPhotos().isEmpty()) {
            String url ;
            url = product.get(position).getPhotos().get(0).getPath();

            // centerCrop with fit scales the photo to fill the view's measured size, cropping the
            // overflow.
            Picasso.get().load(url).centerCrop().fit().into(holder.prodImg);
        } else {
            // Cancelling stops a pending load from an earlier bind of this recycled view from
            // landing after the clear.
            Picasso.get().cancelRequest(holder.prodImg);
            holder.prodImg.setImageDrawable(null);
        }
    }

    /**
     * Until this is called, taps only store the selection and open the detail screen.
     */
    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public int getItemCount() {
        return product.size();

    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


}
