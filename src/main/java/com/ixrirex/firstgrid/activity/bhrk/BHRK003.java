package com.ixrirex.firstgrid.activity.bhrk;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.gtyw.GTYW004;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.commontools.ucccode.ModelConstants;
import com.ixrirex.firstgrid.model.tablemodel.CRKMXB;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.model.tablemodel.KWB;
import com.ixrirex.firstgrid.model.tablemodel.RKModel;
import com.ixrirex.firstgrid.model.tablemodel.SPDetail;
import com.ixrirex.firstgrid.model.tablemodel.SPDetailProperty;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew;
import com.ixrirex.firstgrid.ui.SectionListView;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stock-in entry for one order: the goods shipped for it ("CRKMXB") go into the storage location
 * GTYW001 picked ("KWB", its path as "strName" or "newStrName"), entered by hand: each line's
 * quantity is edited on the number keyboard or the line deleted. Confirming hands the locations
 * and their goods to GTYW004, which sends the stock-in document. Other extras: "DDB", "WLDH",
 * "srcPageID".
 */
public class BHRK003 extends BaseActivity {

    private BaseNavigationViewNew baseNavigationView;
    private SectionListView lvContent;
    private BHRK003ListViewAdapter adapter;

    private DDB ddb;
    private ArrayList<CRKMXB> crkmxbList = new ArrayList<>();
    private final List<RKModel> rkModels = new ArrayList<>();
    private final Map<Integer, Integer> sections = new HashMap<>();

