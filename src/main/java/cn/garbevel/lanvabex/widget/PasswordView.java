/*
 * An EditText drawn as a row of passwordLength cells, either full outlines or underlines, with a
 * filled dot for each entered character. The real text is hidden by a transparent background and a
 * hidden cursor. onSizeChanged works out the cell geometry from the view size and padding, and
 * onDraw reuses those fields. handleTextChanged records the length, stores the text while it is
 * within the limit, and calls the listener once the length exactly equals passwordLength. XML
 * attributes override the defaults set in the constructor.
 */
package cn.garbevel.lanvabex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import cn.garbevel.lanvabex.basicbussiness.R;

import app.album.listeners.TargetCallbackAdapter;

public class PasswordView extends AppCompatEditText {

    private Paint fillPaint;

    private Paint borderPaint;

    /**
     * Dot radius in pixels, 20 unless the PasswordRadius attribute sets it.
     */
    private int radius;

    private int viewWidth;

    private int viewHeight;

    private String password;

    private int passwordColor;

    private int borderColor;

    private int squareSize;

    private int boxWidth;

    private int boxHeight;

    private int passwordLength;

    private boolean borderAll;

    private boolean isSquare;

    /**
     * Gap between cells: in square mode onSizeChanged recomputes it from the width; in box mode it
     * keeps the attribute or default value.
     */
    private int interval;

    /**
     * Character count from the last text change; onDraw paints this many dots.
     */
    private int textLength;

    private PasswordCompleteListener listener;

    public interface PasswordCompleteListener {
        void onComplete(String str);
    }

    static void handleTextChanged(PasswordView passwordView, CharSequence charSequence) {
        if (TextUtils.isEmpty(charSequence)) {
            passwordView.textLength = 0;
        } else {
            passwordView.textLength = charSequence.length();
        }
        // Text longer than passwordLength neither updates password nor redraws.
        if (passwordView.textLength <= passwordView.passwordLength) {
            passwordView.password = charSequence.toString();
            passwordView.invalidate();
        }
        // Fires on each change that leaves exactly passwordLength characters, for example when the
        // sixth of 6 is typed.
        if (passwordView.textLength == passwordView.passwordLength && passwordView.listener != null) {
            passwordView.listener.onComplete(passwordView.password);
        }
    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = w;
        this.viewHeight = h;
        // Square mode: each cell is as wide as the content height, and the leftover width is
        // spread over the gaps. Example: content 700x100 with length 6 gives squareSize 100 and
        // interval (700-600)/5 = 20.
        if (this.isSquare) {
            this.squareSize = (h - getPaddingBottom()) - getPaddingTop();
            this.interval = ((this.viewWidth - getPaddingLeft()) - getPaddingRight()) - (this.squareSize * this.passwordLength);
            int i = this.interval;
            int i2 = this.passwordLength;
            // A single cell has no gaps, which also avoids dividing by zero.
            this.interval = i2 > 1 ? i / (i2 - 1) : 0;
            return;
        }
        // Box mode: the gaps are fixed and the cells share the rest of the width. Example: width
        // 700, interval 20, length 6 gives boxWidth (700-100)/6 = 100.
        this.boxHeight = (h - getPaddingBottom()) - getPaddingTop();
        this.boxWidth = ((this.viewWidth - getPaddingLeft()) - getPaddingRight()) - (this.interval * (this.passwordLength - 1));
        this.boxWidth /= this.passwordLength;
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        int i = 0;
        // The shared-edge grid is used only for bordered squares with an interval of 5 or less.
        // Otherwise each cell is drawn on its own, as a rectangle when borderAll is set and as an
        // underline when it is not.
        if (!this.borderAll || !this.isSquare || this.interval > 5) {
            for (int i2 = 0; i2 < this.passwordLength; i2++) {
                if (this.borderAll) {
                    if (this.isSquare) {
                        canvas.drawRect((float) (getPaddingLeft() + (this.squareSize * i2) + (this.interval * i2)), (float) getPaddingTop(), (float) (getPaddingLeft() + (this.squareSize * (i2 + 1)) + (this.interval * i2)), (float) (this.viewHeight - getPaddingBottom()), this.borderPaint);
                    } else {
                        canvas.drawRect((float) (getPaddingLeft() + (this.boxWidth * i2) + (this.interval * i2)), (float) getPaddingTop(), (float) (getPaddingLeft() + (this.boxWidth * (i2 + 1)) + (this.interval * i2)), (float) (this.viewHeight - getPaddingBottom()), this.borderPaint);
                    }
                } else if (this.isSquare) {
                    canvas.drawLine((float) (getPaddingLeft() + (this.squareSize * i2) + (this.interval * i2)), (float) (this.viewHeight - getPaddingBottom()), (float) (getPaddingLeft() + (this.squareSize * (i2 + 1)) + (this.interval * i2)), (float) (this.viewHeight - getPaddingBottom()), this.borderPaint);
                } else {
                    canvas.drawLine((float) (getPaddingLeft() + (this.boxWidth * i2) + (this.interval * i2)), (float) (this.viewHeight - getPaddingBottom()), (float) (getPaddingLeft() + (this.boxWidth * (i2 + 1)) + (this.interval * i2)), (float) (this.viewHeight - getPaddingBottom()), this.borderPaint);
                }
            }
        } else {
            // Top and bottom edges run across all cells, from the left padding to paddingLeft +
            // length*(squareSize+interval).
            canvas.drawLine((float) getPaddingLeft(), (float) getPaddingTop(), (float) (getPaddingLeft() + (this.squareSize * this.passwordLength) + (this.interval * this.passwordLength)), (float) getPaddingTop(), this.borderPaint);
            canvas.drawLine((float) getPaddingLeft(), (float) (this.viewHeight - getPaddingBottom()), (float) (getPaddingLeft() + (this.squareSize * this.passwordLength) + (this.interval * this.passwordLength)), (float) (this.viewHeight - getPaddingBottom()), this.borderPaint);
            // Draws length+1 vertical dividers (7 for 6 cells), so neighbouring squares share an
            // edge.
            for (int i3 = 0; i3 <= this.passwordLength; i3++) {
                canvas.drawLine((float) (getPaddingLeft() + (this.squareSize * i3) + (this.interval * i3)), (float) getPaddingTop(), (float) (getPaddingLeft() + (this.squareSize * i3) + (this.interval * i3)), (float) (this.viewHeight - getPaddingBottom()), this.borderPaint);
            }
        }
        while (i < this.textLength) {
            if (this.isSquare) {
                // Each dot sits at the centre of its cell. Example: squareSize 100, interval 20
                // and no padding put dot 2 at x = 240+50 = 290, y = 50.
                canvas.drawCircle((float) (getPaddingLeft() + (this.squareSize * i) + (this.interval * i) + (this.squareSize / 2)), (float) (getPaddingTop() + (this.squareSize / 2)), (float) this.radius, this.fillPaint);
            } else {
                canvas.drawCircle((float) (getPaddingLeft() + (this.boxWidth * i) + (this.interval * i) + (this.boxWidth / 2)), (float) (getPaddingTop() + (this.boxHeight / 2)), (float) this.radius, this.fillPaint);
            }
            i++;
        }
    }

