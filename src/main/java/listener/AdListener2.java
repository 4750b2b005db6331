package listener;

/**
 * Results of one "메조" ad request (AdBannerView or AdManPage) as the SDK reports them: the sender,
 * the ad id, then type, code and message. Success "200" means the ad can be shown.
 */
public interface AdListener2 {
    void onAdSuccessCode(Object sender, String id, String type, String code, String message);

    void onAdFailCode(Object sender, String id, String type, String code, String message);

    void onAdErrorCode(Object sender, String id, String type, String code, String message);

    void onAdEvent(Object sender, String id, String type, String code, String message);

    void onPermissionSetting(Object sender, String id);
}
