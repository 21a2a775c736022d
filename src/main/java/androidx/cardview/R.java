package androidx.cardview;

/**
 * Generated resource IDs.
 */
public final class R {
    private R() {
    }

    /**
     * Attribute IDs.
     */
    public static final class attr {
        /**
         * Card background color.
         *
         * @attr name androidx.cardview:cardBackgroundColor
         */
        public static final int cardBackgroundColor = 0x7f040093;
        /**
         * Card corner radius.
         *
         * @attr name androidx.cardview:cardCornerRadius
         */
        public static final int cardCornerRadius = 0x7f040094;
        /**
         * Card elevation.
         *
         * @attr name androidx.cardview:cardElevation
         */
        public static final int cardElevation = 0x7f040095;
        /**
         * Card maximum elevation.
         *
         * @attr name androidx.cardview:cardMaxElevation
         */
        public static final int cardMaxElevation = 0x7f040097;
        /**
         * @attr name androidx.cardview:cardPreventCornerOverlap
         */
        public static final int cardPreventCornerOverlap = 0x7f040098;
        /**
         * @attr name androidx.cardview:cardUseCompatPadding
         */
        public static final int cardUseCompatPadding = 0x7f040099;
        /**
         * An inset for your content from all edges.
         *
         * @attr name androidx.cardview:contentPadding
         */
        public static final int contentPadding = 0x7f040124;
        /**
         * An inset for your content from the bottom edge.
         *
         * @attr name androidx.cardview:contentPaddingBottom
         */
        public static final int contentPaddingBottom = 0x7f040125;
        /**
         * An inset for your content from the left edge.
         *
         * @attr name androidx.cardview:contentPaddingLeft
         */
        public static final int contentPaddingLeft = 0x7f040127;
        /**
         * An inset for your content from the right edge.
         *
         * @attr name androidx.cardview:contentPaddingRight
         */
        public static final int contentPaddingRight = 0x7f040128;
        /**
         * An inset for your content from the top edge.
         *
         * @attr name androidx.cardview:contentPaddingTop
         */
        public static final int contentPaddingTop = 0x7f04012a;
        public static final int cardViewStyle = 0x7f04009a;

        private attr() {
        }
    }

    /**
     * Color definitions.
     */
    public static final class color {
        /**
         * @color name androidx.cardview:cardview_dark_background
         */
        public static final int cardview_dark_background = 0x7f06002e;
        /**
         * @color name androidx.cardview:cardview_light_background
         */
        public static final int cardview_light_background = 0x7f06002f;
        /**
         * @color name androidx.cardview:cardview_shadow_end_color
         */
        public static final int cardview_shadow_end_color = 0x7f060030;
        /**
         * @color name androidx.cardview:cardview_shadow_start_color
         */
        public static final int cardview_shadow_start_color = 0x7f060031;

        private color() {
        }
    }

    /**
     * Dimension definitions.
     */
    public static final class dimen {
        /**
         * @dimen name androidx.cardview:cardview_compat_inset_shadow
         */
        public static final int cardview_compat_inset_shadow = 0x7f070055;
        /**
         * Default elevation value for the cards.
         *
         * @dimen name androidx.cardview:cardview_default_elevation
         */
        public static final int cardview_default_elevation = 0x7f070056;
        /**
         * Default radius for the cards.
         *
         * @dimen name androidx.cardview:cardview_default_radius
         */
        public static final int cardview_default_radius = 0x7f070057;

        private dimen() {
        }
    }

    /**
     * Style definitions.
     */
    public static final class style {
        /**
         * @style name androidx.cardview:Base_CardView
         */
        public static final int Base_CardView = 0x7f11000d;
        /**
         * CardView widget theme
         *
         * @style name androidx.cardview:CardView
         */
        public static final int CardView = 0x7f11010d;
        /**
         * CardView widget theme
         *
         * @style name androidx.cardview:CardView.Dark
         */
        public static final int CardView_Dark = 0x7f11010e;
        /**
         * CardView widget theme
         *
         * @style name androidx.cardview:CardView.Light
         */
        public static final int CardView_Light = 0x7f11010f;

        private style() {
        }
    }

    /**
     * Attributes that can be used with a CardView.
     */
    public static final class styleable {
        /**
         * This symbol is the offset where the
         * {@link androidx.cardview.R.attr#cardBackgroundColor}
         * attribute's value can be found in the {@link #CardView} array.
         */
        public static final int CardView_cardBackgroundColor = 2;
        /**
         * This symbol is the offset where the
         * {@link androidx.cardview.R.attr#cardCornerRadius}
         * attribute's value can be found in the {@link #CardView} array.
         */
        public static final int CardView_cardCornerRadius = 3;
        /**
         * This symbol is the offset where the
         * {@link androidx.cardview.R.attr#cardElevation}
         * attribute's value can be found in the {@link #CardView} array.
         */
        public static final int CardView_cardElevation = 4;
        /**
         * This symbol is the offset where the
         * {@link androidx.cardview.R.attr#cardMaxElevation}
         * attribute's value can be found in the {@link #CardView} array.
         */
        public static final int CardView_cardMaxElevation = 5;
        /**
         * This symbol is the offset where the
         * {@link androidx.cardview.R.attr#cardPreventCornerOverlap}
         * attribute's value can be found in the {@link #CardView} array.
         */
        public static final int CardView_cardPreventCornerOverlap = 6;
        /**
         * This symbol is the offset where the
         * {@link androidx.cardview.R.attr#cardUseCompatPadding}
         * attribute's value can be found in the {@link #CardView} array.
         */
        public static final int CardView_cardUseCompatPadding = 7;
        /**
         * This symbol is the offset where the
         * {@link androidx.cardview.R.attr#contentPadding}
         * attribute's value can be found in the {@link #CardView} array.
         */
        public static final int CardView_contentPadding = 8;
        /**
         * This symbol is the offset where the
         * {@link androidx.cardview.R.attr#contentPaddingBottom}
         * attribute's value can be found in the {@link #CardView} array.
         */
        public static final int CardView_contentPaddingBottom = 9;
        /**
         * This symbol is the offset where the
         * {@link androidx.cardview.R.attr#contentPaddingLeft}
         * attribute's value can be found in the {@link #CardView} array.
         */
        public static final int CardView_contentPaddingLeft = 10;
        /**
         * This symbol is the offset where the
         * {@link androidx.cardview.R.attr#contentPaddingRight}
         * attribute's value can be found in the {@link #CardView} array.
         */
        public static final int CardView_contentPaddingRight = 11;
        /**
         * This symbol is the offset where the
         * {@link androidx.cardview.R.attr#contentPaddingTop}
         * attribute's value can be found in the {@link #CardView} array.
         */
        public static final int CardView_contentPaddingTop = 12;
        /**
         * Attributes that can be used with a CardView.
         */
        public static final int[] CardView = {
                0x0101013f, 0x01010140, 0x7f040093, 0x7f040094,
                0x7f040095, 0x7f040097, 0x7f040098, 0x7f040099,
                0x7f040124, 0x7f040125, 0x7f040127, 0x7f040128,
                0x7f04012a};
        /**
         * This symbol is the offset where the {@code android:minHeight}
         * attribute's value can be found in the {@link #CardView} array.
         */
        public static final int CardView_android_minHeight = 1;
        /**
         * This symbol is the offset where the {@code android:minWidth}
         * attribute's value can be found in the {@link #CardView} array.
         */
        public static final int CardView_android_minWidth = 0;

        private styleable() {
        }
    }
}
