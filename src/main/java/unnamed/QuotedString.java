/*
 * String token ordered among other tokens by type rank first. Between two quoted strings, the
 * shorter text sorts first and equal lengths compare lexicographically, so "b" precedes "ab".
 */
package unnamed;

import java.util.Arrays;

public final class QuotedString extends Token {
   public final String text;

   public QuotedString(String text) {
      this.text = text;
   }

   @Override
   public final int typeRank() {
      return rank((byte)96);
   }

   @Override
   public final int compareTo(Object other) {
      Token token = (Token)other;
      int otherRank = token.typeRank();
      int result = rank((byte)96);
      if (result != otherRank) {
         result -= token.typeRank();
      } else {
         String otherText = ((QuotedString)token).text;
         if (this.text.length() != otherText.length()) {
            otherRank = otherText.length();
            result = this.text.length() - otherRank;
         } else {
            result = this.text.compareTo(otherText);
         }
      }

      return result;
   }

   /**
    * Equality requires the exact class and equal text. hashCode mixes in the same rank as well as
    * the text, so it agrees with equals.
    */
   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other != null && QuotedString.class == other.getClass()) {
         QuotedString quoted = (QuotedString)other;
         return this.text.equals(quoted.text);
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      return Arrays.hashCode(new Object[]{rank((byte)96), this.text});
   }

   /**
    * Renders the text wrapped in double quotes.
    */
   @Override
   public final String toString() {
      return StringConcat.concat(new StringBuilder("\""), this.text, "\"");
   }
}
