// Stand-in for the Pinview library (not served by any registry): a code entry field whose value is
// the text typed into it.
package com.goodiebag.pinview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class Pinview extends EditText {

    public Pinview(Context context) {
        super(context);
    }

    public Pinview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The entered code. */
    public String getValue() {
        return getText().toString();
    }
}
