package com.calrolix.ffb.ble;

public final class R {

    public static final class id {
        public static final int both = 2131296314;
        public static final int dismiss = 2131296415;
        public static final int left = 2131296542;
        public static final int none = 2131296623;
        public static final int reveal = 2131296723;
        public static final int right = 2131296731;
    }

    public static final class drawable {
        public static final int im_bg_bluetooth = 2131230892;
        public static final int progress_bar_states = 2131231011;
    }

    public static final class string {
        public static final int app_name = 2131820710;
    }

    public static final class attr {
        public static final int border_inside_color = 2130968646;
        public static final int border_outside_color = 2130968647;
        public static final int border_thickness = 2130968648;
        public static final int color = 2130968718;
        public static final int duration = 2130968784;
        public static final int radius = 2130969012;
        public static final int rippleNums = 2130969018;
        public static final int scale = 2130969019;
        public static final int strokeWidth = 2130969056;
        public static final int swipeActionLeft = 2130969064;
        public static final int swipeActionRight = 2130969065;
        public static final int swipeAnimationTime = 2130969066;
        public static final int swipeBackView = 2130969067;
        public static final int swipeCloseAllItemsWhenMoveList = 2130969068;
        public static final int swipeFrontView = 2130969069;
        public static final int swipeMode = 2130969070;
        public static final int swipeOffsetLeft = 2130969071;
        public static final int swipeOffsetRight = 2130969072;
        public static final int swipeOpenOnLongPress = 2130969073;
    }

    public static final class styleable {
        public static final int RippleLayout_color = 0;
        public static final int RippleLayout_duration = 1;
        public static final int RippleLayout_radius = 2;
        public static final int RippleLayout_rippleNums = 3;
        public static final int RippleLayout_scale = 4;
        public static final int RippleLayout_strokeWidth = 5;
        public static final int[] RippleLayout;
        public static final int SwipeListView_swipeActionLeft = 0;
        public static final int SwipeListView_swipeActionRight = 1;
        public static final int SwipeListView_swipeAnimationTime = 2;
        public static final int SwipeListView_swipeBackView = 3;
        public static final int SwipeListView_swipeCloseAllItemsWhenMoveList = 4;
        public static final int SwipeListView_swipeFrontView = 5;
        public static final int SwipeListView_swipeMode = 6;
        public static final int SwipeListView_swipeOffsetLeft = 7;
        public static final int SwipeListView_swipeOffsetRight = 8;
        public static final int SwipeListView_swipeOpenOnLongPress = 9;
        public static final int[] SwipeListView;
        public static final int roundedimageview_border_inside_color = 0;
        public static final int roundedimageview_border_outside_color = 1;
        public static final int roundedimageview_border_thickness = 2;
        public static final int[] roundedimageview;

        static {
            RippleLayout = new int[]{2130968718, 2130968784, 2130969012, 2130969018, 2130969019, 2130969056};
            SwipeListView = new int[]{2130969064, 2130969065, 2130969066, 2130969067, 2130969068, 2130969069,
                    2130969070, 2130969071, 2130969072, 2130969073};
            roundedimageview = new int[]{2130968646, 2130968647, 2130968648};
        }
    }
}
