/*
 * Carries the RelativeGuide attached to a highlight. OptionsBuilder creates one empty options
 * object up front, and setGuide writes into that same instance, so getOptions returns the same
 * object whether it is called before or after setGuide.
 */
package cn.lanvabex.lib.widget.guide.model;

public final class HighLightOptions {
    public RelativeGuide guide;

    public static final class OptionsBuilder {
        private HighLightOptions options;

        public OptionsBuilder() {
            options = new HighLightOptions();
        }

        public final HighLightOptions getOptions() {
            return this.options;
        }

        public final void setGuide(RelativeGuide guide) {
            options.guide = guide;
        }
    }
}
