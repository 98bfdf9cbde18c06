/*
 * Shows RespGetMain.Category cards with a name and a picture loaded by Picasso. A tap notifies the
 * optional listener and writes the category's id into Mcdarou.filterUrl as text and into
 * Mcdarou.catprodSel. It then starts CatProductActivity. These are the same two fields
 * CategoriesSubMenuAdapter sets, so CatProductActivity reads its selection the same way from
 * either list. Each bind also rewrites the static Mcdarou.productCatNum array with every category
 * id.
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

import com.dravitro.mcdarou.CatProductActivity;
import com.dravitro.mcdarou.Mcdarou;
import com.dravitro.mcdarou.R;
import com.dravitro.mcdarou.data.model.RespGetMain;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CategoryMainAdapter extends RecyclerView.Adapter<CategoryMainAdapter.catsmViewHolder>{

    private List<RespGetMain.Category> catsm;
    private Context context;
    OnItemClickListener cItemClickListener;

    public CategoryMainAdapter(Context context, List<RespGetMain.Category> catsm) {
        this.context = context;
        this.catsm = catsm;
    }

    public class catsmViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView title;
        CardView ccv;
        ImageView catImg;

        catsmViewHolder(View itemView) {
            super(itemView);

            ccv = itemView.findViewById(R.id.ccv);
            title = itemView.findViewById(R.id.ctitle);
            catImg = itemView.findViewById(R.id.cimg);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (cItemClickListener != null)
                cItemClickListener.onItemClick(v, getPosition());
            // Read from this adapter's own list: the shared productCatNum array is rebuilt with
            // product ids by CatProductAdapter.
            Mcdarou.filterUrl = catsm.get(getPosition()).getId().toString();

            // Both fields are set before startActivity because the Intent carries no extras.
            Mcdarou.catprodSel = catsm.get(getPosition()).getId();
            Intent catProductIntent = new Intent(context, CatProductActivity.class);
            context.startActivity(catProductIntent);
        }

    }

    @Override
    public catsmViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.categories_list_item_layout, parent, false);
        catsmViewHolder rvch = new catsmViewHolder(v);
        return rvch;
    }

    @Override
    public void onBindViewHolder(catsmViewHolder holder, int position) {

        holder.title.setText(catsm.get(position).getName());

        // Whichever of this adapter and CatProductAdapter bound last decides what the shared array
        // holds; here index i is the id of category i.
        Mcdarou.productCatNum =new Integer[catsm.size()];
        for (int i =0; i< catsm.size(); i++){
            Mcdarou.productCatNum[i] = catsm.get(i).getId();
        }

        String picAddress = catsm.get(position).getPic();

        // fit() sizes the load to the measured ImageView and centerCrop fills it. A new into() on
        // the same ImageView replaces Picasso's earlier request for that view, so a recycled
        // holder shows its current row.
        Picasso.get().load(picAddress).centerCrop().fit().into(holder.catImg);

    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Replaces any earlier listener; null leaves only the navigation on tap.
     */
    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.cItemClickListener = mItemClickListener;

    }

    @Override
    public int getItemCount() {
        return catsm.size();
    }

}
