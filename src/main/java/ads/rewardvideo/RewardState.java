/*
 * Names each stage a rewarded video ad can be in, from creation to teardown.
 */
package ads.rewardvideo;

public enum RewardState {
	CREATED,
	LOADING,
	READY,
	FAILED_TO_LOAD,
	OPENED,
	REWARD_GIVEN,
	CLOSED,
	LOADED_CHECK_FAILED,
	TRYING_TO_PLAY,
	UNAVAILABLE,
	DESTROYED
}
