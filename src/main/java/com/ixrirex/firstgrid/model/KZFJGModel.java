/*
 * Groups KZFJGModel001 records under one GUID and JGMC and adds a selection flag. jgModelMap2List
 * turns each map entry into one group. It labels the group with the GUID and JGMC of the entry's
 * first record, and falls back to the map key when those are absent.
 */
package com.ixrirex.firstgrid.model;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class KZFJGModel implements Serializable {
    private BigInteger GUID;
    private String JGMC;
    private List<KZFJGModel001> jgModelList;
    /**
     * The constructor does not set this flag, so every new group starts unselected until setSelect
     * is called.
     */
    private boolean isSelect = false;

    public KZFJGModel(BigInteger GUID, String JGMC, List<KZFJGModel001> jgModelList) {
        this.GUID = GUID;
        this.JGMC = JGMC;
        this.jgModelList = jgModelList;
    }

    public BigInteger getGUID() {
        return GUID;
    }

    public void setGUID(BigInteger GUID) {
        this.GUID = GUID;
    }

    public String getJGMC() {
        return JGMC;
    }

    public void setJGMC(String JGMC) {
        this.JGMC = JGMC;
    }

    public List<KZFJGModel001> getJgModelList() {
        return jgModelList;
    }

    public void setJgModelList(List<KZFJGModel001> jgModelList) {
        this.jgModelList = jgModelList;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * The result follows the map's iteration order. A non-null list must hold at least one
     * element, because get(0) is read. When the list is null, or its first GUID is null, the key
     * must parse as a decimal integer, or new BigInteger throws NumberFormatException. Example:
     * key "42" with a null list gives GUID 42, an empty JGMC and a null list.
     */
    public static List<KZFJGModel> jgModelMap2List(Map<String, List<KZFJGModel001>> ddModel001) {
        List<KZFJGModel> list = new ArrayList<>();
        Set<Map.Entry<String, List<KZFJGModel001>>> entrys = ddModel001.entrySet();
        for (Map.Entry<String, List<KZFJGModel001>> entry : entrys) {
            String key = entry.getKey();
            List<KZFJGModel001> value = entry.getValue();
            String jgmc = "";
            BigInteger integer = null;
            if (value != null) {
                jgmc = value.get(0).getJGMC();
                integer = value.get(0).getGUID();
            }
            list.add(new KZFJGModel(integer == null ? new BigInteger(key) : integer, jgmc, value));
        }
        return list;
    }
}
