package com.norlevel.malinewspaper;

public final class R {
    public static final class anim {
        public static final int alpha=0x7f040000;
        public static final int cycle_7=0x7f040001;
        public static final int disappear=0x7f040002;
        public static final int fade=0x7f040003;
        public static final int grow_from_bottom=0x7f040004;
        public static final int grow_from_bottomleft_to_topright=0x7f040005;
        public static final int grow_from_bottomright_to_topleft=0x7f040006;
        public static final int grow_from_top=0x7f040007;
        public static final int grow_from_topleft_to_bottomright=0x7f040008;
        public static final int grow_from_topright_to_bottomleft=0x7f040009;
        public static final int hyperspace_in=0x7f04000a;
        public static final int hyperspace_out=0x7f04000b;
        public static final int layout_animation_row_left_slide=0x7f04000c;
        public static final int layout_animation_row_right_slide=0x7f04000d;
        public static final int layout_animation_table=0x7f04000e;
        public static final int layout_bottom_to_top_slide=0x7f04000f;
        public static final int layout_grid_fade=0x7f040010;
        public static final int layout_grid_inverse_fade=0x7f040011;
        public static final int layout_random_fade=0x7f040012;
        public static final int layout_wave_scale=0x7f040013;
        public static final int list_layout_controller=0x7f040014;
        public static final int list_layout_controller2=0x7f040015;
        public static final int pump_bottom=0x7f040016;
        public static final int pump_top=0x7f040017;
        public static final int push_left_in=0x7f040018;
        public static final int push_left_out=0x7f040019;
        public static final int push_up_in=0x7f04001a;
        public static final int push_up_out=0x7f04001b;
        public static final int rotate=0x7f04001c;
        public static final int scale=0x7f04001d;
        public static final int shake=0x7f04001e;
        public static final int shrink_from_bottom=0x7f04001f;
        public static final int shrink_from_bottomleft_to_topright=0x7f040020;
        public static final int shrink_from_bottomright_to_topleft=0x7f040021;
        public static final int shrink_from_top=0x7f040022;
        public static final int shrink_from_topleft_to_bottomright=0x7f040023;
        public static final int shrink_from_topright_to_bottomleft=0x7f040024;
        public static final int slide_left=0x7f040025;
        public static final int slide_right=0x7f040026;
        public static final int slide_top_to_bottom=0x7f040027;
        public static final int translate_alpha=0x7f040028;
        public static final int wave_scale=0x7f040029;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int background_item=0x7f020000;
        public static final int background_item_boutton=0x7f020001;
        public static final int black_57=0x7f020002;
        public static final int btn_selector_droite=0x7f020003;
        public static final int btn_selector_droite_default=0x7f020004;
        public static final int btn_selector_gauche=0x7f020005;
        public static final int btn_selector_gauche_default=0x7f020006;
        public static final int droit_off=0x7f020007;
        public static final int droit_on=0x7f020008;
        public static final int droit_tap=0x7f020009;
        public static final int favoris_bouton=0x7f02000a;
        public static final int favoris_icon_selected=0x7f02000b;
        public static final int favoris_icon_unselected=0x7f02000c;
        public static final int gauche_off=0x7f02000d;
        public static final int gauche_on=0x7f02000e;
        public static final int gauche_tap=0x7f02000f;
        public static final int gradient=0x7f020010;
        public static final int gradient_black=0x7f020011;
        public static final int gradient_blue=0x7f020012;
        public static final int gradient_bordeaux=0x7f020013;
        public static final int gradient_darkblue=0x7f020014;
        public static final int gradient_grey=0x7f020015;
        public static final int gradient_mauve=0x7f020016;
        public static final int gradient_red=0x7f020017;
        public static final int home_icon=0x7f020018;
        public static final int ic_launcher=0x7f020019;
        public static final int refresh_bouton=0x7f02001a;
        public static final int refresh_icon_selected=0x7f02001b;
        public static final int refresh_icon_unselected=0x7f02001c;
        public static final int row_fr=0x7f02001d;
        public static final int share_icon=0x7f02001e;
        public static final int splashscren=0x7f02001f;
    }
    public static final class id {
        public static final int LinearLayout01=0x7f07000a;
        public static final int LinearLayout03=0x7f070009;
        public static final int ab_home=0x7f070000;
        public static final int ab_loading=0x7f070002;
        public static final int ab_refresh=0x7f070003;
        public static final int ab_share=0x7f070005;
        public static final int ab_title=0x7f070001;
        public static final int ab_title_dynamic=0x7f070004;
        public static final int actionbar=0x7f070007;
        public static final int btn_episode=0x7f07001f;
        public static final int btn_episode_default=0x7f07001e;
        public static final int btn_more_details=0x7f070013;
        public static final int btn_serie=0x7f07001d;
        public static final int btn_serie_default=0x7f07001c;
        public static final int contentWebView=0x7f070012;
        public static final int date_jour_mois=0x7f070010;
        public static final int date_jour_name=0x7f07000e;
        public static final int date_jour_num=0x7f07000f;
        public static final int date_title=0x7f07000d;
        public static final int details=0x7f070011;
        public static final int img=0x7f07000b;
        public static final int img_prog=0x7f070014;
        public static final int item_cell_row=0x7f07001a;
        public static final int linear_root=0x7f070006;
        public static final int pub_date_jour_mois=0x7f070018;
        public static final int pub_date_jour_name=0x7f070016;
        public static final int pub_date_jour_num=0x7f070017;
        public static final int relativ_actu=0x7f07001b;
        public static final int rssListView=0x7f070008;
        public static final int rssListView_categorie=0x7f070021;
        public static final int rssListView_newspaper=0x7f070020;
        public static final int title_article=0x7f07000c;
        public static final int titre=0x7f070015;
        public static final int website=0x7f070019;
    }
    public static final class layout {
        public static final int action_bar_article=0x7f030000;
        public static final int action_bar_moredetails=0x7f030001;
        public static final int action_bar_pays=0x7f030002;
        public static final int articles=0x7f030003;
        public static final int class_moredetails_fr=0x7f030004;
        public static final int class_splash_screen=0x7f030005;
        public static final int item_list_article_fr=0x7f030006;
        public static final int item_list_pays=0x7f030007;
        public static final int newspaper=0x7f030008;
    }
    public static final class string {
        public static final int April_fr=0x7f050014;
        public static final int August_fr=0x7f050018;
        public static final int December_fr=0x7f05001c;
        public static final int February_fr=0x7f050012;
        public static final int Friday_fr=0x7f05000e;
        public static final int January_fr=0x7f050011;
        public static final int July_fr=0x7f050017;
        public static final int June_fr=0x7f050016;
        public static final int March_fr=0x7f050013;
        public static final int May_fr=0x7f050015;
        public static final int Monday_fr=0x7f05000a;
        public static final int November_fr=0x7f05001b;
        public static final int October_fr=0x7f05001a;
        public static final int Saturday_fr=0x7f05000f;
        public static final int September_fr=0x7f050019;
        public static final int Sunday_fr=0x7f050010;
        public static final int Thursday_fr=0x7f05000d;
        public static final int Tuesday_fr=0x7f05000b;
        public static final int Url_test=0x7f050002;
        public static final int Wednesday_fr=0x7f05000c;
        public static final int ajout_fav=0x7f050008;
        public static final int app_name=0x7f050001;
        public static final int delt_fav=0x7f050009;
        public static final int details_fr=0x7f050006;
        public static final int hello=0x7f050000;
        public static final int lire_la_suite_fr=0x7f050007;
        public static final int page_index_fr=0x7f050004;
        public static final int page_saved_fr=0x7f050003;
        public static final int published_fr=0x7f050005;
    }
    public static final class style {
        public static final int ListItem=0x7f060002;
        public static final int ListItemText=0x7f060001;
        public static final int actionbar_settings=0x7f060000;
        public static final int button_icon_background=0x7f060003;
        public static final int button_icon_background_fb_twit=0x7f060004;
        public static final int text_actionbar=0x7f060005;
        public static final int webview_black=0x7f060006;
        public static final int webview_white=0x7f060007;
    }
}
