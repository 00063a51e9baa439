/*
 * Wraps an inflated ExpandLayout container with a CheckBox that toggles it. The initial expand
 * state and collapsed height come from XML attributes in init. Callers add content through
 * getContainerView and set labels with setmCheckBoxText. After content changes, they call
 * refreshCurrentLayout so the container is remeasured once layout completes. The label array is
 * shared by the setter and the click handler, with index 0 for collapsed and 1 for expanded.
 */
package com.obtano.common.widget.expandlayout

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.CheckBox
import android.widget.LinearLayout

import com.obtano.common.R
import com.obtano.mark.common.kotlinExtend.rxClick
import com.obtano.mark.common.utils.ResourceUtil

class OutExpandLayout @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * A null value means clicks toggle the container without changing the checkbox text.
     */
    var array: Array<String>? = null
    lateinit var mELContainer: ExpandLayout
    lateinit var mCheckBox: CheckBox
    var isExpand: Boolean = false
    var retractHeight: Int = 0

    init {
        val view = (LayoutInflater.from(context)
                .inflate(R.layout.markcommon_view_out_expand_layout, this, true) as LinearLayout)
        mELContainer = view.findViewById(R.id.el_container)
        mCheckBox = view.findViewById(R.id.checkbox)
        val typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.OutExpandLayout)
        // Attributes that are not set fall back to expanded true and a retractHeight of 1.
        isExpand = typedArray.getBoolean(R.styleable.OutExpandLayout_isExpand, true)
        retractHeight = typedArray.getInt(R.styleable.OutExpandLayout_retractHeight, 1)
        typedArray.recycle()

        // The container starts empty, so its content comes only from getContainerView.
        mELContainer.removeAllViews()
        mELContainer.isExpand=isExpand
        mELContainer.setRetractHeight(retractHeight.toFloat())
        mCheckBox.isChecked = mELContainer.isExpand
        // The text is picked from the state before toggling: if the container is expanded it is
        // about to collapse, so it[0] is shown.
        mCheckBox.rxClick {
            array?.let {
                if (mELContainer.isExpand) {
                    mCheckBox.text = it[0]
                } else {
                    mCheckBox.text = it[1]
                }
            }
            mELContainer.toggleExpand()
        }
    }

    fun getContainerView(view: View) {
        mELContainer.addView(view)
    }

    fun setmCheckBoxIcon(res: Int) {
        var drawable = ResourceUtil.getDrawable(res)
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        mCheckBox.setCompoundDrawables(null, null, drawable, null)
    }

    /**
     * The array needs at least two entries, or indexing throws.
     */
    fun setmCheckBoxText(array: Array<String>) {
        this.array = array
        if (mELContainer.isExpand) {
            mCheckBox.text = array[1]
        } else {
            mCheckBox.text = array[0]
        }
    }

    fun setmCheckBoxText(collapsed: String, expanded: String) = setmCheckBoxText(arrayOf(collapsed, expanded))

    fun refreshCurrentLayout() {
        // Remeasuring waits for the next layout pass, when the children have sizes; the listener
        // removes itself, so it fires once per call.
        mELContainer.layoutView.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                mELContainer.setViewDimensions()
                mELContainer.initExpand(mELContainer.isExpand)
                // removeOnGlobalLayoutListener exists only from API 16; older versions use the
                // deprecated name.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    mELContainer.layoutView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                } else {
                    mELContainer.layoutView.viewTreeObserver.removeGlobalOnLayoutListener(this)
                }
            }
        })
    }
}
