/*
 * Grid adapter for work platform modules whose host is either the YWPT003 screen or a
 * YWPT003Fragment; each host call goes to whichever of mScreen or mActivity is set. Rows show a
 * module's name and icon, shaded when the module is selected. A tap, passed in through
 * setToActivities, opens the "more" popup for code "000". Otherwise it launches the module's
 * activity when isEnter is true, or toggles the module's selection and reports each change to the
 * host, which keeps the selected count.
 */
package com.ixrirex.firstgrid.activity.ywpt;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.tablemodel.YWPTB;
import com.ixrirex.firstgrid.system.ExceptionInfoUtil;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.util.List;

/**
 * Adapter for the module grids of the fragment and of the older YWPT003 screen. A tap either opens
 * the module or toggles its selection, depending on isEnter.
 */
public class YWPT003Adapter extends BaseAdapter {

    /** 是否是点击item*/
    private boolean isItemShow = false;
    /** 上下文对象*/
    private Context context;
    /** 我的频道item集合*/
    private List<YWPTB> channelList;
    /** 点击的item的编号*/
    private int holdPosition = -1;
    /**
     * When true, taps open modules; when false, taps toggle selection.
     */
    private boolean isEnter = false;
    private YWPT003Fragment mActivity;
    /** Set instead of mActivity when the older work platform screen YWPT003 builds the grid. */
    private YWPT003 mScreen;

    /**
     * Anything that is not a YWPT003 is cast to YWPT003Fragment, so an argument of any other type
     * fails with ClassCastException.
     */
    public YWPT003Adapter(Object activity, List<YWPTB> channelList, boolean isEnter) {
        this.isEnter = isEnter;
        // The argument is the YWPT003 screen or a YWPT003Fragment. A fragment's context comes from
        // its host activity, so the fragment must be attached.
        if (activity instanceof YWPT003) {
            this.mScreen = (YWPT003) activity;
            this.context = mScreen;
        } else {
        this.mActivity = (YWPT003Fragment)activity;
        this.context = mActivity.getActivity();
        }
        this.channelList = channelList;
    }

    /**
     * 设置点击的item的编号
     *
     * @param holdPosition
     */
    public void setHoldPosition(int holdPosition) {
        this.holdPosition = holdPosition;
    }

    @Override
    public int getCount() {
        return channelList == null ? 0 : channelList.size();
    }

    @Override
    public YWPTB getItem(int position) {
        // Returns null for a null or empty list; otherwise the index is passed straight to
        // List.get.
        return channelList == null || channelList.isEmpty() ? null : channelList.get(position);
    }

    public List<YWPTB>  getList(){
        return channelList;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused, so each row is built
        // from the current selection flag.
        View item = LayoutInflater.from(context).inflate(R.layout.ywpt003item, null);

        FGTextView text_item = (FGTextView) item.findViewById(R.id.text_item);
        FGImageView iv_item = (FGImageView) item.findViewById(R.id.iv_item);
        YWPTB ywptb = getItem(position);
        text_item.setText(ywptb.getName());
        iv_item.setImageResource(Util.getResource(ywptb.getImageDown()));
        // Selection is stored on the YWPTB itself through isShowBackColor, so it survives redraws
        // after notifyDataSetChanged.
        if(ywptb.isShowBackColor()){
            item.setBackgroundColor(context.getResources().getColor(R.color.ywpt003_select_color));
        }else{
            item.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        return item;
    }

    //判断是否是”更多“模块
    public Boolean getYWPTB(int num) {
        // True only for the entry with code "000". The grid uses this to skip the refresh after a
        // tap that opens the popup.
        Boolean YWPTB=false;
        YWPTB ywptb = channelList.get(num);
        if (ywptb.getCode().equals("000")) {
            return true;
        }  return YWPTB;
    }


    /**
     * Handles a tap on row num. The "more" entry opens the host's popup whatever the value of
     * isEnter.
     */
    public void setToActivities(int num) {
        YWPTB ywptb = channelList.get(num);
        //点击”更多“模块跳转
        if (ywptb.getCode().equals("000")) {
            if (mScreen != null) mScreen.setPop(); else mActivity.setPop();
            return;
        }
        //非编辑状态
        if(isEnter){
            // Example: storyboard "ssbtbb" and identifier "SSBTBB001" give
            // com.ixrirex.firstgrid.activity.ssbtbb.SSBTBB001.
            String pageName = "com.ixrirex.firstgrid.activity." + ywptb.getStoryboardWithName() + "." + ywptb.getIdentifier();
            String mkywid = ywptb.getCode();
            // Saved before the class lookup, so the code is written even when the class is not
            // found.
            PreferenceController.setPreference(Context.MODE_PRIVATE, "YWMKID", Util.objectTostring(mkywid));
            Class clazz = null;
            try {
                clazz = Class.forName(pageName);
            } catch (ClassNotFoundException e) {
                // A missing class is reported through ExceptionInfoUtil and nothing is launched.
                ExceptionInfoUtil.getInstance().showException(e);
                return;
            }
            Intent intent = new Intent(context, clazz);
            context.startActivity(intent);
            return;
        }
        if(!channelList.get(num).isShowBackColor()){
            // At most eight modules can be selected, because a module is selected only while the
            // host reports fewer than eight. Example: with seven selected, a tap makes eight; the
            // next tap on an unselected module shows a toast.
            if((mScreen != null ? mScreen.getSize() : mActivity.getSize())<8){
                // The flag is set before the host is told, so the host receives the entry already
                // marked.
                channelList.get(num).setShowBackColor(true);
                if (mScreen != null) mScreen.setSize(channelList.get(num), true); else mActivity.setSize(channelList.get(num), true);
            }else{
                ToastUtil.showToast(context.getResources().getString(R.string.moduleUserOfterBeEight));
            }
        }else{
            // Deselecting has no limit and always reports the removal to the host.
            channelList.get(num).setShowBackColor(false);
            if (mScreen != null) mScreen.setSize(channelList.get(num), false); else mActivity.setSize(channelList.get(num), false);
        }
    }

}
