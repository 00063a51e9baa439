/*
 * Shows a bottom chooser listing the given brand beans by SPBH, with an alphabetical side bar.
 * loadData wraps each bean in an ItemModel and sorts the items by the pinyin of their first
 * character. It appends them to the base dialog's full and displayed lists, then builds the side
 * bar letters from that sorted order. Selecting a letter scrolls the list to the first item in its
 * group. The isLoading flag makes a call made while another load is running return at once.
 */
package com.ixrirex.firstgrid.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.ixrirex.firstgrid.activity.zbbhck.Cn2Spell;
import com.ixrirex.firstgrid.activity.zbbhck.SideBar;
import com.ixrirex.firstgrid.model.CRKModel023;
import com.ixrirex.firstgrid.ui.dialog.BaseBottomChooseCommonDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GoodsChooseDialog  extends BaseBottomChooseCommonDialog<CRKModel023.DataBean.BrandArrBean> {
    /**
     * Source beans. Null and empty are both handled by the early return in loadData.
     */
    List<CRKModel023.DataBean.BrandArrBean> objects;
    public GoodsChooseDialog(Activity context, List<CRKModel023.DataBean.BrandArrBean> objects) {
        super(context, false, false, true);
        this.objects=objects;
        tvTitle.setText("匹配到多条记录，请确认商品");
    }

    @Override
    protected void loadData() {
        if (isLoading)
            return;
        isLoading = true;
        progressBar.setVisibility(View.VISIBLE);
        // Nothing to show: the adapter is refreshed, the loading state is reset, and the side bar
        // is cleared and hidden.
        if (objects == null || objects.size() == 0) {
            adapter.notifyDataSetChanged();
            progressBar.setVisibility(View.GONE);
            isLoading = false;
            sideBarList.clear();
            sideBar.setVisibility(View.GONE);
            return;
        }

        List<ItemModel> itemModelSet = new ArrayList<>();
        for (CRKModel023.DataBean.BrandArrBean tem : objects) {
            ItemModel<CRKModel023.DataBean.BrandArrBean> item = new ItemModel<>();
            // String concatenation turns SPBH into text; a null reference becomes the text null.
            item.setContent(tem.getSPBH()+"");
            item.setDataBean(tem);
            itemModelSet.add(item);
        }
        // 根据a-z进行排序
        Collections.sort(itemModelSet, new Comparator<ItemModel>() {
            @Override
            public int compare(ItemModel o1, ItemModel o2) {
                // Only the pinyin of the first character is compared, so items starting with the
                // same character compare equal and keep their input order, because
                // Collections.sort is stable. The # group sorts after all others and the 0~9 group
                // before the rest. Remaining pairs compare their pinyin strings ignoring case.
                String str1 = TextUtils.isEmpty(o1.getContent()) ? "" : Cn2Spell.getPinYin(o1.getContent().substring(0, 1)).toUpperCase();
                String fstLtr1 = Cn2Spell.getLetter(str1);
                String str2 = TextUtils.isEmpty(o2.getContent()) ? "" : Cn2Spell.getPinYin(o2.getContent().substring(0, 1)).toUpperCase();
                String fstLtr2 = Cn2Spell.getLetter(str2);
                if (fstLtr1.equals("#") && !fstLtr2.equals("#")) {
                    return 1;
                } else if (!fstLtr1.equals("#") && fstLtr2.equals("#")) {
                    return -1;
                } else if (fstLtr1.equals("0~9") && !fstLtr2.equals("0~9")) {
                    return -1;
                } else if (!fstLtr1.equals("0~9") && fstLtr2.equals("0~9")) {
                    return 1;
                }


                return str1.compareToIgnoreCase(str2);
            }
        });
        // addAll appends to the base dialog's lists rather than replacing them.
        objectsAll.addAll(itemModelSet);
        objectsShow.addAll(itemModelSet);
        adapter.notifyDataSetChanged();
        progressBar.setVisibility(View.GONE);
        isLoading = false;
        sideBarList.clear();
        //初始化侧边栏
        for (int i = 0; i < objectsShow.size(); i++) {
            String str = TextUtils.isEmpty(objectsShow.get(i).getContent()) ? "" : Cn2Spell.getPinYin(objectsShow.get(i).getContent().substring(0, 1)).toUpperCase();
            String fstLtr = Cn2Spell.getLetter(str);
            // Because the list is sorted, equal letters are adjacent, so comparing with the last
            // added letter drops duplicates: letters A, A, B, B, C give A, B, C.
            if (sideBarList.size() > 0) {
                if (!sideBarList.get(sideBarList.size() - 1).equals(fstLtr)) {
                    sideBarList.add(fstLtr);
                }
            } else {
                sideBarList.add(fstLtr);
            }
        }
        String[] array = new String[sideBarList.size()];
        for (int i = 0; i < sideBarList.size(); i++)
            array[i] = sideBarList.get(i);
        sideBar.setDataResource(array);
        sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
            @Override
            public void onSelectStr(int index, String selectStr) {
                // Recomputes each item's letter and scrolls to the first match. If no item
                // matches, nothing happens.
                for (int i = 0; i < objectsShow.size(); i++) {
                    String str = TextUtils.isEmpty(objectsShow.get(i).getContent()) ? "" : Cn2Spell.getPinYin(objectsShow.get(i).getContent().substring(0, 1)).toUpperCase();
                    String fstLtr = Cn2Spell.getLetter(str);
                    if (selectStr.equalsIgnoreCase(fstLtr)) {
                        recyclerView.smoothScrollToPosition(i);
                        return;
                    }
                }
            }
        });
        sideBar.setVisibility(View.VISIBLE);
    }
}
