/*
 * Recycler adapter for order-operation notices in a conversation; each row shows who acted and
 * what they did, plus a formatted time. onBindViewHolder does all the work without calling the
 * base binding, so ViewHolder.bindViewHolder stays empty. Each message's content is parsed as JSON
 * into OrderOperateMessageContent by one shared Gson, and the operator name is coloured through
 * Html.fromHtml.
 */
package com.ixrirex.firstgrid.im.activity;

import android.content.Context;
import android.text.Html;
import android.view.View;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.im.message.OrderOperateMessageContent;
import com.ixrirex.firstgrid.im.model.HistoryMessageModel;
import com.ixrirex.firstgrid.im.utils.TimeUtils;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import com.ixrirex.firstgrid.ui.recycler.BaseAdapter;
import com.ixrirex.firstgrid.ui.recycler.BaseViewHolder;

import java.text.ParseException;
import java.util.List;
import java.util.Objects;

public class ConversationOrderOperateNoticeAdapter extends BaseAdapter<ConversationOrderOperateNoticeAdapter.ViewHolder, HistoryMessageModel.Message> {

    /**
     * A single Gson instance is reused for every bind instead of being created per row.
     */
    private Gson gson = new Gson();

    public ConversationOrderOperateNoticeAdapter(Context context, List<HistoryMessageModel.Message> objects) {
        super(context, objects);
    }

    @Override
    public ViewHolder getViewHolder(int viewType, View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        HistoryMessageModel.Message historyModel = objects.get(position);

        // Content that is not valid JSON makes fromJson throw JsonSyntaxException, which is not
        // caught here; an empty string or JSON null yields null, which the next check handles.
        OrderOperateMessageContent content = gson.fromJson(Util.objectTostring(historyModel.getContent()), new TypeToken<OrderOperateMessageContent>() {
        }.getType());
        if (Objects.isNull(content)) {
            holder.tvNotice.setText("");
        } else {
            // With operateName "Admin" and action "confirmed", this gives "<font
            // color='#15B3FD'>Admin</font>"confirmed: the name appears in quotes and blue, and the
            // action follows with no space.
            String noticeContent = String.format("\"<font color='#15B3FD'>%s</font>\"%s", Util.objectTostring(content.getOperateName()), Util.objectTostring(content.getAction()));
            holder.tvNotice.setText(Html.fromHtml(noticeContent));
        }

        // The timestamp stays empty when create_time is null or parsing throws ParseException; the
        // exception is only printed.
        String timestamp = "";
        if (Objects.nonNull(historyModel.getCreate_time())) {
            try {
                timestamp = TimeUtils.timestampToChartDate(historyModel.getCreate_time(), null, false);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        holder.tvTimestamp.setText(timestamp);
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_order_operate_notice;
    }

    static class ViewHolder extends BaseViewHolder<HistoryMessageModel.Message> {

        FGTextView tvTimestamp;
        FGTextView tvNotice;

        ViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }

        @Override
        public void bindViewHolder(HistoryMessageModel.Message message) {
        }
    }
}