    /**
     * password and textLength are reset directly; setText("") also notifies the attached text
     * watchers.
     */
    public final void clearText() {
        this.password = "";
        this.textLength = 0;
        setText("");
        invalidate();
    }

    public final void setOnPasswordListener(TargetCallbackAdapter passwordCompleteListener) {
        this.listener = passwordCompleteListener;
    }

    /**
     * Defaults are set first so that they act as fallbacks for any attribute missing from the XML.
     */
    public PasswordView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.radius = 20;
        this.passwordColor = -16777216;
        this.borderColor = 1711276032;
        this.passwordLength = 6;
        this.borderAll = false;
        this.isSquare = true;
        this.interval = 20;
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, which smooths the dots and lines.
        this.fillPaint = new Paint(1);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setColor(this.passwordColor);
        this.borderPaint = new Paint(1);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setColor(this.borderColor);
        this.borderPaint.setStrokeWidth(2.0f);
        // A transparent background and a hidden cursor leave only the custom cells and dots
        // visible.
        setBackgroundColor(0);
        setCursorVisible(false);
        addTextChangedListener(new FollowResultCallback(this));
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.PasswordView);
            this.passwordLength = obtainStyledAttributes.getInt(R.styleable.PasswordView_PasswordLength, this.passwordLength);
            this.radius = (int) obtainStyledAttributes.getDimension(R.styleable.PasswordView_PasswordRadius, (float) this.radius);
            this.passwordColor = obtainStyledAttributes.getColor(R.styleable.PasswordView_PasswordColor, this.passwordColor);
            this.borderColor = obtainStyledAttributes.getColor(R.styleable.PasswordView_PasswordBorderColor, this.borderColor);
            this.borderAll = obtainStyledAttributes.getBoolean(R.styleable.PasswordView_PasswordBorderAll, this.borderAll);
            this.interval = obtainStyledAttributes.getDimensionPixelSize(R.styleable.PasswordView_PasswordInterval, this.interval);
            this.isSquare = obtainStyledAttributes.getBoolean(R.styleable.PasswordView_PasswordIsSquare, this.isSquare);
            // Recycled only after the last attribute has been read; the paints created with the
            // defaults are recoloured below.
            obtainStyledAttributes.recycle();
            // Apply the colors read from XML attributes
            this.fillPaint.setColor(this.passwordColor);
            this.borderPaint.setColor(this.borderColor);
        }
    }

    @Override
    public final void setText(CharSequence charSequence, TextView.BufferType bufferType) {
        super.setText(charSequence, bufferType);
    }
}
