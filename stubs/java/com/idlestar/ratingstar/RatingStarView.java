// Stand-in for the unserved library com.idlestar:ratingstar: a read-only star rating.
package com.idlestar.ratingstar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

public class RatingStarView extends RatingBar {
    public RatingStarView(Context context) {
        super(context);
        setIsIndicator(true);
    }

    public RatingStarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIsIndicator(true);
    }
}
