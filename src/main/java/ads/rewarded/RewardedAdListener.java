package ads.rewarded;

public interface RewardedAdListener {

    /**
     * Reward and shown events are optional to handle; dismissal and load failure must be
     * implemented.
     */
    abstract class Callback<Reward> {
        public void onRewarded(Reward reward){

        }
        public void onAdShown() {

        }

        public abstract void onAdDismissed();
        public abstract void onAdFailedToLoad(int errorCode, String reason);

    }
}
