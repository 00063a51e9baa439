package com.obtano.common.imageViewer;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Hand-over data of the image viewer screens: the app shows pictures in its own viewer
 * activities, which take the {@link ImageBean}s defined here.
 */
public class ImageShowActivity {

    private ImageShowActivity() {
    }

    /**
     * Screen rectangle of the thumbnail a picture is opened from (left, top, width, height in
     * px); the viewer zooms the picture out of it and back into it.
     */
    public static class ImageBean implements Parcelable {
        public int left;
        public int top;
        public int width;
        public int height;

        public ImageBean() {
        }

        protected ImageBean(Parcel in) {
            left = in.readInt();
            top = in.readInt();
            width = in.readInt();
            height = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(left);
            dest.writeInt(top);
            dest.writeInt(width);
            dest.writeInt(height);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ImageBean> CREATOR = new Creator<ImageBean>() {
            @Override
            public ImageBean createFromParcel(Parcel in) {
                return new ImageBean(in);
            }

            @Override
            public ImageBean[] newArray(int size) {
                return new ImageBean[size];
            }
        };
    }
}
