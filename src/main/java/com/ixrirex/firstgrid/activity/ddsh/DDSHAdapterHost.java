package com.ixrirex.firstgrid.activity.ddsh;

import com.ixrirex.firstgrid.model.tablemodel.YHB;

import java.util.ArrayList;

/**
 * The review screens that host the DDSH002-DDSH005 adapters: DDSH002 and DDSH010.
 */
public interface DDSHAdapterHost {
	boolean isSendingAction();

	ArrayList<YHB> getArrSelectData();

	boolean isCreateChartGroup();

	boolean isAddMembersToGroup();
}
