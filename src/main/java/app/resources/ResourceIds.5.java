package app.resources;

// Integer resource identifiers; each field is named after the identifier it holds.
public abstract class ResourceIds {
  /**
   * Each field is public static but not final, so it is not a compile-time constant. Referencing
   * classes read the current value at run time rather than having it copied in, and no field here
   * can be used as a switch case label, because those need constant expressions.
   */
  public static int res2131165396 = 2131165396;
  /**
   * Any code can assign to these fields. After an assignment the name no longer matches the value
   * it holds, while every field name still shows the original number. Every lookup that relies on
   * name equals value then quietly gets the new value.
   */
  public static int res2131170240 = 2131170240;
  /**
   * Each value is exactly the number in its field's name, so no two fields hold the same value.
   * The compiler rejects a repeated field name, so a repeated identifier cannot be added by
   * mistake.
   */
  public static int res2131166962 = 2131166962;
  public static int res2131170292 = 2131170292;
  public static int res2131167014 = 2131167014;
  public static int res2131170344 = 2131170344;
  /**
   * The values are not evenly spaced, so the next identifier cannot be computed by adding a fixed
   * step. For example, 2131167014 to 2131167065 is 51, 2131167065 to 2131167117 is 52, and
   * 2131167273 to 2131167324 is 51 again. Name the field directly instead.
   */
  public static int res2131167065 = 2131167065;
  public static int res2131170396 = 2131170396;
  public static int res2131167117 = 2131167117;
  public static int res2131170448 = 2131170448;
  public static int res2131167169 = 2131167169;
  public static int res2131170500 = 2131170500;
  public static int res2131167221 = 2131167221;
  public static int res2131170552 = 2131170552;
  public static int res2131167273 = 2131167273;
  public static int res2131170604 = 2131170604;
  public static int res2131167324 = 2131167324;
  public static int res2131170657 = 2131170657;
  public static int res2131167376 = 2131167376;
  public static int res2131170709 = 2131170709;
  /**
   * Textual order says nothing about numeric order. This value, 2131165445, comes after 2131170709
   * and is followed by 2131165556, a jump of 111. Code that needs the identifiers sorted must sort
   * them itself.
   */
  public static int res2131165445 = 2131165445;
  public static int res2131165556 = 2131165556;
  public static int res2131168887 = 2131168887;
  public static int res2131165609 = 2131165609;
  public static int res2131168939 = 2131168939;
  public static int res2131165661 = 2131165661;
  public static int res2131168991 = 2131168991;
  public static int res2131165713 = 2131165713;
  public static int res2131169043 = 2131169043;
  public static int res2131165765 = 2131165765;
  public static int res2131169095 = 2131169095;
  public static int res2131165817 = 2131165817;
  public static int res2131169147 = 2131169147;
  public static int res2131165869 = 2131165869;
  public static int res2131169199 = 2131169199;
  public static int res2131165921 = 2131165921;
  public static int res2131169251 = 2131169251;
  public static int res2131165973 = 2131165973;
  public static int res2131169303 = 2131169303;
  public static int res2131166025 = 2131166025;
  public static int res2131169355 = 2131169355;
  public static int res2131167429 = 2131167429;
  public static int res2131170762 = 2131170762;
  public static int res2131167481 = 2131167481;
  public static int res2131170814 = 2131170814;
  public static int res2131167533 = 2131167533;
  public static int res2131170866 = 2131170866;
  public static int res2131167585 = 2131167585;
  public static int res2131170918 = 2131170918;
  public static int res2131167719 = 2131167719;
  public static int res2131170970 = 2131170970;
  /**
   * From here the fields come one at a time instead of alternating between a lower and a higher
   * value. The steps still vary: 2131167794 to 2131167847 is 53, and 2131167847 to 2131167899 is
   * 52.
   */
  public static int res2131167794 = 2131167794;
  public static int res2131167847 = 2131167847;
  public static int res2131167899 = 2131167899;
  public static int res2131167951 = 2131167951;
  public static int res2131168003 = 2131168003;
  public static int res2131168055 = 2131168055;
  public static int res2131168107 = 2131168107;
  public static int res2131168159 = 2131168159;
  public static int res2131168211 = 2131168211;
  public static int res2131168263 = 2131168263;
  public static int res2131168315 = 2131168315;
  public static int res2131168367 = 2131168367;
  public static int res2131168419 = 2131168419;
  public static int res2131168471 = 2131168471;
  public static int res2131168523 = 2131168523;
  public static int res2131168575 = 2131168575;
  public static int res2131168627 = 2131168627;
  public static int res2131168679 = 2131168679;
  public static int res2131168731 = 2131168731;
  public static int res2131168783 = 2131168783;
  public static int res2131168835 = 2131168835;
  /**
   * The alternating pattern resumes here. Each lower value is paired with one about 3330 higher:
   * 2131169407 − 2131166077 = 3330. The gap is not fixed, though, since 2131169981 − 2131166651 =
   * 3330 but 2131170657 − 2131167324 = 3333.
   */
  public static int res2131166077 = 2131166077;
  public static int res2131169407 = 2131169407;
  public static int res2131166129 = 2131166129;
  public static int res2131169459 = 2131169459;
  public static int res2131166181 = 2131166181;
  public static int res2131169511 = 2131169511;
  public static int res2131166233 = 2131166233;
  public static int res2131169563 = 2131169563;
  public static int res2131166285 = 2131166285;
  public static int res2131169615 = 2131169615;
  public static int res2131166337 = 2131166337;
  public static int res2131169667 = 2131169667;
  public static int res2131166389 = 2131166389;
  public static int res2131169719 = 2131169719;
  public static int res2131166441 = 2131166441;
  public static int res2131169771 = 2131169771;
  public static int res2131166493 = 2131166493;
  public static int res2131169823 = 2131169823;
  public static int res2131166547 = 2131166547;
  public static int res2131169875 = 2131169875;
  public static int res2131166599 = 2131166599;
  public static int res2131169927 = 2131169927;
  public static int res2131166651 = 2131166651;
  public static int res2131169981 = 2131169981;
  public static int res2131166703 = 2131166703;
  public static int res2131170033 = 2131170033;
  public static int res2131166755 = 2131166755;
  public static int res2131170085 = 2131170085;
  public static int res2131166807 = 2131166807;
  public static int res2131170137 = 2131170137;
  public static int res2131166859 = 2131166859;
  public static int res2131170189 = 2131170189;
  public static int res2131166911 = 2131166911;
  public static int res2131170241 = 2131170241;
  public static int res2131166963 = 2131166963;
  public static int res2131170293 = 2131170293;
  public static int res2131167015 = 2131167015;
  public static int res2131170345 = 2131170345;
  public static int res2131167066 = 2131167066;
  public static int res2131170397 = 2131170397;
  public static int res2131167118 = 2131167118;
  public static int res2131170449 = 2131170449;
  public static int res2131167170 = 2131167170;
  public static int res2131170501 = 2131170501;
  public static int res2131167222 = 2131167222;
  public static int res2131170553 = 2131170553;
  public static int res2131167274 = 2131167274;
  public static int res2131170605 = 2131170605;
  public static int res2131167325 = 2131167325;
  public static int res2131170658 = 2131170658;
  public static int res2131167377 = 2131167377;
  public static int res2131170710 = 2131170710;
  /**
   * This block repeats the layout of the first one with every value one higher, for example
   * 2131165445 → 2131165446 and 2131168887 → 2131168888. The same holds for later blocks. Treat
   * this as an observation, not a rule: some later blocks drop or swap entries.
   */
  public static int res2131165446 = 2131165446;
  public static int res2131165557 = 2131165557;
  public static int res2131168888 = 2131168888;
  public static int res2131165610 = 2131165610;
  public static int res2131168940 = 2131168940;
  public static int res2131165662 = 2131165662;
  public static int res2131168992 = 2131168992;
  public static int res2131165714 = 2131165714;
  public static int res2131169044 = 2131169044;
  public static int res2131165766 = 2131165766;
  public static int res2131169096 = 2131169096;
  public static int res2131165818 = 2131165818;
  public static int res2131169148 = 2131169148;
  public static int res2131165870 = 2131165870;
  public static int res2131169200 = 2131169200;
  public static int res2131165922 = 2131165922;
  public static int res2131169252 = 2131169252;
  public static int res2131165974 = 2131165974;
  public static int res2131169304 = 2131169304;
  public static int res2131166026 = 2131166026;
  public static int res2131169356 = 2131169356;
  public static int res2131167430 = 2131167430;
  public static int res2131170763 = 2131170763;
  public static int res2131167482 = 2131167482;
  public static int res2131170815 = 2131170815;
  public static int res2131167534 = 2131167534;
  public static int res2131170867 = 2131170867;
  public static int res2131167586 = 2131167586;
  public static int res2131170919 = 2131170919;
  public static int res2131167720 = 2131167720;
  public static int res2131170971 = 2131170971;
  public static int res2131167795 = 2131167795;
  public static int res2131167848 = 2131167848;
  public static int res2131167900 = 2131167900;
  public static int res2131167952 = 2131167952;
  public static int res2131168004 = 2131168004;
  public static int res2131168056 = 2131168056;
  public static int res2131168108 = 2131168108;
  public static int res2131168160 = 2131168160;
  public static int res2131168212 = 2131168212;
  public static int res2131168264 = 2131168264;
  public static int res2131168316 = 2131168316;
  public static int res2131168368 = 2131168368;
  public static int res2131168420 = 2131168420;
  public static int res2131168472 = 2131168472;
  public static int res2131168524 = 2131168524;
  public static int res2131168576 = 2131168576;
  public static int res2131168628 = 2131168628;
  public static int res2131168680 = 2131168680;
  public static int res2131168732 = 2131168732;
  public static int res2131168784 = 2131168784;
  public static int res2131168836 = 2131168836;
  public static int res2131166078 = 2131166078;
  public static int res2131169408 = 2131169408;
  public static int res2131166130 = 2131166130;
  public static int res2131169460 = 2131169460;
  public static int res2131166182 = 2131166182;
  public static int res2131169512 = 2131169512;
  public static int res2131166234 = 2131166234;
  public static int res2131169564 = 2131169564;
  public static int res2131166286 = 2131166286;
  public static int res2131169616 = 2131169616;
  public static int res2131166338 = 2131166338;
  public static int res2131169668 = 2131169668;
  public static int res2131166390 = 2131166390;
  public static int res2131169720 = 2131169720;
  public static int res2131166442 = 2131166442;
  public static int res2131169772 = 2131169772;
  public static int res2131166494 = 2131166494;
  public static int res2131169824 = 2131169824;
  public static int res2131166548 = 2131166548;
  public static int res2131169876 = 2131169876;
  public static int res2131166600 = 2131166600;
  public static int res2131169928 = 2131169928;
  public static int res2131166652 = 2131166652;
  public static int res2131169982 = 2131169982;
  public static int res2131166704 = 2131166704;
  public static int res2131170034 = 2131170034;
  public static int res2131166756 = 2131166756;
  public static int res2131170086 = 2131170086;
  public static int res2131166808 = 2131166808;
  public static int res2131170138 = 2131170138;
  public static int res2131166860 = 2131166860;
  public static int res2131170190 = 2131170190;
  public static int res2131166912 = 2131166912;
  public static int res2131170242 = 2131170242;
  public static int res2131166964 = 2131166964;
  public static int res2131170294 = 2131170294;
  public static int res2131167016 = 2131167016;
  public static int res2131170346 = 2131170346;
  public static int res2131167067 = 2131167067;
  public static int res2131170398 = 2131170398;
  public static int res2131167119 = 2131167119;
  public static int res2131170450 = 2131170450;
  public static int res2131167171 = 2131167171;
  public static int res2131170502 = 2131170502;
  public static int res2131167223 = 2131167223;
  public static int res2131170554 = 2131170554;
  public static int res2131167275 = 2131167275;
  public static int res2131170606 = 2131170606;
  public static int res2131167326 = 2131167326;
  public static int res2131170659 = 2131170659;
  public static int res2131167378 = 2131167378;
  public static int res2131170711 = 2131170711;
  public static int res2131165447 = 2131165447;
  public static int res2131165558 = 2131165558;
  public static int res2131168889 = 2131168889;
  public static int res2131165611 = 2131165611;
  public static int res2131168941 = 2131168941;
  public static int res2131165663 = 2131165663;
  public static int res2131168993 = 2131168993;
  public static int res2131165715 = 2131165715;
  public static int res2131169045 = 2131169045;
  public static int res2131165767 = 2131165767;
  public static int res2131169097 = 2131169097;
  public static int res2131165819 = 2131165819;
  public static int res2131169149 = 2131169149;
  public static int res2131165871 = 2131165871;
  public static int res2131169201 = 2131169201;
  public static int res2131165923 = 2131165923;
  public static int res2131169253 = 2131169253;
  public static int res2131165975 = 2131165975;
  public static int res2131169305 = 2131169305;
  public static int res2131166027 = 2131166027;
  public static int res2131169357 = 2131169357;
  public static int res2131167431 = 2131167431;
  public static int res2131170764 = 2131170764;
  public static int res2131167483 = 2131167483;
  public static int res2131170816 = 2131170816;
  public static int res2131167535 = 2131167535;
  public static int res2131170868 = 2131170868;
  public static int res2131167587 = 2131167587;
  public static int res2131170920 = 2131170920;
  public static int res2131167721 = 2131167721;
  public static int res2131170972 = 2131170972;
  public static int res2131167796 = 2131167796;
  public static int res2131167849 = 2131167849;
  public static int res2131167901 = 2131167901;
  public static int res2131167953 = 2131167953;
  public static int res2131168005 = 2131168005;
  public static int res2131168057 = 2131168057;
  public static int res2131168109 = 2131168109;
  public static int res2131168161 = 2131168161;
  public static int res2131168213 = 2131168213;
  public static int res2131168265 = 2131168265;
  public static int res2131168317 = 2131168317;
  public static int res2131168369 = 2131168369;
  public static int res2131168421 = 2131168421;
  public static int res2131168473 = 2131168473;
  public static int res2131168525 = 2131168525;
  public static int res2131168577 = 2131168577;
  public static int res2131168629 = 2131168629;
  public static int res2131168681 = 2131168681;
  public static int res2131168733 = 2131168733;
  public static int res2131168785 = 2131168785;
  public static int res2131168837 = 2131168837;
  public static int res2131166079 = 2131166079;
  public static int res2131169409 = 2131169409;
  public static int res2131166131 = 2131166131;
  public static int res2131169461 = 2131169461;
  public static int res2131166183 = 2131166183;
  public static int res2131169513 = 2131169513;
  public static int res2131166235 = 2131166235;
  public static int res2131169565 = 2131169565;
  public static int res2131166287 = 2131166287;
  public static int res2131169617 = 2131169617;
  public static int res2131166339 = 2131166339;
  public static int res2131169669 = 2131169669;
  public static int res2131166391 = 2131166391;
  public static int res2131169721 = 2131169721;
  public static int res2131166443 = 2131166443;
  public static int res2131169773 = 2131169773;
  public static int res2131166495 = 2131166495;
  public static int res2131169825 = 2131169825;
  public static int res2131166549 = 2131166549;
  public static int res2131169877 = 2131169877;
  public static int res2131166601 = 2131166601;
  public static int res2131169929 = 2131169929;
  public static int res2131166653 = 2131166653;
  public static int res2131169983 = 2131169983;
  public static int res2131166705 = 2131166705;
  public static int res2131170035 = 2131170035;
  public static int res2131166757 = 2131166757;
  public static int res2131170087 = 2131170087;
  public static int res2131166809 = 2131166809;
  public static int res2131170139 = 2131170139;
  public static int res2131166861 = 2131166861;
  public static int res2131170191 = 2131170191;
  public static int res2131166913 = 2131166913;
  public static int res2131170243 = 2131170243;
  public static int res2131166965 = 2131166965;
  public static int res2131170295 = 2131170295;
  public static int res2131167017 = 2131167017;
  public static int res2131170347 = 2131170347;
  public static int res2131167068 = 2131167068;
  public static int res2131170399 = 2131170399;
  public static int res2131167120 = 2131167120;
  public static int res2131170451 = 2131170451;
  public static int res2131167172 = 2131167172;
  public static int res2131170503 = 2131170503;
  public static int res2131167224 = 2131167224;
  public static int res2131170555 = 2131170555;
  public static int res2131167276 = 2131167276;
  public static int res2131170607 = 2131170607;
  public static int res2131167327 = 2131167327;
  public static int res2131170660 = 2131170660;
  public static int res2131167379 = 2131167379;
  public static int res2131170712 = 2131170712;
  /**
   * Here the pairing shifts. 2131165448 is followed by 2131168838, not by 2131165559 as in the
   * earlier blocks. The neighbour of a field in the source therefore cannot be assumed from the
   * field above it.
   */
  public static int res2131165448 = 2131165448;
  public static int res2131168838 = 2131168838;
  public static int res2131165559 = 2131165559;
  public static int res2131168890 = 2131168890;
  public static int res2131165612 = 2131165612;
  public static int res2131168942 = 2131168942;
  public static int res2131165664 = 2131165664;
  public static int res2131168994 = 2131168994;
  public static int res2131165716 = 2131165716;
  public static int res2131169046 = 2131169046;
  public static int res2131165768 = 2131165768;
  public static int res2131169098 = 2131169098;
  public static int res2131165820 = 2131165820;
  public static int res2131169150 = 2131169150;
  public static int res2131165872 = 2131165872;
  public static int res2131169202 = 2131169202;
  public static int res2131165924 = 2131165924;
  public static int res2131169254 = 2131169254;
  public static int res2131165976 = 2131165976;
  public static int res2131169306 = 2131169306;
  public static int res2131167380 = 2131167380;
  public static int res2131170713 = 2131170713;
  public static int res2131167432 = 2131167432;
  public static int res2131170765 = 2131170765;
  public static int res2131167484 = 2131167484;
  public static int res2131170817 = 2131170817;
  public static int res2131167536 = 2131167536;
  public static int res2131170869 = 2131170869;
  public static int res2131167588 = 2131167588;
  public static int res2131170921 = 2131170921;
  public static int res2131167722 = 2131167722;
  public static int res2131170973 = 2131170973;
  public static int res2131167797 = 2131167797;
  public static int res2131167850 = 2131167850;
  public static int res2131167902 = 2131167902;
  public static int res2131167954 = 2131167954;
  public static int res2131168006 = 2131168006;
  public static int res2131168058 = 2131168058;
  public static int res2131168110 = 2131168110;
  public static int res2131168162 = 2131168162;
  public static int res2131168214 = 2131168214;
  public static int res2131168266 = 2131168266;
  public static int res2131168318 = 2131168318;
  public static int res2131168370 = 2131168370;
  public static int res2131168422 = 2131168422;
  public static int res2131168474 = 2131168474;
  public static int res2131168526 = 2131168526;
  public static int res2131168578 = 2131168578;
  public static int res2131168630 = 2131168630;
  public static int res2131168682 = 2131168682;
  public static int res2131168734 = 2131168734;
  public static int res2131168786 = 2131168786;
  public static int res2131166028 = 2131166028;
  public static int res2131169358 = 2131169358;
  public static int res2131166080 = 2131166080;
  public static int res2131169410 = 2131169410;
  public static int res2131166132 = 2131166132;
  public static int res2131169462 = 2131169462;
  public static int res2131166184 = 2131166184;
  public static int res2131169514 = 2131169514;
  public static int res2131166236 = 2131166236;
  public static int res2131169566 = 2131169566;
  public static int res2131166288 = 2131166288;
  public static int res2131169618 = 2131169618;
  public static int res2131166340 = 2131166340;
  public static int res2131169670 = 2131169670;
  public static int res2131166392 = 2131166392;
  public static int res2131169722 = 2131169722;
  public static int res2131166444 = 2131166444;
  public static int res2131169774 = 2131169774;
  public static int res2131166496 = 2131166496;
  public static int res2131169826 = 2131169826;
  public static int res2131166550 = 2131166550;
  public static int res2131169878 = 2131169878;
  public static int res2131166602 = 2131166602;
  public static int res2131169930 = 2131169930;
  public static int res2131166654 = 2131166654;
  public static int res2131169984 = 2131169984;
  public static int res2131166706 = 2131166706;
  public static int res2131170036 = 2131170036;
  public static int res2131166758 = 2131166758;
  public static int res2131170088 = 2131170088;
  public static int res2131166810 = 2131166810;
  public static int res2131170140 = 2131170140;
  public static int res2131166862 = 2131166862;
  public static int res2131170192 = 2131170192;
  public static int res2131166914 = 2131166914;
  public static int res2131170244 = 2131170244;
  public static int res2131166966 = 2131166966;
  public static int res2131170296 = 2131170296;
  public static int res2131167018 = 2131167018;
  public static int res2131170348 = 2131170348;
  public static int res2131167069 = 2131167069;
  public static int res2131170400 = 2131170400;
  public static int res2131167121 = 2131167121;
  public static int res2131170452 = 2131170452;
  public static int res2131167173 = 2131167173;
  public static int res2131170504 = 2131170504;
  public static int res2131167225 = 2131167225;
  public static int res2131170556 = 2131170556;
  public static int res2131167277 = 2131167277;
  public static int res2131170608 = 2131170608;
  public static int res2131167328 = 2131167328;
  public static int res2131170661 = 2131170661;
  /**
   * 2131165397 sits after 2131170661 even though it is lower than every value in the block above.
   * Static initializers run in textual order, but each field here starts from its own literal and
   * none reads another. Moving or reordering declarations changes no value.
   */
  public static int res2131165397 = 2131165397;
  public static int res2131165449 = 2131165449;
  public static int res2131168839 = 2131168839;
  public static int res2131165560 = 2131165560;
  public static int res2131168891 = 2131168891;
  public static int res2131165613 = 2131165613;
  public static int res2131168943 = 2131168943;
  public static int res2131165665 = 2131165665;
  public static int res2131168995 = 2131168995;
  public static int res2131165717 = 2131165717;
  public static int res2131169047 = 2131169047;
  public static int res2131165769 = 2131165769;
  public static int res2131169099 = 2131169099;
  public static int res2131165821 = 2131165821;
  public static int res2131169151 = 2131169151;
  public static int res2131165873 = 2131165873;
  public static int res2131169203 = 2131169203;
  public static int res2131165925 = 2131165925;
  public static int res2131169255 = 2131169255;
  public static int res2131165977 = 2131165977;
  public static int res2131169307 = 2131169307;
  public static int res2131167381 = 2131167381;
  public static int res2131170714 = 2131170714;
  public static int res2131167433 = 2131167433;
  public static int res2131170766 = 2131170766;
  public static int res2131167485 = 2131167485;
  public static int res2131170818 = 2131170818;
  public static int res2131167537 = 2131167537;
  public static int res2131170870 = 2131170870;
  public static int res2131167589 = 2131167589;
  public static int res2131170922 = 2131170922;
  public static int res2131167723 = 2131167723;
  public static int res2131170974 = 2131170974;
  public static int res2131167798 = 2131167798;
  public static int res2131167851 = 2131167851;
  public static int res2131167903 = 2131167903;
  public static int res2131167955 = 2131167955;
  public static int res2131168007 = 2131168007;
  public static int res2131168059 = 2131168059;
  public static int res2131168111 = 2131168111;
  public static int res2131168163 = 2131168163;
  public static int res2131168215 = 2131168215;
  public static int res2131168267 = 2131168267;
  public static int res2131168319 = 2131168319;
  public static int res2131168371 = 2131168371;
  public static int res2131168423 = 2131168423;
  public static int res2131168475 = 2131168475;
  public static int res2131168527 = 2131168527;
  public static int res2131168579 = 2131168579;
  public static int res2131168631 = 2131168631;
  public static int res2131168683 = 2131168683;
  public static int res2131168735 = 2131168735;
  public static int res2131168787 = 2131168787;
  public static int res2131166029 = 2131166029;
  public static int res2131169359 = 2131169359;
  public static int res2131166081 = 2131166081;
  public static int res2131169411 = 2131169411;
  public static int res2131166133 = 2131166133;
  public static int res2131169463 = 2131169463;
  public static int res2131166185 = 2131166185;
  public static int res2131169515 = 2131169515;
  public static int res2131166237 = 2131166237;
  public static int res2131169567 = 2131169567;
  public static int res2131166289 = 2131166289;
  public static int res2131169619 = 2131169619;
  public static int res2131166341 = 2131166341;
  public static int res2131169671 = 2131169671;
  public static int res2131166393 = 2131166393;
  public static int res2131169723 = 2131169723;
  public static int res2131166445 = 2131166445;
  public static int res2131169775 = 2131169775;
  public static int res2131166497 = 2131166497;
  public static int res2131169827 = 2131169827;
  public static int res2131166551 = 2131166551;
  public static int res2131169879 = 2131169879;
  public static int res2131166603 = 2131166603;
  public static int res2131169931 = 2131169931;
  public static int res2131166655 = 2131166655;
  public static int res2131169985 = 2131169985;
  public static int res2131166707 = 2131166707;
  public static int res2131170037 = 2131170037;
  public static int res2131166759 = 2131166759;
  public static int res2131170089 = 2131170089;
  public static int res2131166811 = 2131166811;
  public static int res2131170141 = 2131170141;
  public static int res2131166863 = 2131166863;
  public static int res2131170193 = 2131170193;
  public static int res2131166915 = 2131166915;
  public static int res2131170245 = 2131170245;
  public static int res2131166967 = 2131166967;
  public static int res2131170297 = 2131170297;
  public static int res2131167019 = 2131167019;
  public static int res2131170349 = 2131170349;
  public static int res2131167070 = 2131167070;
  public static int res2131170401 = 2131170401;
  public static int res2131167122 = 2131167122;
  public static int res2131170453 = 2131170453;
  public static int res2131167174 = 2131167174;
  public static int res2131170505 = 2131170505;
  public static int res2131167226 = 2131167226;
  public static int res2131170557 = 2131170557;
  /**
   * Within this pair the higher value, 2131170609, comes first, and no lower partner precedes it.
   * Any tool that splits the fields into lower and higher pairs by position will misalign from
   * here on.
   */
  public static int res2131170609 = 2131170609;
  public static int res2131167329 = 2131167329;
  public static int res2131170662 = 2131170662;
  /**
   * Every value here lies between 2131165396 and 2131170975. All are positive and fit in an int:
   * the largest is still 16312672 below Integer.MAX_VALUE (2147483647). Widening to long or
   * comparing as signed ints gives the same order.
   */
  public static int res2131165398 = 2131165398;
  public static int res2131165450 = 2131165450;
  public static int res2131168840 = 2131168840;
  public static int res2131165561 = 2131165561;
  public static int res2131168892 = 2131168892;
  public static int res2131165614 = 2131165614;
  public static int res2131168944 = 2131168944;
  public static int res2131165666 = 2131165666;
  public static int res2131168996 = 2131168996;
  public static int res2131165718 = 2131165718;
  public static int res2131169048 = 2131169048;
  public static int res2131165770 = 2131165770;
  public static int res2131169100 = 2131169100;
  public static int res2131165822 = 2131165822;
  public static int res2131169152 = 2131169152;
  public static int res2131165874 = 2131165874;
  public static int res2131169204 = 2131169204;
  public static int res2131165926 = 2131165926;
  public static int res2131169256 = 2131169256;
  public static int res2131165978 = 2131165978;
  public static int res2131169308 = 2131169308;
  public static int res2131167382 = 2131167382;
  public static int res2131170715 = 2131170715;
  public static int res2131167434 = 2131167434;
  public static int res2131170767 = 2131170767;
  public static int res2131167486 = 2131167486;
  public static int res2131170819 = 2131170819;
  public static int res2131167538 = 2131167538;
  public static int res2131170871 = 2131170871;
  public static int res2131167590 = 2131167590;
  public static int res2131170923 = 2131170923;
  public static int res2131167724 = 2131167724;
  public static int res2131170975 = 2131170975;
  public static int res2131167799 = 2131167799;
  public static int res2131167852 = 2131167852;
  public static int res2131167904 = 2131167904;
  public static int res2131167956 = 2131167956;
  public static int res2131168008 = 2131168008;
  public static int res2131168060 = 2131168060;
  public static int res2131168112 = 2131168112;
  public static int res2131168164 = 2131168164;
  public static int res2131168216 = 2131168216;
  public static int res2131168268 = 2131168268;
  public static int res2131168320 = 2131168320;
  public static int res2131168372 = 2131168372;
  public static int res2131168424 = 2131168424;
  public static int res2131168476 = 2131168476;
  public static int res2131168528 = 2131168528;
  public static int res2131168580 = 2131168580;
  public static int res2131168632 = 2131168632;
  public static int res2131168684 = 2131168684;
  public static int res2131168736 = 2131168736;
  public static int res2131168788 = 2131168788;
  public static int res2131166030 = 2131166030;
  /**
   * The class is abstract and has no instance state, so all access goes through the class name. A
   * subclass adds nothing to these fields. Any static field a subclass declares with the same name
   * hides the one here and does not replace it.
   */
  public static int res2131169360 = 2131169360;
}
