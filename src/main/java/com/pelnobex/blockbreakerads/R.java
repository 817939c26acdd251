package com.pelnobex.blockbreakerads;

public final class R {
    public static final class attr {
        public static final int backgroundColor = 0x7f010000;
        public static final int keywords = 0x7f010003;
        public static final int primaryTextColor = 0x7f010001;
        public static final int refreshInterval = 0x7f010004;
        public static final int secondaryTextColor = 0x7f010002;
    }
    public static final class drawable {
        public static final int game_block1=0x7f020000;
        public static final int game_block2=0x7f020001;
        public static final int game_block3=0x7f020002;
        public static final int game_block4=0x7f020003;
        public static final int game_bomb0=0x7f020004;
        public static final int game_bomb1=0x7f020005;
        public static final int game_bomb2=0x7f020006;
        public static final int game_bomb_skipper_d0=0x7f020007;
        public static final int game_bomb_skipper_d1=0x7f020008;
        public static final int game_bomb_skipper_d2=0x7f020009;
        public static final int game_bomb_skipper_d3=0x7f02000a;
        public static final int game_bomb_skipper_d4=0x7f02000b;
        public static final int game_bomb_skipper_l0=0x7f02000c;
        public static final int game_bomb_skipper_l1=0x7f02000d;
        public static final int game_bomb_skipper_l2=0x7f02000e;
        public static final int game_bomb_skipper_l3=0x7f02000f;
        public static final int game_bomb_skipper_l4=0x7f020010;
        public static final int game_bomb_skipper_r0=0x7f020011;
        public static final int game_bomb_skipper_r1=0x7f020012;
        public static final int game_bomb_skipper_r2=0x7f020013;
        public static final int game_bomb_skipper_r3=0x7f020014;
        public static final int game_bomb_skipper_r4=0x7f020015;
        public static final int game_bomb_skipper_u0=0x7f020016;
        public static final int game_bomb_skipper_u1=0x7f020017;
        public static final int game_bomb_skipper_u2=0x7f020018;
        public static final int game_bomb_skipper_u3=0x7f020019;
        public static final int game_bomb_skipper_u4=0x7f02001a;
        public static final int game_chain_dl0=0x7f02001b;
        public static final int game_chain_dl1=0x7f02001c;
        public static final int game_chain_dl2=0x7f02001d;
        public static final int game_chain_dr0=0x7f02001e;
        public static final int game_chain_dr1=0x7f02001f;
        public static final int game_chain_dr2=0x7f020020;
        public static final int game_chain_lr0=0x7f020021;
        public static final int game_chain_lr1=0x7f020022;
        public static final int game_chain_lr2=0x7f020023;
        public static final int game_chain_ud0=0x7f020024;
        public static final int game_chain_ud1=0x7f020025;
        public static final int game_chain_ud2=0x7f020026;
        public static final int game_chain_udlr0=0x7f020027;
        public static final int game_chain_udlr1=0x7f020028;
        public static final int game_chain_udlr2=0x7f020029;
        public static final int game_chain_ul0=0x7f02002a;
        public static final int game_chain_ul1=0x7f02002b;
        public static final int game_chain_ul2=0x7f02002c;
        public static final int game_chain_ur0=0x7f02002d;
        public static final int game_chain_ur1=0x7f02002e;
        public static final int game_chain_ur2=0x7f02002f;
        public static final int game_title=0x7f020030;
        public static final int game_toggle_block0=0x7f020031;
        public static final int game_toggle_block1=0x7f020032;
        public static final int game_toggle_switch0=0x7f020033;
        public static final int game_toggle_switch1=0x7f020034;
        public static final int gui_button_load=0x7f020035;
        public static final int gui_button_new=0x7f020036;
        public static final int gui_button_quit=0x7f020037;
        public static final int gui_title=0x7f020038;
        public static final int icon=0x7f020039;
        public static final int logo_pelnobex=0x7f02003a;
        public static final int text_bubble=0x7f02003b;
    }
    public static final class id {
        public static final int ad=0x7f060002;
        public static final int game=0x7f060001;
        public static final int layout_main=0x7f060000;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class raw {
        public static final int block_click=0x7f040000;
        public static final int block_explode=0x7f040001;
        public static final int block_hopper=0x7f040002;
        public static final int game_logo=0x7f040003;
        public static final int game_music0=0x7f040004;
        public static final int game_music1=0x7f040005;
        public static final int game_music2=0x7f040006;
        public static final int game_music3=0x7f040007;
        public static final int game_over=0x7f040008;
        public static final int game_title=0x7f040009;
        public static final int game_tutorial=0x7f04000a;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
    }
    public static final class styleable {
        /** Attributes that can be used with a com_admob_android_ads_AdView.
           @see #com_admob_android_ads_AdView_backgroundColor
           @see #com_admob_android_ads_AdView_keywords
           @see #com_admob_android_ads_AdView_primaryTextColor
           @see #com_admob_android_ads_AdView_refreshInterval
           @see #com_admob_android_ads_AdView_secondaryTextColor
         */
        public static final int[] com_admob_android_ads_AdView = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004
        };
        /**
          <p>This symbol is the offset where the {@link com.pelnobex.blockbreakerads.R.attr#backgroundColor}
          attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.
        */
        public static final int com_admob_android_ads_AdView_backgroundColor = 0;
        /**
          <p>This symbol is the offset where the {@link com.pelnobex.blockbreakerads.R.attr#keywords}
          attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.
        */
        public static final int com_admob_android_ads_AdView_keywords = 3;
        /**
          <p>This symbol is the offset where the {@link com.pelnobex.blockbreakerads.R.attr#primaryTextColor}
          attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.
        */
        public static final int com_admob_android_ads_AdView_primaryTextColor = 1;
        /**
          <p>This symbol is the offset where the {@link com.pelnobex.blockbreakerads.R.attr#refreshInterval}
          attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.
        */
        public static final int com_admob_android_ads_AdView_refreshInterval = 4;
        /**
          <p>This symbol is the offset where the {@link com.pelnobex.blockbreakerads.R.attr#secondaryTextColor}
          attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.
        */
        public static final int com_admob_android_ads_AdView_secondaryTextColor = 2;
    };
}
