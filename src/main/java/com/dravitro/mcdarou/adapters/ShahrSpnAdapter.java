/*
 * Feeds a spinner with city names from RespGetShahr.Data items, drawing each row from
 * edame_spn_item_layout in the BYekan asset font.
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
import com.dravitro.mcdarou.data.model.RespGetShahr;

import java.util.ArrayList;

public class ShahrSpnAdapter extends BaseAdapter {
    Context context;
    String shahr;
    ArrayList<RespGetShahr.Data> shahrNames;
    LayoutInflater inflter;
    TextView names;

    public ShahrSpnAdapter(Context applicationContext, ArrayList<RespGetShahr.Data> cityDistList) {
        this.context = applicationContext;
        this.shahrNames = cityDistList;
        inflter = (LayoutInflater.from(applicationContext));
    }

    @Override
    public int getCount() {
        return shahrNames.size();
    }

    @Override
    public RespGetShahr.Data getItem(int i) {
        return shahrNames.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Inflates a fresh row on every call instead of reusing view, and loads the font from assets
     * each time.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/BYekan.ttf");
        shahr = shahrNames.get(i).getName();
        view = inflter.inflate(R.layout.edame_spn_item_layout, null);
        names = view.findViewById(R.id.esptitle);
        names.setText(shahr);
        names.setTypeface(tf);
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The super call runs getView, which points names at the new row's text view, so the
        // typeface set below lands on the row being returned.
        View view = super.getDropDownView(position, convertView, parent);
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/BYekan.ttf");
        names.setTypeface(tf);
        return view;
    }
}
