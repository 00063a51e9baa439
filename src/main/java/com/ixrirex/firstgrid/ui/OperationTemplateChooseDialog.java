/*
 * Fills a chooser dialog with the caller's template list. loadData wraps each item as an
 * ItemModel, marks the one whose code equals the select string, and sorts the items by the pinyin
 * of the first character of their names. It then fills the inherited all and shown lists and the
 * adapter. Next it builds an index bar of initial letters in list order, and tapping a letter
 * scrolls to the first item filed under it. A null or empty list hides the index bar instead.
 */
package com.ixrirex.firstgrid.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.ixrirex.firstgrid.activity.zbbhck.Cn2Spell;
import com.ixrirex.firstgrid.activity.zbbhck.SideBar;
import com.ixrirex.firstgrid.ui.dialog.BaseBottomChooseCommonDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class OperationTemplateChooseDialog extends BaseBottomChooseCommonDialog<OperationTemplateChooseName> {

    /**
     * Caller's list, kept by reference and read only by loadData.
     */
    List<? extends OperationTemplateChooseName> objects;
    private final String select;

    public OperationTemplateChooseDialog(Activity context, List<? extends OperationTemplateChooseName> objects, String select) {
        super(context, false, false, true);
        this.objects = objects;
        this.select = select;
    }


    @Override
    protected void loadData() {
        // The inherited isLoading flag makes a second call return at once while a load is still
        // running.
        if (isLoading) {
            return;
        }
        isLoading = true;
        progressBar.setVisibility(View.VISIBLE);
        List<ItemModel<OperationTemplateChooseName>> list = new ArrayList<>();
        if (objects != null && objects.size() != 0){
            for (OperationTemplateChooseName data : objects) {
                ItemModel<OperationTemplateChooseName> itemModel = new ItemModel<>();
                // Appending "" turns a null name into the text "null" instead of leaving the
                // content null.
                itemModel.setContent(data.getName() + "");
                itemModel.setDataBean(data);
                // TextUtils.equals is null-safe, so a null select marks every item whose code is
                // also null as selected.
                itemModel.setSelected(TextUtils.equals(select, data.getCode()));
                list.add(itemModel);
            }


            // Items whose letter is "#" go last and those whose letter is "0~9" go first. Other
            // pairs, and pairs in the same group, compare by the upper-cased pinyin of the first
            // character, ignoring case.
            Collections.sort(list, new Comparator<ItemModel>() {
                // 如果s>t返回一个正数，s=t返回0,s<t返回一个负数
                @Override
                public int compare(ItemModel s, ItemModel t) {
                    String a = TextUtils.isEmpty(s.getContent()) ? "" : Cn2Spell.getPinYin(s.getContent().substring(0, 1)).toUpperCase();
                    String letterA = Cn2Spell.getLetter(a);
                    String b = TextUtils.isEmpty(t.getContent()) ? "" : Cn2Spell.getPinYin(t.getContent().substring(0, 1)).toUpperCase();
                    String letterB = Cn2Spell.getLetter(b);

                    if (letterA.equals("#") && !letterB.equals("#")) {
                        return 1;
                    } else if (!letterA.equals("#") && letterB.equals("#")) {
                        return -1;
                    } else if (letterA.equals("0~9") && !letterB.equals("0~9")) {
                        return -1;
                    } else if (!letterA.equals("0~9") && letterB.equals("0~9")) {
                        return 1;
                    } else {
                        return a.compareToIgnoreCase(b);
                    }
                }
            });

            objectsAll.addAll(list);
            objectsShow.addAll(list);
            adapter.notifyDataSetChanged();
            progressBar.setVisibility(View.GONE);
            isLoading = false;
            //sideBar
            sideBarList.clear();
            // Records each item's letter and skips it only when it equals the last letter
            // recorded, so letters A, A, B, B, C give A, B, C.
            for (int i = 0; i < objectsShow.size(); i++) {
                String a = TextUtils.isEmpty(objectsShow.get(i).getContent()) ? "" : Cn2Spell.getPinYin(objectsShow.get(i).getContent().substring(0, 1)).toUpperCase();
                a = Cn2Spell.getLetter(a);
                if (sideBarList.size() > 0) {
                    if (!sideBarList.get(sideBarList.size() - 1).equals(a)) {
                        sideBarList.add(a);
                    }
                } else {
                    sideBarList.add(a);
                }
            }

            String[] sxs = new String[sideBarList.size()];
            for (int i = 0; i < sideBarList.size(); i++) {
                sxs[i] = sideBarList.get(i);

            }
            sideBar.setDataResource(sxs);

            sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
                @Override
                public void onSelectStr(int index, String selectStr) {
                    // Scrolls to the first shown item whose letter matches the tapped one,
                    // ignoring case. If no item matches, nothing moves.
                    for (int i = 0; i < objectsShow.size(); i++) {
                        String a1 = TextUtils.isEmpty(objectsShow.get(i).getContent()) ? "" : Cn2Spell.getPinYin(objectsShow.get(i).getContent().substring(0, 1)).toUpperCase();
                        a1 = Cn2Spell.getLetter(a1);
                        if (selectStr.equalsIgnoreCase(a1)) {
                            recyclerView.smoothScrollToPosition(i);// 选择到首字母出现的位置
                            return;
                        }
                    }

                }
            });
            sideBar.setVisibility(View.VISIBLE);
        }else {
            // With nothing to show, the inherited lists are left as they are, and only the
            // spinner, the loading flag and the index bar are reset.
            adapter.notifyDataSetChanged();
            progressBar.setVisibility(View.GONE);
            isLoading = false;
            //sideBar
            sideBarList.clear();
            sideBar.setVisibility(View.GONE);
        }

    }
}
