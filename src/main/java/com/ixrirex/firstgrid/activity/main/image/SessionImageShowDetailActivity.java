/*
 * Shows images in a full-screen pager, with each page topped by the image's file name and a line
 * of name and time info. The two static launchers pack the names, times, image paths and ImageBean
 * placement data into the Intent. onActivityCreate reads the names and times back.
 * getViewPagerItemLayout then looks them up by page position, so each list must be at least as
 * long as the image list.
 */
package com.ixrirex.firstgrid.activity.main.image;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.obtano.common.imageViewer.ImageShowActivity;
import com.obtano.mark.common.utils.DensityUtil;
import com.obtano.mark.common.utils.FileUtils;
import com.obtano.mark.common.utils.StatusBarUtils;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.util.ArrayList;
import java.util.List;

public class SessionImageShowDetailActivity extends CustomImageShowActivity {
    /**
     * Read from the Intent extras in onActivityCreate and indexed by pager position. Each launcher
     * must supply them, or building a page has no list to read.
     */
    ArrayList<String> names;
    ArrayList<String> times;

    @Override
    protected void beforeSetContentView() {
        super.beforeSetContentView();
        StatusBarUtils.setStatusBarColor(getWindow(), Color.parseColor("#666666"), false);
    }

    @Override
    protected int getSystemVisibility() {
        // Only the layout-stable flag is set, so the status bar stays visible and is not hidden.
        return View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);
        names = getIntent().getStringArrayListExtra("names");
        times = getIntent().getStringArrayListExtra("times");
    }

    @Override
    protected View getViewPagerItemLayout(int position) {
        View view = View.inflate(this, R.layout.view_bottom_image_show_detail, null);
        BaseNavigationViewNew navigationView = (BaseNavigationViewNew) view.findViewById(com.ixrirex.firstgrid_android.R.id.uinavigationView);
        FGTextView tvInfo = (FGTextView) view.findViewById(R.id.tv_info);

        String title;
        // The title comes from the URI array when it is present, and from the plain URL array
        // otherwise. startImageActivityWithInfo passes both extras, while startImageActivity
        // passes only imageUrls.
        if (imageUrises != null) {
            String path = FileUtils.getRealPathFromUri(mContext, (Uri) imageUrises[position]);
            title = FileUtils.getFileName(path);
        } else {
            String url = imageUrls[position];
            title = FileUtils.getFileName(url);
        }
        navigationView.getTvTitle().setText(title);
        navigationView.getTvTitle().setTextColor(Color.WHITE);
        // Tapping the title closes the viewer.
        navigationView.getTvTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Fills the two placeholders of the format string with this page's name and time.
        tvInfo.setText(String.format(
                getString(R.string.session_image_detail_info),
                names.get(position), times.get(position)
        ));
        return view;
    }

    /**
     * Single-image launcher that wraps the name, time and URI in one-element lists and arrays. The
     * URI is also resolved to a file path for the imageUrls extra.
     */
    public static void startImageActivityWithInfo(Activity activity, Uri url, String name, String time) {
        Intent intent = new Intent(activity, SessionImageShowDetailActivity.class);
        ArrayList<String> nameList = new ArrayList<>();
        nameList.add(name);
        ArrayList<String> timeList = new ArrayList<>();
        timeList.add(time);
        intent.putStringArrayListExtra("names", nameList);
        intent.putStringArrayListExtra("times", timeList);
        ArrayList<ImageShowActivity.ImageBean> imageBeans = new ArrayList<>();
        ImageShowActivity.ImageBean imageBean = new ImageShowActivity.ImageBean();
        // The bean describes a zero-size rectangle at the left edge and bottom of the screen,
        // since top equals the screen height.
        imageBean.left = 0;
        imageBean.top = DensityUtil.getScreenH(activity);
        imageBean.height = 0;
        imageBean.width = 0;
        imageBeans.add(imageBean);

        Uri[] uris = new Uri[]{url};
        String[] urls = new String[]{FileUtils.getRealPathFromUri(activity, url)};
        intent.putExtra("imageUris", uris);
        intent.putExtra("imageUrls", urls);
        intent.putParcelableArrayListExtra("imageBeans", imageBeans);
        activity.startActivity(intent);
        // Passing zero for both animations turns off the default window transition.
        activity.overridePendingTransition(0, 0);
    }

    /**
     * Multi-image launcher in which position selects the first page shown. The urls, names, times
     * and imageBeans lists must line up by index.
     */
    public static void startImageActivity(Context activity, ArrayList<ImageShowActivity.ImageBean> imageBeans, List<String> urls, int position, ArrayList<String> names, ArrayList<String> times) {
        Intent intent = new Intent(activity, SessionImageShowDetailActivity.class);
        intent.putStringArrayListExtra("names", names);
        intent.putStringArrayListExtra("times", times);
        intent.putParcelableArrayListExtra("imageBeans", imageBeans);
        intent.putExtra("currentPosition", position);
        intent.putExtra("imageUrls", urls.toArray(new String[urls.size()]));
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK. The
        // transition can only be overridden when the context is an Activity.
        if (!(activity instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(intent);
        if (activity instanceof Activity) {
            ((Activity) activity).overridePendingTransition(0, 0);
        }
    }
}
