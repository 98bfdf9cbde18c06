/*
 * Lists RespGetCategories names in a RecyclerView. A tap notifies the optional
 * OnItemClickListener, copies the entry of the static Mcdarou.catSubNum array at the tapped
 * position into Mcdarou.catSubSel, and starts CatMenuSActivity. The category list and catSubNum
 * must be index-aligned, because the id is taken from the array rather than from the bound
 * RespGetCategories.
 */
package com.dravitro.mcdarou.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravitro.mcdarou.CatMenuSActivity;
import com.dravitro.mcdarou.Mcdarou;
import com.dravitro.mcdarou.R;
import com.dravitro.mcdarou.data.model.RespGetCategories;

import java.util.ArrayList;

public class CategoriesMenuAdapter extends RecyclerView.Adapter<CategoriesMenuAdapter.CategoriesMenuViewHolder> {

    private ArrayList<RespGetCategories> categori;
    private Context context;
    OnItemClickListener mItemClickListener;

    public CategoriesMenuAdapter(Context context, ArrayList<RespGetCategories> categori) {
        this.context = context;
        this.categori = categori;
    }

    public class CategoriesMenuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView title;

        CategoriesMenuViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.catTitle);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null)
                mItemClickListener.onItemClick(v, getPosition());

            // catSubNum must be non-null and at least as long as the list; tapping row 3 reads
            // catSubNum[3], and a shorter array throws ArrayIndexOutOfBoundsException.
            Mcdarou.catSubSel = Mcdarou.catSubNum[getPosition()];

            // The Intent carries no extras, so the selection reaches CatMenuSActivity only through
            // Mcdarou.catSubSel, which must be set first.
            Intent catMenuSIntent = new Intent(context, CatMenuSActivity.class);
            context.startActivity(catMenuSIntent);
        }

    }

    @Override
    public CategoriesMenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cat_item_layout, parent, false);
        CategoriesMenuViewHolder rvmh = new CategoriesMenuViewHolder(v);
        return rvmh;
    }

    @Override
    public void onBindViewHolder(CategoriesMenuViewHolder holder, int position) {

        holder.title.setText(categori.get(position).getName());

    }

    @Override
    public int getItemCount() {
        return categori.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Replaces any earlier listener; null disables the callback while navigation still happens.
     */
    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;

    }

}
