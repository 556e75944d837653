/*
 * Builds four SmsFeature constants once, each from a number and a name. The user consent feature
 * is kept in its own field and is also the last entry of allFeatures.
 */
package unnamed;

/**
 * Defines the SMS APIs available for use.
 */
public final class SmsFeatures {
	public static final SmsFeature[] allFeatures;

	public static final SmsFeature userConsentFeature;

	static {
		SmsFeature sms_code_autofill = new SmsFeature(2L, "sms_code_autofill");
		SmsFeature sms_code_browser = new SmsFeature(2L, "sms_code_browser");
		SmsFeature sms_retrieve = new SmsFeature(1L, "sms_retrieve");
		userConsentFeature = new SmsFeature(3L, "user_consent");

		allFeatures = new SmsFeature[]{sms_code_autofill, sms_code_browser, sms_retrieve, userConsentFeature};
	}
}
