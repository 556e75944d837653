/*
 * Service component that records the device's UTC offset in minutes and a lower-case
 * language-country tag. onInitialize takes both values once, when initialization runs. The getters
 * call checkInitialized before they return the values.
 */
package unnamed;

import android.accounts.AccountManager;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class TimeZoneInfo extends ServiceComponent {
   public String localeTag;
   public long offsetMinutes;
   public long lastCheck;
   public Boolean cachedFlag;
   public AccountManager accountManager;

   public TimeZoneInfo(ServiceRegistry registry) {
      super(registry);
   }

   @Override
   public final boolean onInitialize() {
      Calendar instance = Calendar.getInstance();
      // Fields 15 and 16 are Calendar.ZONE_OFFSET and DST_OFFSET in milliseconds; 19,800,000 ms
      // becomes 330 minutes, and any partial minute is truncated.
      this.offsetMinutes = TimeUnit.MINUTES.convert(instance.get(15) + instance.get(16), TimeUnit.MILLISECONDS);
      Locale locale = Locale.getDefault();
      // The language and country are lower-cased with the English locale so the result does not
      // depend on the default locale; "en" and "US" give "en" and "us".
      this.localeTag = HashHelper.join(locale.getLanguage().toLowerCase(Locale.ENGLISH), "-", locale.getCountry().toLowerCase(Locale.ENGLISH));
      return false;
   }

   public final long getOffsetMinutes() {
      this.checkInitialized();
      return this.offsetMinutes;
   }

   public final String getLocaleTag() {
      this.checkInitialized();
      return this.localeTag;
   }
}
