/*
 * Draws a vertical scroll wheel of texts and turns drags into selection changes. The shared state
 * is the selected index plus a pixel offset for the partly dragged row. onTouchEvent adds finger
 * movement to the offset and steps the selection each time the offset passes half a row. onDraw
 * lays the rows out around the centre from the index and the offset. Lifting the finger snaps the
 * offset back to zero and reports the selected text; setData and setSelected also reset the
 * offset, so a new list or selection is drawn centred.
 */
package com.ixrirex.firstgrid.ui.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A scroll wheel over a list of texts: the selected text sits in the middle, its neighbours
 * above and below in grey. Dragging moves the selection row by row; when the finger lifts the
 * listener hears the new selection. With loop on, the list wraps around.
 */
public class DatePickerView extends View {

    public interface onSelectListener {
        void onSelect(String text);
    }

    private final List<String> data = new ArrayList<>();
    private int selected;
    /**
     * The wheel loops by default; callers turn this off with setIsLoop(false).
     */
    private boolean loop = true;
    private onSelectListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float textSize;
    /**
     * Rows are 2.2 text sizes tall: 16sp at density 2 gives 32 px text and 70.4 px rows.
     */
    private final float rowHeight;
    private float lastY;
    /**
     * Pixel shift of all rows from their rest position while dragging, positive downwards;
     * onTouchEvent keeps it within about half a row.
     */
    private float offset;

    public DatePickerView(Context context) {
        this(context, null);
    }

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        rowHeight = textSize * 2.2f;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<String> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        // Keeps the old index when it still fits, otherwise moves to the last row: index 30 with a
        // new list of 30 texts becomes 29.
        selected = data.isEmpty() ? 0 : Math.min(selected, data.size() - 1);
        offset = 0;
        invalidate();
    }

    public void setSelected(int index) {
        if (index >= 0 && index < data.size()) {
            selected = index;
            offset = 0;
            invalidate();
        }
    }

    /**
     * Selects the row with this text, if there is one.
     */
    public void setSelected(String text) {
        // indexOf returns -1 for a text that is not there, which setSelected(int) ignores; with
        // duplicates the first match wins.
        setSelected(data.indexOf(text));
    }

    public int getSelectedIndex() {
        return selected;
    }

    public String getSelectedText() {
        // An empty list gives an empty string instead of an index error.
        return data.isEmpty() ? "" : data.get(selected);
    }

    public void setIsLoop(boolean loop) {
        this.loop = loop;
    }

    public void setOnSelectListener(onSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for five rows of height and five text sizes of width, within the parent's limits.
        int height = resolveSize((int) (rowHeight * 5), heightMeasureSpec);
        int width = resolveSize((int) (textSize * 5), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data.isEmpty()) {
            return;
        }
        float centerY = getHeight() / 2f;
        float x = getWidth() / 2f;
        // Rows drawn on each side are half the rows that fit plus one, so a row sliding in at an
        // edge is drawn before it is fully visible. With a height of 5 rows: 5 / 2 + 1 = 3, so
        // seven rows from -3 to 3.
        int rows = (int) (getHeight() / rowHeight) / 2 + 1;
        for (int i = -rows; i <= rows; i++) {
            int index = selected + i;
            if (loop) {
                // Also wraps negative indexes: with 12 texts and selected 0, i = -1 gives ((-1 %
                // 12) + 12) % 12 = 11.
                index = ((index % data.size()) + data.size()) % data.size();
            } else if (index < 0 || index >= data.size()) {
                continue;
            }
            float y = centerY + i * rowHeight + offset;
            // Text shrinks with distance from the centre but never below 60%; a quarter of the
            // height away gives a scale of 0.75.
            float scale = Math.max(0.6f, 1f - Math.abs(y - centerY) / getHeight());
            paint.setTextSize(textSize * scale);
            paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Subtracting half of ascent plus descent puts the middle of the text on y instead of
            // its baseline.
            canvas.drawText(data.get(index), x, y - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Stops a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                // Dragging down past half a row selects the previous text and pulls the offset
                // back by one row, so the rows stay under the finger. For example, rowHeight 70
                // and offset 80 give move(-1) and offset 10. At an end without looping the offset
                // is zeroed, so the list cannot be pulled past its end.
                while (offset > rowHeight / 2) {
                    if (!move(-1)) {
                        offset = 0;
                        break;
                    }
                    offset -= rowHeight;
                }
                // Mirror of the loop above for upward drags, which select the next text.
                while (offset < -rowHeight / 2) {
                    if (!move(1)) {
                        offset = 0;
                        break;
                    }
                    offset += rowHeight;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps back to rest. The listener hears every lift or cancel, even when the
                // selection did not change.
                offset = 0;
                invalidate();
                if (listener != null) {
                    listener.onSelect(getSelectedText());
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Moves the selection by step rows; false at an end of a list without loop.
     */
    private boolean move(int step) {
        int next = selected + step;
        if (loop) {
            selected = ((next % data.size()) + data.size()) % data.size();
            return true;
        }
        if (next < 0 || next >= data.size()) {
            return false;
        }
        selected = next;
        return true;
    }
}
