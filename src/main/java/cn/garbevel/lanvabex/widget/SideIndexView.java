/*
 * Draws a vertical bar of index letters, one equal-height cell each, with the current letter in a
 * second colour. Touching or dragging over the bar maps the y position to a cell, makes it current
 * and reports its letter to the IndexSelectListener. scrollToLetter moves the highlight from
 * outside without notifying anyone. onSizeChanged supplies the height, onDraw derives the cell
 * height from it, and onTouchEvent divides by that cell height, so touches rely on a draw having
 * happened.
 */
package cn.garbevel.lanvabex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import cn.garbevel.lanvabex.basicbussiness.R;

import java.util.ArrayList;
import java.util.List;

public class SideIndexView
    extends View {
    private Paint normalPaint;
    private Paint selectedPaint;
    private int viewWidth;
    /**
     * Starts at 0, so the first letter is highlighted before any input, and touching it first does
     * not notify the listener.
     */
    private int currentIndex = 0;
    private float cellHeight;
    private float textSize;
    private int normalTextColor;
    private int selectedTextColor;
    private List<String> letters = new ArrayList();
    private IndexSelectListener listener;
    private int viewHeight;
    private float letterOffset;

    public SideIndexView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.sideIndexView);
        // getDimension returns pixels, so the fallback is 15 px when the attribute is missing.
        this.textSize = array.getDimension(R.styleable.sideIndexView_indexBarTextSize, 15.0F);
        this.normalTextColor = array.getColor(R.styleable.sideIndexView_indexBarNormalTextColor, -16777216);
        this.selectedTextColor = array.getColor(R.styleable.sideIndexView_indexBarSelectedTextColor, -65536);
        this.normalPaint = new Paint(1);
        this.normalPaint.setTextSize(this.textSize);
        this.normalPaint.setColor(this.normalTextColor);
        this.selectedPaint = new Paint(1);
        this.selectedPaint.setTextSize(this.textSize);
        this.selectedPaint.setColor(this.selectedTextColor);
    }

    /**
     * The list is stored as given, not copied, and currentIndex is kept; if it lies past the new
     * list's end, no letter is highlighted.
     */
    public final void setLetters(ArrayList letters) {
        this.letters = letters;
        this.invalidate();
    }

    public final void setListener(IndexSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Highlights the first matching entry and does not call the listener; an unknown letter leaves
     * the highlight as it was.
     */
    public final void scrollToLetter(String letter) {
        if (this.letters != null && this.letters.size() > 0) {
            for (int index = 0; index < this.letters.size(); ++index) {
                if (this.letters.get(index).equals(letter)) {
                    this.currentIndex = index;
                    this.invalidate();
                    break;
                }
            }

        }
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.letters.size() > 0) {
            this.cellHeight = (float) this.viewHeight / (float) this.letters.size();
            // cellHeight divides the height exactly, so this margin is zero up to float rounding;
            // with a height of 520 and 26 letters, each cell is 20.
            this.letterOffset = ((float) this.viewHeight - (float) this.letters.size() * this.cellHeight) / 2.0F;

            for (int index = 0; index < this.letters.size(); ++index) {
                String letter = this.letters.get(index);
                Paint.FontMetrics fontMetrics = this.normalPaint.getFontMetrics();
                float width = (float) this.viewWidth;
                float x = (width - this.normalPaint.measureText(letter)) / 2.0F;
                // baseline that centers the text vertically inside its cell
                float baselineOffset = (fontMetrics.bottom - fontMetrics.top) / 2.0F + this.cellHeight / 2.0F - fontMetrics.bottom;
                float position = (float) index;
                // With font top -14 and bottom 4, the baseline offset is 9 + 10 - 4 = 15, so
                // letter i sits on baseline 20*i + 15.
                canvas.drawText(letter, x, position * this.cellHeight + baselineOffset + this.letterOffset,
                        index != this.currentIndex ? this.normalPaint : this.selectedPaint);
            }

        }
    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = this.getWidth();
        // When the height changes, the larger of the current and old height is kept, so a view
        // squeezed from 600 to 400 still spreads letters over 600; the first layout has oldh 0 and
        // takes the new height.
        if (Math.abs(h - oldh) == 0) {
            this.viewHeight = h;
        } else {
            this.viewHeight = Math.max(this.getHeight(), oldh);
        }

    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Reports a click on every event, whether down, move or up.
        this.performClick();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                int size = this.letters.size();
                // Example: y 105 with cells of 20 gives index 5, and positions above or below the
                // bar clamp to the first or last cell; with no letters the clamp yields -1 and
                // nothing happens.
                int index = (int) (y / this.cellHeight);
                if (index < 0) {
                    index = 0;
                } else if (index >= size) {
                    index = size - 1;
                }

                // Without a listener, the highlight does not follow the finger either.
                if (this.listener != null && index >= 0 && index < size) {
                    // Fires only on entering a new cell, so moves within one cell do not repeat
                    // the scroll.
                    if (index != this.currentIndex) {
                        this.currentIndex = index;
                        String letter = this.letters.get(index);
                        listener.scrollToSection(letter);
                        this.invalidate();
                    }
                }
                break;
            default:
                break;
        }

        // Consuming every event keeps the following move events coming to this view after the
        // down.
        return true;
    }

    @Override
    public final boolean performClick() {
        return super.performClick();
    }

    /**
     * Receives the text of the cell the finger entered.
     */
    public interface IndexSelectListener {
        void scrollToSection(String letter);
    }
}
