package app.resources;

/**
 * Contains IDs of all supported translatable strings.
 */
public abstract class StringIds {

	/**
	 * Each string_ field holds the number in its own name, so change a value only together with
	 * that name. Entries are kept in ascending order. The fields are not final, so they are not
	 * compile-time constants and cannot be case labels.
	 */
	public static int string_2131689504 = 2131689504;
	public static int string_2131689505 = 2131689505;
	public static int string_2131689617 = 2131689617;
	public static int string_2131689618 = 2131689618;
	public static int string_2131689619 = 2131689619;
	public static int string_2131689620 = 2131689620;
	public static int string_2131689648 = 2131689648;
	public static int string_2131689649 = 2131689649;
	public static int string_2131689650 = 2131689650;
	public static int string_2131689651 = 2131689651;
	public static int string_2131689652 = 2131689652;
	public static int string_2131689653 = 2131689653;
	public static int string_2131689654 = 2131689654;
	public static int string_2131689655 = 2131689655;
	public static int string_2131689656 = 2131689656;
	public static int string_2131689657 = 2131689657;
	public static int string_2131689658 = 2131689658;
	public static int string_2131689659 = 2131689659;
	public static int string_2131689660 = 2131689660;
	public static int string_2131689661 = 2131689661;
	public static int string_2131689662 = 2131689662;
	public static int string_2131689663 = 2131689663;
	public static int string_2131689664 = 2131689664;
	public static int string_2131689665 = 2131689665;
	public static int string_2131689666 = 2131689666;
	public static int string_2131689667 = 2131689667;
	public static int string_2131689668 = 2131689668;
	public static int string_2131689669 = 2131689669;
	public static int string_2131689670 = 2131689670;
	public static int string_2131689671 = 2131689671;
	public static int string_2131689672 = 2131689672;
	public static int string_2131689673 = 2131689673;
	public static int string_2131689674 = 2131689674;
	public static int string_2131689675 = 2131689675;
	public static int string_2131689676 = 2131689676;
	public static int string_2131689862 = 2131689862;
	public static int string_2131689864 = 2131689864;
	public static int string_2131689872 = 2131689872;
	public static int string_2131689873 = 2131689873;
	public static int string_2131689874 = 2131689874;
	public static int string_2131689875 = 2131689875;
	public static int string_2131689876 = 2131689876;
	public static int string_2131689877 = 2131689877;
	public static int string_2131689878 = 2131689878;
	public static int string_2131689879 = 2131689879;
	public static int string_2131689880 = 2131689880;
	public static int string_2131689881 = 2131689881;
	public static int string_2131689882 = 2131689882;
	public static int string_2131689883 = 2131689883;
	public static int string_2131689884 = 2131689884;
	public static int string_2131689885 = 2131689885;
	public static int string_2131689886 = 2131689886;
	public static int string_2131689887 = 2131689887;
	public static int string_2131689888 = 2131689888;
	public static int string_2131689889 = 2131689889;
	public static int string_2131689890 = 2131689890;
	public static int string_2131689891 = 2131689891;
	public static int string_2131689892 = 2131689892;
	public static int string_2131689895 = 2131689895;
	public static int string_2131689896 = 2131689896;
	public static int string_2131689897 = 2131689897;
	public static int string_2131689900 = 2131689900;
	public static int string_2131689901 = 2131689901;
	public static int string_2131689902 = 2131689902;
	public static int string_2131689903 = 2131689903;
	public static int string_2131689904 = 2131689904;
	public static int string_2131689905 = 2131689905;
	public static int string_2131689906 = 2131689906;
	public static int string_2131689914 = 2131689914;
	public static int string_2131689915 = 2131689915;
	public static int string_2131689921 = 2131689921;
	public static int string_2131689926 = 2131689926;
	public static int string_2131689927 = 2131689927;
	public static int string_2131689928 = 2131689928;
	public static int string_2131689929 = 2131689929;
	public static int string_2131689931 = 2131689931;
	public static int string_2131689932 = 2131689932;
	public static int string_2131689933 = 2131689933;
	public static int string_2131689934 = 2131689934;
	public static int string_2131689935 = 2131689935;
	public static int string_2131689936 = 2131689936;
	public static int string_2131689938 = 2131689938;
	public static int string_2131689939 = 2131689939;
	public static int string_2131689941 = 2131689941;
	public static int string_2131689947 = 2131689947;
	public static int string_2131689948 = 2131689948;
	public static int string_2131689949 = 2131689949;
	public static int string_2131689954 = 2131689954;
	public static int string_2131689960 = 2131689960;
	public static int string_2131689966 = 2131689966;
	public static int string_2131689967 = 2131689967;
	public static int string_2131689983 = 2131689983;
	public static int string_2131689987 = 2131689987;
	public static int string_2131689988 = 2131689988;
	public static int string_2131690068 = 2131690068;
	public static int string_2131690072 = 2131690072;
	/**
	 * rateUsContent and rateUsContentLarger are read with activity.getString in showRatePopup.
	 * getString throws Resources.NotFoundException for an ID with no string resource, so both
	 * values must name existing strings. They fill the popup's alertContent and alertContentLarger
	 * views and replace any text the layout gives them.
	 */
	public static int rateUsContent = 2131690076;
	public static int rateUsContentLarger = 2131690077;
	public static int string_2131690131 = 2131690131;
	public static int string_2131690137 = 2131690137;
	public static int string_2131690146 = 2131690146;
	public static int string_2131690147 = 2131690147;
	public static int string_2131690148 = 2131690148;
	
}
