package app.resources;

/**
 * Contains IDs of all supported views.
 */
public abstract class ViewIds {
	
	/**
	 * hintsAnimLayout and hintsAnimText are found with activity.findViewById, so both must be in
	 * the activity's content view. RateUsHintsController calls setTextSize on hintsAnimText right
	 * after the lookup, and findViewById returns null for an ID the view tree does not contain.
	 * None of these fields is final, so they are not compile-time constants. They cannot serve as
	 * switch case labels, and an assignment anywhere changes every later lookup.
	 */
	public static int hintsAnimLayout = 2131230790;
	public static int hintsAnimText = 2131230791;
	/**
	 * A field named id_ followed by a number holds that same number. The name is the only way to
	 * tell which ID a field carries, so never change a value without renaming its field. Entries
	 * stay in ascending numeric order. Keeping new ones in that order puts a duplicate next to its
	 * twin, where it is easy to see.
	 */
	public static int id_2131230804 = 2131230804;
	public static int id_2131230806 = 2131230806;
	public static int id_2131230808 = 2131230808;
	public static int id_2131230809 = 2131230809;
	public static int id_2131230811 = 2131230811;
	public static int id_2131230812 = 2131230812;
	public static int id_2131230813 = 2131230813;
	public static int id_2131230821 = 2131230821;
	public static int id_2131230823 = 2131230823;
	public static int id_2131230824 = 2131230824;
	public static int id_2131230825 = 2131230825;
	/**
	 * rateNoButton, rateYesButton, alertContent, alertTitle and alertContentLarger are searched
	 * for only inside the view inflated from LayoutIds.rateUsPopup, not in the activity. Each must
	 * be present in that layout, because showRatePopup uses every lookup result without a null
	 * check. They keep their numeric place in the list rather than being grouped by name.
	 */
	public static int rateNoButton = 2131230826;
	public static int id_2131230827 = 2131230827;
	/**
	 * Pressing rateYesButton stores that the player was asked to rate before opening the store,
	 * and that stops every later rate popup.
	 */
	public static int rateYesButton = 2131230828;
	public static int alertContent = 2131230829;
	/**
	 * alertTitle gets only a text size; its text is whatever the rate popup layout supplies.
	 */
	public static int alertTitle = 2131230830;
	public static int id_2131230832 = 2131230832;
	public static int alertContentLarger = 2131230833;
	public static int id_2131230930 = 2131230930;
	public static int id_2131230931 = 2131230931;
	public static int id_2131230932 = 2131230932;
	public static int id_2131230933 = 2131230933;
	public static int id_2131230934 = 2131230934;
	public static int id_2131230935 = 2131230935;
	public static int id_2131230936 = 2131230936;
	public static int id_2131230937 = 2131230937;
	public static int id_2131230946 = 2131230946;
	public static int id_2131230947 = 2131230947;
	public static int id_2131230949 = 2131230949;
	public static int id_2131230950 = 2131230950;
	public static int id_2131230951 = 2131230951;
	public static int id_2131230952 = 2131230952;
	public static int id_2131231067 = 2131231067;
	public static int id_2131231070 = 2131231070;
	public static int id_2131231071 = 2131231071;
	public static int id_2131231072 = 2131231072;
	public static int id_2131231073 = 2131231073;
	public static int id_2131231074 = 2131231074;
	public static int id_2131231075 = 2131231075;
	public static int id_2131231076 = 2131231076;
	public static int id_2131231078 = 2131231078;
	public static int id_2131231080 = 2131231080;
	public static int id_2131231082 = 2131231082;
	public static int id_2131231083 = 2131231083;
	public static int id_2131231084 = 2131231084;
	public static int id_2131231086 = 2131231086;
	public static int id_2131231088 = 2131231088;
	public static int id_2131231089 = 2131231089;
	public static int id_2131231090 = 2131231090;
	public static int id_2131231091 = 2131231091;
	public static int id_2131231093 = 2131231093;
	public static int id_2131231094 = 2131231094;
	public static int id_2131231095 = 2131231095;
	public static int id_2131231096 = 2131231096;
	public static int id_2131231100 = 2131231100;
	public static int id_2131231101 = 2131231101;
	public static int id_2131231102 = 2131231102;
	public static int id_2131231103 = 2131231103;
	public static int id_2131231104 = 2131231104;
	public static int id_2131231105 = 2131231105;
	public static int id_2131231106 = 2131231106;
	public static int id_2131231107 = 2131231107;
	public static int id_2131231108 = 2131231108;
	public static int id_2131231109 = 2131231109;
	public static int id_2131231110 = 2131231110;
	public static int id_2131231111 = 2131231111;
	public static int id_2131231112 = 2131231112;
	public static int id_2131231115 = 2131231115;
	public static int id_2131231116 = 2131231116;
	public static int id_2131231117 = 2131231117;
	public static int id_2131231120 = 2131231120;
	public static int id_2131231122 = 2131231122;
	public static int id_2131231123 = 2131231123;
	public static int id_2131231124 = 2131231124;
	public static int id_2131231125 = 2131231125;
	public static int id_2131231126 = 2131231126;
	public static int id_2131231127 = 2131231127;
	public static int id_2131231128 = 2131231128;
	public static int id_2131231129 = 2131231129;
	public static int id_2131231130 = 2131231130;
	public static int id_2131231131 = 2131231131;
	public static int id_2131231132 = 2131231132;
	public static int id_2131231133 = 2131231133;
	public static int id_2131231134 = 2131231134;
	public static int id_2131231135 = 2131231135;
	public static int id_2131231136 = 2131231136;
	public static int id_2131231137 = 2131231137;
	public static int id_2131231138 = 2131231138;
	public static int id_2131231139 = 2131231139;
	public static int id_2131231140 = 2131231140;
	public static int id_2131231141 = 2131231141;
	public static int id_2131231142 = 2131231142;
	public static int id_2131231143 = 2131231143;
	public static int id_2131231144 = 2131231144;
	public static int id_2131231145 = 2131231145;
	public static int id_2131231146 = 2131231146;
	public static int id_2131231147 = 2131231147;
	public static int id_2131231148 = 2131231148;
	public static int id_2131231149 = 2131231149;
	public static int id_2131231150 = 2131231150;
	public static int id_2131231151 = 2131231151;
	public static int id_2131231152 = 2131231152;
	public static int id_2131231153 = 2131231153;
	public static int id_2131231154 = 2131231154;
	public static int id_2131231155 = 2131231155;
	public static int id_2131231156 = 2131231156;
	public static int id_2131231157 = 2131231157;
	public static int id_2131231158 = 2131231158;
	public static int id_2131231159 = 2131231159;
	public static int id_2131231160 = 2131231160;
	public static int id_2131231161 = 2131231161;
	public static int id_2131231162 = 2131231162;
	public static int id_2131231163 = 2131231163;
	public static int id_2131231164 = 2131231164;
	public static int id_2131231165 = 2131231165;
	public static int id_2131231166 = 2131231166;
	public static int id_2131231167 = 2131231167;
	public static int id_2131231168 = 2131231168;
	public static int id_2131231169 = 2131231169;
	public static int id_2131231170 = 2131231170;
	public static int id_2131231171 = 2131231171;
	public static int id_2131231172 = 2131231172;
	public static int id_2131231173 = 2131231173;
	public static int id_2131231175 = 2131231175;
	public static int id_2131231177 = 2131231177;
	public static int id_2131231178 = 2131231178;
	public static int id_2131231179 = 2131231179;
	public static int id_2131231180 = 2131231180;
	public static int id_2131231181 = 2131231181;
	public static int id_2131231189 = 2131231189;
	public static int id_2131231198 = 2131231198;
	public static int id_2131231199 = 2131231199;
	public static int id_2131231201 = 2131231201;
	public static int id_2131231202 = 2131231202;
	public static int id_2131231203 = 2131231203;
	public static int id_2131231205 = 2131231205;
	public static int id_2131231206 = 2131231206;
	public static int id_2131231207 = 2131231207;
	public static int id_2131231208 = 2131231208;
	public static int id_2131231209 = 2131231209;
	public static int id_2131231210 = 2131231210;
	public static int id_2131231211 = 2131231211;
	public static int id_2131231212 = 2131231212;
	public static int id_2131231213 = 2131231213;
	public static int id_2131231214 = 2131231214;
	public static int id_2131231215 = 2131231215;
	public static int id_2131231216 = 2131231216;
	public static int id_2131231217 = 2131231217;
	public static int id_2131231218 = 2131231218;
	public static int id_2131231219 = 2131231219;
	public static int id_2131231220 = 2131231220;
	public static int id_2131231221 = 2131231221;
	public static int id_2131231222 = 2131231222;
	public static int id_2131231223 = 2131231223;
	public static int id_2131231224 = 2131231224;
	public static int id_2131231225 = 2131231225;
	public static int id_2131231226 = 2131231226;
	public static int id_2131231227 = 2131231227;
	public static int id_2131231297 = 2131231297;
	public static int id_2131231298 = 2131231298;
	public static int id_2131231318 = 2131231318;
	public static int id_2131231319 = 2131231319;
	public static int id_2131231320 = 2131231320;
	public static int id_2131231322 = 2131231322;
	public static int id_2131231324 = 2131231324;
	public static int id_2131231325 = 2131231325;
	public static int id_2131231326 = 2131231326;
	public static int id_2131231327 = 2131231327;
	public static int id_2131231328 = 2131231328;
	public static int id_2131231329 = 2131231329;
	public static int id_2131231330 = 2131231330;
	public static int id_2131231416 = 2131231416;
	public static int id_2131231428 = 2131231428;
	public static int id_2131231430 = 2131231430;
	public static int id_2131231431 = 2131231431;
	public static int id_2131231432 = 2131231432;
	public static int id_2131231433 = 2131231433;
	public static int id_2131231434 = 2131231434;
	public static int id_2131231435 = 2131231435;
	public static int id_2131231436 = 2131231436;
	public static int id_2131231437 = 2131231437;
	public static int id_2131231438 = 2131231438;
	public static int id_2131231439 = 2131231439;
	public static int id_2131231440 = 2131231440;
	public static int id_2131231441 = 2131231441;
	public static int id_2131231442 = 2131231442;
	public static int id_2131231443 = 2131231443;
	public static int id_2131231444 = 2131231444;
	public static int id_2131231445 = 2131231445;
	public static int id_2131231447 = 2131231447;
	public static int id_2131231448 = 2131231448;
	public static int id_2131231449 = 2131231449;
	public static int id_2131231450 = 2131231450;
	public static int id_2131231514 = 2131231514;
	public static int id_2131231515 = 2131231515;
	public static int id_2131231546 = 2131231546;
	public static int id_2131231547 = 2131231547;
	public static int id_2131231552 = 2131231552;
	public static int id_2131231555 = 2131231555;
	public static int id_2131231558 = 2131231558;
	public static int id_2131231559 = 2131231559;
	public static int id_2131231560 = 2131231560;
	public static int id_2131231561 = 2131231561;
	public static int id_2131231562 = 2131231562;
	public static int id_2131231565 = 2131231565;
	public static int id_2131231568 = 2131231568;
	public static int id_2131231569 = 2131231569;
	public static int id_2131231570 = 2131231570;
	public static int id_2131231571 = 2131231571;
	public static int id_2131231572 = 2131231572;
	public static int id_2131231573 = 2131231573;
	public static int id_2131231574 = 2131231574;
	public static int id_2131231575 = 2131231575;
	public static int id_2131231576 = 2131231576;
	public static int id_2131231578 = 2131231578;
	public static int id_2131231579 = 2131231579;
	public static int id_2131231580 = 2131231580;
	public static int id_2131231581 = 2131231581;
	public static int id_2131231582 = 2131231582;
	public static int id_2131231583 = 2131231583;
	public static int id_2131231586 = 2131231586;
	public static int id_2131231587 = 2131231587;
	public static int id_2131231770 = 2131231770;
	public static int id_2131231771 = 2131231771;
	public static int id_2131231772 = 2131231772;
	public static int id_2131231773 = 2131231773;
	public static int id_2131231820 = 2131231820;
	public static int id_2131231821 = 2131231821;
	public static int id_2131231822 = 2131231822;
	public static int id_2131231823 = 2131231823;
	public static int id_2131231824 = 2131231824;
	public static int id_2131231825 = 2131231825;
	public static int id_2131231826 = 2131231826;

}
