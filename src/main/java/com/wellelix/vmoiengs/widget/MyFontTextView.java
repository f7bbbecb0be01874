/*
 * A TextView that picks one of three shared AppManager typefaces from its current text size, at
 * construction and whenever the size is set through setTextSize(float).
 */
package com.wellelix.vmoiengs.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.wellelix.vmoiengs.AppManager;

/**
 * 自定义字体TextView
 */

public class MyFontTextView extends AppCompatTextView
{
    public static final String TAG = "MyFontTextView";
    
    public MyFontTextView(Context context)
    {
        super(context);
        // Runs after the super constructor, so a size given in XML attributes is already applied
        // when the typeface is chosen.
        setMyFont();
    }
    
    public MyFontTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setMyFont();
    }
    
    public MyFontTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        setMyFont();
    }
    
    public MyFontTextView setMyFont()
    {
        // getTextSize is in pixels, so dividing by density gives density-independent units; 48 px
        // at density 3.0 gives 16, which falls in the middle band and uses typeface55. Above 20
        // picks typeface85, above 12 up to 20 picks typeface55, and 12 or less picks typeface35.
        float textSize = getTextSize() / getContext().getResources().getDisplayMetrics().density;
        if (textSize > 20)
            setTypeface(AppManager.typeface85);
        else if (textSize <= 20 && textSize > 12)
            setTypeface(AppManager.typeface55);
        else
            setTypeface(AppManager.typeface35);
        // Returns this so calls can be chained.
        return this;
    }
    
    @Override
    public void setTextSize(float size)
    {
        // The super call comes first so that getTextSize already reflects the new size when
        // setMyFont reads it.
        super.setTextSize(size);
        
        setMyFont();
    }
}
