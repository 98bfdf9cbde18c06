/*
 * Shows a product's volume packages as a single-choice radio list inside ProductDetailActivity and
 * keeps the chosen volume's price in Mcdarou.volumPrice and Mcdarou.prodPrice. Each item's
 * defaultvolum string, "1" when chosen and "0" otherwise, lets bind restore recycled rows, while
 * the static lastChecked button and lastCheckedPos index let a click clear the previously chosen
 * row. The constructor resets every flag to "0", so row 0 is chosen on its first bind and its
 * price appears in the activity's pricePd view.
 */
package com.dravitro.mcdarou.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravitro.mcdarou.FaNum;
import com.dravitro.mcdarou.Mcdarou;
import com.dravitro.mcdarou.ProductDetailActivity;
import com.dravitro.mcdarou.R;
import com.dravitro.mcdarou.data.model.RespGetProdDetail;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class VolumRvAdapter extends RecyclerView.Adapter<VolumRvAdapter.VolumRvViewHolder> {

    private Context context;
    /**
     * Items are edited in place: the constructor and clicks rewrite their defaultvolum flags.
     */
    private ArrayList<RespGetProdDetail.Data.Volumepackages> prodVolum;
    DecimalFormat decim;
    /**
     * Static, so the tracked selection is shared by every instance; a new adapter clears it.
     */
    private static RadioButton lastChecked = null;
    private static int lastCheckedPos = 0;

    public VolumRvAdapter(Context context, ArrayList<RespGetProdDetail.Data.Volumepackages> prodVolum) {

        this.context = context;
        this.prodVolum = prodVolum;
        for (RespGetProdDetail.Data.Volumepackages item : prodVolum) {
            item.setDefaultvolum("0");
        }
        // Nothing is chosen in a new list yet.
        lastChecked = null;
        lastCheckedPos = 0;

    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    /**
     * Optional; row taps are ignored while it is null.
     */
    OnItemClickListener mItemClickListener;

    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public VolumRvViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.volum_list_item, parent, false);
        VolumRvViewHolder svh = new VolumRvViewHolder(view);
        // Set before any bind so prices can be formatted; 12500 formats as 12,500 and 1234.5 as
        // 1,234.5.
        decim = new DecimalFormat("#,###.##");
        return svh;
    }

    @Override
    public void onBindViewHolder(VolumRvAdapter.VolumRvViewHolder holder, int position) {
        // The row title comes from the item's getSize value.
        holder.volumTitle.setText(prodVolum.get(position).getSize());

        // Precondition: the context must be a ProductDetailActivity or this cast throws; the price
        // view lives in that activity, not in the row.
        TextView ghPrice = ((ProductDetailActivity) this.context).findViewById(R.id.pricePd);
        Boolean isDef = false;
        isDef = !prodVolum.get(position).getDefaultvolum().equals("0");
        // Restores the button from the item's flag, since a recycled holder may still show another
        // row's state.
        holder.volRadioButton.setChecked(isDef);
        // Rebinding resets the tag, so a recycled holder's clicks address the row it now shows.
        holder.volRadioButton.setTag(new Integer(position));
        // Row 0 is checked while no row is chosen and becomes the tracked selection, with its
        // price shown and charged.
        if (position == 0 && lastChecked == null) {
            holder.volRadioButton.setChecked(true);
        }
        if (position == 0 && holder.volRadioButton.isChecked()) {
            lastChecked = holder.volRadioButton;
            lastCheckedPos = 0;
            prodVolum.get(position).setDefaultvolum("1");
            Mcdarou.volumPrice = prodVolum.get(position).getPrice();
            // SizeRvAdapter also writes Mcdarou.prodPrice, so whichever list set a price last
            // decides it.
            Mcdarou.prodPrice = Mcdarou.volumPrice;
            ghPrice.setText(FaNum.convert((decim.format(Mcdarou.volumPrice)).toString()));
        }
        holder.volRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RadioButton cb = (RadioButton) view;
                int clickedPos = ((Integer) cb.getTag()).intValue();

                // Example with rows 0 to 2 and row 0 chosen: tapping row 1 unchecks the row-0
                // button, sets item 0 to "0" and item 1 to "1", moves lastCheckedPos to 1 and
                // shows row 1's price.
                if (cb.isChecked()) {
                    if (lastChecked != null) {
                        // Overwritten below when the clicked row ends up checked.
                        Mcdarou.volumPrice = prodVolum.get(lastCheckedPos).getPrice();
                        lastChecked.setChecked(false);
                        prodVolum.get(lastCheckedPos).setDefaultvolum("0");
                    }

                    lastChecked = cb;
                    lastCheckedPos = clickedPos;
                } else
                    lastChecked = null;
                if (cb.isChecked()) {
                    prodVolum.get(clickedPos).setDefaultvolum("1");
                    Mcdarou.volumPrice = prodVolum.get(clickedPos).getPrice();
                    Mcdarou.prodPrice = Mcdarou.volumPrice;
                } else
                    prodVolum.get(clickedPos).setDefaultvolum("0");
                // Runs on every click, so the shown price always matches Mcdarou.volumPrice after
                // it.
                ghPrice.setText(FaNum.convert((decim.format(Mcdarou.volumPrice)).toString()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return prodVolum.size();
    }

    public class VolumRvViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView volumTitle;
        RadioButton volRadioButton;

        VolumRvViewHolder(View itemView) {
            super(itemView);
            volumTitle = itemView.findViewById(R.id.voluRvData);
            volRadioButton = itemView.findViewById(R.id.volRadioItem);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Reports taps on the row area outside the radio button, which has its own listener.
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(v, getPosition());
            }
            Intent prodDetInt = new Intent(context, ProductDetailActivity.class);

        }
    }
}
