/*
 * Holds web page display settings: URL, query arguments, JavaScript, hardware acceleration,
 * progress, caching, refresh and a listener. A Builder collects the values through chained
 * setters, and build() copies them once into a new config. The config keeps its Builder and
 * parcels by delegating to it. Its Creator rebuilds a config by reading a Builder back, so both
 * sides must keep the same field order.
 */
package com.obtano.mark.ui.web

import android.os.Parcel
import android.os.Parcelable
import java.util.HashMap

/**
 * The constructor is private, so instances come only from Builder.build() or
 * Creator.createFromParcel.
 */
class WebConfigBuilder private constructor(val builder: Builder) : Parcelable{

    /**
     * 硬件加速
     */
    internal var mHardwareAccelerateEnable = true

    /**
     * 进度条
     */
    internal var mProgressEnable = true

    /**
     * JavaScript
     */
    internal var mJavaScriptEnable = true

    /**
     * URL
     */
    internal var mUrl: String? = null

    /**
     * URL参数
     */
    internal var mUrlArgs: HashMap<String, String>? = null

    /**
     * 是否允许缓存
     */
    internal var mCacheEnable = false

    /**
     * Web监听事件
     */
    internal var mWebListener: IWebViewListener? = null

    /**
     * 是否可刷新
     */
    internal var mRefreshEnable = false

    /**
     * These copies run once; setting the builder after build() leaves these fields unchanged,
     * though it does change what writeToParcel emits.
     */
    init {
        mUrl = builder.url
        mUrlArgs = builder.urlArgs
        mHardwareAccelerateEnable = builder.hardwareAccelerateEnable
        mProgressEnable = builder.progressEnable
        mJavaScriptEnable = builder.javaScriptEnable
        mCacheEnable = builder.cacheEnable
        mWebListener = builder.webListener
        mRefreshEnable = builder.refreshEnable
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the retained builder is written, so values later assigned to the m-prefixed fields
        // are not carried across the parcel.
        builder.writeToParcel(dest, 0)
    }

    companion object {

        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable mechanism looks
         * up by that name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<*> = Creator()
    }

    class Creator : Parcelable.Creator<WebConfigBuilder> {

        override fun createFromParcel(source: Parcel): WebConfigBuilder {
            // The Builder's CREATOR is typed with a star projection, so its result needs this
            // cast.
            return WebConfigBuilder(Builder.CREATOR.createFromParcel(source) as Builder)
        }

        override fun newArray(size: Int): Array<WebConfigBuilder?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * A mutable settings holder whose setters all return this for chaining. By default it enables
     * hardware acceleration, progress and JavaScript, and disables caching and refresh.
     */
    class Builder : Parcelable {

        /**
         * 硬件加速
         */
        internal var hardwareAccelerateEnable = true
            private set

        /**
         * 进度条
         */
        internal var progressEnable = true
            private set

        /**
         * JavaScript
         */
        internal var javaScriptEnable = true
            private set

        /**
         * URL
         */
        internal var url: String? = null
            private set

        /**
         * URL参数
         */
        internal var urlArgs: HashMap<String, String>? = null
            private set

        /**
         * 是否允许缓存
         */
        internal var cacheEnable = false
            private set

        /**
         * Stays null on a Builder rebuilt by Creator, and therefore on the config that Builder
         * produces.
         */
        internal var webListener: IWebViewListener? = null
            private set

        /**
         * 是否可刷新
         */
        internal var refreshEnable = false
            private set

        fun url(url: String): Builder {
            this.url = url
            return this
        }

        fun urlArgs(urlArgs: HashMap<String, String>): Builder {
            this.urlArgs = urlArgs
            return this
        }

        fun hardwareAccelerateEnable(hardwareAccelerateEnable: Boolean): Builder {
            this.hardwareAccelerateEnable = hardwareAccelerateEnable
            return this
        }

        fun progressEnable(progressEnable: Boolean): Builder {
            this.progressEnable = progressEnable
            return this
        }

        fun javaScriptEnable(javaScriptEnable: Boolean): Builder {
            this.javaScriptEnable = javaScriptEnable
            return this
        }

        fun cacheEnable(cacheEnable: Boolean): Builder {
            this.cacheEnable = cacheEnable
            return this
        }

        fun refreshEnable(refreshEnable: Boolean): Builder {
            this.refreshEnable = refreshEnable
            return this
        }

        fun webListenerImpl(mWebListener: IWebViewListener): Builder {
            this.webListener = mWebListener
            return this
        }

        /**
         * Each call makes a new config from the current values, so one Builder can produce several
         * configs.
         */
        fun build(): WebConfigBuilder {
            return WebConfigBuilder(this)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Writes a presence marker followed by the settings; the listener is not parceled.
            dest.writeInt(1)
            dest.writeString(url)
            // writeSerializable accepts null, so an unset urlArgs is written as null and read back
            // as null.
            dest.writeSerializable(urlArgs)
            // The booleans are written as the ints 1 or 0 in this order, and the reader must
            // consume them in the same order.
            dest.writeInt(if (hardwareAccelerateEnable) 1 else 0)
            dest.writeInt(if (progressEnable) 1 else 0)
            dest.writeInt(if (javaScriptEnable) 1 else 0)
            dest.writeInt(if (cacheEnable) 1 else 0)
            dest.writeInt(if (refreshEnable) 1 else 0)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<*> = Creator()
        }

        class Creator : Parcelable.Creator<Builder?> {

            override fun createFromParcel(source: Parcel): Builder? {
                // A non-zero marker yields a Builder with the parceled settings; zero yields null.
                if (source.readInt() == 0) return null
                val builder = Builder()
                // A null string leaves url at its default of null, so an unset URL survives the
                // round trip.
                source.readString()?.let { builder.url(it) }
                @Suppress("UNCHECKED_CAST")
                val args = source.readSerializable() as? HashMap<String, String>
                args?.let { builder.urlArgs(it) }
                // Example: defaults written as 1,1,1,0,0 read back as true for acceleration,
                // progress and JavaScript, and false for caching and refresh.
                builder.hardwareAccelerateEnable(source.readInt() != 0)
                builder.progressEnable(source.readInt() != 0)
                builder.javaScriptEnable(source.readInt() != 0)
                builder.cacheEnable(source.readInt() != 0)
                builder.refreshEnable(source.readInt() != 0)
                return builder
            }

            override fun newArray(size: Int): Array<Builder?> {
                return arrayOfNulls(size)
            }
        }
    }

}
