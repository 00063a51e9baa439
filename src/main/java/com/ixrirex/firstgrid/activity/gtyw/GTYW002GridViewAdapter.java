/*
 * Feeds a sectioned contact list built on SectionAdapter; every item in dataMap is treated as a
 * YHB user, and the sections map is handed to the superclass. getView binds a row's phone, name
 * and image, fills a header copy inside the row, and shows that header only where sectionVisible
 * allows it. getSectionView builds a standalone header for the same two sections. Section 0 labels
 * come from the two strings passed in, and section 1 labels from the myCompany string and the
 * company name read from preferences. Each row shows a bottom line or a separator depending on
 * whether it is the last item of dataMap.
 */
package com.ixrirex.firstgrid.activity.gtyw;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.tablemodel.YHB;
import com.ixrirex.firstgrid.ui.SectionAdapter;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.util.List;
import java.util.Map;

public class GTYW002GridViewAdapter extends SectionAdapter {
    private List<Object> dataMap;
    private Context context;
    private String gtywJXS;
    private String gtjiGOU;
    private String benGongSi;
    private boolean gtisOnlyBengongsi;

    /**
     * The company name is read from preferences once, here, so later preference changes do not
     * reach an existing adapter.
     */
    public GTYW002GridViewAdapter(Map<Integer, Integer> sections, List<Object> dataMap, Context context, String gtywJXS, String gtjiGOU, boolean isOnlyBengongsi) {
        super(sections);
        this.dataMap = dataMap;
        this.context = context;
        this.gtywJXS = gtywJXS;
        this.gtjiGOU = gtjiGOU;
        this.gtisOnlyBengongsi = isOnlyBengongsi;
        benGongSi = PreferenceController.getPreferenceJGMC();
    }


    @Override
    public Object getItem(int position) {
        // position indexes dataMap directly, so the positions handed to getView must be valid
        // indexes into the whole list.
        return dataMap.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int section, int position, View conView, ViewGroup parent) {
        View view;
        // Reuses the recycled row when one is given; otherwise it inflates a new one without a
        // parent.
        if (conView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.gtyw002item, null);
        } else {
            view = conView;
        }
        // Section numbers other than 0 and 1 skip binding, so a recycled view keeps whatever the
        // previous row put in it.
        switch (section) {
            case 0:
                // The cast throws ClassCastException if a dataMap entry is not a YHB.
                YHB yhb = (YHB) getItem(position);
                FGTextView xingming = view.findViewById(R.id.xingm);
                View header = view.findViewById(R.id.gtyw002_header);
                FGTextView dianhuah = view.findViewById(R.id.dianhuah);
                FGImageView imageView = view.findViewById(R.id.imV);
                View dixian = view.findViewById(R.id.dixian);
                FGTextView xiandexiahuanxia = view.findViewById(R.id.xiandexiahuanxia);
                dianhuah.setText(Util.objectTostring(yhb.getLXDH()));
                // Util.getResource turns the user's image name into the resource set as the
                // background.
                imageView.setBackgroundResource(Util.getResource(yhb.getImgName()));
                xingming.setText(Util.objectTostring(yhb.getYHXM()));
                FGTextView gtjiGou = header.findViewById(R.id.jxs);
                FGTextView gtgetjiGongSi = header.findViewById(R.id.gongsiming);

                gtjiGou.setText(gtjiGOU);
                gtgetjiGongSi.setText(gtywJXS);

                // The in-row header is refreshed and then shown or hidden for each position, so a
                // recycled row never keeps another row's header state.
                if (sectionVisible(position)) {
                    header.setVisibility(View.VISIBLE);
                } else {
                    header.setVisibility(View.GONE);
                }

                // The last row is measured against the whole dataMap. With 5 items, only position
                // 4 shows the bottom line and hides the separator, even if position 2 ends section
                // 0.
                if (dataMap.size()-1 == position) {
                    dixian.setVisibility(View.VISIBLE);
                    xiandexiahuanxia.setVisibility(View.GONE);
                } else {
                    dixian.setVisibility(View.GONE);
                    xiandexiahuanxia.setVisibility(View.VISIBLE);
                }


                break;
            case 1:
                YHB yhb1 = (YHB) getItem(position);
                FGTextView xingming1 = view.findViewById(R.id.xingm);
                View header1 = view.findViewById(R.id.gtyw002_header);
                FGTextView dianhuah1 = view.findViewById(R.id.dianhuah);
                FGImageView imageView1 = view.findViewById(R.id.imV);
                View dixian1 = view.findViewById(R.id.dixian);
                FGTextView xiandexiahuanxia1 = view.findViewById(R.id.xiandexiahuanxia);
                xiandexiahuanxia1.setVisibility(View.GONE);//先隐藏
                dianhuah1.setText(Util.objectTostring(yhb1.getLXDH()));
                imageView1.setBackgroundResource(Util.getResource(yhb1.getImgName()));
                xingming1.setText(Util.objectTostring(yhb1.getYHXM()));
                FGTextView gtjiGou1 = header1.findViewById(R.id.jxs);
                FGTextView gtgetjiGongSi1 = header1.findViewById(R.id.gongsiming);
                if (gtisOnlyBengongsi) {
                    gtjiGou1.setText(context.getString(R.string.myCompany));
                    gtgetjiGongSi1.setText(benGongSi);
                } else {
                    gtjiGou1.setText(context.getString(R.string.myCompany));
                    gtgetjiGongSi1.setText(benGongSi);
                }
                if (sectionVisible(position)) {
                    header1.setVisibility(View.VISIBLE);
                } else {
                    header1.setVisibility(View.GONE);
                }

                // Same last-item rule as in section 0.
                if (dataMap.size()-1 == position) {
                    dixian1.setVisibility(View.VISIBLE);
                    xiandexiahuanxia1.setVisibility(View.GONE);
                } else {
                    dixian1.setVisibility(View.GONE);
                    xiandexiahuanxia1.setVisibility(View.VISIBLE);
                }

                break;
        }
        return view;
    }

    @Override
    public View getSectionView(int section) {
        // Stays null for any section other than 0 and 1.
        View view = null;
        switch (section) {
            case 0:
                // Each call inflates a new header view; nothing is cached between calls.
                view = LayoutInflater.from(context).inflate(R.layout.gtyw002header, null);
                FGTextView gtjiGou = view.findViewById(R.id.jxs);
                FGTextView gtgetjiGongSi = view.findViewById(R.id.gongsiming);
                gtjiGou.setText(gtjiGOU);
                gtgetjiGongSi.setText(gtywJXS);
                break;
            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.gtyw002header, null);
                FGTextView gtjiGou1 = view.findViewById(R.id.jxs);
                FGTextView gtgetjiGongSi1 = view.findViewById(R.id.gongsiming);
                if (gtisOnlyBengongsi) {
                    gtjiGou1.setText(context.getString(R.string.myCompany));
                    gtgetjiGongSi1.setText(benGongSi);
                } else {
                    gtjiGou1.setText(context.getString(R.string.myCompany));
                    gtgetjiGongSi1.setText(benGongSi);
                }
                break;
        }
        return view;
    }
}
