package ads.rewarded;

/**
 * Relays rewarded-ad events to the loader's callback, each guarded against a null callback.
 */
public final class RewardedAdForwarder implements c.e.b.c.a.r.c_2 {


    public final  RewardedAdLoader loader;
    public RewardedAdForwarder(RewardedAdLoader loader) {
        this.loader = loader;
    }
    public void a(c.e.b.c.a.r.a_2 reward) {
        RewardedAdListener.Callback<c.e.b.c.a.r.a_2> callback = loader.callback;
        if (callback != null)
            callback.onRewarded(reward);
    }
    /**
     * No reason text is available here, so null is always passed as the reason.
     */
    public void a(int errorCode) {
        RewardedAdListener.Callback<c.e.b.c.a.r.a_2> callback = loader.callback;
        if (callback != null)
            callback.onAdFailedToShow(errorCode, null);
    }
    /**
     * Events with empty bodies are deliberately not forwarded.
     */
    public void a() { }
    public void b() { }
    public void c() {
        RewardedAdListener.Callback<c.e.b.c.a.r.a_2> callback = loader.callback;
        if (callback != null)
            callback.onAdDismissed();
    }
    public void d() { }
    public void e() { }
    public void f() {
        RewardedAdListener.Callback<c.e.b.c.a.r.a_2> callback = loader.callback;
        if (callback != null)
            callback.onAdShown();
    }
}