    /** The camera input mode; this screen takes goods by hand. */
    private boolean bolInputModel = false;
    private boolean canScanCode = true;
    private FGEditText edtSL;
    private int edtSection = -1;
    private int edtRow = -1;
    private FGImageView itemKWImage;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bhrk003);
        baseNavigationView = (BaseNavigationViewNew) findViewById(com.ixrirex.firstgrid_android.R.id.uinavigationView);
        lvContent = (SectionListView) findViewById(R.id.lv_content);
        baseNavigationView.setStrTitle(getString(R.string.shoudongrulujianhuo));
        baseNavigationView.setClickCallback(new BaseNavigationViewNew.ClickCallback() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                confirm();
            }
        });

        Bundle bundle = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        ddb = (DDB) bundle.getSerializable("DDB");
        if (bundle.getSerializable("CRKMXB") != null) {
            crkmxbList = (ArrayList<CRKMXB>) bundle.getSerializable("CRKMXB");
        }
        KWB kwb = (KWB) bundle.getSerializable("KWB");
        String name = bundle.getString("strName", bundle.getString("newStrName"));

        // The picked location holds every goods line shipped for the order, each with its shipped
        // quantity.
        RKModel rkModel = new RKModel();
        if (kwb != null) {
            rkModel.setKWID(kwb.getGUID());
            rkModel.setKWLX(kwb.getKWLX());
            rkModel.setKWMC(name == null ? Util.objectTostring(kwb.getKWMC()) : name);
        }
        rkModel.setActivityPicking(true);
        List<SPDetail> details = new ArrayList<>();
        for (CRKMXB crkmxb : crkmxbList) {
            SPDetail spDetail = new SPDetail();
            spDetail.setSPID(crkmxb.getSPID());
            spDetail.setSPBH(crkmxb.getSPBH());
            spDetail.setSPPH(crkmxb.getSPPH());
            spDetail.setSPPHID(crkmxb.getSPPHID());
            spDetail.setSPPPID(crkmxb.getSPPPID());
            spDetail.setPPMC(crkmxb.getPPMC());
            spDetail.setWQJXSMC(crkmxb.getWQJXSMC());
            spDetail.setIs_sterilization(crkmxb.getIs_sterilization());
            spDetail.setSPCount(crkmxb.getSL() == null ? 0 : crkmxb.getSL().intValue());
            SPDetailProperty property = new SPDetailProperty();
            property.setSPLX(crkmxb.getSPLX());
            property.setSCRQ(crkmxb.getSCRQ());
            property.setYXQZ(crkmxb.getYXQZ());
            List<SPDetailProperty> properties = new ArrayList<>();
            properties.add(property);
            spDetail.setSPDetailProperty(properties);
            details.add(spDetail);
        }
        rkModel.setSPDetail(details);
        rkModels.add(rkModel);

        showList();
    }

    private void showList() {
        sections.clear();
        for (int i = 0; i < rkModels.size(); i++) {
            sections.put(i, rkModels.get(i).getSPDetail().size());
        }
        adapter = new BHRK003ListViewAdapter(sections, rkModels, this, (ViewGroup) findViewById(R.id.section_container), ddb, false);
        lvContent.setAdapter(adapter, (ViewGroup) findViewById(R.id.section_container));
    }

    /**
     * The goods with a quantity go to GTYW004; with none there is nothing to put into stock.
     */
    private void confirm() {
        edtSLCheck(edtSL, edtSection, edtRow);
        int total = 0;
        for (RKModel rkModel : rkModels) {
            for (SPDetail spDetail : rkModel.getSPDetail()) {
                total += spDetail.getSPCount();
            }
        }
        if (total == 0) {
            ToastUtil.showToast("请先将该商品入库");
            return;
        }
        Intent intent = new Intent(this, GTYW004.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("DDB", ddb);
        bundle.putSerializable("listCRKMXB", crkmxbList);
        bundle.putSerializable("listRKDetail", (Serializable) new ArrayList<>(rkModels));
        intent.putExtras(bundle);
        intent.putExtra("WLDH", getIntent().getStringExtra("WLDH"));
        intent.putExtra("srcPageID", getIntent().getStringExtra("srcPageID"));
        startActivity(intent);
    }

    /**
     * Takes the typed quantity ("x" prefix allowed) of the box being edited into its goods line.
     */
    public void edtSLCheck(FGEditText edt, int section, int row) {
        if (edt == null || section < 0 || row < 0 || section >= rkModels.size()
                || row >= rkModels.get(section).getSPDetail().size()) {
            return;
        }
        String text = Util.objectTostring(edt.getText()).trim().replace("x", "");
        int count = 0;
        try {
            count = text.isEmpty() ? 0 : Integer.parseInt(text);
        } catch (NumberFormatException e) {
            count = rkModels.get(section).getSPDetail().get(row).getSPCount();
        }
        rkModels.get(section).getSPDetail().get(row).setSPCount(count);
    }

    /** The delete dialog's confirm carries the row's flat position. */
    @Override
    public void onBtnClicked(ModelConstants.DIALOG_PRESSBTN_TYPE index, Object params) {
        super.onBtnClicked(index, params);
        if (index != ModelConstants.DIALOG_PRESSBTN_TYPE.RIGHT || !(params instanceof Integer)) {
            return;
        }
        int position = (Integer) params;
        for (RKModel rkModel : rkModels) {
            if (position < rkModel.getSPDetail().size()) {
                rkModel.getSPDetail().remove(position);
                break;
            }
            position -= rkModel.getSPDetail().size();
        }
        edtSL = null;
        edtSection = -1;
        edtRow = -1;
        showList();
    }

    public boolean isBolInputModel() {
        return bolInputModel;
    }

    public void setCanScanCode(boolean canScanCode) {
        this.canScanCode = canScanCode;
    }

    public void setEdtSL(FGEditText edtSL) {
        this.edtSL = edtSL;
    }

    public void setEdtSection(int edtSection) {
        this.edtSection = edtSection;
    }

    public void setEdtRow(int edtRow) {
        this.edtRow = edtRow;
    }

    public void setItemKWImage(FGImageView itemKWImage) {
        this.itemKWImage = itemKWImage;
    }

    /** The camera preview resumes after the keyboard closes; there is no camera in hand entry. */
    public void continuePreview() {
    }
}
