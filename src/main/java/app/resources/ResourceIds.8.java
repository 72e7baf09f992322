package app.resources;

// Resource identifier constants.
public abstract class ResourceIds {
    /**
     * Every field here is public and static but not final, so none is a compile-time constant.
     * Callers read the current value from this class at run time rather than having it copied into
     * their own code, any code can reassign it, and none can be a case label in a switch. Fields
     * are declared in character-code order of their names (digits, then capitals, then lowercase),
     * not in value order. A new field belongs at its name's place in that order.
     */
    public static int resOB0 = 2131170779;
    public static int resOC = 2131167498;
    public static int resOC0 = 2131170831;
    public static int resOD = 2131167550;
    public static int resOD0 = 2131170883;
    public static int resOE = 2131167602;
    public static int resOE0 = 2131170935;
    /**
     * From F onward the capital suffixes have no 0 partner: resOF exists, but there is no resOF0.
     * A name's pairing cannot be assumed from another letter; only the fields listed here exist.
     */
    public static int resOF = 2131167759;
    public static int resOG = 2131167811;
    /**
     * The gap between neighbouring suffixes is not fixed. resOG is 2131167811 and resOH is
     * 2131167864, a step of 53, while most neighbours differ by 52.
     */
    public static int resOH = 2131167864;
    public static int resOI = 2131167916;
    public static int resOJ = 2131167968;
    public static int resOK = 2131168020;
    public static int resOL = 2131168072;
    public static int resOM = 2131168124;
    public static int resON = 2131168176;
    public static int resOO = 2131168228;
    public static int resOP = 2131168280;
    public static int resOQ = 2131168332;
    public static int resOR = 2131168384;
    public static int resOS = 2131168436;
    public static int resOT = 2131168488;
    public static int resOU = 2131168540;
    public static int resOV = 2131168592;
    public static int resOW = 2131168644;
    public static int resOX = 2131168696;
    public static int resOY = 2131168748;
    public static int resOZ = 2131168800;
    /**
     * Lowercase suffixes sort after every capital suffix. So resOa follows resOZ here even though
     * its value, 2131166042, is smaller than resOZ's 2131168800.
     */
    public static int resOa = 2131166042;
    public static int resOa0 = 2131169372;
    public static int resOb = 2131166094;
    public static int resOb0 = 2131169424;
    public static int resOc = 2131166146;
    public static int resOc0 = 2131169476;
    public static int resOd = 2131166198;
    public static int resOd0 = 2131169528;
    public static int resOe = 2131166250;
    public static int resOe0 = 2131169580;
    public static int resOf = 2131166302;
    public static int resOf0 = 2131169632;
    public static int resOg = 2131166354;
    public static int resOg0 = 2131169684;
    public static int resOh = 2131166406;
    public static int resOh0 = 2131169736;
    public static int resOi = 2131166458;
    public static int resOi0 = 2131169788;
    /**
     * resOi is 2131166458 and resOj is 2131166512, a step of 54 rather than the usual 52. Any code
     * that walks these ids by adding a fixed stride would land on a value that belongs to no field
     * here.
     */
    public static int resOj = 2131166512;
    public static int resOj0 = 2131169840;
    public static int resOk = 2131166564;
    public static int resOk0 = 2131169892;
    public static int resOl = 2131166616;
    public static int resOl0 = 2131169944;
    public static int resOm = 2131166668;
    public static int resOm0 = 2131169998;
    public static int resOn = 2131166720;
    public static int resOn0 = 2131170050;
    public static int resOo = 2131166772;
    public static int resOo0 = 2131170102;
    public static int resOp = 2131166824;
    public static int resOp0 = 2131170154;
    public static int resOq = 2131166876;
    public static int resOq0 = 2131170206;
    public static int resOr = 2131166928;
    public static int resOr0 = 2131170258;
    public static int resOs = 2131166980;
    public static int resOs0 = 2131170310;
    /**
     * resOs is 2131166980 and resOt is 2131167031, a step of 51. This is another break in the 52
     * spacing.
     */
    public static int resOt = 2131167031;
    public static int resOt0 = 2131170362;
    public static int resOu = 2131167083;
    public static int resOu0 = 2131170414;
    public static int resOv = 2131167135;
    public static int resOv0 = 2131170466;
    public static int resOw = 2131167187;
    public static int resOw0 = 2131170518;
    public static int resOx = 2131167239;
    public static int resOx0 = 2131170570;
    public static int resOy = 2131167290;
    public static int resOy0 = 2131170622;
    public static int resOz = 2131167342;
    public static int resOz0 = 2131170675;
    /**
     * resP, at 2131165411, is the smallest value in the class. Names that share a suffix usually
     * step by one from letter to letter: resP 2131165411, resQ 2131165412, resR 2131165413. That
     * step is not guaranteed, so read the field instead of deriving one id from another by
     * arithmetic.
     */
    public static int resP = 2131165411;
    public static int resP0 = 2131165464;
    /**
     * A doubled suffix sorts right after the single one, so the order runs resP, resP0, resP00,
     * resP1, resP10. resP00 is 2131168853, well above resP1's 2131165575, so declaration order
     * says nothing about size.
     */
    public static int resP00 = 2131168853;
    public static int resP1 = 2131165575;
    public static int resP10 = 2131168905;
    public static int resP2 = 2131165627;
    public static int resP20 = 2131168957;
    public static int resP3 = 2131165679;
    public static int resP30 = 2131169009;
    public static int resP4 = 2131165731;
    public static int resP40 = 2131169061;
    public static int resP5 = 2131165783;
    public static int resP50 = 2131169113;
    public static int resP6 = 2131165835;
    public static int resP60 = 2131169165;
    public static int resP7 = 2131165887;
    public static int resP70 = 2131169217;
    public static int resP8 = 2131165939;
    public static int resP80 = 2131169269;
    public static int resP9 = 2131165991;
    public static int resP90 = 2131169321;
    /**
     * Capital suffixes A through E sit in one block, and F onward in another that starts higher.
     * resPE is 2131167603 and resPF is 2131167760, a jump of 157. Within each block the usual step
     * is 52.
     */
    public static int resPA = 2131167395;
    public static int resPA0 = 2131170728;
    public static int resPB = 2131167447;
    public static int resPB0 = 2131170780;
    public static int resPC = 2131167499;
    public static int resPC0 = 2131170832;
    public static int resPD = 2131167551;
    public static int resPD0 = 2131170884;
    public static int resPE = 2131167603;
    public static int resPE0 = 2131170936;
    /**
     * Only the bare name exists for F through Z in every letter group shown. This matches the O
     * group, so the missing 0 partner is consistent across groups, not a gap in one of them.
     */
    public static int resPF = 2131167760;
    public static int resPG = 2131167812;
    public static int resPH = 2131167865;
    public static int resPI = 2131167917;
    public static int resPJ = 2131167969;
    public static int resPK = 2131168021;
    public static int resPL = 2131168073;
    public static int resPM = 2131168125;
    public static int resPN = 2131168177;
    public static int resPO = 2131168229;
    public static int resPP = 2131168281;
    public static int resPQ = 2131168333;
    public static int resPR = 2131168385;
    public static int resPS = 2131168437;
    public static int resPT = 2131168489;
    public static int resPU = 2131168541;
    public static int resPV = 2131168593;
    public static int resPW = 2131168645;
    public static int resPX = 2131168697;
    public static int resPY = 2131168749;
    public static int resPZ = 2131168801;
    public static int resPa = 2131166043;
    public static int resPa0 = 2131169373;
    public static int resPb = 2131166095;
    public static int resPb0 = 2131169425;
    public static int resPc = 2131166147;
    public static int resPc0 = 2131169477;
    public static int resPd = 2131166199;
    public static int resPd0 = 2131169529;
    public static int resPe = 2131166251;
    public static int resPe0 = 2131169581;
    public static int resPf = 2131166303;
    public static int resPf0 = 2131169633;
    public static int resPg = 2131166355;
    public static int resPg0 = 2131169685;
    public static int resPh = 2131166407;
    public static int resPh0 = 2131169737;
    public static int resPi = 2131166459;
    public static int resPi0 = 2131169789;
    public static int resPj = 2131166513;
    public static int resPj0 = 2131169841;
    public static int resPk = 2131166565;
    public static int resPk0 = 2131169893;
    public static int resPl = 2131166617;
    public static int resPl0 = 2131169945;
    public static int resPm = 2131166669;
    public static int resPm0 = 2131169999;
    public static int resPn = 2131166721;
    public static int resPn0 = 2131170051;
    public static int resPo = 2131166773;
    public static int resPo0 = 2131170103;
    public static int resPp = 2131166825;
    public static int resPp0 = 2131170155;
    public static int resPq = 2131166877;
    public static int resPq0 = 2131170207;
    public static int resPr = 2131166929;
    public static int resPr0 = 2131170259;
    public static int resPs = 2131166981;
    public static int resPs0 = 2131170311;
    public static int resPt = 2131167032;
    public static int resPt0 = 2131170363;
    public static int resPu = 2131167084;
    public static int resPu0 = 2131170415;
    public static int resPv = 2131167136;
    public static int resPv0 = 2131170467;
    public static int resPw = 2131167188;
    public static int resPw0 = 2131170519;
    public static int resPx = 2131167240;
    public static int resPx0 = 2131170571;
    public static int resPy = 2131167291;
    public static int resPy0 = 2131170623;
    public static int resPz = 2131167343;
    public static int resPz0 = 2131170676;
    /**
     * The Q group mirrors the P group one value higher across most suffixes, for example resQ1
     * 2131165576 against resP1 2131165575. Treat that as an observed pattern only; later groups
     * show exceptions.
     */
    public static int resQ = 2131165412;
    public static int resQ0 = 2131165465;
    public static int resQ00 = 2131168854;
    public static int resQ1 = 2131165576;
    public static int resQ10 = 2131168906;
    public static int resQ2 = 2131165628;
    public static int resQ20 = 2131168958;
    public static int resQ3 = 2131165680;
    public static int resQ30 = 2131169010;
    public static int resQ4 = 2131165732;
    public static int resQ40 = 2131169062;
    public static int resQ5 = 2131165784;
    public static int resQ50 = 2131169114;
    public static int resQ6 = 2131165836;
    public static int resQ60 = 2131169166;
    public static int resQ7 = 2131165888;
    public static int resQ70 = 2131169218;
    public static int resQ8 = 2131165940;
    public static int resQ80 = 2131169270;
    public static int resQ9 = 2131165992;
    public static int resQ90 = 2131169322;
    public static int resQA = 2131167396;
    public static int resQA0 = 2131170729;
    public static int resQB = 2131167448;
    public static int resQB0 = 2131170781;
    public static int resQC = 2131167500;
    public static int resQC0 = 2131170833;
    public static int resQD = 2131167552;
    public static int resQD0 = 2131170885;
    public static int resQE = 2131167604;
    public static int resQE0 = 2131170937;
    public static int resQF = 2131167761;
    public static int resQG = 2131167813;
    public static int resQH = 2131167866;
    public static int resQI = 2131167918;
    public static int resQJ = 2131167970;
    public static int resQK = 2131168022;
    public static int resQL = 2131168074;
    public static int resQM = 2131168126;
    public static int resQN = 2131168178;
    public static int resQO = 2131168230;
    public static int resQP = 2131168282;
    public static int resQQ = 2131168334;
    public static int resQR = 2131168386;
    public static int resQS = 2131168438;
    public static int resQT = 2131168490;
    public static int resQU = 2131168542;
    public static int resQV = 2131168594;
    public static int resQW = 2131168646;
    public static int resQX = 2131168698;
    public static int resQY = 2131168750;
    public static int resQZ = 2131168802;
    public static int resQa = 2131166044;
    public static int resQa0 = 2131169374;
    public static int resQb = 2131166096;
    public static int resQb0 = 2131169426;
    public static int resQc = 2131166148;
    public static int resQc0 = 2131169478;
    public static int resQd = 2131166200;
    public static int resQd0 = 2131169530;
    public static int resQe = 2131166252;
    public static int resQe0 = 2131169582;
    public static int resQf = 2131166304;
    public static int resQf0 = 2131169634;
    public static int resQg = 2131166356;
    public static int resQg0 = 2131169686;
    public static int resQh = 2131166408;
    public static int resQh0 = 2131169738;
    public static int resQi = 2131166460;
    public static int resQi0 = 2131169790;
    public static int resQj = 2131166514;
    public static int resQj0 = 2131169842;
    public static int resQk = 2131166566;
    public static int resQk0 = 2131169894;
    public static int resQl = 2131166618;
    public static int resQl0 = 2131169946;
    public static int resQm = 2131166670;
    /**
     * resQm0 is 2131170000. A round value has no special meaning in this class; it sits 52 above
     * resQl0's 2131169946 plus the extra step that also shows between resOl0 and resOm0.
     */
    public static int resQm0 = 2131170000;
    public static int resQn = 2131166722;
    public static int resQn0 = 2131170052;
    public static int resQo = 2131166774;
    public static int resQo0 = 2131170104;
    public static int resQp = 2131166826;
    public static int resQp0 = 2131170156;
    public static int resQq = 2131166878;
    public static int resQq0 = 2131170208;
    public static int resQr = 2131166930;
    public static int resQr0 = 2131170260;
    public static int resQs = 2131166982;
    public static int resQs0 = 2131170312;
    public static int resQt = 2131167033;
    public static int resQt0 = 2131170364;
    public static int resQu = 2131167085;
    public static int resQu0 = 2131170416;
    public static int resQv = 2131167137;
    public static int resQv0 = 2131170468;
    public static int resQw = 2131167189;
    public static int resQw0 = 2131170520;
    public static int resQx = 2131167241;
    public static int resQx0 = 2131170572;
    public static int resQy = 2131167292;
    public static int resQy0 = 2131170624;
    public static int resQz = 2131167344;
    public static int resQz0 = 2131170677;
    public static int resR = 2131165413;
    public static int resR0 = 2131165466;
    public static int resR00 = 2131168855;
    public static int resR1 = 2131165577;
    public static int resR10 = 2131168907;
    public static int resR2 = 2131165629;
    public static int resR20 = 2131168959;
    public static int resR3 = 2131165681;
    public static int resR30 = 2131169011;
    public static int resR4 = 2131165733;
    public static int resR40 = 2131169063;
    public static int resR5 = 2131165785;
    public static int resR50 = 2131169115;
    public static int resR6 = 2131165837;
    public static int resR60 = 2131169167;
    public static int resR7 = 2131165889;
    public static int resR70 = 2131169219;
    public static int resR8 = 2131165941;
    public static int resR80 = 2131169271;
    public static int resR9 = 2131165993;
    public static int resR90 = 2131169323;
    public static int resRA = 2131167397;
    public static int resRA0 = 2131170730;
    public static int resRB = 2131167449;
    public static int resRB0 = 2131170782;
    public static int resRC = 2131167501;
    public static int resRC0 = 2131170834;
    public static int resRD = 2131167553;
    public static int resRD0 = 2131170886;
    public static int resRE = 2131167605;
    public static int resRE0 = 2131170938;
    public static int resRF = 2131167762;
    public static int resRG = 2131167814;
    public static int resRH = 2131167867;
    public static int resRI = 2131167919;
    public static int resRJ = 2131167971;
    public static int resRK = 2131168023;
    public static int resRL = 2131168075;
    public static int resRM = 2131168127;
    public static int resRN = 2131168179;
    public static int resRO = 2131168231;
    public static int resRP = 2131168283;
    public static int resRQ = 2131168335;
    public static int resRR = 2131168387;
    public static int resRS = 2131168439;
    public static int resRT = 2131168491;
    public static int resRU = 2131168543;
    public static int resRV = 2131168595;
    public static int resRW = 2131168647;
    public static int resRX = 2131168699;
    public static int resRY = 2131168751;
    public static int resRZ = 2131168803;
    public static int resRa = 2131166045;
    public static int resRa0 = 2131169375;
    public static int resRb = 2131166097;
    public static int resRb0 = 2131169427;
    public static int resRc = 2131166149;
    public static int resRc0 = 2131169479;
    public static int resRd = 2131166201;
    public static int resRd0 = 2131169531;
    public static int resRe = 2131166253;
    public static int resRe0 = 2131169583;
    public static int resRf = 2131166305;
    public static int resRf0 = 2131169635;
    public static int resRg = 2131166357;
    public static int resRg0 = 2131169687;
    public static int resRh = 2131166409;
    public static int resRh0 = 2131169739;
    public static int resRi = 2131166461;
    public static int resRi0 = 2131169791;
    public static int resRj = 2131166515;
    public static int resRj0 = 2131169843;
    public static int resRk = 2131166567;
    public static int resRk0 = 2131169895;
    public static int resRl = 2131166619;
    public static int resRl0 = 2131169947;
    public static int resRm = 2131166671;
    public static int resRm0 = 2131170001;
    public static int resRn = 2131166723;
    public static int resRn0 = 2131170053;
    public static int resRo = 2131166775;
    public static int resRo0 = 2131170105;
    public static int resRp = 2131166827;
    public static int resRp0 = 2131170157;
    public static int resRq = 2131166879;
    public static int resRq0 = 2131170209;
    public static int resRr = 2131166931;
    public static int resRr0 = 2131170261;
    public static int resRs = 2131166983;
    public static int resRs0 = 2131170313;
    public static int resRt = 2131167034;
    public static int resRt0 = 2131170365;
    public static int resRu = 2131167086;
    public static int resRu0 = 2131170417;
    public static int resRv = 2131167138;
    public static int resRv0 = 2131170469;
    public static int resRw = 2131167190;
    public static int resRw0 = 2131170521;
    public static int resRx = 2131167242;
    public static int resRx0 = 2131170573;
    public static int resRy = 2131167293;
    public static int resRy0 = 2131170625;
    public static int resRz = 2131167345;
    public static int resRz0 = 2131170678;
    public static int resS = 2131165414;
    /**
     * resS0 is 2131165468, two above resR0's 2131165466. This breaks the letter-to-letter step of
     * one, and resT0 and resU0 keep the shifted values 2131165469 and 2131165470.
     */
    public static int resS0 = 2131165468;
    public static int resS00 = 2131168856;
    public static int resS1 = 2131165578;
    public static int resS10 = 2131168908;
    public static int resS2 = 2131165630;
    public static int resS20 = 2131168960;
    public static int resS3 = 2131165682;
    public static int resS30 = 2131169012;
    public static int resS4 = 2131165734;
    public static int resS40 = 2131169064;
    public static int resS5 = 2131165786;
    public static int resS50 = 2131169116;
    public static int resS6 = 2131165838;
    public static int resS60 = 2131169168;
    public static int resS7 = 2131165890;
    public static int resS70 = 2131169220;
    public static int resS8 = 2131165942;
    public static int resS80 = 2131169272;
    public static int resS9 = 2131165994;
    public static int resS90 = 2131169324;
    public static int resSA = 2131167398;
    public static int resSA0 = 2131170731;
    public static int resSB = 2131167450;
    public static int resSB0 = 2131170783;
    public static int resSC = 2131167502;
    public static int resSC0 = 2131170835;
    public static int resSD = 2131167554;
    public static int resSD0 = 2131170887;
    public static int resSE = 2131167606;
    public static int resSE0 = 2131170939;
    public static int resSF = 2131167763;
    public static int resSG = 2131167815;
    public static int resSH = 2131167868;
    public static int resSI = 2131167920;
    public static int resSJ = 2131167972;
    public static int resSK = 2131168024;
    public static int resSL = 2131168076;
    public static int resSM = 2131168128;
    public static int resSN = 2131168180;
    public static int resSO = 2131168232;
    public static int resSP = 2131168284;
    public static int resSQ = 2131168336;
    public static int resSR = 2131168388;
    public static int resSS = 2131168440;
    public static int resST = 2131168492;
    public static int resSU = 2131168544;
    public static int resSV = 2131168596;
    public static int resSW = 2131168648;
    public static int resSX = 2131168700;
    public static int resSY = 2131168752;
    public static int resSZ = 2131168804;
    public static int resSa = 2131166046;
    public static int resSa0 = 2131169376;
    public static int resSb = 2131166098;
    public static int resSb0 = 2131169428;
    public static int resSc = 2131166150;
    public static int resSc0 = 2131169480;
    public static int resSd = 2131166202;
    public static int resSd0 = 2131169532;
    public static int resSe = 2131166254;
    public static int resSe0 = 2131169584;
    public static int resSf = 2131166306;
    public static int resSf0 = 2131169636;
    public static int resSg = 2131166358;
    public static int resSg0 = 2131169688;
    public static int resSh = 2131166410;
    public static int resSh0 = 2131169740;
    public static int resSi = 2131166462;
    public static int resSi0 = 2131169792;
    public static int resSj = 2131166516;
    public static int resSj0 = 2131169844;
    public static int resSk = 2131166568;
    public static int resSk0 = 2131169896;
    public static int resSl = 2131166620;
    public static int resSl0 = 2131169948;
    public static int resSm = 2131166672;
    public static int resSm0 = 2131170002;
    public static int resSn = 2131166724;
    public static int resSn0 = 2131170054;
    public static int resSo = 2131166776;
    public static int resSo0 = 2131170106;
    public static int resSp = 2131166828;
    public static int resSp0 = 2131170158;
    public static int resSq = 2131166880;
    public static int resSq0 = 2131170210;
    public static int resSr = 2131166932;
    public static int resSr0 = 2131170262;
    public static int resSs = 2131166984;
    public static int resSs0 = 2131170314;
    public static int resSt = 2131167035;
    public static int resSt0 = 2131170366;
    public static int resSu = 2131167087;
    public static int resSu0 = 2131170418;
    public static int resSv = 2131167139;
    public static int resSv0 = 2131170470;
    public static int resSw = 2131167191;
    public static int resSw0 = 2131170522;
    public static int resSx = 2131167243;
    public static int resSx0 = 2131170574;
    public static int resSy = 2131167294;
    public static int resSy0 = 2131170626;
    public static int resSz = 2131167346;
    public static int resSz0 = 2131170679;
    /**
     * resT continues the one-per-letter run of the bare names: resP 2131165411 through resU
     * 2131165416. The bare names never break that run in the groups shown, unlike the 0 suffix.
     */
    public static int resT = 2131165415;
    public static int resT0 = 2131165469;
    public static int resT00 = 2131168857;
    public static int resT1 = 2131165579;
    public static int resT10 = 2131168909;
    public static int resT2 = 2131165631;
    public static int resT20 = 2131168961;
    public static int resT3 = 2131165683;
    public static int resT30 = 2131169013;
    public static int resT4 = 2131165735;
    public static int resT40 = 2131169065;
    public static int resT5 = 2131165787;
    public static int resT50 = 2131169117;
    public static int resT6 = 2131165839;
    public static int resT60 = 2131169169;
    public static int resT7 = 2131165891;
    public static int resT70 = 2131169221;
    public static int resT8 = 2131165943;
    public static int resT80 = 2131169273;
    public static int resT9 = 2131165995;
    public static int resT90 = 2131169325;
    public static int resTA = 2131167399;
    public static int resTA0 = 2131170732;
    public static int resTB = 2131167451;
    public static int resTB0 = 2131170784;
    public static int resTC = 2131167503;
    public static int resTC0 = 2131170836;
    public static int resTD = 2131167555;
    public static int resTD0 = 2131170888;
    public static int resTE = 2131167607;
    /**
     * resTE0, 2131170940, is the largest value in the class. It leaves 2147483647 − 2131170940 =
     * 16312707 below Integer.MAX_VALUE, so every value here is a positive int. The whole set spans
     * 2131170940 − 2131165411 = 5529.
     */
    public static int resTE0 = 2131170940;
    public static int resTF = 2131167764;
    public static int resTG = 2131167816;
    public static int resTH = 2131167869;
    public static int resTI = 2131167921;
    public static int resTJ = 2131167973;
    public static int resTK = 2131168025;
    public static int resTL = 2131168077;
    public static int resTM = 2131168129;
    public static int resTN = 2131168181;
    public static int resTO = 2131168233;
    public static int resTP = 2131168285;
    public static int resTQ = 2131168337;
    public static int resTR = 2131168389;
    public static int resTS = 2131168441;
    public static int resTT = 2131168493;
    public static int resTU = 2131168545;
    public static int resTV = 2131168597;
    public static int resTW = 2131168649;
    public static int resTX = 2131168701;
    public static int resTY = 2131168753;
    public static int resTZ = 2131168805;
    public static int resTa = 2131166047;
    public static int resTa0 = 2131169377;
    public static int resTb = 2131166099;
    public static int resTb0 = 2131169429;
    public static int resTc = 2131166151;
    public static int resTc0 = 2131169481;
    public static int resTd = 2131166203;
    public static int resTd0 = 2131169533;
    public static int resTe = 2131166255;
    public static int resTe0 = 2131169585;
    public static int resTf = 2131166307;
    public static int resTf0 = 2131169637;
    public static int resTg = 2131166359;
    public static int resTg0 = 2131169689;
    public static int resTh = 2131166411;
    public static int resTh0 = 2131169741;
    public static int resTi = 2131166463;
    public static int resTi0 = 2131169793;
    public static int resTj = 2131166517;
    public static int resTj0 = 2131169845;
    public static int resTk = 2131166569;
    public static int resTk0 = 2131169897;
    public static int resTl = 2131166621;
    public static int resTl0 = 2131169949;
    public static int resTm = 2131166673;
    public static int resTm0 = 2131170003;
    public static int resTn = 2131166725;
    public static int resTn0 = 2131170055;
    public static int resTo = 2131166777;
    public static int resTo0 = 2131170107;
    public static int resTp = 2131166829;
    public static int resTp0 = 2131170159;
    public static int resTq = 2131166881;
    public static int resTq0 = 2131170211;
    public static int resTr = 2131166933;
    public static int resTr0 = 2131170263;
    public static int resTs = 2131166985;
    public static int resTs0 = 2131170315;
    public static int resTt = 2131167036;
    public static int resTt0 = 2131170367;
    public static int resTu = 2131167088;
    public static int resTu0 = 2131170419;
    public static int resTv = 2131167140;
    public static int resTv0 = 2131170471;
    public static int resTw = 2131167192;
    public static int resTw0 = 2131170523;
    public static int resTx = 2131167244;
    public static int resTx0 = 2131170575;
    public static int resTy = 2131167295;
    public static int resTy0 = 2131170627;
    public static int resTz = 2131167347;
    public static int resTz0 = 2131170680;
    /**
     * The U group ends at resU50 and lacks the suffixes that follow 5 in the other groups. Only
     * the names declared here exist, and any reference to a later U name fails to compile.
     */
    public static int resU = 2131165416;
    public static int resU0 = 2131165470;
    public static int resU00 = 2131168858;
    public static int resU1 = 2131165580;
    public static int resU10 = 2131168910;
    public static int resU2 = 2131165632;
    public static int resU20 = 2131168962;
    public static int resU3 = 2131165684;
    public static int resU30 = 2131169014;
    public static int resU4 = 2131165736;
    public static int resU40 = 2131169066;
    public static int resU5 = 2131165788;
    /**
     * Because the fields are not final, a reassignment anywhere changes what every later reader of
     * that field sees. Nothing in this class guards against two fields being given the same value
     * that way.
     */
    public static int resU50 = 2131169118;
}
