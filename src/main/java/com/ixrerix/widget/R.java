package com.ixrerix.widget;

public final class R
{
	private R() {}

	public static final class attr
    {
		private attr() {}
		
		public static final int dropDownSpinnerStyle = 2130968872;
		public static final int spinnerStyle = 2130969298;
    }
    
    public static final class drawable
    {
    	private drawable() {}
    	
    	public static final int list_focused_holo = 2131231106;
    	public static final int list_longpressed_holo = 2131231107;
    	public static final int list_pressed_holo_dark = 2131231108;
    	public static final int list_pressed_holo_light = 2131231109;
    	public static final int list_selector_background = 2131231110;
    	public static final int list_selector_background_disabled = 2131231111;
    	public static final int list_selector_background_disabled_light = 2131231112;
    	public static final int list_selector_background_focus = 2131231113;
    	public static final int list_selector_background_focused_light = 2131231114;
    	public static final int list_selector_background_light = 2131231115;
    	public static final int list_selector_background_longpress = 2131231116;
    	public static final int list_selector_background_longpress_light = 2131231117;
    	public static final int list_selector_background_pressed = 2131231118;
    	public static final int list_selector_background_pressed_light = 2131231119;
    	public static final int list_selector_background_transition = 2131231120;
    	public static final int list_selector_background_transition_holo_dark = 2131231121;
    	public static final int list_selector_background_transition_holo_light = 2131231122;
    	public static final int list_selector_background_transition_light = 2131231123;
    	public static final int list_selector_disabled_holo_dark = 2131231124;
    	public static final int list_selector_disabled_holo_light = 2131231125;
    	public static final int list_selector_holo_dark = 2131231126;
    	public static final int list_selector_holo_light = 2131231127;
    	public static final int spinner_ab_default_holo_dark = 2131231205;
    	public static final int spinner_ab_default_holo_light = 2131231206;
    	public static final int spinner_ab_disabled_holo_dark = 2131231207;
    	public static final int spinner_ab_disabled_holo_light = 2131231208;
    	public static final int spinner_ab_focused_holo_dark = 2131231209;
    	public static final int spinner_ab_focused_holo_light = 2131231210;
    	public static final int spinner_ab_holo_dark = 2131231211;
    	public static final int spinner_ab_holo_light = 2131231212;
    	public static final int spinner_ab_pressed_holo_dark = 2131231213;
    	public static final int spinner_ab_pressed_holo_light = 2131231214;
    	public static final int spinner_background = 2131231215;
    	public static final int spinner_background_holo_dark = 2131231216;
    	public static final int spinner_background_holo_light = 2131231217;
    	public static final int spinner_default_holo_dark = 2131231218;
    	public static final int spinner_default_holo_light = 2131231219;
    	public static final int spinner_disabled_holo_dark = 2131231220;
    	public static final int spinner_disabled_holo_light = 2131231221;
    	public static final int spinner_dropdown_background = 2131231222;
    	public static final int spinner_dropdown_background_down = 2131231223;
    	public static final int spinner_dropdown_background_up = 2131231224;
    	public static final int spinner_focused_holo_dark = 2131231225;
    	public static final int spinner_focused_holo_light = 2131231226;
    	public static final int spinner_normal = 2131231227;
    	public static final int spinner_press = 2131231228;
    	public static final int spinner_pressed_holo_dark = 2131231229;
    	public static final int spinner_pressed_holo_light = 2131231230;
    	public static final int spinner_select = 2131231231;
    }
    
    public static final class style
    {
    	private style() {}
    	
    	public static final int Theme = 2131820916;
    	public static final int Theme_Holo = 2131820946;
    	public static final int Theme_Holo_Light = 2131820947;
    	public static final int Widget = 2131820991;
        public static final int Widget_Holo_Light_Spinner = 2131821076;
        public static final int Widget_Holo_Light_Spinner_DropDown = 2131821077;
        public static final int Widget_Holo_Spinner = 2131821078;
        public static final int Widget_Holo_Spinner_DropDown = 2131821079;
        public static final int Widget_Spinner = 2131821117;
        public static final int Widget_Spinner_DropDown = 2131821118;
    }
    
    public static final class styleable
    {
    	private styleable() {}
    	
        public static final int Theme_dropDownSpinnerStyle = 0;
        
        public static final int Theme_spinnerStyle = 1;
        
        public static final int[] Theme = {
            R.attr.dropDownSpinnerStyle, R.attr.spinnerStyle
        };
    };
}
