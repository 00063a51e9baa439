/*
 * Shows a dialog with a title, a message and four configurable buttons, or a single tappable
 * bottom text in place of the button row. Callers set texts, colours, visibilities, a delegate and
 * an optional params object through setters before the view exists, and onCreateView copies those
 * stored fields onto the inflated views. Each button click calls its own delegate callback, then
 * the delegate's onBtnClicked with the params when params is non-null, then dismisses. The dialog
 * can't be cancelled by an outside touch or the back key.
 */
package com.ixrirex.firstgrid.commontools;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.ucccode.ModelConstants;
import com.ixrirex.firstgrid.network.IFDialogCilckDelegate;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGButton;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

/**
 * 以Fragment的形式在视图中显示对话框，仿照Android系统的AlertDialog风格
 * 
 */
public class BasicDialogFragmentSubmit extends DialogFragment
{
	/**
	 * Bottom text and button area; only one of them is visible, chosen by the two visibility
	 * fields below.
	 */
	private TextView tv_bottom;
	private LinearLayout ll_content;
	//为true时按三个按钮调整布局权重
	private boolean is3Button;
	
	private FGTextView title;
	private FGTextView message;
	private FGButton btnLeft;
	private FGButton btnMiddle;
	private FGButton btnMiddle2;
	private FGButton btnRight;

	/**
	 * Handed back through delegate.onBtnClicked; when null, only the per-button callbacks fire.
	 */
	private Object params;
	private String mTitle;
	private String mMessage;
	private String btnLeftText;
	private String btnMiddleText;
	private String btnMiddle2Text;
	private String btnRightText;
	
	/**
	 * View visibility constants (VISIBLE, GONE and so on), applied only when onCreateView runs.
	 */
	private int btnLeftVisible = View.VISIBLE;
	private int btnMiddleVisible = View.VISIBLE;
	private int btnMiddle2Visible = View.VISIBLE;
	private int btnRightVisible = View.VISIBLE;
	private int btnLeftTextColor = Color.BLACK;
	private int btnMiddleTextColor = Color.BLACK;
	private int btnMiddle2TextColor = Color.BLACK;
	private int btnRightTextColor = Color.BLACK;
	/**
	 * Every button listener calls this without a null check, so it must be set before any button
	 * can be tapped.
	 */
	private IFDialogCilckDelegate delegate = null;

	
	public IFDialogCilckDelegate getDelegate()
	{
		return delegate;
	}
	/**
	 * Defaults show the button row and hide the bottom text; setBottomText flips both.
	 */
	private int btnBottomlayoutVisible=View.GONE;
	private int btnLinearlayoutVisible=View.VISIBLE;
	private String text;

	/*
	 * 设置接受返回值的对象
	 */
	public void setDelegate(IFDialogCilckDelegate delegate)
	{
		this.delegate = delegate;
	}

