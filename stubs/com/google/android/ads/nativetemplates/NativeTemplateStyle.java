// Stand-in for Google's native ad templates (never published): a style that no ad ever uses.
package com.google.android.ads.nativetemplates;

import android.graphics.drawable.ColorDrawable;

public class NativeTemplateStyle {
    public static class Builder {
        public Builder withMainBackgroundColor(ColorDrawable background) {
            return this;
        }

        public NativeTemplateStyle build() {
            return new NativeTemplateStyle();
        }
    }
}
