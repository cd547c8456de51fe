/*
 * Draws the tip text centred in the view, with six vertical bars mirrored on each side of it.
 * setText, startRecord and stopRecord only change state and request a redraw. While recording,
 * each draw moves a frame counter forward and schedules the next draw 80 ms later, so the bars
 * keep moving until stopRecord ends that loop.
 */
package com.bravavio.ac18pro.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.bravavio.ac18pro.R;

/**
 * A line of text (the talk tip) with moving voice bars on both sides while recording.
 */
public class LineWaveVoiceView extends View {
    /**
     * Bars per side; each draw makes twice this many lines.
     */
    private static final int BARS = 6;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private boolean recording;
    private int frame;

    public LineWaveVoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LineWaveVoiceView);
        linePaint.setColor(a.getColor(R.styleable.LineWaveVoiceView_voiceLineColor, Color.WHITE));
        // With the default width of 4 px, bars are 10 px apart and the first bar sits 12 px beyond
        // the text edge.
        linePaint.setStrokeWidth(a.getDimension(R.styleable.LineWaveVoiceView_voiceLineWidth, 4));
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setColor(a.getColor(R.styleable.LineWaveVoiceView_voiceTextColor, Color.WHITE));
        textPaint.setTextSize(a.getDimension(R.styleable.LineWaveVoiceView_voiceTextSize, 36));
        textPaint.setTextAlign(Paint.Align.CENTER);
        a.recycle();
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        invalidate();
    }

    public void startRecord() {
        recording = true;
        invalidate();
    }

    public void stopRecord() {
        recording = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // Moves the baseline so the middle of the text sits on cy: with ascent -30 and descent 8,
        // the baseline is at cy + 11.
        canvas.drawText(text, cx, cy - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        float half = textPaint.measureText(text) / 2 + linePaint.getStrokeWidth() * 3;
        float step = linePaint.getStrokeWidth() * 2.5f;
        for (int i = 0; i < BARS; i++) {
            // Idle: flat short bars; recording: heights follow a sine running outwards.
            float h = recording
                    ? (float) (0.3 + 0.7 * Math.abs(Math.sin((frame - i) * 0.5))) * cy * 0.8f
                    : linePaint.getStrokeWidth();
            // At frame 0, bar 0 is 0.3 × 0.8 × cy tall (sine of 0). Bar 3 is about 0.998 × 0.8 ×
            // cy tall (|sin(-1.5)| ≈ 0.997).
            float dx = half + i * step;
            canvas.drawLine(cx - dx, cy - h / 2, cx - dx, cy + h / 2, linePaint);
            canvas.drawLine(cx + dx, cy - h / 2, cx + dx, cy + h / 2, linePaint);
        }
        // Only a draw made while recording schedules another, so the first draw after stopRecord
        // leaves flat bars and the loop ends.
        if (recording) {
            frame++;
            postInvalidateDelayed(80);
        }
    }
}
