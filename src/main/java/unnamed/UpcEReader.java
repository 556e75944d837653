/*
 * Decodes UPC-E barcodes on top of the shared UPC/EAN reader. decodeMiddle reads six digits and
 * records which ones use G parity. determineNumSysAndCheckDigit turns that parity mask into the
 * leading number-system digit and the trailing check digit. convertToUpcA expands the result to
 * UPC-A form before handing it to the superclass.
 */
package unnamed;

import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

public final class UpcEReader extends UpcEanReader {

  // Koruma deseni
  public static final int[] UNIT_PATTERN = {1, 1, 1, 1, 1, 1};
  /**
   * UPC-E için paritenin basamaklara nasıl uygulandığını açıklayan parite desenleri; {@link #decodeMiddle(BitRow, int[], StringBuilder)} içindeki başvuru için.
   */
  public static final int[][] PARITY_PATTERNS = {
      {0x38, 0x34, 0x32, 0x31, 0x2C, 0x26, 0x23, 0x2A, 0x29, 0x25},
      {0x7, 0xB, 0xD, 0xE, 0x13, 0x19, 0x1C, 0x15, 0x16, 0x1A}
  };

  /**
   * Scratch widths of the four bars and spaces of one digit, reused by every decodeMiddle call on
   * this reader.
   */
  public final int[] decodeCounters;

  public UpcEReader() {
    decodeCounters = new int[4];
  }

  @Override
  public final boolean convertToUpcA(String upce) throws FormatException {
    char[] upceChars = new char[6];
    // Digits 1 to 6 are copied out, so upce needs at least 7 characters or getChars throws.
    upce.getChars(1, 7, upceChars, 0);
    StringBuilder result = new StringBuilder(12);
    result.append(upce.charAt(0));
    char lastChar = upceChars[5];
    // The last digit decides where the zeros go: 0123450 gives 01200000345, 0123453 gives
    // 01230000045, 0123454 gives 01234000005, and 0123456 gives 01234500006.
    switch (lastChar) {
      case '0':
      case '1':
      case '2':
        result.append(upceChars, 0, 2);
        result.append(lastChar);
        result.append("0000");
        result.append(upceChars, 2, 3);
        break;
      case '3':
        result.append(upceChars, 0, 3);
        result.append("00000");
        result.append(upceChars, 3, 2);
        break;
      case '4':
        result.append(upceChars, 0, 4);
        result.append("00000");
        result.append(upceChars[4]);
        break;
      default:
        result.append(upceChars, 0, 5);
        result.append("0000");
        result.append(lastChar);
        break;
    }
    // Varsa kontrol basamağı eklenir
    if (upce.length() >= 8) {
      result.append(upce.charAt(7));
    }
    return super.convertToUpcA(result.toString());
  }

  @Override
  public final int[] findStartGuardPattern(int rowNumber, BitRow row) throws NotFoundException {
    // Looks for six equal-width modules, starting with a white one.
    return UpcEanReader.findGuardPattern(row, rowNumber, true, UNIT_PATTERN, new int[UNIT_PATTERN.length]);
  }

  @Override
  public final int decodeMiddle(BitRow row, int[] startRange, StringBuilder result)
      throws NotFoundException {
    int[] counters = decodeCounters;
    counters[0] = 0;
    counters[1] = 0;
    counters[2] = 0;
    counters[3] = 0;
    int end = row.size;
    int rowOffset = startRange[1];

    int lgPatternFound = 0;

    // Stops after six digits, or earlier if the row runs out.
    for (int x = 0; x < 6 && rowOffset < end; x++) {
      int bestMatch = UpcEanReader.decodeDigit(row, counters, rowOffset, UpcEanReader.L_AND_G_PATTERNS);
      // Indices 10 to 19 are the G forms of 0 to 9, so the modulo gives the digit and the index
      // range gives the parity.
      result.append((char) ('0' + bestMatch % 10));
      // Summing the four widths moves the offset past the digit just read.
      for (int counter : counters) {
        rowOffset += counter;
      }
      if (bestMatch >= 10) {
        // Digit x sets bit 5 - x, so G parity on only the first three digits gives 111000, which
        // is 0x38.
        lgPatternFound |= 1 << (5 - x);
      }
    }

    determineNumSysAndCheckDigit(result, lgPatternFound);

    return rowOffset;
  }

  @Override
  public final BarcodeType getBarcodeFormat() {
    return BarcodeType.UPC_E;
  }

  /**
   * {@link #PARITY_PATTERNS} dizisine başvurarak UPC-E ile tarama yapılan barkoddan UPC numara sistemini (0 veya 1) ve kontrol basamağını belirler.
   *
   * @param resultString kod çözme sırasında giriş
   * @param lgPatternFound tarama sırasında bulunan parite deseni
   * @throws NotFoundException uygun bir numara sistemi veya kontrol basamağı belirlenemezse
   */
  private static void determineNumSysAndCheckDigit(StringBuilder resultString, int lgPatternFound)
      throws NotFoundException {

    // The first match wins, with number system 0 tried before 1; with mask 0x38 and digits 123456,
    // the result becomes 01234560.
    for (int numSys = 0; numSys <= 1; numSys++) {
      for (int d = 0; d < 10; d++) {
        if (lgPatternFound == PARITY_PATTERNS[numSys][d]) {
          resultString.insert(0, (char) ('0' + numSys));
          resultString.append((char) ('0' + d));
          return;
        }
      }
    }
    throw NotFoundException.getNotFoundInstance();
  }

}
