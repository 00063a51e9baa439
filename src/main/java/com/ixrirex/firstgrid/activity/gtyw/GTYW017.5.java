package com.ixrirex.firstgrid.activity.gtyw;

import android.util.SparseArray;
import android.view.SurfaceHolder;
import com.ixrirex.firstgrid.model.tablemodel.BatNumberStock;
import com.ixrirex.firstgrid.model.tablemodel.CommodityStock;
import com.ixrirex.firstgrid.model.tablemodel.JHTJDB;
import com.ixrirex.firstgrid.model.tablemodel.SterilizationNumber;
import com.ixrirex.firstgrid.model.tablemodel.XTFPMXB;
import com.ixrirex.firstgrid.ui.BaseActivity;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GTYW017 extends BaseActivity implements SurfaceHolder.Callback
{
	private Map<String, CommodityStock> commodityStockHashMap = new HashMap<>(16);// 商品库存map
	private Map<String, BatNumberStock> batNumberStockHashMap = new HashMap<>(16);// 商品批号库存map
	private Map<String, XTFPMXB> XTFPMXBHashMap = new HashMap<>(32);// 允许分配

	private List<GTYW017ItemModel> gtyw017ItemModelList = null;// GTYW017ModelList
	/*
	 * 商品明细分组
	 */
	private ArrayList<GTYW017ItemDetail> itemDetailList = null;
	/**
	 * Nested as section, group and item, each item holding a List<JHTJDB>. The loops read it with
	 * get(index), so keys at every level must run from 0 to size-1. A gap returns null.
	 */
	private SparseArray<SparseArray> sectionCK = new SparseArray<SparseArray>();// map

	// 保存是，保存数据List(临时存储)
	static class TempModel
	{
		// 指定批号
		private List<GTYW017ItemModel> zdphList;
		// 未指定批号
		private List<GTYW017ItemModel> wzdphList;

	}

	/**
	 * Turns each JHTJDB row into specified-batch and/or unspecified-batch models and assigns YJSL
	 * from stock, SL and allowances. It mutates the maps and rows in place. In
	 * gtyw017ItemModelList, each group lists all its specified models before its unspecified ones.
	 */
	private void sortOrInsertData2()
	{
		SparseArray sectionCK_NEW = new SparseArray();
		for (int sectionIndex = 0; sectionIndex < sectionCK.size(); sectionIndex++)
		{
			SparseArray groupCK = new SparseArray();
			sectionCK_NEW.append(sectionIndex, groupCK);
			SparseArray items = sectionCK.get(sectionIndex);
			for (int groupIndex = 0; groupIndex < items.size(); groupIndex++)
			{
				TempModel tempModel = new TempModel();
				tempModel.zdphList = new ArrayList<>();
				tempModel.wzdphList = new ArrayList<>();
				// Each group holds exactly one TempModel in a list; the result loop flattens it
				// with specified models first.
				List tempModelList = new ArrayList();
				tempModelList.add(tempModel);

				groupCK.append(groupIndex, tempModelList);

				SparseArray temp = (SparseArray) items.get(groupIndex);
				for (int itemIndex = 0; itemIndex < temp.size(); itemIndex++)
				{

					List<JHTJDB> tems = (List<JHTJDB>) temp.get(itemIndex);
					for (int itemIndexTemp = 0; itemIndexTemp < tems.size(); itemIndexTemp++)
					{

						JHTJDB jhtjdb = tems.get(itemIndexTemp);

						// 商品库存map检索索引
						String commodityMapKey = jhtjdb.getCKID().toString() + jhtjdb.getSPID().toString();
						// 批号库存map检索索引
						String batNumberMapKey = jhtjdb.getCKID().toString() + jhtjdb.getSPPHID().toString();
						// 允许分配map检索索引 无批号
						String XTFPMXBMapKey = jhtjdb.getCKID().toString() + jhtjdb.getSPID().toString();
						// 允许分配map检索索引 有批号
						String XTFPMXBPHMapKey = jhtjdb.getCKID().toString() + jhtjdb.getSPID().toString() + jhtjdb.getSPPHID().toString();

						CommodityStock temp1 = commodityStockHashMap.get(commodityMapKey);
						BatNumberStock temp2 = batNumberStockHashMap.get(batNumberMapKey);
						XTFPMXB xtfpmxbTemp1 = XTFPMXBHashMap.get(XTFPMXBMapKey);
						XTFPMXB xtfpmxbTemp2 = XTFPMXBHashMap.get(XTFPMXBPHMapKey);
						// 无批号、有批号的允许分配均存在
						if (xtfpmxbTemp1 != null && xtfpmxbTemp2 != null)
						{
							GTYW017ItemModel gtyw017ItemModel1 = new GTYW017ItemModel();
							gtyw017ItemModel1.setYJSL(0);
							gtyw017ItemModel1.setWJSL(0);
							gtyw017ItemModel1.setZDPH(true);
							gtyw017ItemModel1.setJHTJDB(jhtjdb);
							tempModel.zdphList.add(gtyw017ItemModel1);

							GTYW017ItemModel gtyw017ItemModel2 = new GTYW017ItemModel();
							gtyw017ItemModel2.setYJSL(0);
							gtyw017ItemModel2.setWJSL(0);
							gtyw017ItemModel2.setZDPH(false);
							gtyw017ItemModel2.setJHTJDB(jhtjdb);
							tempModel.wzdphList.add(gtyw017ItemModel2);

							// Rows with ZCSL of zero or less keep YJSL 0 and consume no stock,
							// allowance or SL.
							if (jhtjdb.getZCSL() > 0)
							{
								// Available stock is the smaller of commodity and batch stock when
								// both exist, or the one that exists. It is 0 when neither exists,
								// which then assigns nothing.
								long min = 0;
								if (temp1 != null && temp2 != null)
								{
									min = temp1.getKCSL() > temp2.getKCSL() ? temp2.getKCSL() : temp1.getKCSL();
								}
								else if (temp1 != null && temp2 == null)
								{
									min = temp1.getKCSL();
								}
								else if (temp1 == null && temp2 != null)
								{
									min = temp2.getKCSL();
								}

								// 指定批号可分配数量
								long zdphMin = min > jhtjdb.getSL().longValue() ? jhtjdb.getSL().longValue() : min;
								// zdphMin never exceeds the batch allowance's WJSL, so the
								// subtractions below cannot take a non-negative allowance under
								// zero.
								zdphMin = zdphMin > xtfpmxbTemp2.getWJSL() ? xtfpmxbTemp2.getWJSL() : zdphMin;

								if (zdphMin < jhtjdb.getZCSL())
								{
									if (jhtjdb.getSterilization_number() != null)
									{
										List<SterilizationNumber> SterilizationNumberList1 = new ArrayList<>();
										List<SterilizationNumber> SterilizationNumberList2 = new ArrayList<>();
										long result = 0;
										// Greedy split by running total: a sterilization row goes
										// to the specified-batch list while the cumulative qty
										// stays within zdphMin. Because the total only grows, once
										// one row overflows, every later row goes to the other
										// list. Example: zdphMin 5 and qtys 2, 3, 4 give totals 2,
										// 5, 9, so 2 and 3 are specified and 4 is not.
										for (SterilizationNumber temps : jhtjdb.getSterilization_number())
										{
											if (result + temps.getQty() <= zdphMin)
											{
												// 可以走指定批号
												SterilizationNumberList1.add(temps);
											}
											else
											{
												// 走未指定批号
												SterilizationNumberList2.add(temps);
											}

											result += temps.getQty();
										}

										jhtjdb.setSterilization_number_zdph(SterilizationNumberList1);
										jhtjdb.setSterilization_number_wzdph(SterilizationNumberList2);
									}

									gtyw017ItemModel1.setYJSL(zdphMin);
									xtfpmxbTemp2.setWJSL(xtfpmxbTemp2.getWJSL() - zdphMin);

									// SL is reduced by the assigned amount and floored at zero.
									if (jhtjdb.getSL().longValue() > zdphMin)
									{
										jhtjdb.setSL(jhtjdb.getSL().subtract(new BigInteger(zdphMin + "")));
									}
									else
									{
										jhtjdb.setSL(new BigInteger("0"));
									}

									// The remainder is capped by the stock minimum computed above,
									// the SL left after the specified part, and the no-batch
									// allowance. Example: ZCSL 10, stock 8, SL 10 and batch
									// allowance 3 give zdphMin 3 and SL 7. With a no-batch
									// allowance of 20, min is 7, which covers the remainder of 7.
									min = min > jhtjdb.getSL().longValue() ? jhtjdb.getSL().longValue() : min;
									min = min > xtfpmxbTemp1.getWJSL() ? xtfpmxbTemp1.getWJSL() : min;

									// 剩余数量无法全部分配
									if (min < jhtjdb.getZCSL() - zdphMin)
									{
										gtyw017ItemModel2.setYJSL(min);
										xtfpmxbTemp1.setWJSL(xtfpmxbTemp1.getWJSL() - min);

										if (jhtjdb.getSL().longValue() > min)
										{
											jhtjdb.setSL(jhtjdb.getSL().subtract(new BigInteger(min + "")));
										}
										else
										{
											jhtjdb.setSL(new BigInteger("0"));
										}

									}
									else
									{
										gtyw017ItemModel2.setYJSL(jhtjdb.getZCSL() - zdphMin);
										xtfpmxbTemp1.setWJSL(xtfpmxbTemp1.getWJSL() - (jhtjdb.getZCSL() - zdphMin));

										if (jhtjdb.getSL().longValue() > (jhtjdb.getZCSL() - zdphMin))
										{
											jhtjdb.setSL(jhtjdb.getSL().subtract(new BigInteger((jhtjdb.getZCSL() - zdphMin) + "")));
										}
										else
										{
											jhtjdb.setSL(new BigInteger("0"));
										}

									}
								}
								// 特摘完全指定
								else
								{

									gtyw017ItemModel1.setYJSL(jhtjdb.getZCSL());
									xtfpmxbTemp2.setWJSL(xtfpmxbTemp2.getWJSL() - jhtjdb.getZCSL());

									if (jhtjdb.getSL().longValue() > jhtjdb.getZCSL())
									{
										jhtjdb.setSL(jhtjdb.getSL().subtract(new BigInteger(jhtjdb.getZCSL() + "")));
									}
									else
									{
										jhtjdb.setSL(new BigInteger("0"));
									}

									// The specified batch covers all of ZCSL, so the whole
									// sterilization number list goes with it.
									jhtjdb.setSterilization_number_zdph(jhtjdb.getSterilization_number());

								}

								// Stock is reduced by the full ZCSL, not by the amount actually
								// assigned, and never drops below zero. The stock objects live in
								// the shared maps, so each later row with the same key sees only
								// what earlier rows left. Row order decides who is served first.
								if (temp1 != null)
								{
									if (temp1.getKCSL() > jhtjdb.getZCSL())
									{
										temp1.setKCSL(temp1.getKCSL() - jhtjdb.getZCSL());
									}
									else
									{
										temp1.setKCSL(0);
									}
								}
								if (temp2 != null)
								{
									if (temp2.getKCSL() > jhtjdb.getZCSL())
									{
										temp2.setKCSL(temp2.getKCSL() - jhtjdb.getZCSL());
									}
									else
									{
										temp2.setKCSL(0);
									}
								}

							}

						}
						// 仅有批号的允许分配
						else if (xtfpmxbTemp2 != null)
						{
							GTYW017ItemModel gtyw017ItemModel1 = new GTYW017ItemModel();
							gtyw017ItemModel1.setYJSL(0);
							gtyw017ItemModel1.setWJSL(0);
							gtyw017ItemModel1.setZDPH(true);
							gtyw017ItemModel1.setJHTJDB(jhtjdb);
							tempModel.zdphList.add(gtyw017ItemModel1);

							if (jhtjdb.getZCSL() > 0)
							{
								long min = 0;
								if (temp1 != null && temp2 != null)
								{
									min = temp1.getKCSL() > temp2.getKCSL() ? temp2.getKCSL() : temp1.getKCSL();
								}
								else if (temp1 != null && temp2 == null)
								{
									min = temp1.getKCSL();
								}
								else if (temp1 == null && temp2 != null)
								{
									min = temp2.getKCSL();
								}

								min = min > jhtjdb.getSL().longValue() ? jhtjdb.getSL().longValue() : min;
								min = min > xtfpmxbTemp2.getWJSL() ? xtfpmxbTemp2.getWJSL() : min;

								if (min < jhtjdb.getZCSL())
								{
									gtyw017ItemModel1.setYJSL(min);
									xtfpmxbTemp2.setWJSL(xtfpmxbTemp2.getWJSL() - min);

									if (jhtjdb.getSL().longValue() > min)
									{
										jhtjdb.setSL(jhtjdb.getSL().subtract(new BigInteger(min + "")));
									}
									else
									{
										jhtjdb.setSL(new BigInteger("0"));
									}

								}
								else
								{

									gtyw017ItemModel1.setYJSL(jhtjdb.getZCSL());
									xtfpmxbTemp2.setWJSL(xtfpmxbTemp2.getWJSL() - jhtjdb.getZCSL());

									if (jhtjdb.getSL().longValue() > jhtjdb.getZCSL())
									{
										jhtjdb.setSL(jhtjdb.getSL().subtract(new BigInteger(jhtjdb.getZCSL() + "")));
									}
									else
									{
										jhtjdb.setSL(new BigInteger("0"));
									}

								}

								if (temp1 != null)
								{

									if (temp1.getKCSL() > jhtjdb.getZCSL())
									{
										temp1.setKCSL(temp1.getKCSL() - jhtjdb.getZCSL());
									}
									else
									{
										temp1.setKCSL(0);
									}
								}
								if (temp2 != null)
								{
									if (temp2.getKCSL() > jhtjdb.getZCSL())
									{
										temp2.setKCSL(temp2.getKCSL() - jhtjdb.getZCSL());
									}
									else
									{
										temp2.setKCSL(0);
									}

								}

								jhtjdb.setSterilization_number_zdph(jhtjdb.getSterilization_number());
							}

						}
						// 无有批号的允许分配，走未指定批号
						else
						{
							GTYW017ItemModel gtyw017ItemModel2 = new GTYW017ItemModel();
							gtyw017ItemModel2.setYJSL(0);
							gtyw017ItemModel2.setWJSL(0);
							gtyw017ItemModel2.setZDPH(false);
							gtyw017ItemModel2.setJHTJDB(jhtjdb);
							tempModel.wzdphList.add(gtyw017ItemModel2);

							if (jhtjdb.getZCSL() > 0)
							{
								long min = 0;
								if (temp1 != null && temp2 != null)
								{
									min = temp1.getKCSL() > temp2.getKCSL() ? temp2.getKCSL() : temp1.getKCSL();
								}
								else if (temp1 != null && temp2 == null)
								{
									min = temp1.getKCSL();
								}
								else if (temp1 == null && temp2 != null)
								{
									min = temp2.getKCSL();
								}

								min = min > jhtjdb.getSL().longValue() ? jhtjdb.getSL().longValue() : min;
								min = min > xtfpmxbTemp1.getWJSL() ? xtfpmxbTemp1.getWJSL() : min;

								if (min < jhtjdb.getZCSL())
								{
									gtyw017ItemModel2.setYJSL(min);
									xtfpmxbTemp1.setWJSL(xtfpmxbTemp1.getWJSL() - min);

									if (jhtjdb.getSL().longValue() > min)
									{
										jhtjdb.setSL(jhtjdb.getSL().subtract(new BigInteger(min + "")));
									}
									else
									{
										jhtjdb.setSL(new BigInteger("0"));
									}

								}
								else
								{

									gtyw017ItemModel2.setYJSL(jhtjdb.getZCSL());
									xtfpmxbTemp1.setWJSL(xtfpmxbTemp1.getWJSL() - jhtjdb.getZCSL());

									if (jhtjdb.getSL().longValue() > jhtjdb.getZCSL())
									{
										jhtjdb.setSL(jhtjdb.getSL().subtract(new BigInteger(jhtjdb.getZCSL() + "")));
									}
									else
									{
										jhtjdb.setSL(new BigInteger("0"));
									}
								}

								if (temp1 != null)
								{
									if (temp1.getKCSL() > jhtjdb.getZCSL())
									{
										temp1.setKCSL(temp1.getKCSL() - jhtjdb.getZCSL());
									}
									else
									{
										temp1.setKCSL(0);
									}

								}
								if (temp2 != null)
								{
									if (temp2.getKCSL() > jhtjdb.getZCSL())
									{
										temp2.setKCSL(temp2.getKCSL() - jhtjdb.getZCSL());
									}
									else
									{
										temp2.setKCSL(0);
									}

								}

								jhtjdb.setSterilization_number_wzdph(jhtjdb.getSterilization_number());
							}

						}
					}

				}

			}
		}

		// 保存结果
		gtyw017ItemModelList = new ArrayList<>();
		for (int sectionIndex = 0; sectionIndex < sectionCK_NEW.size(); sectionIndex++)
		{
			SparseArray groupCK = (SparseArray) sectionCK_NEW.get(sectionIndex);
			for (int groupIndex = 0; groupIndex < groupCK.size(); groupIndex++)
			{
				List tempModelList = (List) groupCK.get(groupIndex);
				for (int itemIndex = 0; itemIndex < tempModelList.size(); itemIndex++)
				{
					gtyw017ItemModelList.addAll(((TempModel) tempModelList.get(itemIndex)).zdphList);
					gtyw017ItemModelList.addAll(((TempModel) tempModelList.get(itemIndex)).wzdphList);
				}
			}
		}
	}

	/**
	 * Builds itemDetailList. Each specified model gets its own detail, and consecutive unspecified
	 * models with the same CKID, KWID and SPID share one. Only the last detail is compared, so
	 * equal keys that are not adjacent stay separate. An existing list is appended to, and its
	 * last entry can absorb the first model.
	 */
	private void sortAndCreateShowList2()
	{

		if (itemDetailList == null)
		{
			itemDetailList = new ArrayList<>();
		}
		for (int index = 0; index < gtyw017ItemModelList.size(); index++)
		{
			GTYW017ItemModel gtyw017ItemModel = gtyw017ItemModelList.get(index);
			if (gtyw017ItemModel.isZDPH())
			{
				List<GTYW017ItemModel> temps1 = new ArrayList<>();
				temps1.add(gtyw017ItemModel);
				GTYW017ItemDetail cc = new GTYW017ItemDetail();
				cc.setZDPH(true);
				cc.setSize(1);
				cc.setDetail(temps1);
				cc.setCKID(gtyw017ItemModel.getJHTJDB().getCKID());
				cc.setKWID(gtyw017ItemModel.getJHTJDB().getKWID());
				cc.setSPID(gtyw017ItemModel.getJHTJDB().getSPID());

				itemDetailList.add(cc);
				continue;
			}
			else
			{
				if (itemDetailList.size() == 0)
				{
					List<GTYW017ItemModel> temps2 = new ArrayList<>();
					temps2.add(gtyw017ItemModel);
					GTYW017ItemDetail cc2 = new GTYW017ItemDetail();
					cc2.setZDPH(false);
					cc2.setSize(1);
					cc2.setDetail(temps2);
					cc2.setCKID(gtyw017ItemModel.getJHTJDB().getCKID());
					cc2.setKWID(gtyw017ItemModel.getJHTJDB().getKWID());
					cc2.setSPID(gtyw017ItemModel.getJHTJDB().getSPID());

					itemDetailList.add(cc2);
					continue;
				}
				else
				{

					GTYW017ItemDetail cc2 = itemDetailList.get(itemDetailList.size() - 1);

					// A specified detail is never merged into, even when its keys are equal.
					if (cc2.getCKID().equals(gtyw017ItemModel.getJHTJDB().getCKID())
							&& cc2.getKWID().equals(gtyw017ItemModel.getJHTJDB().getKWID())
							&& cc2.getSPID().equals(gtyw017ItemModel.getJHTJDB().getSPID()) && !cc2.isZDPH())
					{
						cc2.setZDPH(false);
						cc2.getDetail().add(gtyw017ItemModel);
						cc2.setSize(cc2.getDetail().size());
					}
					else
					{
						List<GTYW017ItemModel> temps2 = new ArrayList<>();
						temps2.add(gtyw017ItemModel);
						GTYW017ItemDetail cc3 = new GTYW017ItemDetail();
						cc3.setZDPH(false);
						cc3.setSize(1);
						cc3.setDetail(temps2);
						cc3.setCKID(gtyw017ItemModel.getJHTJDB().getCKID());
						cc3.setKWID(gtyw017ItemModel.getJHTJDB().getKWID());
						cc3.setSPID(gtyw017ItemModel.getJHTJDB().getSPID());

						itemDetailList.add(cc3);
						continue;
					}

				}
			}
		}

	}

}
