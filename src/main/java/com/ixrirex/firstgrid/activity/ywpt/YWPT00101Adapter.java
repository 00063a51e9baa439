/*
 * Feeds the home grid with one tile per YWPTB and turns drag, delete and add gestures into edits
 * of that tile list, which it sends to the server as home-page configuration. channelList is the
 * caller's list object, so exchange and remove change it in place. Drag state lives in
 * holdPosition, isItemShow and isReset, set through setters. The selected position and the boolTag
 * flag live on the ContextUtil application object, and boolTag chooses the icon and the branch of
 * remove. Each submission also appends saved configuration entries that have no code in the
 * bundled catalogue, so they are sent back unchanged.
 */
package com.ixrirex.firstgrid.activity.ywpt;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.api.YHNet;
import com.ixrirex.firstgrid.commontools.Constants;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.YWPTModel001;
import com.ixrirex.firstgrid.model.tablemodel.SYGXHPZB;
import com.ixrirex.firstgrid.model.tablemodel.YWPTB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.system.ContextUtil;
import com.ixrirex.firstgrid.system.ExceptionInfoUtil;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YWPT00101Adapter extends BaseAdapter
{
    private Context context; // 上下文对象
    private List<YWPTB> channelList; // 频道列表
    private List<YWPTB> moreList; // 可添加频道列表
    /** 是否可见 */
    private boolean isItemShow = false;
    /**
     * -1 means no tile is held; exchange moves it to the drop index so the highlight follows the
     * dragged tile.
     */
    private int holdPosition = -1;
    private List<SYGXHPZB> ywptModelSYGXHPZB;

    public int getHoldPosition()
    {
        return holdPosition;
    }

    private boolean isReset = false;

    public void setHoldPosition(int holdPosition)
    {
        this.holdPosition = holdPosition;
    }

    /**
     * Resets the shared selected position to -1, forces boolTag to true and leaves moreList unset.
     */
    public YWPT00101Adapter(Context context, List<YWPTB> channelList,
                            List<SYGXHPZB> ywptModelSYGXHPZB)
    {
        this.context = context;
        this.channelList = channelList;
        this.ywptModelSYGXHPZB = ywptModelSYGXHPZB;
        ((ContextUtil) context.getApplicationContext()).setSelectedPos(-1);
        ((ContextUtil) context.getApplicationContext()).setBoolTag(true);
    }

    /**
     * Same reset as the other constructor, but the caller chooses boolTag and supplies moreList
     * for the second branch of remove.
     */
    public YWPT00101Adapter(Context context, List<YWPTB> channelList,
                            boolean boolTag, List<YWPTB> moreList,
                            List<SYGXHPZB> ywptModelSYGXHPZB)
    {
        this.context = context;
        this.channelList = channelList;
        ((ContextUtil) context.getApplicationContext()).setSelectedPos(-1);
        ((ContextUtil) context.getApplicationContext()).setBoolTag(boolTag);
        this.moreList = moreList;
        this.ywptModelSYGXHPZB = ywptModelSYGXHPZB;
    }

    @Override
    public int getCount()
    {
        return (channelList == null) ? 0 : channelList.size();
    }

    @Override
    public YWPTB getItem(int position)
    {
        // Returns null only for an empty list; an index outside a non-empty list still throws from
        // List.get.
        if ((channelList != null) && !channelList.isEmpty())
        {
            return channelList.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // A fresh view is inflated on every call and convertView is ignored, so no state from a
        // recycled view needs clearing.
        View view = LayoutInflater.from(context).inflate(R.layout.ywpt001item, null);
        FGTextView item_text = (FGTextView) view.findViewById(R.id.text_item);
        FGImageView iv_item = (FGImageView) view.findViewById(R.id.iv_item);
        RelativeLayout item_rl = (RelativeLayout) view.findViewById(R.id.item_rl);
        FGImageView iv_red = (FGImageView) view.findViewById(R.id.iv_red);
        FGTextView text_num = (FGTextView) view.findViewById(R.id.text_num);
        YWPTB channel = getItem(position);

        item_text.setText(channel.getName());
        iv_item.setImageResource(Util.getResource((channel.getImageDown())));

        ImageView iv_tj = (ImageView) view.findViewById(R.id.delete_icon);
        iv_tj.setVisibility(View.GONE);
        // The icon and background start at their defaults; only the held tile is changed below.
        item_rl.setBackgroundResource(R.drawable.bg_gv);
        if (((ContextUtil) context.getApplicationContext()).isBoolTag())
        {
            iv_tj.setImageResource(R.drawable.icon_pt_sc);
        }
        else
        {
            iv_tj.setImageResource(R.drawable.icon_pt_tj);
        }

        if (channel.getTongZhi() == 0)
        {
            iv_red.setVisibility(View.GONE);
            text_num.setVisibility(View.GONE);
        }
        else
        {
            iv_red.setVisibility(View.GONE);
            text_num.setVisibility(View.GONE);
        }

        // The held tile, while the drop item is shown, gets the icon and highlight and publishes
        // its position to the application object. If isReset is set, the same call undoes all
        // three and clears holdPosition, so the next redraw shows no selection.
        if (position == holdPosition && isItemShow)
        {
            iv_tj.setVisibility(View.VISIBLE);
            item_rl.setBackgroundResource(R.drawable.bg_gvxz);
            ((ContextUtil) context.getApplicationContext()).setSelectedPos(position);
            if (isReset)
            {
                item_rl.setBackgroundResource(R.drawable.bg_gv);
                iv_tj.setVisibility(View.GONE);
                ((ContextUtil) context.getApplicationContext()).setSelectedPos(-1);
                holdPosition = -1;
            }
        }

        if (position == holdPosition && !isItemShow)
        {
            item_text.setSelected(true);
            item_text.setEnabled(true);
        }

        return view;
    }

    /** 将拖动项移到放下的位置 */
    public void exchange(int dragPostion, int dropPostion)
    {
        holdPosition = dropPostion;
        YWPTB dragItem = getItem(dragPostion);
        if (dragPostion < dropPostion)
        {
            channelList.add(dropPostion + 1, dragItem);
            channelList.remove(dragPostion);
        }
        else
        {
            channelList.add(dropPostion, dragItem);
            channelList.remove(dragPostion + 1);
        }
        notifyDataSetChanged();
    }

    /** 按当前频道顺序提交首页配置 */
    public void returnData()
    {
        List<SYGXHPZB> listModels = new ArrayList<>();
        for (int i = 0; i < channelList.size(); i++)
        {
            YWPTB ywptModel = channelList.get(i);
            // Skipped by name against R.string.more. Priorities stay position + 1, so [A, B, more]
            // sends A as "1" and B as "2".
            if (context.getString(R.string.more).equals(ywptModel.getName()))
            {
                continue;
            }
            else
            {
                SYGXHPZB model = new SYGXHPZB();
                model.setMKYWID(ywptModel.getCode());
                model.setXSYXJ(Integer.toString(i + 1));
                listModels.add(model);
            }
        }
        for (SYGXHPZB sygxhpzb : calDataNot4Android())
        {
            listModels.add(sygxhpzb);
        }
        Map params = new HashMap<>();
        params.put("ID", PreferenceController.getPreferenceYHID());
        YHNet.shouYePeiZhiWithParams(listModels, params, new ABSHttpCallback()
        {
        });

        // Redraws right after sending, without waiting for the server's answer.
        notifyDataSetChanged();
    }

    /** 提交给定的首页配置 */
    private void returnData(List<SYGXHPZB> listModels)
    {
        Map params = new HashMap<>();
        params.put("ID", PreferenceController.getPreferenceYHID());

        for (SYGXHPZB sygxhpzb : calDataNot4Android())
        {
            listModels.add(sygxhpzb);
        }

        YHNet.shouYePeiZhiWithParams(listModels, params, new ABSHttpCallback()
        {
        });

        notifyDataSetChanged();
    }

    /**
     * Keeps each saved entry whose MKYWID is empty or matches no catalogue code. Example: saved
     * [X, A] with catalogue [A, B] gives [X]. YWPT001 replaces a null configuration with an empty
     * list before creating this adapter.
     */
    private List<SYGXHPZB> calDataNot4Android()
    {
        List<YWPTB> ywptB = getYw();
        List<SYGXHPZB> sygxhpzbs = new ArrayList<>();
        for (SYGXHPZB model : ywptModelSYGXHPZB)
        {
            boolean isShow = false;
            for (YWPTB bModel : ywptB)
            {
                if (StringUtils.isEmpty(model.getMKYWID()) || StringUtils.isEmpty(model.getMKYWID()))
                {

                }
                else
                {
                    if (model.getMKYWID().equals(bModel.getCode()))
                    {
                        isShow = true;
                        break;
                    }
                }
            }
            if (!isShow)
            {
                sygxhpzbs.add(model);
            }
        }

        return sygxhpzbs;
    }

    private List<YWPTB> getYw()
    {
        // The catalogue is parsed again on each call, using the same hidden-entry removal as
        // YWPT001.getYw.
        String json = Util.getJson(Constants.mContext, R.raw.ywptb);
        Gson gson = new Gson();
        YWPTModel001 ywptModel001 = gson.fromJson(json, YWPTModel001.class);
        List<YWPTB> ywptb = ywptModel001.getYWPTB();
        for (int i = 0; i < ywptb.size(); i++)
        {
            if ("0".equals(ywptb.get(i).getIsHidden()))
            {
                ywptb.remove(i);
                i = -1;
            }
        }
        return ywptb;
    }

    /**
     * With boolTag set, the tile is deleted and the remaining order is resubmitted. Otherwise
     * moreList is sent with priorities 1..n and the removed tile is added as n + 1. Example:
     * moreList [P, Q] and tile C give P "1", Q "2", C "3". C is then added to moreList as a
     * code-only entry and removed from the grid.
     */
    public void remove(int deletePosition)
    {
        if (((ContextUtil) context.getApplicationContext()).isBoolTag())
        {
            channelList.remove(deletePosition);
            returnData();
        }
        else
        {
            List<SYGXHPZB> listModels = new ArrayList<>();
            for (int i = 0; i < moreList.size(); i++)
            {
                YWPTB ywptModel = moreList.get(i);
                SYGXHPZB model = new SYGXHPZB();
                model.setMKYWID(ywptModel.getCode());
                model.setXSYXJ(Integer.toString(i + 1));
                listModels.add(model);
            }

            YWPTB channel = channelList.get(deletePosition);
            SYGXHPZB sygxhpzb = new SYGXHPZB();
            sygxhpzb.setMKYWID(channel.getCode());
            sygxhpzb.setXSYXJ(Integer.toString(listModels.size() + 1));
            listModels.add(sygxhpzb);

            YWPTB model = new YWPTB();
            model.setCode(channel.getCode());
            moreList.add(model);
            channelList.remove(deletePosition);
            returnData(listModels);
        }
    }

    /**
     * Read by getView to decide whether the held tile shows its icon and highlight.
     */
    public void setShowDropItem(boolean show)
    {
        isItemShow = show;
    }

    /**
     * When true, the next getView for the held tile clears the selection instead of showing it.
     */
    public void setReset(boolean isReset)
    {
        this.isReset = isReset;
    }

    /**
     * The class name is built from storyboard and identifier; "ywpt" with "YWPT002" gives
     * com.ixrirex.firstgrid.activity.ywpt.YWPT002. The module code is stored as YWMKID before launch.
     */
    public void setToActivities(int num)
    {
        YWPTB ywptModel = channelList.get(num);
        String idStr = "com.ixrirex.firstgrid.activity." + ywptModel.getStoryboardWithName() + "." + ywptModel.getIdentifier();
        Class toActivity = null;
        // Stored before the class lookup, so YWMKID changes even when the lookup fails.
        PreferenceController.setPreference(Context.MODE_PRIVATE, "YWMKID", Util.objectTostring(ywptModel.getCode()));
        try
        {
            // A missing class is reported and the method returns without starting anything.
            toActivity = Class.forName(idStr);
        }
        catch (ClassNotFoundException e)
        {
            ExceptionInfoUtil.getInstance().showException(e);
            return;
        }
        Intent intent = new Intent(context, toActivity);
        // The adapter's context starts the screen; YWPT001 passes itself.
        context.startActivity(intent);
    }
}
