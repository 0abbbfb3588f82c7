package com.taltetra.www.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text with tappable keys and coloured ranges, built in a chain:
 * addContent(text).addClickStyleByKey(listener, underline, key).addFontColorStyle(color, start, end).build().
 */
public class HighlightTextView extends AppCompatTextView {

    public interface OnHighlightClickListener {
        /** position: where the tapped key starts in the text. */
        void onTextClick(int position, View view);
    }

    private SpannableString content;

    public HighlightTextView(Context context) {
        super(context);
    }

    public HighlightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HighlightTextView addContent(String text) {
        content = new SpannableString(text);
        return this;
    }

    /** Every occurrence of key becomes tappable; underline says whether it is drawn underlined. */
    public HighlightTextView addClickStyleByKey(final OnHighlightClickListener listener, final boolean underline, String key) {
        String text = content.toString();
        for (int i = text.indexOf(key); i >= 0; i = text.indexOf(key, i + key.length())) {
            final int position = i;
            content.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    listener.onTextClick(position, widget);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(underline);
                }
            }, i, i + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    /** Colours the characters from start to end (end exclusive). */
    public HighlightTextView addFontColorStyle(int color, int start, int end) {
        content.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public void build() {
        setText(content);
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(0);
    }
}
