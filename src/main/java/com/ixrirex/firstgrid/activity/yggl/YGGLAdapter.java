/*
 * Fills list rows for a list of YHB records: each row shows a letter header, the YHXM text, an
 * icon and text colour chosen from XB, the ZW text, and a round image that Glide loads from a URL
 * built from WDID. Rows are recycled through a ViewHolder kept in the view tag, so every bind has
 * to set or reset each view. A letter header is shown only where it differs from the row above, so
 * headers group rows only when the caller's list is already ordered by that letter. The
 * constructor keeps the caller's list itself, so changes to that list show after
 * notifyDataSetChanged.
 */
package com.ixrirex.firstgrid.activity.yggl;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.zbbhck.Cn2Spell;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.tablemodel.YHB;
import com.ixrirex.firstgrid.ui.RoundImageView;
import com.ixrirex.firstgrid.ui.image.GlideCircleTransform;

import java.util.ArrayList;
import java.util.List;

public class YGGLAdapter extends BaseAdapter {
    private Context context;
    /**
     * Always replaced by the constructor's list and must not be null, since getCount calls size()
     * on it directly.
     */
    private List<YHB> dataMap = new ArrayList<>();

    public YGGLAdapter(List<YHB> dataMap, Context context) {
        this.context = context;
        this.dataMap = dataMap;
    }

    @Override
    public int getCount() {
        return dataMap.size();
    }

    @Override
    public Object getItem(int position) {
        return dataMap.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent means the inflater does not apply the item layout's
            // root layout params.
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_yggl001, null);
            holder = new ViewHolder();
            holder.catalog = (TextView) convertView
                    .findViewById(R.id.catalog);
            holder.roundImageView = (RoundImageView) convertView.findViewById(R.id.iv_headPortrait);
            holder.tv_name = (TextView) convertView.findViewById(com.ixrirex.firstgrid_android.R.id.tv_name);
            holder.iv_sex = (ImageView) convertView.findViewById(R.id.iv_sex);
            holder.tv_name_introduce=(TextView)convertView.findViewById(R.id.tv_name_introduce);

            // Storing the holder in the tag lets recycled rows skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Header letter comes from the first character of YHXM, passed to Cn2Spell.getPinYin,
        // upper-cased, then passed to Cn2Spell.getLetter; the isEmpty check covers null and empty
        // YHXM, where substring(0, 1) would throw.
        String catalog = Cn2Spell.getLetter(TextUtils.isEmpty(dataMap.get(position).getYHXM())?"":Cn2Spell.getPinYin(dataMap.get(position).getYHXM().substring(0, 1)).toUpperCase());
        // The previous row's letter is computed the same way; for example, rows whose letters come
        // out A, A, B show a header only at rows 0 and 2.
        if (position > 0) {
            String catalog2 = Cn2Spell.getLetter(TextUtils.isEmpty(dataMap.get(position - 1).getYHXM())?"":Cn2Spell.getPinYin(dataMap.get(position - 1).getYHXM().substring(0, 1)).toUpperCase());
            if (!catalog.equals(catalog2)) {
                holder.catalog.setVisibility(View.VISIBLE);
                holder.catalog.setText(catalog);
            } else {

                // GONE has to be set explicitly because a recycled view may still show a header
                // from an earlier row.
                holder.catalog.setVisibility(View.GONE);
            }

        } else {
            // 第一个item的Catalog总是显示
            holder.catalog.setVisibility(View.VISIBLE);
            holder.catalog.setText(catalog);
        }

        // An empty YHXM writes "" so a recycled row does not keep the previous row's name text.
        if (!StringUtils.isEmpty(dataMap.get(position).getYHXM()) ) {
            holder.tv_name.setText(dataMap.get(position).getYHXM());
        }else {
            holder.tv_name.setText("");
        }
        // Only an exact "B" picks the boy icon; any other value, including an empty one, picks the
        // girl icon.
        if (Util.objectTostring(dataMap.get(position).getXB()).equals("B")) {
            holder.iv_sex.setImageResource(R.drawable.boy);
        }else {
            holder.iv_sex.setImageResource(R.drawable.girl);
        }

        // The colour is set only when ZW has text; an empty ZW just clears the text.
        if (!StringUtils.isEmpty(dataMap.get(position).getZW())){
            holder.tv_name_introduce.setText(dataMap.get(position).getZW());
            if (Util.objectTostring(dataMap.get(position).getXB()).equals("B")) {
                holder.tv_name_introduce.setTextColor(context.getResources().getColor(R.color.boy_icon_color));
            }else{
                holder.tv_name_introduce.setTextColor(context.getResources().getColor(R.color.girl_icon_color));
            }
        }else {
            holder.tv_name_introduce.setText("");
        }


        // The URL is built even when WDID is empty, but it is used only when WDID has characters.
        String imagePath = Util.imageUrlWithWDID(Util.objectTostring(dataMap.get(position).getWDID()));
        if(Util.objectTostring(dataMap.get(position).getWDID()).length()>0 ) {
            // The circle transform shapes the bitmap, and the default icon shows while loading and
            // again if the load fails.
            Glide.with(context).asBitmap()
                    .load(imagePath)
                    .transform(new BitmapTransformation[]{new GlideCircleTransform(context)})
                    .placeholder(R.drawable.icon_gezx_tx2)
                    .error(R.drawable.icon_gezx_tx2)
                    .into(holder.roundImageView);
        }else{
            // Clearing cancels any earlier Glide request bound to this recycled image view, so it
            // cannot later overwrite the default icon set on the next line.
            Glide.with(context).clear(holder.roundImageView);
            holder.roundImageView.setImageResource(R.drawable.icon_gezx_tx2);
        }

        return convertView;
    }

    /**
     * Holds the five views of one row; catalog has no accessor and is read directly inside the
     * adapter.
     */
    public final class ViewHolder {
        private RoundImageView roundImageView;
        private TextView catalog;
        private TextView tv_name;
        private ImageView iv_sex;
        private TextView tv_name_introduce;

        public RoundImageView getRoundImageView() {
            return roundImageView;
        }

        public void setRoundImageView(RoundImageView roundImageView) {
            this.roundImageView = roundImageView;
        }

        public TextView getTv_name() {
            return tv_name;
        }

        public void setTv_name(TextView tv_name) {
            this.tv_name = tv_name;
        }

        public ImageView getIv_sex() {
            return iv_sex;
        }

        public void setIv_sex(ImageView iv_sex) {
            this.iv_sex = iv_sex;
        }

        public TextView getTv_name_introduce() {
            return tv_name_introduce;
        }

        public void setTv_name_introduce(TextView tv_name_introduce) {
            this.tv_name_introduce = tv_name_introduce;
        }
    }

}
