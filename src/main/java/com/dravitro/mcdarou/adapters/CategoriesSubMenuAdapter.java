/*
 * Lists Child entries of a RespGetCategoriesSub by name. A tap notifies the optional listener and
 * looks up the tapped position in the static Mcdarou.catSubNum array. It stores that id in three
 * shared fields, then starts CatProductActivity. The selection reaches the next screen only
 * through those fields, since the Intent has no extras, and the child list must stay index-aligned
 * with catSubNum.
 */
package com.dravitro.mcdarou.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravitro.mcdarou.CatProductActivity;
import com.dravitro.mcdarou.Mcdarou;
import com.dravitro.mcdarou.R;
import com.dravitro.mcdarou.data.model.RespGetCategoriesSub;

import java.util.ArrayList;

public class CategoriesSubMenuAdapter extends RecyclerView.Adapter<CategoriesSubMenuAdapter.CategoriesSubMenuViewHolder> {

    private ArrayList<RespGetCategoriesSub.Data.Child> categoriSub;
    private Context context;
    OnItemClickListener mItemClickListener;
    String tit;

    public CategoriesSubMenuAdapter(Context context, ArrayList<RespGetCategoriesSub.Data.Child> categoriSub) {
        this.context = context;
        this.categoriSub = categoriSub;
    }

    public class CategoriesSubMenuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView title;

        CategoriesSubMenuViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.catTitle);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null)
                mItemClickListener.onItemClick(v, getPosition());

            // For example, if catSubNum[2] is 41, tapping row 2 sets catSubSel 41, filterUrl "41"
            // and catprodSel 41. catSubNum must be non-null and cover every row, or the lookup
            // throws.
            Mcdarou.catSubSel = Mcdarou.catSubNum[getPosition()];
            // String form of the same id, written before the activity starts so it is ready when
            // CatProductActivity opens.
            Mcdarou.filterUrl = String.valueOf(Mcdarou.catSubSel);
            Mcdarou.catprodSel = Mcdarou.catSubSel;

            // Started from the adapter's stored context after all three fields are set.
            Intent catProductAIntent = new Intent(context, CatProductActivity.class);
            context.startActivity(catProductAIntent);
        }

    }

    @Override
    public CategoriesSubMenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cat_item_layout, parent, false);
        CategoriesSubMenuViewHolder rvmh = new CategoriesSubMenuViewHolder(v);
        return rvmh;
    }

    @Override
    public void onBindViewHolder(CategoriesSubMenuViewHolder holder, int position) {

        holder.title.setText(categoriSub.get(position).getName());

    }

    @Override
    public int getItemCount() {
        return categoriSub.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Replaces any earlier listener; null leaves only the navigation on tap.
     */
    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;

    }

}
