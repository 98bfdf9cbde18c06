/*
 * A BaseAdapter for a spinner over RespGetOstan.Data entries that shows each entry's name in a
 * font loaded from assets. getView inflates the row and stores its TextView in the shared names
 * field. getDropDownView calls the BaseAdapter version, which delegates to getView, so names then
 * points at that dropdown row and the typeface applies to it.
 */
package com.dravitro.mcdarou.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dravitro.mcdarou.R;
import com.dravitro.mcdarou.data.model.RespGetOstan;

import java.util.ArrayList;

public class OstanSpnAdapter extends BaseAdapter {

    ArrayList<RespGetOstan.Data> ostanNames;
    Context context;
    TextView names;
    LayoutInflater inflter;
    String ostan;

    public OstanSpnAdapter(Context context, ArrayList<RespGetOstan.Data> ostanNames) {
        this.context = context;
        this.ostanNames = ostanNames;
        inflter = (LayoutInflater.from(context));
    }

    @Override
    public int getCount() {
        return ostanNames.size();
    }

    @Override
    public RespGetOstan.Data getItem(int i) {
        return  ostanNames.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The font is read from assets again on every call.
        Typeface tfont=Typeface.createFromAsset(context.getAssets(), "fonts/BYekan.ttf");
        ostan = ostanNames.get(i).getName();
        // convertView is not reused; each call inflates a new row with no parent, so the layout
        // root's own layout attributes are ignored.
        view = inflter.inflate(R.layout.edame_spn_item_layout, null);
        names = view.findViewById(R.id.esptitle);
        names.setText(ostan);
        names.setTypeface(tfont);
        return view;
    }


    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // BaseAdapter's getDropDownView returns getView's result, which sets names to this row's
        // TextView.
        View v = super.getDropDownView(position, convertView, parent);

       Typeface tfont=Typeface.createFromAsset(context.getAssets(), "fonts/BYekan.ttf");
        names.setTypeface(tfont);
        return v;
    }
}
