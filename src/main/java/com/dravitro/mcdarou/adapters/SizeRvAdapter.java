/*
 * Shows a product's size packages as a single-choice radio list inside ProductDetailActivity and
 * keeps the chosen size's price in the shared Mcdarou fields. The choice is stored twice: in each
 * item's defaultsize string, "1" for chosen and "0" otherwise, which bind reads to restore
 * recycled rows, and in the static lastChecked button and lastCheckedPos index, which a click uses
 * to clear the previous row. A fresh adapter marks every item "0", so row 0 is chosen on its first
 * bind and its price appears in the activity's pricePd view.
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

public class SizeRvAdapter extends RecyclerView.Adapter<SizeRvAdapter.SizeRvViewHolder> {

    private Context context;
    /**
     * Items are edited in place: the constructor and clicks rewrite their defaultsize flags.
     */
    private ArrayList<RespGetProdDetail.Data.Sizepackeage> prodSize;
    /**
     * Static, so the tracked selection is shared by every instance; a new adapter clears it.
     */
    private static RadioButton lastChecked = null;
    private static int lastCheckedPos = 0;
    DecimalFormat decim;

    public SizeRvAdapter(Context context, ArrayList<RespGetProdDetail.Data.Sizepackeage> prodSize) {

        this.context = context;
        this.prodSize = prodSize;
        for (RespGetProdDetail.Data.Sizepackeage item : prodSize) {
            item.setDefaultsize("0");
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
    public SizeRvViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.size_list_item, parent, false);
        SizeRvViewHolder svh = new SizeRvViewHolder(view);
        // Set before any bind so prices can be formatted; 12500 formats as 12,500 and 1234.5 as
        // 1,234.5.
        decim = new DecimalFormat("#,###.##");
        return svh;
    }

    @Override
    public void onBindViewHolder(SizeRvAdapter.SizeRvViewHolder holder, int position) {
        holder.sizeName.setText(prodSize.get(position).getName());
        // Precondition: the context must be a ProductDetailActivity or this cast throws; the price
        // view lives in that activity, not in the row.
        TextView ghPrice = ((ProductDetailActivity) this.context).findViewById(R.id.pricePd);
        Boolean isDef = false;
        isDef = !prodSize.get(position).getDefaultsize().equals("0");
        // Restores the button from the item's flag, since a recycled holder may still show another
        // row's state.
        holder.sizeRadioButton.setChecked(isDef);
        // Rebinding resets the tag, so a recycled holder's clicks address the row it now shows.
        holder.sizeRadioButton.setTag(new Integer(position));
        // Row 0 is checked while no row is chosen and becomes the tracked selection, with its
        // price shown and charged.
        if (position == 0 && lastChecked == null) {
            holder.sizeRadioButton.setChecked(true);
        }
        if (position == 0 && holder.sizeRadioButton.isChecked()) {
            lastChecked = holder.sizeRadioButton;
            lastCheckedPos = 0;
            prodSize.get(position).setDefaultsize("1");
            Mcdarou.sizePrice = prodSize.get(position).getPrice();
            // VolumRvAdapter also writes Mcdarou.prodPrice, so whichever list set a price last
            // decides it.
            Mcdarou.prodPrice = Mcdarou.sizePrice;
            ghPrice.setText(FaNum.convert((decim.format(Mcdarou.sizePrice)).toString()));
        }
        holder.sizeRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RadioButton cb = (RadioButton) view;
                int clickedPos = ((Integer) cb.getTag()).intValue();

                // Example with rows 0 to 2 and row 0 chosen: tapping row 2 unchecks the row-0
                // button, sets item 0 to "0" and item 2 to "1", moves lastCheckedPos to 2 and
                // shows row 2's price.
                if (cb.isChecked()) {
                    if (lastChecked != null) {
                        // Overwritten below when the clicked row ends up checked.
                        Mcdarou.sizePrice = prodSize.get(lastCheckedPos).getPrice();
                        lastChecked.setChecked(false);
                        prodSize.get(lastCheckedPos).setDefaultsize("0");
                    }

                    lastChecked = cb;
                    lastCheckedPos = clickedPos;
                } else
                    lastChecked = null;
                if (cb.isChecked()) {
                    prodSize.get(clickedPos).setDefaultsize("1");
                    Mcdarou.sizePrice = prodSize.get(clickedPos).getPrice();
                    Mcdarou.prodPrice = Mcdarou.sizePrice;
                } else
                    prodSize.get(clickedPos).setDefaultsize("0");
                ghPrice.setText(FaNum.convert((decim.format(Mcdarou.sizePrice)).toString()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return prodSize.size();
    }

    public class SizeRvViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView sizeName;
        RadioButton sizeRadioButton;

        SizeRvViewHolder(View itemView) {
            super(itemView);
            sizeName = itemView.findViewById(R.id.sizeRvData);
            sizeRadioButton = itemView.findViewById(R.id.sizeRadioItem);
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