	/**
	 * The style code is kept in the arguments bundle, so it survives fragment re-creation, and
	 * onCreate reads it back.
	 */
	public static BasicDialogFragmentSubmit newInstance(int style)
	{
		BasicDialogFragmentSubmit frag = new BasicDialogFragmentSubmit();
		Bundle args = new Bundle();
		args.putInt("style", style);
		frag.setArguments(args);
		return frag;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		int style = STYLE_NORMAL, theme = 0;
		// Codes 1, 2 and 3 pick NO_TITLE, NO_FRAME and NO_INPUT; any other value, such as 0, keeps
		// STYLE_NORMAL. Theme 0 lets the framework choose a theme for the style. The fragment is
		// expected to come from newInstance, which sets this bundle.
		switch (getArguments().getInt("style", 0))
		{
		case 1:
			style = STYLE_NO_TITLE;
			break;
		case 2:
			style = STYLE_NO_FRAME;
			break;
		case 3:
			style = STYLE_NO_INPUT;
			break;
		}
		setStyle(style, theme);
	}

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		
		View v = inflater.inflate(R.layout.fragent_basic_dialog_commit, container);
		tv_bottom = (TextView) v.findViewById(R.id.tv_bottom);
		// text stays null unless setBottomText was called first.
		tv_bottom.setText(this.text);
		tv_bottom.setVisibility(btnBottomlayoutVisible);
		tv_bottom.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View arg0)
			{
				// Tapping the bottom text sets RESULT_OK with the boolean extra "tag" = true on
				// the Activity given to setBottomText, then finishes that Activity; mContext is
				// assigned only there.
				Intent intent=new Intent();
				Bundle bundle=new Bundle();
				bundle.putBoolean("tag", true);
				intent.putExtras(bundle);
				mContext.setResult(Activity.RESULT_OK, intent);
				mContext.finish();
				
			}
		});
		ll_content = (LinearLayout) v.findViewById(R.id.ll_content);
		ll_content.setVisibility(this.btnLinearlayoutVisible);
		
		title = (FGTextView) v.findViewById(R.id.title);
		// Null or empty strings leave the layout's own text in place; the same rule holds for the
		// message and every button label below.
		if (null != mTitle && mTitle.length() > 0)
		{
			title.setText(mTitle);
		}


		message = (FGTextView) v.findViewById(R.id.message);
		message.setAutoPPP(ModelConstants.TEXTSTYLE.MULTILINE_NO_PPP);

		if (null != mMessage && mMessage.length() > 0)
		{
			message.setText(mMessage);
		}
		
		btnRight = (FGButton) v.findViewById(R.id.btnRight);
		if (null != btnRightText && btnRightText.length() > 0)
		{
			btnRight.setText(btnRightText);
		}
		btnRight.setTextColor(btnRightTextColor);
		btnRight.setVisibility(btnRightVisible);
		btnRight.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Order per button: specific callback, then the generic params callback, then
				// dismiss.
				delegate.onBtnRightClicked(v);
				paramsBack(ModelConstants.DIALOG_PRESSBTN_TYPE.RIGHT);
				dismiss();
			}
		});
		
		btnMiddle = (FGButton) v.findViewById(R.id.btnMiddle);
		if (null != btnMiddleText && btnMiddleText.length() > 0)
		{
			btnMiddle.setText(btnMiddleText);
		}
		btnMiddle.setTextColor(btnMiddleTextColor);
		btnMiddle.setVisibility(btnMiddleVisible);
		btnMiddle.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				delegate.onBtnMiddleClicked(v);
				paramsBack(ModelConstants.DIALOG_PRESSBTN_TYPE.MIDDLE);
				dismiss();
			}
		});

		btnMiddle2 = (FGButton) v.findViewById(R.id.btnMiddle2);
		if (null != btnMiddle2Text && btnMiddle2Text.length() > 0)
		{
			btnMiddle2.setText(btnMiddle2Text);
		}
		btnMiddle2.setTextColor(btnMiddle2TextColor);
		btnMiddle2.setVisibility(btnMiddle2Visible);
		btnMiddle2.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				delegate.onBtnMiddle2Clicked(v);
				paramsBack(ModelConstants.DIALOG_PRESSBTN_TYPE.MIDDLE2);
				dismiss();
			}
		});

		btnLeft = (FGButton) v.findViewById(R.id.btnLeft);
		if (null != btnLeftText && btnLeftText.length() > 0)
		{
			btnLeft.setText(btnLeftText);
		}
		btnLeft.setTextColor(btnLeftTextColor);
		btnLeft.setVisibility(btnLeftVisible);
		btnLeft.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				delegate.onBtnLeftClicked(view);
				paramsBack(ModelConstants.DIALOG_PRESSBTN_TYPE.LEFT);
				dismiss();
			}
		});

		//按钮记录对话框的tag
		btnLeft.setTag(getTag());
		btnMiddle.setTag(getTag());
		btnMiddle2.setTag(getTag());
		btnRight.setTag(getTag());

        //修改布局权重
        if(is3Button){
        	LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Util.dp2px(36), 10);
			v.findViewById(R.id.yc).setLayoutParams(layoutParams);
			is3Button=false;
		}else{
			LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Util.dp2px(36), 3);
			v.findViewById(R.id.yc).setLayoutParams(layoutParams);
		}

		//对话框不可取消
		getDialog().setCancelable(false);
		//点击屏幕其他地方，对话框不消失
		getDialog().setCanceledOnTouchOutside(false);
		//屏蔽返回键
		getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {


				// Key code 4 is the back key; returning true consumes it, while any other key
				// returns false and is handled normally.
				return (keyCode==4)?true:false;
			}
		});

		return v;
	}
	
	/**
	 * Only has effect if called before onCreateView, which reads and then clears the flag.
	 */
	public void resetLayout4Three(){
		//更改底部按钮布局权重
		is3Button=true;
	}

	/**
	 * Skipped when params is null, so onBtnClicked fires only for dialogs given params.
	 */
	private void paramsBack(ModelConstants.DIALOG_PRESSBTN_TYPE tag)
	{
		if(null==params){
			return;
		}
		delegate.onBtnClicked(tag, params);
	}
	
	/**
	 * Before the view exists this only stores the title for onCreateView; afterwards it also
	 * updates the shown title, even with null or an empty string.
	 */
	@SuppressWarnings("deprecation")
	public void setTitle(String titleStr)
	{
		mTitle = titleStr;
		
		if (null != title)
		{
			title.setText(mTitle);
		}	
	}

	@SuppressWarnings("deprecation")
	public void setMessage(String messageStr)
	{
		mMessage = messageStr;

		if (null != message)
		{
			message.setText(mMessage);
		}	
	}

	/**
	 * Size and colour are applied only when the view already exists; called earlier, only the text
	 * is kept. The colour is read through mContext, which setBottomText assigns.
	 */
	public void setMessageAndSize(String messageStr,int size){
		mMessage =messageStr;

		if (null != message)
		{
			message.setText(mMessage);
			message.setTextSize(size);
			message.setTextColor(mContext.getResources().getColor(R.color.black));
		}
	}

	/**
	 * These setters only store values, so they must run before the view is created; a visibility
	 * such as View.GONE hides that button.
	 */
	@SuppressWarnings("deprecation")
	public void setBtnLeftAttr(String text, int visibility)
	{
		btnLeftText = text;
		btnLeftVisible = visibility;
	}

	@SuppressWarnings("deprecation")
	public void setBtnLeftAttr(String text, int visibility, int textColor)
	{
		btnLeftText = text;
		btnLeftVisible = visibility;
		btnLeftTextColor = textColor;
	}

	@SuppressWarnings("deprecation")
	public void setBtnMiddleAttr(String text, int visibility)
	{
		btnMiddleText = text;
		btnMiddleVisible = visibility;
	}

	@SuppressWarnings("deprecation")
	public void setBtnMiddleAttr(String text, int visibility, int textColor)
	{
		btnMiddleText = text;
		btnMiddleVisible = visibility;
		btnMiddleTextColor = textColor;
	}

	@SuppressWarnings("deprecation")
	public void setBtnMiddle2Attr(String text, int visibility)
	{
		btnMiddle2Text = text;
		btnMiddle2Visible = visibility;
	}

	@SuppressWarnings("deprecation")
	public void setBtnMiddle2Attr(String text, int visibility, int textColor)
	{
		btnMiddle2Text = text;
		btnMiddle2Visible = visibility;
		btnMiddle2TextColor = textColor;
	}

	@SuppressWarnings("deprecation")
	public void setBtnRightAttr(String text, int visibility)
	{
		btnRightText = text;
		btnRightVisible = visibility;
	}

	@SuppressWarnings("deprecation")
	public void setBtnRightAttr(String text, int visibility, int textColor)
	{
		btnRightText = text;
		btnRightVisible = visibility;
		btnRightTextColor = textColor;
	}

	public FGButton getBtnLeft()
	{
		return btnLeft;
	}

	/**
	 * null marks the button GONE for the next view build. A non-null button replaces the stored
	 * reference only once a view exists, and the replacement gets no listener, text or tag from
	 * this class; the same holds for the three setters below.
	 */
	@SuppressWarnings("deprecation")
	public void setBtnLeft(FGButton btnLeft)
	{
		if (null == btnLeft)
		{
			btnLeftVisible = View.GONE;
		}
		else
		{
			if (null != this.btnLeft)
			{
				this.btnLeft = btnLeft;
			}
		}
	}

	public FGButton getBtnMiddle()
	{
		return btnMiddle;
	}

	@SuppressWarnings("deprecation")
	public void setBtnMiddle(FGButton btnMiddle)
	{
		if (null == btnMiddle)
		{
			btnMiddleVisible = View.GONE;
		}
		else
		{
			if (null != this.btnMiddle)
			{
				this.btnMiddle = btnMiddle;
			}
		}
	}

	public FGButton getBtnMiddle2()
	{
		return btnMiddle2;
	}

	@SuppressWarnings("deprecation")
	public void setBtnMiddle2(FGButton btnMiddle2)
	{
		if (null == btnMiddle2)
		{
			btnMiddle2Visible = View.GONE;
		}
		else
		{
			if (null != this.btnMiddle2)
			{
				this.btnMiddle2 = btnMiddle2;
			}
		}
	}

	public FGButton getBtnRight()
	{
		return btnRight;
	}

	@SuppressWarnings("deprecation")
	public void setBtnRight(FGButton btnRight)
	{
		if (null == btnRight)
		{
			btnRightVisible = View.GONE;
		}
		else
		{
			if (null != this.btnRight)
			{
				this.btnRight = btnRight;
			}
		}
	}

	public Object getParams()
	{
		return params;
	}

	/**
	 * Any object; it is passed back unchanged together with the pressed-button type.
	 */
	public void setParams(Object params)
	{
		this.params = params;
	}

	/**
	 *  显示底部文字并隐藏按钮区域，点击底部文字后结束传入的Activity
	 * @param text
     */

	private Activity mContext;
	/**
	 * Must be called before the view is created, since onCreateView reads these visibilities and
	 * the text; it also supplies the Activity used by the bottom-text click and by
	 * setMessageAndSize.
	 */
	public void setBottomText(String text, Activity context)
	{
		this.text = text;
		this.btnBottomlayoutVisible=View.VISIBLE;
		this.btnLinearlayoutVisible=View.GONE;
		this.mContext =context;
	}
	
	
}
