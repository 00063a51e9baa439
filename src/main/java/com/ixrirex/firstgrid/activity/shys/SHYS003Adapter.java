/*
 * Shows one editable row per SignBadModel, with a received count and a damaged count, and writes
 * each accepted edit straight back into the list the host activity also holds. Binding fills a
 * recycled holder from its model, then attaches one NumTextWatcher per count field that captures
 * the row position. The previous watchers are kept in the field tags and detached first, so edits
 * cannot reach earlier rows. Each watcher checks the sum of both counts against the tool's DHSL
 * and rolls back rejected text. The context must be an SHYS003 activity, because clicks cast it to
 * hide the keyboard and to open the reason picker.
 */
package com.ixrirex.firstgrid.activity.shys;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.GJModel004;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.math.BigInteger;
import java.util.List;

/**
 * 适配器
 */
public class SHYS003Adapter extends RecyclerView.Adapter<SHYS003Adapter.ViewHolder> {
	
	/**
	 * Shared with the caller and changed in place by the watchers. A null list counts as zero
	 * rows.
	 */
	private List<SignBadModel> objects;
	private Context context;
	private LayoutInflater layoutInflater;
	
	public SHYS003Adapter(Context context, List<SignBadModel> objects) {
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
		this.objects = objects;
	}
	
	@Override
	public int getItemCount() {
		return objects == null ? 0 : objects.size();
	}
	
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = layoutInflater.inflate(R.layout.shys003_item, parent, false);
		ViewHolder holder = new ViewHolder(view);
		
