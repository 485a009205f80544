/*
 * Adds nothing to the library view except the re-declared listener and its XML constructor.
 */
package com.melviza.lukycrushdatingapp.swipefling;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The swipecards library's card stack under the project's own name.
 */
public class SwipeFlingAdapterView extends com.lorentzos.flingswipe.SwipeFlingAdapterView {

    /**
     * Kotlin does not see the library's nested listener through this subclass, so it is named here again.
     */
    public interface onFlingListener extends com.lorentzos.flingswipe.SwipeFlingAdapterView.onFlingListener {
    }

    /**
     * This is the only constructor offered, the one layout inflation calls, so the view is meant
     * to come from XML.
     */
    public SwipeFlingAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
