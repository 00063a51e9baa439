/*
 * Hosts a RecyclerView of SterilizationNumber entries driven by a GTYW019Adapter. A new instance
 * is configured through getInstance, whose chained setters copy the given entries into the
 * fragment's own lists. onCreateView then binds the views, builds the adapter over the objects
 * list with maxSL, and forwards the adapter's click, delete and count-change callbacks to the
 * hosting GTYW021 activity. addNewEmpty appends a blank entry to the same list the adapter shows.
 */
package com.ixrirex.firstgrid.activity.gtyw;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.model.tablemodel.SterilizationNumber;
import com.ixrirex.firstgrid.ui.dialog.MJPHDialog;

import java.util.ArrayList;
import java.util.List;

public class GTYW021Fragment extends Fragment {

    private GTYW019Adapter adapter = null;
    private String DDLX = "", SPPHID = "";
    int maxSL = 0;
    RecyclerView recyclerView;
    private ArrayList<SterilizationNumber> objects = new ArrayList<>();
    private ArrayList<SterilizationNumber> choose = new ArrayList<>();
    Unbinder unbinder;
    private MJPHDialog dialog = null;

    /**
     * The setters return this so they can be chained; objects and choose are copied element by
     * element into the fragment's own lists, so later changes to the caller's lists do not reach
     * the fragment.
     */
    public static GTYW021Fragment getInstance(String DDLX, String SPPHID, int maxSL, @NonNull List<SterilizationNumber> objects, @NonNull ArrayList<SterilizationNumber> choose) {
        return new GTYW021Fragment().setDDLX(DDLX).setSPPHID(SPPHID).setMaxSL(maxSL).setObjects(objects).setChoose(choose);
    }

    public GTYW021Fragment setDDLX(String DDLX) {
        this.DDLX = DDLX;
        return this;
    }

    public GTYW021Fragment setSPPHID(String SPPHID) {
        this.SPPHID = SPPHID;
        return this;
    }

    public GTYW021Fragment setMaxSL(int maxSL) {
        this.maxSL = maxSL;
        return this;
    }

    public GTYW021Fragment setObjects(@NonNull List<SterilizationNumber> objects) {
        // A null list is ignored despite the @NonNull hint, leaving the list empty.
        if (objects != null)
            this.objects.addAll(objects);
        return this;
    }

    public GTYW021Fragment setChoose(@NonNull List<SterilizationNumber> choose) {
        if (choose != null)
            this.choose.addAll(choose);
        return this;
    }

    /**
     * Returns the live list handed to the adapter, not a copy, so it includes entries added by
     * addNewEmpty.
     */
    public ArrayList<SterilizationNumber> getObjects() {
        return objects;
    }

    public GTYW019Adapter getAdapter() {
        return adapter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gtyw021_fragment, container, false);
        // recyclerView is filled in by this bind, so it must come before the calls below that use
        // it.
        unbinder = ButterKnife.bind(this, view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        adapter = new GTYW019Adapter(getContext(), objects, maxSL);
        // Each callback casts the host activity to GTYW021, so the fragment only works inside that
        // activity.
        adapter.setOnMJPHClickListener(new GTYW019Adapter.OnMJPHClickListener() {
            @Override
            public void onClick(int position) {
                ((GTYW021) getActivity()).showMJPHDialog(position,objects.get(position));
            }

            @Override
            public void onDelete(int position) {
                ((GTYW021) getActivity()).refreshShownMJPHS();
            }
        });
        adapter.setOnMJPHCountChangedListener(new GTYW019Adapter.OnMJPHCountChangedListener() {
            @Override
            public boolean enable(int position, int abs) {
                return ((GTYW021) getActivity()).enableMJPHAbs(position, abs);
            }
        });
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references bound in onCreateView.
        unbinder.unbind();
    }

    /**
     * 添加空行
     */
    public void addNewEmpty(){
        // adapter is only set in onCreateView, so this must not be called before the view has been
        // created.
        objects.add(new SterilizationNumber());
        adapter.notifyDataSetChanged();
    }

}
