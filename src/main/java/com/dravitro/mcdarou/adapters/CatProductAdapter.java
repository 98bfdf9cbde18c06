/*
 * Shows product Datum rows as cards with a title, a grouped price and the first photo loaded
 * through Picasso. Taps go through a WeakReference to the ClickListener given to the constructor.
 * The add button calls onPositionClicked. A tap elsewhere on the row first stores the product id
 * in Mcdarou.productDetSel and then calls onLongClicked. Each bind also rewrites the static
 * Mcdarou.productCatNum array with every product id in the list.
 */
package com.dravitro.mcdarou.adapters;

import android.content.Context;
import android.content.DialogInterface;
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
import com.dravitro.mcdarou.R;
import com.dravitro.mcdarou.data.model.RespGetCatproductNew;
import com.squareup.picasso.Picasso;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class CatProductAdapter extends RecyclerView.Adapter<CatProductAdapter.CatProductViewHolder> {

    private ArrayList<RespGetCatproductNew.Products.Datum> productCat;
    private Context context;
    ClickListener listener;
    /**
     * price holds the parsed price of the row most recently bound and is overwritten by each bind.
     */
    private Integer price,priceSecond, priceThird;
    DecimalFormat decim;

    ClickListener mpcItemClickListener;

    public interface ClickListener {
        void onPositionClicked(int position);

        void onLongClicked(int position);
    }

    /**
     * The listener is kept here and handed to every holder created by onCreateViewHolder.
     */
    public CatProductAdapter(Context context, ArrayList<RespGetCatproductNew.Products.Datum> productCat, ClickListener listener) {
        this.context = context;
        this.productCat = productCat;
        this.listener = listener;
    }

    public class CatProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        TextView cptitle, cpprice, cpcount, cpercent;
        CardView cpcv;
        ImageView cprodImg;
        Button myButton;
        /**
         * Weak, so the caller must hold its own strong reference to the listener while the list is
         * shown; once it is collected get() returns null.
         */
        private WeakReference<ClickListener> listenerRef;


        CatProductViewHolder(View itemView, final ClickListener listener) {
            super(itemView);

            cpcv = itemView.findViewById(R.id.cpcv);
            cptitle = itemView.findViewById(R.id.cptitle);
            cpprice = itemView.findViewById(R.id.cpprice);
            cpcount = itemView.findViewById(R.id.pcount);
            cprodImg = itemView.findViewById(R.id.cpimg);
            itemView.setOnClickListener(this);

            myButton = itemView.findViewById(R.id.btnAddSa);
            myButton.setOnClickListener(this);
            listenerRef = new WeakReference<>(listener);

        }

        @Override
        public void onClick(View v) {
            // The row and its button share this handler, so the view id decides which callback
            // fires.
            if (v.getId() == (myButton.getId())) {
                // getAdapterPosition may be RecyclerView.NO_POSITION (-1) while the list is
                // changing, and it is passed on unchanged.
                listenerRef.get().onPositionClicked(getAdapterPosition());
            } else {
                // Read from this adapter's own list: the shared productCatNum is overwritten with
                // category ids by CategoryMainAdapter.
                Mcdarou.productDetSel = productCat.get(getPosition()).getId();

                listenerRef.get().onLongClicked(getAdapterPosition());

            }

        }

        /**
         * Shows a dialog naming the position, forwards to onLongClicked, and returns true to
         * consume the long press.
         */
        @Override
        public boolean onLongClick(View view) {
            // Show Alert
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            builder.setTitle("Hello Dialog")
                    .setMessage("LONG CLICK DIALOG WINDOW FOR ICON " + String.valueOf(getAdapterPosition()))
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
            builder.create().show();
            listenerRef.get().onLongClicked(getAdapterPosition());
            return true;
        }

    }

    @Override
    public CatProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cat_product_item_layout, parent, false);
        CatProductViewHolder rvMh = new CatProductViewHolder(v, listener);
        // A new formatter is made for each holder created, and binds use whichever was made last.
        decim = new DecimalFormat("#,###.##");
        return rvMh;
    }

    @Override
    public void onBindViewHolder(CatProductViewHolder holder, int position) {

        // getPrice must be a plain integer string: "12500" parses to 12500 and displays as
        // "12,500" before FaNum.convert. "12500.0", an empty string or null throws
        // NumberFormatException.
        price = Integer.parseInt(productCat.get(position).getPrice());

        holder.cptitle.setText(productCat.get(position).getTitle());
        holder.cpprice.setText(FaNum.convert(decim.format(price)));

        // Rebuilt from the whole list on every bind, so index i holds the id of row i.
        Mcdarou.productCatNum = new Integer[productCat.size()];

        for (int i = 0; i < productCat.size(); i++) {
            Mcdarou.productCatNum[i] = productCat.get(i).getId();
        }

        // Only the first photo is shown; rows without photos are cleared.
        if (!productCat.get(position).getPhotos().isEmpty()){
            String imgAddress = productCat.get(position).getPhotos().get(0).getPath();
            // fit() waits for the ImageView to be measured, and centerCrop then fills it, cropping
            // the overflow.
            Picasso.get().load(imgAddress).centerCrop().fit().into(holder.cprodImg);
        } else {
            // Cancelling stops a pending load started for the holder's earlier row from landing in
            // this recycled view.
            Picasso.get().cancelRequest(holder.cprodImg);
            holder.cprodImg.setImageDrawable(null);
        }

    }

    @Override
    public int getItemCount() {
        return productCat.size();
    }


}