		return holder;
	}
	
	@Override
	public void onBindViewHolder(final ViewHolder holder, final int position) {
		// onBindData runs before the watchers are added, so its setText calls do not fire them. A
		// watcher attached first would write the shown value back, and an empty damaged field
		// would also wipe the model's reasons.
		holder.onBindData(objects.get(position));
		
		// 如果是最后一行
		if (position == objects.size() - 1) {
			// The last row drops its footer. Every other row turns the footer back on, since a
			// recycled holder may arrive with it gone.
			holder.layoutFooter.setVisibility(View.GONE);
		} else {
			holder.layoutFooter.setVisibility(View.VISIBLE);
		}
		
		// 签收量监听
		NumTextWatcher numTextWatcher = new NumTextWatcher(holder.etQJSL, position);
		// The tag stores the watcher so the next bind of this holder can find and remove it.
		// Without that, watchers would pile up and a reused row would edit the models of older
		// positions.
		holder.etQJSL.setTag(numTextWatcher);
		holder.etQJSL.addTextChangedListener(numTextWatcher);
		
		// 损合量监听
		numTextWatcher = new NumTextWatcher(holder.etSHSL, position);
		// Only the damaged-count watcher gets the reason view, so clearing that count can also
		// blank the shown reasons.
		numTextWatcher.setTvSHYY(holder.tvSHYY);
		holder.etSHSL.setTag(numTextWatcher);
		holder.etSHSL.addTextChangedListener(numTextWatcher);
		
		// The listener reads the model at the bound position when clicked. A zero damaged count
		// blocks the reason picker, so reasons can be picked only after a damaged count is
		// entered.
		holder.rlSHYYSelect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((SHYS003) context).hideSoftInputWindow();
				//先判断一下是否已经录入损合量 如果损合量为0 就不能选择损合原因 --必须要先录入损合量才能操作
				if (objects.get(position).getSHSL().compareTo(BigInteger.ZERO) == 0) {
					ToastUtil.showToast(context.getString(R.string.PleaseInputDamagedPieceCount2));
				} else {
					((SHYS003) context).onShowReasons(position);
				}
			}
		});
		
		// 注册点击，并隐藏软件盘，防止手动输入后未释放
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((SHYS003) context).hideSoftInputWindow();
			}
		});
	}
	
	static class ViewHolder extends RecyclerView.ViewHolder {
		FGTextView tvGJBHTitle;
		FGTextView tvGJBHValue;
		FGTextView tvSPMC;
		FGTextView tvQJSLTitle;
		FGEditText etQJSL;
		FGTextView tvSHSLTitle;
		FGEditText etSHSL;
		FGTextView tvSHYYTitle;
		ImageView ivSHYYEnter;
		FGTextView tvSHYY;
		RelativeLayout rlSHYYSelect;
		View layoutFooter;
		
		ViewHolder(View itemView) {
			super(itemView);
			// The fields are null before this call fills them through the generated binding.
			ButterKnife.bind(this, itemView);
			
			//不可复用--防止错位
			if (etQJSL.getTag() instanceof TextWatcher) {
				etQJSL.removeTextChangedListener((TextWatcher) etQJSL.getTag());
			}
			if (etSHSL.getTag() instanceof TextWatcher) {
				etSHSL.removeTextChangedListener((TextWatcher) etSHSL.getTag());
			}
		}
		
		public void onBindData(SignBadModel signedBadModel) {
			//不可复用--防止错位（先移除旧监听，避免设置文字时写入旧位置的数据）
			if (etQJSL.getTag() instanceof TextWatcher) {
				etQJSL.removeTextChangedListener((TextWatcher) etQJSL.getTag());
			}
			if (etSHSL.getTag() instanceof TextWatcher) {
				etSHSL.removeTextChangedListener((TextWatcher) etSHSL.getTag());
			}
			
			// 绑定一般数据
			tvGJBHValue.setText(Util.objectTostring(signedBadModel.getTool().getGJBH()));// 编号
			tvSPMC.setText(Util.objectTostring(signedBadModel.getTool().getGJMC()));// 品名
			
			// 绑定签收量数据
			if (signedBadModel.getQJSL().equals(BigInteger.ZERO)) {
				etQJSL.setText("");
			} else {
				etQJSL.setText(Util.objectTostring(signedBadModel.getQJSL()));
			}
			// 绑定损合量数据
			if (signedBadModel.getSHSL().equals(BigInteger.ZERO)) {
				etSHSL.setText("");
			} else {
				etSHSL.setText(Util.objectTostring(signedBadModel.getSHSL()));
			}
			// 绑定损合原因数据
			// 如果不为空进行拼接
			if (signedBadModel.getReasons() != null && signedBadModel.getReasons().size() > 0) {
				StringBuffer contextStringBuffer = new StringBuffer();
				for (int j = 0; j < signedBadModel.getReasons().size(); j++) {
					contextStringBuffer.append(((GJModel004.ReasonsEntity) signedBadModel.getReasons().get(j)).getBHGYY());
					// 如果不是最后一个需要分隔符“, ”
					if (j < signedBadModel.getReasons().size() - 1) {
						contextStringBuffer.append(", ");
					}
				}
				tvSHYY.setText(contextStringBuffer.toString());
			} else {
				tvSHYY.setText("");
			}
		}
	}
	
	// 签收量和损合量监听器，包括：输入字符合法性检测处理、输入值改变传递到外部
	private class NumTextWatcher implements TextWatcher {

		/**
		 * Set only on the damaged-count watcher; it stays null on the received-count watcher.
		 */
		private FGTextView tvSHYY;
		private FGEditText editText;
		/**
		 * Row index fixed at bind time. The next bind removes this watcher, so it serves only that
		 * one binding.
		 */
		private int position;

		public NumTextWatcher(FGEditText editText, int position) {
			this.editText = editText;
			this.position = position;
		}

		public void setTvSHYY(FGTextView tvSHYY) {
			this.tvSHYY = tvSHYY;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			String str = s.toString();
			SignBadModel signedBadModel = objects.get(position);
			// The field id picks the branch: et_QJSL updates QJSL, and any other id is treated as
			// the damaged field and updates SHSL.
			int id = editText.getId();

			// 1.文字改变后通知外部改变了输入值
			if (TextUtils.isEmpty(str)) {
				if (id == R.id.et_QJSL) {
					if (!signedBadModel.getQJSL().equals(BigInteger.ZERO)) {
						signedBadModel.setQJSL(new BigInteger("0"));
					}
				} else {
					if (!signedBadModel.getSHSL().equals(BigInteger.ZERO)) {
						signedBadModel.setSHSL(new BigInteger("0"));
					}
					//把损合原因数据也清除
					signedBadModel.setReasons(null);
					//把数据里面的reasons清空了对应的控件也要清空
					if (tvSHYY != null) {
						tvSHYY.setText("");
					}
				}
			} else {
				// 2.验证
				if (!StringUtils.isNumeric(str)) {
					ToastUtil.showToast(context.getString(R.string.countMustNumber));
					if (id == R.id.et_QJSL) {
						if (signedBadModel.getQJSL().equals(BigInteger.ZERO)) {
							editText.setText("");
						} else {
							editText.setText(signedBadModel.getQJSL().toString());
							editText.setSelection(signedBadModel.getQJSL().toString().length());
						}
					} else {
						if (signedBadModel.getSHSL().equals(BigInteger.ZERO)) {
							editText.setText("");
						} else {
							editText.setText(signedBadModel.getSHSL().toString());
							editText.setSelection(signedBadModel.getSHSL().toString().length());
						}
					}
				} else {
					// Holds the typed value for either field, not just the received count.
					BigInteger mQJSL = new BigInteger(str);

					if (id == R.id.et_QJSL) {
						// The two counts together may not exceed the tool's DHSL. Example: with
						// DHSL 10 and SHSL 3, typing 8 gives 11 > 10 and is rolled back, while
						// typing 7 gives 10 and is saved.
						if (mQJSL.add((signedBadModel.getSHSL())).compareTo(signedBadModel.getTool().getDHSL()) > 0) {
							ToastUtil.showToast(context.getString(R.string.chaochusuoxushuliang));
							if (signedBadModel.getQJSL().equals(BigInteger.ZERO)) {
								editText.setText("");
							} else {
								editText.setText(signedBadModel.getQJSL().toString());
								editText.setSelection(signedBadModel.getQJSL().toString().length());
							}
						} else {
							signedBadModel.setQJSL(mQJSL);
						}
					} else {
						// The same limit seen from the damaged field. With QJSL 6 and DHSL 10,
						// typing 4 is kept and typing 5 is rolled back.
						if (mQJSL.add(signedBadModel.getQJSL()).compareTo(signedBadModel.getTool().getDHSL()) > 0) {
							ToastUtil.showToast(context.getString(R.string.chaochusuoxushuliang));
							if (signedBadModel.getSHSL().equals(BigInteger.ZERO)) {
								editText.setText("");
							} else {
								editText.setText(signedBadModel.getSHSL().toString());
								editText.setSelection(signedBadModel.getSHSL().toString().length());
							}
						} else {
							signedBadModel.setSHSL(mQJSL);
						}
					}
				}
			}
		}
	}
}
