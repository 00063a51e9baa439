/*
 * Supplies one row per SPJGB item from the list that ZBBHCK001 fills. getView sets an icon chosen
 * by DDLXTB from the item's DDLX and a price formatted by getNum. It also sets the name,
 * description, the numbers, the brand and the company texts, and shows or hides the spec line.
 */
package com.ixrirex.firstgrid.activity.zbbhck;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.model.tablemodel.SPJGB;

import java.text.DecimalFormat;
import java.util.List;

public class ZBBHCK001ListViewAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, not copied. The caller changes the list and then calls
     * notifyDataSetChanged.
     */
    private List<SPJGB> dataMap;
    public ZBBHCK001ListViewAdapter(List<SPJGB> dataMap, Context context) {
        this.dataMap = dataMap;
        this.context = context;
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Row views are recycled, so every field this method touches is set on each call,
        // including the empty-string branches, to avoid stale text.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.zbbhck_001_item, null);
        }
        ImageView img = (ImageView) convertView.findViewById(R.id.iv_hospital);
        int ddlx = DDLXTB(dataMap.get(position).getDDLX());
        img.setImageResource(ddlx);
        TextView tv_tag_name = (TextView) convertView.findViewById(R.id.tv_tag_name);
        tv_tag_name.setText(dataMap.get(position).getSPMC());
        TextView tv_tag_description = (TextView) convertView.findViewById(R.id.tv_tag_description);
        tv_tag_description.setText(dataMap.get(position).getSPMS());
        TextView tv_money = (TextView) convertView.findViewById(R.id.tv_money);
        // Concatenating with "" turns any ZBJG value into a string. A blank value shows as empty
        // text; anything else goes through getNum.
        String s = "" + dataMap.get(position).getZBJG();
        if (!StringUtils.isEmpty(s.trim())) {
            String num =getNum(s) ;
            tv_money.setText(num);
        } else {
            tv_money.setText("");
        }
        TextView tv_numbleValue = (TextView) convertView.findViewById(R.id.tv_ZBBH);
        if(!StringUtils.isEmpty(dataMap.get(position).getZBBH())){
            tv_numbleValue.setText(dataMap.get(position).getZBBH());
        } else {
            tv_numbleValue.setText("");
        }
        TextView tv_numble = (TextView) convertView.findViewById(R.id.tv_numble);
        tv_numble.setText(dataMap.get(position).getSPBH());
        TextView tv_brand = (TextView) convertView.findViewById(R.id.tv_brand_name);
        tv_brand.setText(dataMap.get(position).getPPMC());
        TextView tv_commpany = (TextView) convertView.findViewById(R.id.tv_commpany_name);
        tv_commpany.setText(dataMap.get(position).getSCQYMC());
        TextView tv_modelNumble = (TextView) convertView.findViewById(R.id.tv_mode_size_name);
        // The spec line is hidden when either GG or JG is null. Only its visibility is set here,
        // not its text.
        if(dataMap.get(position).getGG()==null||dataMap.get(position).getJG()==null){//规格字段为空时隐藏该字段
            tv_modelNumble.setVisibility(View.GONE);
        } else {
            tv_modelNumble.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
    /**
     * 转换金额形式
     * @param value
     * @return
     */
    public String getNum(String value){
        // Amounts of 10000 or more are divided by 10000 and given the wangyuan suffix; smaller
        // ones get the yuan suffix. The pattern "#.####" keeps up to four decimals and drops
        // trailing zeros: 125000 gives "12.5" plus wangyuan, and 9999.5 gives "9999.5" plus yuan.
        // A value that does not parse is returned unchanged.
        try{
            double sMoney=Double.parseDouble(value);
            String num = null;
            if(sMoney>= 10000){
                double m= Double.parseDouble(String.valueOf(sMoney / 10000));
                String me = new DecimalFormat("#.####").format(m);
                num=me+context.getResources().getString(R.string.wangyuan);
            }else {
                String me = new DecimalFormat("#.####").format(sMoney);
                num=me+context.getResources().getString(R.string.yuan);
            }
            return num;
        }catch (Exception e){
            return value;
        }
    }
    /**
     * Strips trailing zeros and then a trailing dot, so "12.500" becomes "12.5" and "3.0" becomes
     * "3". Null or empty input returns "0". An all-zero string such as "000" runs the index out of
     * range and falls through to "".
     */
    private String removeLast0(String s){
        if(s==null||s.length()==0){
            return "0";
        }
        try{
            while(true){
                if(s.charAt(s.length()-1)=='0'){
                    s=s.substring(0, s.length()-1);
                }else{
                    break;
                }
            }
            if(s.charAt(s.length()-1)=='.'){
                s=s.substring(0, s.length()-1);
            }
            return s;

        }catch (Exception e){
        }
        return "";
    }

    /**
     * Maps the DDLX codes "0", "2", "3", "5" and "7"/"8" to their drawables. Any other value,
     * including null, gets icon_wlfh_bh; calling equals on the literal means null causes no error.
     */
    public int DDLXTB(String ddlx){
        if("0".equals(ddlx)){
            return R.drawable.icon_wlfh_ph;
        }else if("2".equals(ddlx)){
            return R.drawable.icon_wlfh_sh_3x;
        }else if("3".equals(ddlx)){
            return R.drawable.icon_wlfh_jh;
        }else if("5".equals(ddlx)){
            return R.drawable.icon_jscg_dd;
        }else if("7".equals(ddlx)||"8".equals(ddlx)){
            return R.drawable.tbdd_icon;
        }
        return R.drawable.icon_wlfh_bh;
    }
}
