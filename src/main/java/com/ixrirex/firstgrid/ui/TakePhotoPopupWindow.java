/*
 * Shows a full-screen bottom sheet with camera, album and cancel buttons. The camera and album
 * buttons share the caller's click listener, cancel only dismisses, and a touch released above the
 * bottom panel also dismisses.
 */
package com.ixrirex.firstgrid.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGButton;

/**
 * 类描述：拍照选择PopupWindow控件</br>
 */
public class TakePhotoPopupWindow extends PopupWindow {
	/**通过相机拍摄照片按钮*/
	private FGButton btnTakePhotoByCamera;
	/**通过相册选取图片按钮 */
	private FGButton btnPickFromPhotoAlbum;
	/**取消 */
	private FGButton btnCancel;
	/**主视图*/
	private View mainView;
	
	@SuppressWarnings("deprecation")
	public TakePhotoPopupWindow(Context mContext, View.OnClickListener itemsOnClick) {
		LayoutInflater minflater = LayoutInflater.from(mContext);
		
		mainView = minflater.inflate(R.layout.takephotopopupwindow, null);
		btnTakePhotoByCamera = (FGButton) mainView.findViewById(R.id.btn_takephotobycamera);
		btnPickFromPhotoAlbum = (FGButton) mainView.findViewById(R.id.btn_pickfromphotoalbum);
		btnCancel = (FGButton) mainView.findViewById(com.ixrirex.firstgrid_android.R.id.btn_cancel);
		btnCancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
		//为按钮绑定监听器
		btnTakePhotoByCamera.setOnClickListener(itemsOnClick);
		btnPickFromPhotoAlbum.setOnClickListener(itemsOnClick);
		//设置SelectPicPopupWindow的View
		this.setContentView(mainView);
		//设置SelectPicPopupWindow弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
		//设置SelectPicPopupWindow弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		//设置SelectPicPopupWindow弹出窗体是否可点击
		this.setFocusable(true);
		//设置允许外部触摸
		setOutsideTouchable(true);
		//设置SelectPicPopupWindow弹出窗体动画效果
		this.setAnimationStyle(R.style.TakephotoPopipWinStyle);
		//mainView设置触摸监听，当在Popwindow以外其他视图触摸时，隐藏弹出的Popwindow
		mainView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The top edge of ly_bottom divides the screen; for example, with the panel top at
				// 1500, a release at y 800 dismisses the popup and a release at y 1600 does not.
				int height = mainView.findViewById(R.id.ly_bottom).getTop();
				int y=(int) event.getY();
				if(event.getAction()==MotionEvent.ACTION_UP){
					if(y<height){
						dismiss();
					}
				}
				// Returns true so that every touch on the full-screen view is consumed, including
				// touches on the dim area above the panel.
				return true;
			}
		});
	}

}
