package com.ixrirex.firstgrid.activity.zbbhck;

import android.content.Context;

import com.ixrirex.firstgrid.model.ProductDescription001;
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew;

import java.util.List;

/**
 * A-Z picker rows for product types. The rows are the sorted names; getItem gives back the
 * product type a row stands for (the first one of that name).
 */
public class SortPartAdapter extends SortAdapter {

    private final List<ProductDescription001.TYPE> types;

    public SortPartAdapter(Context context, List<User> list, List<ProductDescription001.TYPE> types, SideBar sideBar, BaseNavigationViewNew navigationView) {
        super(context, list, sideBar);
        this.types = types;
    }

    @Override
    public Object getItem(int position) {
        String name = list.get(position).getName();
        for (ProductDescription001.TYPE type : types) {
            if (name != null && name.equals(type.getType_name())) {
                return type;
            }
        }
        return list.get(position);
    }
}
