/*
 * Shows ProductSabad items as rows with a title, a count and a grouped price, passing the count
 * and price text through FaNum.convert. Each holder gets the ClickListener given to the
 * constructor. A tap reports the row's position to onPositionClicked and then to onLongClicked.
 * When onLongClick runs, it shows an alert dialog naming the position and then calls
 * onLongClicked. The DecimalFormat is built in onCreateViewHolder, so it exists before any bind
 * uses it.
 */
package com.dravitro.mcdarou.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dravitro.mcdarou.FaNum;
import com.dravitro.mcdarou.R;
import com.dravitro.mcdarou.data.model.ProductSabad;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class EdameAdapter extends RecyclerView.Adapter<EdameAdapter.EdameViewHolder> {

    private ArrayList<ProductSabad> productCount;
    private Context context;
    private Integer price = null, discountPrice = null, percent = null;

    public class EdameViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        TextView sktitle, skprice, skcount;
        CardView ekcv;
        /**
         * A weak reference, so the holder does not keep the listener reachable; get() returns null
         * once the listener has been collected.
         */
        private WeakReference<ClickListener> listenerRef;

        EdameViewHolder(View itemView, ClickListener listener) {
            super(itemView);
            ekcv = itemView.findViewById(R.id.ekcv);
            sktitle = itemView.findViewById(R.id.ektitle);
            skprice = itemView.findViewById(R.id.ekprice);
            skcount = itemView.findViewById(R.id.ekcount);
            itemView.setOnClickListener(this);
            listenerRef = new WeakReference<>(listener);
        }

        @Override
        public void onClick(View v) {
            // The order is fixed: onPositionClicked first, then onLongClicked, both with the same
            // adapter position.
            listenerRef.get().onPositionClicked(getAdapterPosition());
            listenerRef.get().onLongClicked(getAdapterPosition());
        }

        @Override
        public boolean onLongClick(View v) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(v.getContext());
            // The dialog uses the row view's context. The OK handler is empty, so the button only
            // dismisses the dialog.
            alertDialogBuilder.setTitle("Hello Dialog")
                    .setMessage("LONG CLICK DIALOG WINDOW FOR ICON " + String.valueOf(getAdapterPosition()))
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });

            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
            // After the dialog is shown, the listener is told, and returning true consumes the
            // long press.
            listenerRef.get().onLongClicked(getAdapterPosition());
            return true;
        }
    }

    ClickListener listener;
    ClickListener mpcItemClickListener;
    /**
     * Shared by all rows. The pattern groups thousands and keeps up to two decimals, e.g. 1234567
     * becomes "1,234,567" with the default locale's symbols.
     */
    DecimalFormat decim;

    public EdameAdapter(Context context, ArrayList<ProductSabad> product, ClickListener listener) {
        this.context = context;
        this.productCount = product;
        this.listener = listener;
    }

    @Override
    public EdameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.edame_item_layout, parent, false);
        EdameViewHolder viewHolder = new EdameViewHolder(v, listener);
        // Rebuilt each time a holder is created; every later bind uses the latest instance.
        decim = new DecimalFormat("#,###.##");
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(EdameViewHolder holder, int position) {
        // With both values set, percent is the whole-number discount: price 200 and discountPrice
        // 150 give 100 - 15000/200 = 25. Division truncates, and price 0 throws
        // ArithmeticException. Otherwise percent is 0. The non-short-circuit & is harmless here,
        // because neither check dereferences anything.
        if ((price != null) & (discountPrice != null)) {
            percent = 100 - ((discountPrice * 100) / price);
        } else {
            percent = 0;
        }

        holder.sktitle.setText(productCount.get(position).getTitle());
        // getCount must be non-null, since toString is called on it.
        holder.skcount.setText(FaNum.convert(productCount.get(position).getCount().toString()));
        // The price is grouped by decim before FaNum.convert receives the text.
        holder.skprice.setText(FaNum.convert(decim.format(productCount.get(position).getPrice()).toString()));

    }

    @Override
    public int getItemCount() {
        return productCount.size();
    }


    /**
     * Callbacks receive adapter positions; onClick calls both methods in the order declared.
     */
    public interface ClickListener {
        void onPositionClicked(int position);

        void onLongClicked(int position);
    }


}
