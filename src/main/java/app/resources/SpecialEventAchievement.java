/*
 * Forms the stored key "SPECIAL_EVENT_<title>_<date key>" from a QuizItem's title and its matched
 * date.
 */
package app.resources;

import quiz.game.QuizItem;

public class SpecialEventAchievement implements KeyProvider {

	private QuizItem event;

	public SpecialEventAchievement(QuizItem event) {
		this.event = event;
	}

	@Override
	public String getKey() {
		return "SPECIAL_EVENT_" + event.getTitle() + "_" + event.getMatchedDate().toKey();
	}
}
