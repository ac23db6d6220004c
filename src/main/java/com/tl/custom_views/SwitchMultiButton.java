/*
 * Draws a segmented switch and turns taps into selections. The constructor reads colours, sizes
 * and tab texts from the SwitchMultiButton styleable, each with a default. onMeasure sizes the
 * view so the widest text fits in every tab, and onDraw splits the frame into equal tabs.
 * onTouchEvent maps the x of a lifted finger to a tab. tabTexts and selectedTab are the shared
 * state, and setSelectedTab is the one path that changes the selection, redraws and notifies the
 * listener.
 */
package com.tl.custom_views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.Collections;
import java.util.List;

import astrology.daily.horoscope.R;

/**
 * A segmented tab switch: a row of equal tabs in a rounded frame, one of them selected. Tapping a
 * tab selects it; every selection (by touch or by setSelectedTab) is reported to the listener.
 * Written in Java so that Kotlin callers can use both the {@code selectedTab} property and
 * {@code setSelectedTab(int)}.
 */
public class SwitchMultiButton extends View {

    /** Called with the position and the text of the tab that became selected. */
    public interface OnTabSelectedListener {
        void onTabSelected(int position, String tabText);
    }

    /**
     * Starts empty, so a view without switchTabs draws nothing and ignores touches rather than
     * failing on a null array.
     */
    private CharSequence[] tabTexts = new CharSequence[0];
    /**
     * Not checked against tabTexts. An out-of-range value leaves every tab drawn as unselected.
     */
    private int selectedTab;
    private OnTabSelectedListener onSwitchListener;

