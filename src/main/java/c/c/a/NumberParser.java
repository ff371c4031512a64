/*
 * Reads an optional sign, then digits with at most one decimal point, then an optional exponent.
 * It builds a 64-bit integer mantissa and a decimal exponent, and scales the mantissa by entries
 * from the two power-of-ten tables. Malformed text, overflow of the mantissa, or a magnitude
 * outside -44..39 returns Float.NaN. Each call resets pos, the only instance state, so a caller
 * must read pos before starting another parse on the same instance.
 */
package c.c.a;

/**
 * Float parser over a substring; field pos is the cursor, so callers can continue reading after the
 * number.
 */
public class NumberParser {

   /**
    * Entry i is 10^i for i from 0 to 38; the magnitude check below keeps positive exponents in
    * that range.
    */
   public static final float[] positivePowersOf10 = {
      1.0f, 10.0f, 100.0f, 1000.0f, 10000.0f, 100000.0f, 1000000.0f,
      10000000.0f, 100000000.0f, 1.0E9f, 1.0E10f, 1.0E11f, 1.0E12f,
      1.0E13f, 1.0E14f, 1.0E15f, 1.0E16f, 1.0E17f, 1.0E18f, 1.0E19f,
      1.0E20f, 1.0E21f, 1.0E22f, 1.0E23f, 1.0E24f, 1.0E25f, 1.0E26f,
      1.0E27f, 1.0E28f, 1.0E29f, 1.0E30f, 1.0E31f, 1.0E32f, 1.0E33f,
      1.0E34f, 1.0E35f, 1.0E36f, 1.0E37f, 1.0E38f};

   /**
    * Entry i is 10^-i for i from 0 to 38, indexed by the negated exponent.
    */
   public static final float[] negativePowersOf10 = {
      1.0f, 0.1f, 0.01f, 0.001f, 1.0E-4f, 1.0E-5f, 1.0E-6f, 1.0E-7f,
      1.0E-8f, 1.0E-9f, 1.0E-10f, 1.0E-11f, 1.0E-12f, 1.0E-13f,
      1.0E-14f, 1.0E-15f, 1.0E-16f, 1.0E-17f, 1.0E-18f, 1.0E-19f,
      1.0E-20f, 1.0E-21f, 1.0E-22f, 1.0E-23f, 1.0E-24f, 1.0E-25f,
      1.0E-26f, 1.0E-27f, 1.0E-28f, 1.0E-29f, 1.0E-30f, 1.0E-31f,
      1.0E-32f, 1.0E-33f, 1.0E-34f, 1.0E-35f, 1.0E-36f, 1.0E-37f,
      1.0E-38f};
   public int pos = 0;

