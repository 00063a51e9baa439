/*
 * A full-screen image pager that opens with a zoom from the tapped thumbnail and can save the
 * picture on screen. The static launchers put the screen rectangles of the thumbnails (ImageBean),
 * the url strings and, optionally, Uris into the Intent. onCreate reads them, builds one
 * DragPhotoView per image and pages them in a ViewPager, with dots for up to nine images and an "n
 * / total" label for more. After the first layout, the current view is shrunk onto its thumbnail
 * and animated out to full size; back, tap and drag exits shrink it back. currentPosition indexes
 * imageUrls, mPhotoViews and imageBeans together, so imageBeans needs an entry for every page.
 */
package com.ixrirex.firstgrid.activity.main.image;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.obtano.common.fresco.widget.FrescoImageView;
import com.obtano.common.imageViewer.DragPhotoView;
import com.obtano.common.imageViewer.FixMultiViewPager;
import com.obtano.common.imageViewer.ImageShowActivity.ImageBean;
import com.obtano.mark.common.utils.DensityUtil;
import com.obtano.mark.common.utils.FileUtils;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 功能：图片浏览,带下载功能
 */
public class CustomImageShowActivity extends BaseActivity {

    protected static final String TAG = "ImageShowActivity";
    /**
     * Index of the page on screen; the initial value comes from the Intent, onPageSelected updates
     * it, and the enter, exit and back handling all read it.
     */
    protected int currentPosition;
    /**
     * Image addresses from the "imageUrls" extra; the array length sets the page count and the
     * indicator total, and a null or empty array makes onCreate finish at once.
     */
    protected String[] imageUrls;
    /**
     * One source rectangle per page, in screen pixels; the enter and exit animations move the
     * photo to or from the rectangle at currentPosition.
     */
    protected ArrayList<ImageBean> imageBeans;
    protected FixMultiViewPager mViewPager;
    protected LinearLayout dots;
    protected TextView tvImageIndicate;
    /**
     * One slot per page; destroyItem sets a slot to null when the pager drops that page, and
     * instantiateItem builds a new view for it.
     */
    protected DragPhotoView[] mPhotoViews;
    /**
     * Holds the value last passed to setIsShowStatusBar, so finishWithAnimation can tell whether
     * the status bar is hidden.
     */
    protected boolean isShowStatusBar;
    /**
     * Time in milliseconds of the last back press that onKeyDown let through.
     */
    private long mExitTime;

    protected boolean hasOriginalPic = true;
    /**
     * Optional Uris from the "imageUris" extra; when it is non-null, entry i is cast to Uri and
     * used in place of imageUrls[i] for both display and saving.
     */
    protected Parcelable[] imageUrises;

    /**
     * One-thumbnail launcher: wraps the view and url into one-element arrays and opens page 0.
     */
    public static void startImageActivity(Activity activity,
                                          FrescoImageView imageView, String imageUrl) {

        startImageActivity(activity, new FrescoImageView[]{imageView},
                new String[]{imageUrl}, 0);

    }

