/*
 * Lists achievements, each holding an external code string, a target count and an incremental
 * flag, and serves them as KeyProvider keys. Three constructors fill the fields: code only, code
 * plus target, or all three. Field initializers supply the defaults of -1 and false. getKey
 * prefixes the code with "ACHIEVEMENT_", which keeps these keys apart from the "SPECIAL_EVENT_"
 * keys.
 */
package app.resources;

public enum AchievementType implements KeyProvider {

	/**
	 * The number is the target and true makes it incremental; entries without them keep a target
	 * of -1 and are not incremental.
	 */
	SOLVE_10_LOGOS("CgkIzMW36MsFEAIQAQ", 10, true),
	SOLVE_50_LOGOS("CgkIzMW36MsFEAIQAg", 50, true),
	SOLVE_200_LOGOS("CgkIzMW36MsFEAIQAw", 200, true),
	SOLVE_500_LOGOS("CgkIzMW36MsFEAIQBA", 500, true),
	SOLVE_750_LOGOS("CgkIzMW36MsFEAIQBQ", 750, true),
	SOLVE_1000_LOGOS("CgkIzMW36MsFEAIQBg", 1000, true),
	/**
	 * This uses the code-only form, so the target stays -1 and incremental stays false, unlike the
	 * incremental entries around it.
	 */
	COMPLETED_1_LEVELS("CgkIzMW36MsFEAIQBw"),
	COMPLETED_5_LEVELS("CgkIzMW36MsFEAIQCA", 5, true),
	COMPLETED_10_LEVELS("CgkIzMW36MsFEAIQCQ", 10, true),
	COMPLETED_15_LEVELS("CgkIzMW36MsFEAIQCg", 15, true),
	COMPLETED_20_LEVELS("CgkIzMW36MsFEAIQCw", 20, true),
	COMPLETED_25_LEVELS("CgkIzMW36MsFEAIQDA", 25, true),
	PERFECT_50("CgkIzMW36MsFEAIQDQ", 50, true),
	PERFECT_100("CgkIzMW36MsFEAIQDg", 100, true),
	PERFECT_250("CgkIzMW36MsFEAIQDw", 250, true),
	PERFECT_500("CgkIzMW36MsFEAIQEA", 500, true),
	/**
	 * The two-argument form sets a target but leaves incremental false.
	 */
	PERFECT_10_IN_A_ROW("CgkIzMW36MsFEAIQIg", 10),
	PERFECT_25_IN_A_ROW("CgkIzMW36MsFEAIQIw", 25),
	PERFECT_50_IN_A_ROW("CgkIzMW36MsFEAIQJA", 50),
	PERFECT_100_IN_A_ROW("CgkIzMW36MsFEAIQJQ", 100),
	/**
	 * These code-only entries report a target of -1 and are not incremental.
	 */
	UNLOCK_LEVEL_25("CgkIzMW36MsFEAIQEQ"),
	COMPLETE_LEVEL_WITHOUT_USING_HINTS("CgkIzMW36MsFEAIQEg"),
	COMPLETE_LEVEL_PERFECTLY("CgkIzMW36MsFEAIQEw"),
	/**
	 * getTarget returns the number given here (60 for this entry), not the count in the name, so
	 * each category entry below carries its own target.
	 */
	SOLVE_50_CAR_LOGOS("CgkIzMW36MsFEAIQFA", 60, true),
	SOLVE_50_FINANCE_LOGOS("CgkIzMW36MsFEAIQFQ", 40, true),
	SOLVE_50_FASHION_LOGOS("CgkIzMW36MsFEAIQFg", 75, true),
	SOLVE_50_ELECTRONICS_LOGOS("CgkIzMW36MsFEAIQFw", 25, true),
	SOLVE_50_VIDEO_GAMES_LOGOS("CgkIzMW36MsFEAIQGA", 25, true),
	SOLVE_50_TELEVISION_LOGOS("CgkIzMW36MsFEAIQGQ", 25, true),
	USE_RANDOM_LETTER_HINT_50_TIMES("CgkIzMW36MsFEAIQHA", 50, true),
	USE_SELECTED_LETTER_HINT_50_TIMES("CgkIzMW36MsFEAIQHQ", 50, true),
	USE_SELECTED_WORD_HINT_50_TIMES("CgkIzMW36MsFEAIQHg", 50, true),
	USE_CATEGORY_HINT_50_TIMES("CgkIzMW36MsFEAIQHw", 50, true),
	USE_HIDE_EXTRA_LETTERS_HINT_50_TIMES("CgkIzMW36MsFEAIQIA", 50, true),
	USE_SOLVE_HINT_50_TIMES("CgkIzMW36MsFEAIQIQ", 50, true),
	USE_10_HINTS("CgkIzMW36MsFEAIQGg", 10, true),
	USE_EVERY_HINT_IN_A_BOOK("CgkIzMW36MsFEAIQGw"),
	SOLVE_5_CAR_LOGOS_IN_ROW("CgkIzMW36MsFEAIQJg"),
	SOLVE_5_FINANCE_LOGOS_IN_ROW("CgkIzMW36MsFEAIQJw"),
	SOLVE_5_FASHION_LOGOS_IN_ROW("CgkIzMW36MsFEAIQKA"),
	SOLVE_5_ELECTRONICS_LOGOS_IN_ROW("CgkIzMW36MsFEAIQKQ"),
	SOLVE_5_VIDEO_GAMES_LOGOS_IN_ROW("CgkIzMW36MsFEAIQKg"),
	SOLVE_5_TELEVISION_LOGOS_IN_ROW("CgkIzMW36MsFEAIQKw"),
	WRONG_GUESS_50("CgkIzMW36MsFEAIQLg");

	private String code;
	/**
	 * Initializers run before every constructor body, so the shorter constructors leave these
	 * defaults in place.
	 */
	private int target = -1;
	private boolean incremental = false;

	AchievementType(String code) {
		this.code = code;
	}

	AchievementType(String code, int target) {
		this.code = code;
		this.target = target;
	}

    /**
     * Only this constructor can set incremental to true.
     */
    AchievementType(String code, int target, boolean incremental) {
		this.code = code;
		this.target = target;
		this.incremental = incremental;
	}

	public String getCode() {
		return code;
	}

	public int getTarget() {
		return target;
	}

	@Override
	public String getKey() {
		// Each key is "ACHIEVEMENT_" followed by the code, so two constants given the same code
		// would share one key.
		return "ACHIEVEMENT_" + getCode();
	}

	public boolean isIncremental() {
		return incremental;
	}
}
