/*
 * Shows a settings screen with three entries: language, time zone and password. The time zone list
 * is parsed from a built-in JSON table into two parallel lists, one of entries and one of labels,
 * and the entry matching the caller's offset is preselected. A time zone is picked from a
 * one-wheel dialog and shown at once, then sent to the server; on failure the label, offset and
 * wheel go back to the earlier choice. When the screen closes, the caller gets RESULT_OK, plus the
 * new offset if only the time zone changed.
 */
package com.ixrirex.firstgrid.activity.grzx;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obtano.mark.common.rxBus.BaseEvent;
import com.obtano.mark.common.rxBus.RxBus;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.api.YHNet;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.im.event.LocalChangeEvent;
import com.ixrirex.firstgrid.model.tablemodel.YHB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.DialogOneWheel;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GRZX006 extends BaseActivity implements View.OnClickListener {
    private BaseNavigationView navigationView;
    private FGTextView tvTimeZone;

    /**
     * Set only when the language screen returns RESULT_OK and never cleared, so once set it
     * outranks a time zone change when the result is built on exit.
     */
    private boolean isLanguageChanged = false;

    private List<TimeZones.DataBean> timeZoneList = new ArrayList<>();
    private List<String> timeZoneNameList = new ArrayList<>();
    /**
     * Offset in the table's "value" form. The default -480 matches the "(GMT +08:00)" entry, index
     * 26 of the 32 entries.
     */
    private int TIMEZONE = -8 * 60;
    /**
     * Index shared by timeZoneList and timeZoneNameList, which are filled in the same order and so
     * line up.
     */
    private int timeZonePosition = 0;

    /**
     * Built on the first time zone click and then reused, so its data and starting selection are
     * set only once.
     */
    private DialogOneWheel dialogOneWheel = null;
    private boolean isTimeZoneChanged = false;
    /**
     * Snapshot taken in onDone just before a new choice overwrites the live values, so onFailure
     * can restore all three.
     */
    private int previousTimeZone;
    private int previousTimeZonePosition;
    private CharSequence previousTimeZoneText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grzx006);
        // The extra is only compared with table values below; an offset not in the table leaves
        // the label unset and the position at 0.
        TIMEZONE = getIntent().getIntExtra("TIMEZONE",-8*60);
        tvTimeZone = (FGTextView) findViewById(R.id.tv_time_zone);

        // Any parse exception is caught, leaving both lists empty; the time zone entry then does
        // nothing because of the size check in onClick.
        try {
            // "value" is the offset in minutes with the sign inverted (GMT +08:00 -> -480)
            TimeZones timeZones = new Gson().fromJson("{\n" +
                    "\"data\": [{\n" +
                    "\"value\": 720,\n" +
                    "\"text\": \"(GMT -12:00) 埃尼威托克岛, 夸贾林环礁\"\n" +
                    "}, {\n" +
                    "\"value\": 660,\n" +
                    "\"text\": \"(GMT -11:00) 中途岛, 萨摩亚群岛\"\n" +
                    "}, {\n" +
                    "\"value\": 600,\n" +
                    "\"text\": \"(GMT -10:00) 夏威夷\"\n" +
                    "}, {\n" +
                    "\"value\": 540,\n" +
                    "\"text\": \"(GMT -09:00) 阿拉斯加\"\n" +
                    "}, {\n" +
                    "\"value\": 480,\n" +
                    "\"text\": \"(GMT -08:00) 太平洋时间(美国和加拿大), 提华纳\"\n" +
                    "}, {\n" +
                    "\"value\": 420,\n" +
                    "\"text\": \"(GMT -07:00) 山区时间(美国和加拿大), 亚利桑那\"\n" +
                    "}, {\n" +
                    "\"value\": 360,\n" +
                    "\"text\": \"(GMT -06:00) 中部时间(美国和加拿大), 墨西哥城\"\n" +
                    "}, {\n" +
                    "\"value\": 300,\n" +
                    "\"text\": \"(GMT -05:00) 东部时间(美国和加拿大), 波哥大, 利马, 基多\"\n" +
                    "}, {\n" +
                    "\"value\": 240,\n" +
                    "\"text\": \"(GMT -04:00) 大西洋时间(加拿大), 加拉加斯, 拉巴斯\"\n" +
                    "}, {\n" +
                    "\"value\": 210,\n" +
                    "\"text\": \"(GMT -03:30) 纽芬兰\"\n" +
                    "}, {\n" +
                    "\"value\": 180,\n" +
                    "\"text\": \"(GMT -03:00) 巴西利亚, 布宜诺斯艾利斯, 乔治敦, 福克兰群岛\"\n" +
                    "}, {\n" +
                    "\"value\": 120,\n" +
                    "\"text\": \"(GMT -02:00) 中大西洋, 阿森松群岛, 圣赫勒拿岛\"\n" +
                    "}, {\n" +
                    "\"value\": 60,\n" +
                    "\"text\": \"(GMT -01:00) 亚速群岛, 佛得角群岛\"\n" +
                    "}, {\n" +
                    "\"value\": 0,\n" +
                    "\"text\": \"(GMT) 卡萨布兰卡，都柏林，爱丁堡，伦敦，里斯本，蒙罗维亚\"\n" +
                    "}, {\n" +
                    "\"value\": -60,\n" +
                    "\"text\": \"(GMT +01:00) 柏林, 布鲁塞尔, 哥本哈根, 马德里, 巴黎, 罗马\"\n" +
                    "}, {\n" +
                    "\"value\": -120,\n" +
                    "\"text\": \"(GMT +02:00) 赫尔辛基, 加里宁格勒, 南非, 华沙\"\n" +
                    "}, {\n" +
                    "\"value\": -180,\n" +
                    "\"text\": \"(GMT +03:00) 巴格达, 利雅得, 莫斯科, 奈洛比\"\n" +
                    "}, {\n" +
                    "\"value\": -210,\n" +
                    "\"text\": \"(GMT +03:30) 德黑兰\"\n" +
                    "}, {\n" +
                    "\"value\": -240,\n" +
                    "\"text\": \"(GMT +04:00) 阿布扎比, 巴库, 马斯喀特, 特比利斯\"\n" +
                    "}, {\n" +
                    "\"value\": -270,\n" +
                    "\"text\": \"(GMT +04:30) 坎布尔\"\n" +
                    "}, {\n" +
                    "\"value\": -300,\n" +
                    "\"text\": \"(GMT +05:00) 叶卡特琳堡, 伊斯兰堡, 卡拉奇, 塔什干\"\n" +
                    "}, {\n" +
                    "\"value\": -330,\n" +
                    "\"text\": \"(GMT +05:30) 孟买, 加尔各答, 马德拉斯, 新德里\"\n" +
                    "}, {\n" +
                    "\"value\": -345,\n" +
                    "\"text\": \"(GMT +05:45) 加德满都\"\n" +
                    "}, {\n" +
                    "\"value\": -360,\n" +
                    "\"text\": \"(GMT +06:00) 阿拉木图, 科伦坡, 达卡, 新西伯利亚\"\n" +
                    "}, {\n" +
                    "\"value\": -390,\n" +
                    "\"text\": \"(GMT +06:30) 仰光\"\n" +
                    "}, {\n" +
                    "\"value\": -420,\n" +
                    "\"text\": \"(GMT +07:00) 曼谷, 河内, 雅加达\"\n" +
                    "}, {\n" +
                    "\"value\": -480,\n" +
                    "\"text\": \"(GMT +08:00) 北京, 香港, 帕斯, 新加坡, 台北\"\n" +
                    "}, {\n" +
                    "\"value\": -540,\n" +
                    "\"text\": \"(GMT +09:00) 大阪, 札幌, 首尔, 东京, 雅库茨克\"\n" +
                    "}, {\n" +
                    "\"value\": -570,\n" +
                    "\"text\": \"(GMT +09:30) 阿德莱德, 达尔文\"\n" +
                    "}, {\n" +
                    "\"value\": -600,\n" +
                    "\"text\": \"(GMT +10:00) 堪培拉, 关岛, 墨尔本, 悉尼, 海参崴\"\n" +
                    "}, {\n" +
                    "\"value\": -660,\n" +
                    "\"text\": \"(GMT +11:00) 马加丹, 新喀里多尼亚, 所罗门群岛\"\n" +
                    "}, {\n" +
                    "\"value\": -720,\n" +
                    "\"text\": \"(GMT +12:00) 奥克兰, 惠灵顿, 斐济, 马绍尔群岛\"\n" +
                    "}]\n" +
                    "}",new TypeToken<TimeZones>(){}.getType());

            if (timeZones != null){
                timeZoneList.addAll(timeZones.getData());
                // Example: an extra of -480 matches at i = 26, so the label shows that entry's
                // text and timeZonePosition becomes 26. Every entry's text is still added to the
                // name list.
                for (int i = 0; i < timeZoneList.size(); i++) {
                    TimeZones.DataBean dataBean = timeZoneList.get(i);
                    timeZoneNameList.add(dataBean.getText());
                    if (TIMEZONE == dataBean.getValue()){
                        tvTimeZone.setText(dataBean.getText());
                        timeZonePosition = i;
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // Runs after the lists are filled and also when parsing failed, so the navigation bar and
        // click handlers are always wired.
        initUI();
    }

    private void initUI(){
        navigationView = (BaseNavigationView) findViewById(com.ixrirex.firstgrid_android.R.id.navigationView);
        navigationView.setClickCallback(new BaseNavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                // Language wins: its result carries no extras, even if the time zone changed too.
                if (isLanguageChanged){
                    setResult(RESULT_OK);
                }else if (isTimeZoneChanged){
                    Intent intent = new Intent();
                    intent.putExtra("TIMEZONE",TIMEZONE);
                    setResult(RESULT_OK,intent);
                }
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        findViewById(R.id.item_language_setting).setOnClickListener(this);
        findViewById(R.id.item_timezone_setting).setOnClickListener(this);
        findViewById(R.id.item_password_setting).setOnClickListener(this);
    }

    private void refreshContentView(){
        // Inflating the layout again makes every view pick up the newly chosen language's strings.
        setContentView(R.layout.grzx006);
        ((FGTextView) findViewById(R.id.tv_time_zone)).setText(tvTimeZone.getText());
        // The label is copied from the old tvTimeZone before the field is pointed at the new view;
        // the other order would copy the new view's own text.
        tvTimeZone = (FGTextView) findViewById(R.id.tv_time_zone);
        // The new layout has fresh views, so the navigation callback and click listeners must be
        // attached again.
        initUI();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.item_language_setting) {
            // Request code 110 is the one onActivityResult checks.
            startActivityForResult(new Intent(this, GRZX004.class),110);
        } else if (id == R.id.item_password_setting) {
            startActivity(new Intent(this, GRZX007.class));
        } else if (id == R.id.item_timezone_setting) {
            // Empty when the table failed to parse; no dialog is shown then.
            if (timeZoneNameList.size() > 0) {
                if (dialogOneWheel == null) {
                    dialogOneWheel = new DialogOneWheel(this);
                    dialogOneWheel.setData(timeZoneNameList);
                    // Only the first opening takes timeZonePosition. Later openings keep the
                    // wheel's own selection, which onFailure resets.
                    dialogOneWheel.setSelected(timeZonePosition);
                    dialogOneWheel.setOnDialogClickListener(new DialogOneWheel.OnDialogClickListener() {
                        @Override
                        public void onDone(int index) {
                            previousTimeZone = TIMEZONE;
                            previousTimeZonePosition = timeZonePosition;
                            previousTimeZoneText = tvTimeZone.getText();
                            // The label and offset change before the server replies, so the screen
                            // shows the new zone while the request is pending.
                            timeZonePosition = index;
                            tvTimeZone.setText(timeZoneNameList.get(index));
                            TIMEZONE = timeZoneList.get(index).getValue();
                            changeTimeZone();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
                dialogOneWheel.show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the language screen counts; a cancel leaves the layout and flag
        // unchanged.
        if (requestCode == 110 && resultCode == RESULT_OK){
            refreshContentView();
            isLanguageChanged = true;

            LocalChangeEvent localChangeEvent = new LocalChangeEvent();
            // Tells other subscribers that the language changed; 137 is the event code they
            // receive with it.
            RxBus.getInstance().post(new BaseEvent<LocalChangeEvent>(137,localChangeEvent));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Sets the same result as onBackClick. The call to super still handles the key, so the
        // screen closes as usual.
        if ( keyCode == KeyEvent.KEYCODE_BACK ) {
            if (isLanguageChanged){
                setResult(RESULT_OK);
            }else if (isTimeZoneChanged){
                Intent intent = new Intent();
                intent.putExtra("TIMEZONE",TIMEZONE);
                setResult(RESULT_OK,intent);
            }
        } //endif
        return super.onKeyDown( keyCode, event );
    }

    private void changeTimeZone(){
        // Only the time zone field is filled in, so the request carries just that change for the
        // user ID below.
        YHB yhb = new YHB();
        yhb.setTIMEZONE(TIMEZONE);

        Map<String, Object> requestContentMap = new HashMap<String, Object>();
        requestContentMap.put("YHB", yhb);
        // The user ID comes from stored preferences, not from this screen.
        requestContentMap.put("ID", PreferenceController.getPreferenceYHID());

        // The same map is passed as both of the first two arguments.
        YHNet.yongHuXiuGaiWithParams(requestContentMap, requestContentMap, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object response) {
                super.onSuccess(response);
                // On failure this flag stays as it was, and the label and TIMEZONE go back to the
                // previous choice.
                isTimeZoneChanged = true;
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
                // Restores the snapshot taken in onDone, which undoes the optimistic update made
                // before the request.
                TIMEZONE = previousTimeZone;
                timeZonePosition = previousTimeZonePosition;
                tvTimeZone.setText(previousTimeZoneText);
                // Null only if changeTimeZone could run without the dialog, since onDone is the
                // only caller.
                if (dialogOneWheel != null) {
                    dialogOneWheel.setSelected(previousTimeZonePosition);
                }
            }
        });
    }
}