    /**
     * Records each thumbnail's on-screen position and size as an ImageBean so the viewer can zoom
     * from it and back to it. overridePendingTransition(0, 0) turns off the system window
     * transition, leaving the viewer's own animation as the only one.
     */
    public static void startImageActivity(Activity activity,
                                          FrescoImageView[] imageViews, String[] imageUrls,
                                          int currentPosition) {

        Intent intent = new Intent(activity, CustomImageShowActivity.class);
        ArrayList<ImageBean> imageBeans = new ArrayList<ImageBean>();

        for (FrescoImageView imageView : imageViews) {

            ImageBean imageBean = new ImageBean();
            int[] location = new int[2];
            imageView.getLocationOnScreen(location);
            imageBean.left = location[0];
            imageBean.top = location[1];
            imageBean.width = imageView.getWidth();
            imageBean.height = imageView.getHeight();
            imageBeans.add(imageBean);
        }

        // When there are more urls than thumbnails, every extra page reuses the first thumbnail's
        // rectangle. With 2 views and 5 urls, 3 copies of view 0's bounds are added, giving 5
        // beans to match 5 urls.
        if (imageUrls.length > imageViews.length) {

            FrescoImageView adImageView = imageViews[0];
            int left = imageUrls.length - imageViews.length;
            int[] location = new int[2];
            adImageView.getLocationOnScreen(location);

            for (int i = 0; i < left; i++) {

                ImageBean imageBean = new ImageBean();
                imageBean.left = location[0];
                imageBean.top = location[1];
                imageBean.width = adImageView.getWidth();
                imageBean.height = adImageView.getHeight();
                imageBeans.add(imageBean);
            }
        }

        intent.putParcelableArrayListExtra("imageBeans", imageBeans);
        intent.putExtra("currentPosition", currentPosition);
        intent.putExtra("imageUrls", imageUrls);

        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    /**
     * Launcher for callers that already hold the rectangles. The list becomes a String[] because
     * onCreate reads the extra with getStringArrayExtra. The transition override runs only for an
     * Activity, since a plain Context has no such method.
     */
    public static void startImageActivity(Context activity, ArrayList<ImageBean> imageBeans, List<String> imageUrls, int currentPosition) {

        Intent intent = new Intent(activity, CustomImageShowActivity.class);
        intent.putParcelableArrayListExtra("imageBeans", imageBeans);
        intent.putExtra("currentPosition", currentPosition);
        intent.putExtra("imageUrls", imageUrls.toArray(new String[imageUrls.size()]));
        activity.startActivity(intent);
        if (activity instanceof Activity) {

            ((Activity) activity).overridePendingTransition(0, 0);
        }
    }

    public static void startImageActivity(Context activity, String url) {

        Intent intent = new Intent(activity, CustomImageShowActivity.class);
        ArrayList<ImageBean> imageBeans = new ArrayList<>();
        ImageBean imageBean = new ImageBean();
        imageBean.left = 0;
        imageBean.top = DensityUtil.getScreenH(activity);
        imageBean.height = 0;
        imageBean.width = 0;
        imageBeans.add(imageBean);

        intent.putExtra("imageUrls", new String[]{url});
        intent.putParcelableArrayListExtra("imageBeans", imageBeans);

        activity.startActivity(intent);
        if (activity instanceof Activity) {

            ((Activity) activity).overridePendingTransition(0, 0);
        }
    }

    /**
     * Same as the url launcher, but for a Uri. The Uri goes into "imageUris" and is used for
     * loading and saving. The resolved file path goes into "imageUrls", so the page count and the
     * empty check still have an array to work on.
     */
    public static void startImageActivity(Context activity, Uri url) {

        Intent intent = new Intent(activity, CustomImageShowActivity.class);
        ArrayList<ImageBean> imageBeans = new ArrayList<>();
        ImageBean imageBean = new ImageBean();
        imageBean.left = 0;
        imageBean.top = DensityUtil.getScreenH(activity);
        imageBean.height = 0;
        imageBean.width = 0;
        imageBeans.add(imageBean);

        Uri[] imageUrises = new Uri[]{url};
        String[] imageUrls = new String[]{FileUtils.getRealPathFromUri(activity, url)};

        intent.putExtra("imageUris", imageUrises);
        intent.putExtra("imageUrls", imageUrls);
        intent.putParcelableArrayListExtra("imageBeans", imageBeans);

        activity.startActivity(intent);
        if (activity instanceof Activity) {

            ((Activity) activity).overridePendingTransition(0, 0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置沉浸式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

            getWindow().getDecorView().setSystemUiVisibility(getSystemVisibility());
        }

        // Black navigation bar
        if (Build.VERSION.SDK_INT >= 21) {

            getWindow().setNavigationBarColor(0xFF000000);
        }

        // Clears FLAG_FULLSCREEN on the window before the content view is set.
        setIsShowStatusBar(true);
        setContentView(R.layout.activity_custom_image_show);

        mViewPager = findViewById(R.id.fixMultiViewpager);
        dots = findViewById(R.id.dots);
        tvImageIndicate = findViewById(R.id.tv_image_indicate);

        Intent intent = getIntent();

        currentPosition = intent.getIntExtra("currentPosition", 0);
        imageUrls = intent.getStringArrayExtra("imageUrls");
        imageUrises = intent.getParcelableArrayExtra("imageUris");
        imageBeans = intent.getParcelableArrayListExtra("imageBeans");

        // With nothing to show, the activity finishes before any view is looked up or built.
        if (imageUrls == null
                || imageUrls.length == 0) {

            finish();
            return;
        }

        // More than nine images use the text label instead of dots. For example, position 0 of 12
        // images reads "1 / 12".
        if (imageUrls.length > 9) {

            dots.setVisibility(View.GONE);
            tvImageIndicate.setVisibility(View.VISIBLE);
            tvImageIndicate.setText(String.format("%s / %s", currentPosition + 1, imageUrls.length));
        } else {

            dots.setVisibility(View.VISIBLE);
            tvImageIndicate.setVisibility(View.GONE);
            genDotsWithPosition();
        }

        // Sized to the page count; setPhotoViewAndViewPager fills every slot.
        mPhotoViews = new DragPhotoView[imageUrls.length];

        setPhotoViewAndViewPager();

        // The enter animation needs the photo view's real size and position, which exist only
        // after layout. This waits for the first global layout and removes itself at once, so the
        // animation starts only once.
        mViewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {

                // removeOnGlobalLayoutListener was added in API 16; older systems only have the
                // removeGlobalOnLayoutListener spelling.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                    mViewPager.getViewTreeObserver()
                            .removeOnGlobalLayoutListener(this);
                } else {

                    mViewPager.getViewTreeObserver()
                            .removeGlobalOnLayoutListener(this);
                }

                int left = imageBeans.get(currentPosition).left;
                int top = imageBeans.get(currentPosition).top;
                int height = imageBeans.get(currentPosition).height;
                int width = imageBeans.get(currentPosition).width;

                DragPhotoView photoView = mPhotoViews[currentPosition];

                int[] location = new int[2];
                photoView.getLocationOnScreen(location);

                float h = photoView.getHeight();
                float w = photoView.getWidth();

                // Scale that shrinks the full-size view to the thumbnail. A 200 px wide thumbnail
                // over a 1000 px wide view gives scX = 0.2.
                float scX = width / w;
                float scY = height / h;

                float x = location[0] + w / 2;
                float y = location[1] + h / 2;

                // Offset from the view's center to the thumbnail's center; width / 2 is integer
                // division. With a thumbnail at left 100, width 200 (center 200) and a view at x
                // 0, width 1000 (center 500), rx = -300.
                float rx = left + width / 2 - x;
                float ry = top + height / 2 - y;

                photoView.setTranslationX(rx);
                photoView.setTranslationY(ry);
                photoView.setScaleX(scX);
                photoView.setScaleY(scY);

                // The view now sits shrunk over the thumbnail; DragPhotoView's enter animation
                // gets that starting scale.
                photoView.performEnterAnimation(scX, scY);
            }
        });
    }

    /**
     * Lets content draw behind the status bar, keeps the layout insets stable and hides the status
     * bar; subclasses can override these flags.
     */
    protected int getSystemVisibility() {
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_FULLSCREEN;

        return flags;
    }

    /**
     * Adds one 5 dp dot per image, with a 10 dp left margin on every dot except the first. The
     * enabled flag marks the current dot, and the background drawable shows that state. Fewer than
     * two images add no dots.
     */
    private void genDotsWithPosition() {

        if (imageUrls.length < 2) {

            return;
        }

        for (int i = 0; i < imageUrls.length; i++) {

            LinearLayout.LayoutParams paras = new LinearLayout.LayoutParams(DensityUtil.dip2px(this, 5), DensityUtil.dip2px(this, 5));
            View view = new ImageView(this);

            view.setBackgroundResource(R.drawable.markcommon_bg_view_pager_dot);//设置图片跟随状态改变
            if (0 != i) {

                paras.setMargins(DensityUtil.dip2px(this, 10), 0, 0, 0);
            }

            if (currentPosition == i) {

                view.setEnabled(true);
            } else {

                view.setEnabled(false);
            }

            view.setLayoutParams(paras);

            dots.addView(view);
        }
    }

    /**
     * Builds every photo view before the adapter is set, which starts loading every image at once
     * through createDragPhotoView.
     */
    private void setPhotoViewAndViewPager() {

        for (int i = 0; i < mPhotoViews.length; i++) {

            createDragPhotoView(i);
        }

        mViewPager.setAdapter(new PagerAdapter() {

            @Override
            public int getCount() {

                return imageUrls.length;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {

                // A slot is null only after destroyItem released it; the page is rebuilt and its
                // image loaded again.
                if (mPhotoViews[position] == null) {

                    createDragPhotoView(position);

                    if (imageUrises != null) {

                        showImage((Uri) imageUrises[position], mPhotoViews[position], position);
                    } else {

                        showImage(imageUrls[position], mPhotoViews[position], position);
                    }
                }
                // Each page is a freshly inflated wrapper with the photo view added to its
                // fl_container. The view is switched to MATCH_PARENT in both directions here,
                // replacing the WRAP_CONTENT height it was given at creation.
                View viewPagerItemLayout = getViewPagerItemLayout(position);
                FrameLayout fl_container= viewPagerItemLayout.findViewById(com.ixrirex.firstgrid_android.R.id.fl_container);
                ViewGroup.LayoutParams layoutParams = mPhotoViews[position].getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                mPhotoViews[position].setLayoutParams(layoutParams);
                fl_container.addView(mPhotoViews[position]);
                container.addView(viewPagerItemLayout);
                return viewPagerItemLayout;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {

                // Removes the page and drops the reference to its view, so the next
                // instantiateItem for this position starts from a new view.
                container.removeView((View) object);
                mPhotoViews[position] = null;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {

                return view == object;
            }
        });
        // The listener is added after the initial jump, so the first selection does not reach
        // onPageSelected; onCreate has already set the indicator.
        mViewPager.setCurrentItem(currentPosition);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {

                currentPosition = position;

                // Uses the same nine-image threshold as onCreate, so it updates whichever
                // indicator is visible.
                if (imageUrls.length > 9) {

                    tvImageIndicate.setText(String.format("%s / %s", currentPosition + 1, imageUrls.length));
                } else {

                    switchDotHighlight(position);
                }
            }
        });
    }

    /**
     * Inflates the page wrapper with its download controls. The download-all listener is empty,
     * and both controls are set to GONE, so neither can be tapped unless a subclass override shows
     * them.
     */
    protected View getViewPagerItemLayout(final int position){
        View viewPagerItemLayout = View.inflate(this, R.layout.view_bottom_image_show, null);
        FGTextView tvDownloadAll = viewPagerItemLayout.findViewById(R.id.tv_download_all);
        ImageView ivDownload = viewPagerItemLayout.findViewById(R.id.iv_download);
        //下载全部
        tvDownloadAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        tvDownloadAll.setVisibility(View.GONE);
        //下载单个
        ivDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Observable<Bitmap> observable;
                // Saving uses the same source as display: the Uri when one was passed, otherwise
                // the url string parsed into a Uri.
                if (imageUrises != null) {

                    observable = saveImageFromUrl((Uri) imageUrises[position], v.getContext());
                } else {

                    observable = saveImageFromUrl(Uri.parse(imageUrls[position]), v.getContext());
                }

                // No scheduler is given, so the lookup or fetch starts on the click thread; the
                // subscription is handed to addDisposable.
                addDisposable(observable.subscribe(new Consumer<Bitmap>() {

                    @Override
                    public void accept(Bitmap bitmap) throws Exception {

                        // The file name is the md5 of the current time in milliseconds, so each
                        // save gets a new name.
                        String name = FileUtils.md5(System.currentTimeMillis()+"");
                        FileUtils.saveBitmapAndNotify(CustomImageShowActivity.this, bitmap, name, true);
                    }
                }));
            }
        });
        ivDownload.setVisibility(View.GONE);
        return viewPagerItemLayout;
    }

    /**
     * 图片保存
     */
    public static Observable<Bitmap> saveImageFromUrl(final Uri uri, final Context context) {

        // Emits at most one bitmap, then completes. It first looks up the image's encoded bytes in
        // Fresco's main disk cache; on a hit backed by a file, it decodes that file directly.
        // Otherwise it asks the Fresco pipeline to fetch and decode the image. On a fetch failure
        // it completes without emitting, so the save consumer never runs.
        return Observable.create(new ObservableOnSubscribe<Bitmap>() {

            @Override
            public void subscribe(final ObservableEmitter<Bitmap> emitter) throws Exception {

                final ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri)
                        .setProgressiveRenderingEnabled(true)
                        .build();
                // Builds the cache key for the encoded image, which is what keys the bytes in the
                // main file cache.
                final CacheKey cacheKey = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(imageRequest, context);
                BinaryResource resource = ImagePipelineFactory.getInstance().getMainFileCache().getResource(cacheKey);

                if (resource == null) {

                    // CallerThreadExecutor runs the subscriber callbacks on whichever thread the
                    // pipeline delivers the result on.
                    Fresco.getImagePipeline().fetchDecodedImage(imageRequest, context).subscribe(new BaseBitmapDataSubscriber() {
                        @Override
                        public void onNewResultImpl(Bitmap bitmap) {

                            emitter.onNext(bitmap);
                            emitter.onComplete();
                        }

                        @Override
                        public void onFailureImpl(DataSource dataSource) {

                            emitter.onComplete();
                        }
                    }, CallerThreadExecutor.getInstance());
                } else {

                    // The cache entry is cast to FileBinaryResource to reach its file on disk; a
                    // null file falls back to a network fetch, just like a cache miss.
                    File mCurrentPhotoFile = ((FileBinaryResource) resource).getFile();

                    if (mCurrentPhotoFile == null) {

                        Fresco.getImagePipeline().fetchDecodedImage(imageRequest, context).subscribe(new BaseBitmapDataSubscriber() {
                            @Override
                            public void onNewResultImpl(Bitmap bitmap) {

                                emitter.onNext(bitmap);
                                emitter.onComplete();
                            }

                            @Override
                            public void onFailureImpl(DataSource dataSource) {

                                emitter.onComplete();
                            }
                        }, CallerThreadExecutor.getInstance());
                    } else {

                        emitter.onNext(BitmapFactory.decodeFile(mCurrentPhotoFile.getAbsolutePath()));
                        emitter.onComplete();
                    }
                }
            }
        });
    }

    private void createDragPhotoView(final int position) {

        // Created with WRAP_CONTENT height; instantiateItem later sets it to MATCH_PARENT when the
        // view joins a page.
        mPhotoViews[position] = new DragPhotoView(this);
        mPhotoViews[position].setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        if (imageUrises != null) {

            showImage((Uri) imageUrises[position], mPhotoViews[position], position);
        } else {

            showImage(imageUrls[position], mPhotoViews[position], position);
        }
        // Returning false leaves long presses unconsumed.
        mPhotoViews[position].setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {

                return false;
            }
        });
        // When DragPhotoView reports a drag-to-exit, the photo animates back to the current page's
        // thumbnail.
        mPhotoViews[position].setOnExitListener(new DragPhotoView.OnExitListener() {

            @Override
            public void onExit(DragPhotoView dragPhotoView, float translateX, float translateY, float w, float h, int maxTranslateY) {

                performExitAnimation();
            }
        });
    }

    /**
     * Enables only the dot at position and disables the rest, so exactly one dot is highlighted
     * whenever position is within range.
     */
    private void switchDotHighlight(int position) {

        for (int i = 0; i < dots.getChildCount(); i++) {

            View childView = dots.getChildAt(i);

            if (i == position) {

                childView.setEnabled(true);
            } else {

                childView.setEnabled(false);
            }
        }
    }

    /**
     * Animates the current photo back to its source rectangle; the activity is passed to
     * DragPhotoView along with that rectangle.
     */
    private void performExitAnimation() {

        mPhotoViews[currentPosition].performExitAnimation(this, imageBeans.get(currentPosition).left, imageBeans.get(currentPosition).top,
                imageBeans.get(currentPosition).width, imageBeans.get(currentPosition).height);
    }

    /**
     * Brings the status bar back if it was hidden, then runs the view's finishing animation toward
     * the thumbnail rectangle.
     */
    private void finishWithAnimation() {

        if (!isShowStatusBar) {

            setIsShowStatusBar(true);
        }

        mPhotoViews[currentPosition].finishWithAnimation(this, imageBeans.get(currentPosition).left, imageBeans.get(currentPosition).top,
                imageBeans.get(currentPosition).width, imageBeans.get(currentPosition).height);
    }

    /**
     * Does not call super, so the closing is left to finishWithAnimation. A zoomed-in image is
     * first reset to scale 1 around the point (right / 2, bottom / 2), so the exit starts from the
     * unzoomed image.
     */
    public void onBackPressed() {

        DragPhotoView photoView = mPhotoViews[currentPosition];

        if (photoView.getScale() > 1.0f) {

            photoView.setScale(1.0f, photoView.getRight() / 2, photoView.getBottom() / 2, true);
        }
        finishWithAnimation();
    }

    /**
     * Strips all spaces from the url; a null or empty result returns without attaching zoom or
     * loading. A tap on or outside the photo closes the viewer only if the view is not already
     * finishing and reports that it can finish.
     */
    public void showImage(String bigImageUrl, final DragPhotoView imageView, final int position) {

        if (!TextUtils.isEmpty(bigImageUrl)
                && bigImageUrl.length() > 0) {

            bigImageUrl = bigImageUrl.replaceAll(" ", "");
        }

        if (TextUtils.isEmpty(bigImageUrl)) {

            return;
        }

        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setAdjustViewBounds(true);
        final PhotoViewAttacher mAttacher = new PhotoViewAttacher(imageView);
        mAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {

            @Override
            public void onPhotoTap(View view, float x, float y) {

                if (!mPhotoViews[position].isFinishAnimate() && mPhotoViews[position].isCanFinish()) {

                    performExitAnimation();
                }
            }

            public void onOutsidePhotoTap() {

                if (!mPhotoViews[position].isFinishAnimate() && mPhotoViews[position].isCanFinish()) {

                    performExitAnimation();
                }
            }
        });

        // 用Glide加载图片
        Glide.with(this)
                .load(bigImageUrl)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(new DrawableImageViewTarget(imageView){

                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> animation) {

                        super.onResourceReady(resource, animation);
                        // Once Glide sets the drawable, the attacher recomputes its zoom matrix
                        // for the new image size; without this, zoom would still use the
                        // placeholder's bounds.
                        mAttacher.update();
                    }
                });
    }

    /**
     * Uri version of the string loader, with the same zoom and tap-to-exit wiring but no space
     * stripping or empty check.
     */
    public void showImage(Uri bigImageUrl, final DragPhotoView imageView, final int position) {

        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setAdjustViewBounds(true);
        final PhotoViewAttacher mAttacher = new PhotoViewAttacher(imageView);
        mAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {

            @Override
            public void onPhotoTap(View view, float x, float y) {

                if (!mPhotoViews[position].isFinishAnimate() && mPhotoViews[position].isCanFinish()) {

                    performExitAnimation();
                }
            }

            public void onOutsidePhotoTap() {

                if (!mPhotoViews[position].isFinishAnimate() && mPhotoViews[position].isCanFinish()) {

                    performExitAnimation();
                }
            }
        });

        // 用Glide加载图片
        Glide.with(this)
                .load(bigImageUrl)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(new DrawableImageViewTarget(imageView){

                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> animation) {

                        super.onResourceReady(resource, animation);
                        mAttacher.update();
                    }
                });
    }

    /**
     * 当isShowStatusBar为true的时候，就显示状态栏，否则不显示
     */
    private void setIsShowStatusBar(boolean isShowStatusBar) {

        this.isShowStatusBar = isShowStatusBar;

        // Sets or clears FLAG_FULLSCREEN on a copy of the window attributes and writes it back,
        // since the change takes effect only through setAttributes.
        if (isShowStatusBar) {

            WindowManager.LayoutParams attr = getWindow().getAttributes();
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attr);
        } else {

            WindowManager.LayoutParams attr = getWindow().getAttributes();
            attr.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attr);
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back presses within 3000 ms of the last accepted one are consumed, so the exit does not
        // start again while it is running. mExitTime starts at 0, so the first press always
        // passes. For example, a press at t = 0 s goes through, one at 1 s is swallowed and one at
        // 4 s goes through.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if ((System.currentTimeMillis() - mExitTime) > 3000) {

                mExitTime = System.currentTimeMillis();
            } else {

                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
