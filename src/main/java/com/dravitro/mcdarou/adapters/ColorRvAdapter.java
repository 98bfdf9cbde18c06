/*
 * Binds a list of colour packages from product detail data to rows that show a coloured oval, a
 * name and a tick mark. A tap first reports the row's adapter position to the ClickListener given
 * at construction, then toggles that row's tick. The adapter-level fields lastColChecked and
 * lastColCheckedPos remember the ticked view and its row. They let a new tick hide the previous
 * one, and let onBindViewHolder redraw the tick on whichever holder is recycled into that row.
 */
package com.dravitro.mcdarou.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravitro.mcdarou.ProductDetailActivity;
import com.dravitro.mcdarou.R;
import com.dravitro.mcdarou.data.model.RespGetProdDetail;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ColorRvAdapter extends RecyclerView.Adapter<ColorRvAdapter.pdColorViewHolder> {

    /**
     * The constructor replaces this list with the caller's, so getItemCount and every bound value
     * come from the caller's list.
     */
    private ArrayList<RespGetProdDetail.Data.Colorpackages> prodColor=new ArrayList<>();
    private Context contextCol;
    /**
     * The tick view currently shown, or null when none is, and the row it belongs to.
     */
    private ImageView lastColChecked;
    /**
     * Keeps its old value after a tick is cleared; onBindViewHolder checks lastColChecked first,
     * so a stale position draws no tick.
     */
    private int lastColCheckedPos;
    /**
     * Handed to each holder in onCreateViewHolder.
     */
    ClickListener listener;


    public class pdColorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        TextView tvColorOval;
        TextView tvColorName;
        TextView tvColorPrice;
        ImageView ivColorTik;
        /**
         * A weak reference, so the holder does not keep the listener reachable; get() returns null
         * once the listener has been collected.
         */
        private WeakReference<ClickListener> listenerRefre;
        /**
         * Refilled from the row's package price on every bind.
         */
        Integer intPrice;

        pdColorViewHolder(final View itemView, ClickListener listener) {
            super(itemView);

            tvColorOval = itemView.findViewById(R.id.tvCircleColor);
            tvColorName = itemView.findViewById(R.id.tvColorName);
            tvColorPrice = itemView.findViewById(R.id.tvColorprice);
            ivColorTik = itemView.findViewById(R.id.imgTikCircleColor);
            itemView.setOnClickListener(this);
            listenerRefre = new WeakReference<>(listener);
        }

        @Override
        public void onClick(View v) {
            // Both a tap and a long press report the position through onLongClicked, before any
            // tick changes.
            listenerRefre.get().onLongClicked(getAdapterPosition());

            // Toggle: INVISIBLE becomes VISIBLE, and any other state becomes INVISIBLE.
            if (ivColorTik.getVisibility()== View.INVISIBLE){
                ivColorTik.setVisibility(View.VISIBLE);
            }else {
                ivColorTik.setVisibility(View.INVISIBLE);

            }


            // only one color tick is shown at a time
            if (ivColorTik.getVisibility()== View.VISIBLE) {
                if (lastColChecked!=null) {
                    lastColChecked.setVisibility(View.INVISIBLE);
                }
                // Example: tapping row 2 ticks it and records row 2. Tapping row 5 then hides row
                // 2's tick and records row 5.
                lastColChecked=ivColorTik;
                lastColCheckedPos=getAdapterPosition();

            }else {
                // Unticking the recorded row clears the reference, so the next tick hides nothing
                // and no rebind draws a tick.
                lastColChecked=null;
            }

            if (ivColorTik.getVisibility()== View.VISIBLE){
            }
        }

        @Override
        public boolean onLongClick(View v) {

            listenerRefre.get().onLongClicked(getAdapterPosition());
            // Returning true consumes the long press, so it is not also delivered as a click.
            return true;
        }
    }

    public ColorRvAdapter(Context context, ArrayList<RespGetProdDetail.Data.Colorpackages> prodColors, ClickListener listener) {
        contextCol = context;
        this.prodColor = prodColors;
        this.listener = listener;
    }

    @Override
    public pdColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching gives the row the parent's layout
        // params; RecyclerView attaches it itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.color_list_item, parent, false);
        pdColorViewHolder viewHolder = new pdColorViewHolder(v, listener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(pdColorViewHolder holder, int position) {

        // mutate() gives this oval its own drawable state, so its colour is not shared with the
        // other rows.
        GradientDrawable bgShape = (GradientDrawable) holder.tvColorOval.getBackground().mutate();
        // getCode must be in a form Color.parseColor accepts, such as #RRGGBB; otherwise binding
        // throws IllegalArgumentException.
        bgShape.setColor(Color.parseColor(prodColor.get(position).getCode()));
        holder.tvColorName.setText(prodColor.get(position).getName());

        holder.intPrice=prodColor.get(position).getPrice();

        // A recycled holder shows the tick only if its row is the ticked one.
        if (lastColChecked != null && position == lastColCheckedPos) {
            holder.ivColorTik.setVisibility(View.VISIBLE);
            // The rebound holder's view becomes the tracked one, since the earlier view may now
            // show another row.
            lastColChecked = holder.ivColorTik;
        } else {
            holder.ivColorTik.setVisibility(View.INVISIBLE);
        }


        // The cast requires the constructor's context to be a ProductDetailActivity; any other
        // Context throws ClassCastException on every bind.
        TextView sumPrice= (TextView) ((ProductDetailActivity) contextCol).findViewById(R.id.sumPrice);
    }




    @Override
    public int getItemCount() {
        return prodColor.size();
    }


    public interface ClickListener
    {

        /**
         * Receives the adapter position, which is RecyclerView.NO_POSITION (-1) if the row was
         * removed before the event arrived.
         */
        void onLongClicked(int position);

    }

}
