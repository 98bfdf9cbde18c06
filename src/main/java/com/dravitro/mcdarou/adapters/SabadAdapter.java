/*
 * Lists cart rows in a RecyclerView: each row shows a product's title and first photo from
 * productDet, plus the count and price found in prodCount by matching product id. Plus, minus and
 * row taps go to the ClickListener given to the constructor, which does any count change; the
 * adapter itself never edits either list. A tap on the row body also stores the product id in
 * Mcdarou.productDetSel and opens ProductDetailActivity, and since the intent carries no extras
 * the id travels only through that static field.
 */
package com.dravitro.mcdarou.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dravitro.mcdarou.FaNum;
import com.dravitro.mcdarou.Mcdarou;
import com.dravitro.mcdarou.ProductDetailActivity;
import com.dravitro.mcdarou.R;
import com.dravitro.mcdarou.data.model.ProductSabad;
import com.dravitro.mcdarou.data.model.ProductSabt;
import com.dravitro.mcdarou.data.model.RespSabad;
import com.squareup.picasso.Picasso;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class SabadAdapter extends RecyclerView.Adapter<SabadAdapter.SabadViewHolder> {

    /**
     * Row source: getItemCount and every position index refer to this list.
     */
    private ArrayList<RespSabad> productDet = new ArrayList<>();
    /**
     * Counts and prices, looked up per row by product id rather than by position, so its order and
     * size may differ from productDet.
     */
    private ArrayList<ProductSabad> prodCount = new ArrayList<>();
    private ArrayList<ProductSabt> orderList = new ArrayList<>();
    private Context context;
    DecimalFormat decim;
    ClickListener listener;
    private Integer value1;
    private Integer value2;
    private Integer value3;
    ClickListener mpcItemClickListener;

    /**
     * Callbacks for row actions; each receives the position of the tapped row.
     */
    public interface ClickListener {
        void onPositionClicked(int position);

        void onLongClicked(int position);

        void onMinesClicked(int position);
    }

    /**
     * Keeps the caller's lists by reference, so changes the caller makes to them show once it
     * notifies the adapter.
     */
    public SabadAdapter(Context context, ArrayList<ProductSabad> prodCount, ArrayList<RespSabad> productDet, ClickListener listener) {
        this.context = context;
        this.prodCount = prodCount;
        this.productDet = productDet;
        this.listener = listener;

    }

    @Override
    public SabadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sabad_item_layout, parent, false);
        SabadViewHolder skh = new SabadViewHolder(view, listener);
        // Set here, before any bind, because onBindViewHolder formats prices with it; the pattern
        // groups thousands and keeps up to two decimals, so 12500 gives 12,500 and 1234.5 gives
        // 1,234.5 before FaNum.convert is applied.
        decim = new DecimalFormat("#,###.##");
        return skh;
    }

    @Override
    public void onBindViewHolder(SabadViewHolder holder, int position) {
        holder.sktitle.setText(productDet.get(position).getTitle());

        // A probe carrying only this row's product id; whether indexOf finds an entry depends on
        // how ProductSabad.equals compares.
        ProductSabad proCount = new ProductSabad();
        proCount.setProdId(productDet.get(position).getId());
        int index = prodCount.indexOf(proCount);

        // When no prodCount entry matches, the count and price views are cleared.
        if (index != -1) {
            holder.tvSumItemCount.setText(prodCount.get(index).getCount().toString());
            holder.skprice.setText(FaNum.convert(decim.format(prodCount.get(index).getPrice())));
        } else {
            holder.tvSumItemCount.setText("");
            holder.skprice.setText("");
        }

        // Shows only the first photo. getPhotos() must not be null, and with no photos the image
        // view is cleared.
        if (!productDet.get(position).getPhotos().isEmpty()) {
            String img = productDet.get(position).getPhotos().get(0).getPath();
            Picasso.get().load(img).centerCrop().fit().into(holder.skImg);
        } else {
            // Cancelling first stops a load started for a recycled holder's previous row from
            // filling this image later.
            Picasso.get().cancelRequest(holder.skImg);
            holder.skImg.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        return productDet.size();
    }

    public class SabadViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        CardView skcv;
        TextView sktitle, skpercent, skprice, skcount, tvSumItemCount;
        ImageView skImg;
        Button btnPlus, btnMines;
        /**
         * Held weakly, so the holder does not keep the listener alive; the caller must keep its
         * own reference for taps to be delivered.
         */
        private WeakReference<ClickListener> listenerRef;

        SabadViewHolder(View itemView, ClickListener listener) {
            super(itemView);

            tvSumItemCount = itemView.findViewById(R.id.tvSumS);
            skcv = itemView.findViewById(R.id.skcv);
            sktitle = itemView.findViewById(R.id.sktitle);
            skprice = itemView.findViewById(R.id.skprice);
            skcount = itemView.findViewById(R.id.skcount);
            skImg = itemView.findViewById(R.id.skimg);

            itemView.setOnClickListener(this);

            btnPlus = itemView.findViewById(R.id.btnPlasSa);
            btnPlus.setOnClickListener(this);
            btnMines = itemView.findViewById(R.id.btnRemSa);
            btnMines.setOnClickListener(this);

            listenerRef = new WeakReference<>(listener);


        }

        @Override
        public void onClick(View v) {
            // The holder listens on the row and on both buttons, so the view id tells which was
            // tapped; any id other than the two buttons means the row body.
            if (v.getId() == btnPlus.getId()) {
                listenerRef.get().onPositionClicked(getPosition());
            } else if (v.getId() == btnMines.getId()) {
                listenerRef.get().onMinesClicked(getPosition());
            } else {
                // A row-body tap reports through onLongClicked, then records the row's product id
                // in Mcdarou.productDetSel before starting ProductDetailActivity.
                listenerRef.get().onLongClicked(getPosition());
                Mcdarou.productDetSel = productDet.get(getPosition()).getId();
                Intent prodDetInt = new Intent(context, ProductDetailActivity.class);
                context.startActivity(prodDetInt);

            }
        }


        @Override
        public boolean onLongClick(View v) {
            // Shows a dialog naming the adapter position, then reports onLongClicked; returning
            // true consumes the long press so no click follows it.
            AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
            builder.setTitle("Hello Dialog")
                    .setMessage("LONG CLICK DIALOG WINDOW FOR ICON " + String.valueOf(getAdapterPosition()))
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int id) {

                        }
                    });

            builder.create().show();
            listenerRef.get().onLongClicked(getAdapterPosition());
            return true;
        }
    }
}
