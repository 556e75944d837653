/*
 * Holds a key strength and an enabled flag. toString reports only the strength, lower-cased, under
 * the name keyStrength, and leaves it out entirely when the strength is null.
 */
package unnamed;

public final class KeyStrengthInfo {
   public KeyConfig.Strength strength;
   public boolean enabled;

   @Override
   public final String toString() {
      ToStringBuilder helper = new ToStringBuilder(KeyStrengthInfo.class.getSimpleName());
      KeyConfig.Strength value = this.strength;
      if (value != null) {
         String text = value.toString();
         String lowered = text;
         int length = text.length();

         // ASCII-only lower-casing, copying only once an upper-case letter is found
         for (int i = 0; i < length; i++) {
            char current = text.charAt(i);
            // The array is copied only from the first upper-case letter on; text with none keeps
            // the original string and is not copied.
            if (current >= 65 && current <= 90) {
               char[] chars = text.toCharArray();

               while (i < length) {
                  char ch = chars[i];
                  if (ch >= 'A' && ch <= 'Z') {
                     // OR-ing in 0x20 turns 'A' (65) into 'a' (97), so a text of "HIGH" becomes
                     // "high".
                     ch |= ' ';
                     chars[i] = ch;
                  }

                  i++;
               }

               lowered = String.valueOf(chars);
               break;
            }
         }

         // The entry is appended to the builder's linked list by moving the tail pointer.
         ToStringBuilder.Entry entry = new ToStringBuilder.Entry();
         helper.tail.next = entry;
         helper.tail = entry;
         entry.value = lowered;
         entry.name = "keyStrength";
      }

      return helper.toString();
   }
}
