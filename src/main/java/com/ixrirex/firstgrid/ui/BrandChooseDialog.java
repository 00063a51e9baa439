/*
 * A bottom choose dialog that asks the user to confirm one brand when several records match.
 * loadData wraps each brand in an item model whose text is the brand name, sorts the items by the
 * pinyin of the first character, and adds them to the inherited lists shown by the adapter. It
 * then builds the side bar's index letters from the sorted list and wires each letter to scroll
 * the list to the first matching item. The inherited isLoading flag makes a call return at once
 * while it is set.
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

public class BrandChooseDialog extends BaseBottomChooseCommonDialog<CRKModel023.DataBean.BrandArrBean> {
    List<CRKModel023.DataBean.BrandArrBean> objects;
    /**
     * The list is kept by reference and is only read when loadData runs.
     */
    public BrandChooseDialog(Activity activity, List<CRKModel023.DataBean.BrandArrBean> objects) {
        super(activity, false, false, true);
        this.objects = objects;
        tvTitle.setText("匹配到多条记录，请确认品牌");
    }

    @Override
    protected void loadData() {
        if (isLoading) {
            return;
        }
        isLoading = true;
        progressBar.setVisibility(View.VISIBLE);
        // With null or no brands, the list is refreshed, the side bar is cleared and hidden, and
        // isLoading is reset so a later call can run.
        if (this.objects == null || this.objects.size() == 0) {
            //没有数据
            adapter.notifyDataSetChanged();
            progressBar.setVisibility(View.GONE);
            isLoading = false;
            sideBarList.clear();
            sideBar.setVisibility(View.GONE);
            return;
        }else {
            List<BaseBottomChooseCommonDialog.ItemModel<CRKModel023.DataBean.BrandArrBean>> itemModels =
                    new ArrayList<>();
            for (CRKModel023.DataBean.BrandArrBean brandArrBean : this.objects) {
                BaseBottomChooseCommonDialog.ItemModel<CRKModel023.DataBean.BrandArrBean> itemModel =
                        new BaseBottomChooseCommonDialog.ItemModel<>();
                // Concatenating with an empty string turns a null name into the text "null"
                // instead of throwing.
                itemModel.setContent("" + brandArrBean.getPPMC());
                itemModel.setDataBean(brandArrBean);
                itemModels.add(itemModel);
            }
            //根据content排序
            Collections.sort(itemModels, new Comparator<BaseBottomChooseCommonDialog.ItemModel>() {
                @Override
                public int compare(BaseBottomChooseCommonDialog.ItemModel o1, BaseBottomChooseCommonDialog.ItemModel o2) {
                    String pinyin1 = TextUtils.isEmpty(o1.getContent()) ? "" : Cn2Spell.getPinYin(o1.getContent().
                            substring(0, 1)).toUpperCase();
                    String pyHead1 = Cn2Spell.getLetter(pinyin1);
                    String pinyin2 = TextUtils.isEmpty(o2.getContent()) ? "" : Cn2Spell.getPinYin(o2.getContent().
                            substring(0, 1)).toUpperCase();
                    String pyHead2 = Cn2Spell.getLetter(pinyin2);

                    // A head equal to "#" sorts last and one equal to "0~9" sorts first. Other
                    // items compare by the upper-cased pinyin of the first character only, and
                    // because Collections.sort is stable, names sharing that pinyin keep their
                    // input order.
                    if (pyHead1.equals("#") && !pyHead2.equals("#")) {
                        return 1;
                    } else if (!pyHead1.equals("#") && pyHead2.equals("#")) {
                        return -1;
                    } else if (pyHead1.equals("0~9") && !pyHead2.equals("0~9")) {
                        return -1;
                    } else if (!pyHead1.equals("0~9") && pyHead2.equals("0~9")) {
                        return 1;
                    } else {
                        return pinyin1.compareToIgnoreCase(pinyin2);
                    }
                }
            });
            // The sorted items are appended to both inherited lists.
            objectsAll.addAll(itemModels);
            objectsShow.addAll(itemModels);
            adapter.notifyDataSetChanged();
            progressBar.setVisibility(View.GONE);
            isLoading = false;

            //设置sidebar
            sideBarList.clear();
            for (int i = 0; i < objectsShow.size(); i++) {
                String pinyin = TextUtils.isEmpty(objectsShow.get(i).getContent()) ? ""
                        : Cn2Spell.getPinYin(objectsShow.get(i).getContent()
                        .substring(0, 1)).toUpperCase();
                String pyHead = Cn2Spell.getLetter(pinyin);
                // The list is sorted, so skipping a head equal to the last one added collapses
                // each run. For example, heads A, A, B, # give the side bar A, B, #.
                if (sideBarList.size() > 0) {
                    if (!sideBarList.get(sideBarList.size() - 1).equals(pyHead)) {
                        sideBarList.add(pyHead);
                    }
                } else {
                    sideBarList.add(pyHead);
                }
            }
            String[] tempSideBarArray = new String[sideBarList.size()];
            for (int i = 0; i < sideBarList.size(); i++) {
                tempSideBarArray[i] = sideBarList.get(i);
            }
            sideBar.setDataResource(tempSideBarArray);

            sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack(){
                @Override
                public void onSelectStr(int index, String selectStr) {
                    // Scans for the first item whose head matches the tapped letter, ignoring
                    // case. If nothing matches, the list does not scroll.
                    for (int i = 0; i < objectsShow.size(); i++) {
                        String pinyin = TextUtils.isEmpty(objectsShow.get(i).getContent()) ? ""
                                : Cn2Spell.getPinYin(objectsShow.get(i).getContent()
                                .substring(0, 1)).toUpperCase();
                        String pyHead = Cn2Spell.getLetter(pinyin);
                        if (selectStr.equalsIgnoreCase(pyHead)) {
                            recyclerView.smoothScrollToPosition(i);
                            break;
                        }
                    }
                }
            });
            sideBar.setVisibility(View.VISIBLE);
        }

    }
}
