package app.resources;

/**
 * Contains IDs of all supported styles.
 */
public abstract class StyleIds {

	/**
	 * This is the theme of every Dialog that showRatePopup builds.
	 */
	public static int dialogTheme = 2131756164;
	
}