   // Parses a float from input between start and end; pos is left at the first unparsed character.
   public float parseNumber(String input, int start, int end) {
      this.pos = start;
      int position = this.pos;
      // An empty range returns NaN with pos left at start.
      if(position >= end) {
         return Float.NaN;
      }
      char first = input.charAt(position);
      boolean negative;
      if(first != '+') {
         if(first != '-') {
            negative = false;
         }
         else {
            negative = true;
            this.pos++;
         }
      }
      else {
         negative = false;
         this.pos++;
      }
      // Position just after any sign; the point position and the check for "digits after the
      // point" are measured from here.
      int digitsStart = this.pos;
      long mantissa = 0L;
      int significantDigits = 0;
      // zeros after the last non-zero digit; later reused as the decimal exponent
      int exponent = 0;
      // Zeros before the first non-zero digit, including those after the point: "0.05" counts 2.
      int leadingZeros = 0;
      boolean seenPoint = false;
      int pointPosition = 0;
      while(this.pos < end) {
         int ch = input.charAt(this.pos);
         if(ch == '0') {
            if(significantDigits == 0) {
               ++leadingZeros;
            }
            else {
               ++exponent;
            }
         }
         else if(ch >= '1' && ch <= '9') {
            // Zeros held in exponent are folded into the mantissa only when a later non-zero digit
            // arrives. For "105", the '0' raises exponent to 1, then '5' multiplies by 10 and adds
            // 5, giving mantissa 105 with 3 significant digits. In "100" the mantissa stays 1 with
            // exponent 2.
            int digitCount = significantDigits + exponent;
            for(; exponent > 0; exponent--) {
               // 922337203685477580 is Long.MAX_VALUE / 10, so one more multiply by 10 could
               // overflow; NaN is returned instead of letting the value wrap.
               if(mantissa > 922337203685477580L) {
                  return Float.NaN;
               }
               mantissa *= 10L;
            }
            if(mantissa > 922337203685477580L) {
               return Float.NaN;
            }
            ch -= '0';
            mantissa = mantissa * 10L + ch;
            significantDigits = digitCount + 1;
            // Adding the digit after the check can still pass Long.MAX_VALUE; the wrap shows up as
            // a negative value.
            if(mantissa < 0L) {
               return Float.NaN;
            }
         }
         else {
            // A second point, or any non-digit, ends the number with pos on that character.
            if(ch != '.' || seenPoint) {
               break;
            }
            // Counts characters from digitsStart to the point, leading zeros included.
            pointPosition = this.pos - digitsStart;
            seenPoint = true;
         }
         ++this.pos;
      }

      // A point with no digit right after it fails: "5." and "5.e3" both return NaN, and so does a
      // lone ".".
      if(seenPoint && this.pos == digitsStart + pointPosition + 1) {
         return Float.NaN;
      }
      // Only zeros, as in "0" or "0.00", parse as zero: setting one significant digit keeps the
      // magnitude check below passing. No digits at all, as in "-", returns NaN.
      if(significantDigits == 0) {
         if(leadingZeros == 0) {
            return Float.NaN;
         }
         significantDigits = 1;
      }
      if(seenPoint) {
         // Worked example: "12.5" gives pointPosition 2, mantissa 125 and 3 significant digits, so
         // exponent = 2-0-3 = -1 and the value is 12.5. For "0.05", exponent = 1-2-1 = -2, so 5 *
         // 0.01.
         exponent = pointPosition - leadingZeros - significantDigits;
      }

      if(this.pos < end) {
         char marker = input.charAt(this.pos);
         if(marker == 'E' || marker == 'e') {
            ++this.pos;
            if(this.pos == end) {
               return Float.NaN;
            }
            char exponentSign = input.charAt(this.pos);
            boolean noExponent;
            boolean negativeExponent;
            if(exponentSign != '+') {
               if(exponentSign != '-') {
                  switch(exponentSign) {
                     case '0':
                     case '1':
                     case '2':
                     case '3':
                     case '4':
                     case '5':
                     case '6':
                     case '7':
                     case '8':
                     case '9': {
                        noExponent = false;
                        break;
                     }
                     default: {
                        // An 'e' followed by neither a sign nor a digit is left unread: for "3em"
                        // the result is 3 and pos is back on the 'e'.
                        --this.pos;
                        noExponent = true;
                        break;
                     }
                  }
                  negativeExponent = false;
               }
               else {
                  negativeExponent = true;
                  ++this.pos;
                  noExponent = false;
               }
            }
            else {
               negativeExponent = false;
               ++this.pos;
               noExponent = false;
            }
            if(!noExponent) {
               int exponentStart = this.pos;
               int exponentValue = 0;
               while(this.pos < end) {
                  int ch = input.charAt(this.pos);
                  if(ch < '0' || ch > '9') {
                     break;
                  }
                  if(exponentValue > 922337203685477580L) {
                     return Float.NaN;
                  }
                  ch -= '0';
                  exponentValue = exponentValue * 10 + ch;
                  ++this.pos;
               }
               // A sign with no digits after it, as in "1e-", returns NaN.
               if(this.pos == exponentStart) {
                  return Float.NaN;
               }
               if(negativeExponent) {
                  exponent -= exponentValue;
               }
               else {
                  exponent += exponentValue;
               }
            }
         }
      }

      // Roughly the count of digits before the decimal point: "12.5" gives 3 + (-1) = 2.
      int magnitude = significantDigits + exponent;
      if(magnitude <= 39 && magnitude >= -44) {
         float value = mantissa;
         // A zero mantissa skips scaling, so any exponent on zero still gives zero.
         if(mantissa != 0L) {
            float scale;
            if(exponent > 0) {
               scale = positivePowersOf10[exponent];
               value *= scale;
            }
            else if(exponent < 0) {
               // The table ends at 1e-38, so below that a 1e-20 factor is applied first in double
               // precision.
               if(exponent < -38) {
                  // Example: an exponent of -42 is first scaled by 1e-20 in double, leaving -22
                  // for the table. The magnitude limit of -44 keeps the remaining index within the
                  // table.
                  double wide = value;
                  value = (float) (wide * 1e-20);
                  exponent += 20;
               }
               scale = negativePowersOf10[-exponent];
               value *= scale;
            }
         }
         // The sign is applied last, so "-0" returns -0.0f.
         return negative ? -value : value;
      }

      return Float.NaN;
   }
}