    private int frameColor;
    private float frameRadius;
    private float frameWidth;
    private int dividerColor;
    private int selectedColor;
    private int unselectedColor;
    private int selectedTextColor;
    private int unselectedTextColor;
    private float tabPaddingHorizontal;
    private float tabPaddingVertical;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SwitchMultiButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchMultiButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // Merges the XML attributes with the style of defStyleAttr. The TypedArray has to be
        // recycled, which the finally block guarantees even if a read throws.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwitchMultiButton, defStyleAttr, 0);
        try {
            dividerColor = a.getColor(R.styleable.SwitchMultiButton_dividerColor, Color.WHITE);
            frameColor = a.getColor(R.styleable.SwitchMultiButton_frameColor, Color.WHITE);
            frameRadius = a.getDimension(R.styleable.SwitchMultiButton_frameRadius, 8 * density);
            // Defaults to 1 dp, so at density 3 the frame line is 3 px wide.
            frameWidth = a.getDimension(R.styleable.SwitchMultiButton_frameWidth, density);
            selectedColor = a.getColor(R.styleable.SwitchMultiButton_selectedColor, Color.WHITE);
            selectedTab = a.getInteger(R.styleable.SwitchMultiButton_selectedTab, 0);
            selectedTextColor = a.getColor(R.styleable.SwitchMultiButton_selectedTextColor, Color.BLACK);
            CharSequence[] texts = a.getTextArray(R.styleable.SwitchMultiButton_switchTabs);
            if (texts != null) tabTexts = texts;
            // The default is 14 sp converted with the display metrics. At density 2 and font scale
            // 1 that gives 28 px.
            textPaint.setTextSize(a.getDimension(R.styleable.SwitchMultiButton_switchTextSize,
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics())));
            tabPaddingHorizontal = a.getDimension(R.styleable.SwitchMultiButton_tabPaddingHorizontal, 12 * density);
            tabPaddingVertical = a.getDimension(R.styleable.SwitchMultiButton_tabPaddingVertical, 8 * density);
            if (a.getBoolean(R.styleable.SwitchMultiButton_textBold, false)) {
                textPaint.setTypeface(Typeface.DEFAULT_BOLD);
            }
            unselectedColor = a.getColor(R.styleable.SwitchMultiButton_unselectedColor, Color.TRANSPARENT);
            unselectedTextColor = a.getColor(R.styleable.SwitchMultiButton_unselectedTextColor, Color.WHITE);
        } finally {
            a.recycle();
        }
        // The frame paint only strokes. It also draws the dividers, so they share the frame width.
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(frameWidth);
        // Centre alignment lets onDraw pass each tab's middle x as the text position.
        textPaint.setTextAlign(Paint.Align.CENTER);
        setClickable(true);
    }

    public int getSelectedTab() {
        return selectedTab;
    }

    /** Selects the tab at the position and tells the listener, if one is set. */
    public void setSelectedTab(int position) {
        // The position is stored without checks. Setting the current tab again still redraws and
        // notifies, unlike a tap on the tab that is already selected.
        selectedTab = position;
        invalidate();
        if (onSwitchListener != null) {
            // For a position outside the tabs, tabText falls back to an empty text, and the
            // listener is still called.
            onSwitchListener.onTabSelected(position, tabText(position));
        }
    }

    /** The selected positions; a single-choice switch always holds exactly one. */
    public List<Integer> getSelectedTabs() {
        // singletonList is immutable, so callers cannot add to or change the returned list.
        return Collections.singletonList(selectedTab);
    }

    public OnTabSelectedListener getOnSwitchListener() {
        return onSwitchListener;
    }

    public void setOnSwitchListener(OnTabSelectedListener listener) {
        onSwitchListener = listener;
    }

    private String tabText(int position) {
        return position >= 0 && position < tabTexts.length ? String.valueOf(tabTexts[position]) : "";
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Every tab gets the width of the widest text plus horizontal padding on both sides, and
        // the frame adds its width at each edge. With three tabs, a widest text of 60 px, padding
        // of 24 px and a 2 px frame: (60 + 48) × 3 + 4 = 328 px.
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float widest = 0;
        for (CharSequence text : tabTexts) {
            widest = Math.max(widest, textPaint.measureText(String.valueOf(text)));
        }
        int wantedWidth = (int) ((widest + 2 * tabPaddingHorizontal) * tabTexts.length + frameWidth * 2);
        // The height is the font's line height (descent minus the negative ascent) plus vertical
        // padding and frame on both sides.
        int wantedHeight = (int) (fm.descent - fm.ascent + 2 * tabPaddingVertical + frameWidth * 2);
        // resolveSize uses the spec size under EXACTLY and the smaller value under AT_MOST. Under
        // UNSPECIFIED it takes the wanted size as is.
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = tabTexts.length;
        if (count == 0) return;
        // A stroke is centred on its path, so insetting by half the frame width keeps the whole
        // frame line inside the view.
        float inset = frameWidth / 2;
        rect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // The whole background is painted in the unselected colour first, and the selected tab is
        // painted over it.
        fillPaint.setColor(unselectedColor);
        canvas.drawRoundRect(rect, frameRadius, frameRadius, fillPaint);

        // Tabs share the inner width equally, whatever their text lengths. A view 328 px wide with
        // a 2 px frame gives a 326 px rect, so three tabs are 108.67 px each.
        float tabWidth = (rect.width()) / count;
        if (selectedTab >= 0 && selectedTab < count) {
            fillPaint.setColor(selectedColor);
            RectF selected = new RectF(rect.left + tabWidth * selectedTab, rect.top,
                    rect.left + tabWidth * (selectedTab + 1), rect.bottom);
            // The selected fill uses the frame's corner radius, so a middle tab is drawn with
            // rounded corners too.
            canvas.drawRoundRect(selected, frameRadius, frameRadius, fillPaint);
        }
        // Dividers go only at the inner boundaries, i from 1 to count − 1, so three tabs get two
        // lines.
        framePaint.setColor(dividerColor);
        for (int i = 1; i < count; i++) {
            float x = rect.left + tabWidth * i;
            canvas.drawLine(x, rect.top, x, rect.bottom, framePaint);
        }
        // The frame is stroked last so it covers the edges of the fills beneath it.
        framePaint.setColor(frameColor);
        canvas.drawRoundRect(rect, frameRadius, frameRadius, framePaint);

        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Centres the text vertically; ascent is negative. With ascent −30 and descent 8 the
        // baseline lies 11 px below the centre.
        float baseline = rect.centerY() - (fm.ascent + fm.descent) / 2;
        for (int i = 0; i < count; i++) {
            // Compares directly with selectedTab, so an out-of-range selection shows every tab in
            // the unselected colour.
            textPaint.setColor(i == selectedTab ? selectedTextColor : unselectedTextColor);
            canvas.drawText(String.valueOf(tabTexts[i]), rect.left + tabWidth * (i + 0.5f), baseline, textPaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the touch unconsumed by a disabled or empty switch, so the parent
        // can handle it.
        if (!isEnabled() || tabTexts.length == 0) return false;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The tab index comes from x and the tab width over the full view width; the frame is
            // ignored. With a width of 300 and three tabs, each tab is 100 wide, so x = 250 gives
            // tab 2.
            int position = (int) (event.getX() / (getWidth() / (float) tabTexts.length));
            // Clamped because the finger can be lifted outside the view. x = −150 gives −1, which
            // becomes 0. x = 320 gives 3, which becomes 2.
            position = Math.max(0, Math.min(tabTexts.length - 1, position));
            // A tap on the tab that is already selected neither redraws nor notifies.
            if (position != selectedTab) {
                setSelectedTab(position);
            }
            // Runs on every lift, so click listeners and accessibility see the tap even when the
            // selection did not change.
            performClick();
        }
        // Consumes every event, the down included. Without that, the view would never receive the
        // ACTION_UP that selects a tab.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
