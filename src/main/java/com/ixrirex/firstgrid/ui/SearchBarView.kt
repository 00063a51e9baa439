/*
 * Compound search bar inflated from a layout. Its editable field et_wlh is looked up by id on
 * every call. Styled attributes set the hint, a background colour on the title row and whether
 * typing is allowed. When search is disabled, the field cannot take focus and an overlay frame is
 * shown, so taps reach fl_et_cover; setSearchBarClickListener wires it together with the title
 * row. The other methods forward text, hint, input type, IME and key handling to the field and
 * control a filter icon.
 */
package com.ixrirex.firstgrid.ui

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.obtano.mark.common.kotlinExtend.rxTextAfterChangedObservable
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText
import io.reactivex.disposables.Disposable

class SearchBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_searchbar, this, true)

        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.SearchBarView)
        val defaultHint = typeArray.getString(R.styleable.SearchBarView_defaultHint2)
        // The value is read as an int and passed to setBackgroundColor, so it is treated as a
        // colour; 0 leaves the layout's background untouched.
        val titleDrawable = typeArray.getInt(R.styleable.SearchBarView_titleDrawable, 0)
        val searchEnable = typeArray.getBoolean(R.styleable.SearchBarView_searchEnable, true)

        // All values are read before recycle, since the TypedArray must not be used afterwards.
        typeArray.recycle()

        if (!TextUtils.isEmpty(defaultHint)) {
            findViewById<FGEditText>(R.id.et_wlh).hint = defaultHint
        }

        if (titleDrawable != 0){
            findViewById<RelativeLayout>(R.id.rl_title).setBackgroundColor(titleDrawable)
        }

        if (!searchEnable){
            findViewById<FGEditText>(R.id.et_wlh).isFocusable = false
            findViewById<FGEditText>(R.id.et_wlh).isFocusableInTouchMode = false
            findViewById<FGEditText>(R.id.et_wlh).isEnabled = false
            // The overlay covers the disabled field so taps go to the listener set by
            // setSearchBarClickListener.
            findViewById<FrameLayout>(R.id.fl_et_cover).visibility = VISIBLE
        }
    }

    fun setDefaultHint(hint: String) {
        this.findViewById<FGEditText>(R.id.et_wlh).hint = hint
    }

    fun setDefaultHint(hint: Int) {
        this.findViewById<FGEditText>(R.id.et_wlh).setHint(hint)
    }

    fun setKey(text: String) {
        this.findViewById<FGEditText>(R.id.et_wlh).setText(text)
    }

    fun getKey():String{
        return this.findViewById<FGEditText>(R.id.et_wlh).text.toString()
    }

    /**
     * The returned Disposable belongs to the caller, who must dispose it to stop receiving text
     * changes.
     */
    fun getEditTextAfterChanged(block: (String) -> Unit): Disposable {
        return this.findViewById<FGEditText>(R.id.et_wlh).rxTextAfterChangedObservable(block)
    }

    fun setInputType(inputType: Int) {
        this.findViewById<FGEditText>(R.id.et_wlh).inputType = inputType
    }

    fun setImeOptions(imeOptions: Int) {
        this.findViewById<FGEditText>(R.id.et_wlh).imeOptions = imeOptions
    }

    fun setOnEditorActionListener(listener: TextView.OnEditorActionListener) {
        this.findViewById<FGEditText>(R.id.et_wlh).setOnEditorActionListener(listener)
    }

    fun clearEditText() {
        this.findViewById<FGEditText>(R.id.et_wlh).setText("")
    }

    fun hideSoftInputWindow() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        if (imm != null && imm.isActive) {
            imm.hideSoftInputFromWindow(this.findViewById<FGEditText>(R.id.et_wlh).windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    fun setSearchBarClickListener(l: View.OnClickListener) {
        findViewById<RelativeLayout>(R.id.rl_title).setOnClickListener(l)
        findViewById<FrameLayout>(R.id.fl_et_cover).setOnClickListener(l)
    }

    /**
     * True whenever the field holds any character, including whitespace only, because no trim is
     * applied here.
     */
    fun isSearchMode(): Boolean {
        return findViewById<FGEditText>(R.id.et_wlh).text.toString().isNotEmpty()
    }

    fun setOnKeyLis(block: (String) -> Unit) {
        // The block runs once per Enter press, on key down, with the trimmed text. Returning false
        // lets the key still reach the field's default handling.
        findViewById<FGEditText>(R.id.et_wlh).setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
                block.invoke(findViewById<FGEditText>(R.id.et_wlh).text.toString().trim())
            }
            return@setOnKeyListener false
        }
    }

    fun setFilterVisibility(visibility: Int) {
        // Expects a View visibility constant such as VISIBLE, INVISIBLE or GONE.
        findViewById<ImageView>(R.id.iv_filter).visibility = visibility
    }

    fun getFilterImageView(): ImageView {
        return findViewById(R.id.iv_filter)
    }

    fun setFilterClickListener(listener: View.OnClickListener) {
        findViewById<ImageView>(R.id.iv_filter).setOnClickListener(listener)
    }
}
