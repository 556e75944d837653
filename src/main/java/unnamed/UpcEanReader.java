/*
 * Holds the bar-width matching shared by UPC/EAN readers: fixed guard and digit width patterns, a
 * scan for a guard pattern in a row of bits, per-digit decoding that picks the closest pattern,
 * and the mod-10 check-digit test. findGuardPattern and decodeDigit both score candidate run
 * widths with patternMatchVariance; decodeDigit first counts those widths with recordPattern.
 * Subclasses supply decodeMiddle and the format.
 */
package unnamed;

import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

import java.util.Arrays;

/**
 * Shared parts of the UPC and EAN readers: guard patterns, digit patterns and the checksum.
 */
public abstract class UpcEanReader {
    /**
     * A match needs a total variance below this, measured as a fraction of the pattern's total
     * pixel width.
     */
    public static final float MAX_AVG_VARIANCE = 0.48f;
    /**
     * Per-bar limit in module widths; patternMatchVariance scales it to pixels, and one bar beyond
     * it rejects the pattern.
     */
    public static final float MAX_INDIVIDUAL_VARIANCE = 0.7f;

    /** The start and end guard: bar, space, bar. */
    public static final int[] START_END_PATTERN = {1, 1, 1};

    /** The "odd" (L) widths of the digits 0 to 9. */
    public static final int[][] L_PATTERNS = {
        {3, 2, 1, 1},
        {2, 2, 2, 1},
        {2, 1, 2, 2},
        {1, 4, 1, 1},
        {1, 1, 3, 2},
        {1, 2, 3, 1},
        {1, 1, 1, 4},
        {1, 3, 1, 2},
        {1, 2, 1, 3},
        {3, 1, 1, 2}
    };

    /** The L patterns followed by the "even" (G) patterns, which are the L patterns reversed. */
    public static final int[][] L_AND_G_PATTERNS = new int[20][];

    static {
        // Indices 0 to 9 keep the L patterns, so the G form of digit i sits at index i + 10.
        System.arraycopy(L_PATTERNS, 0, L_AND_G_PATTERNS, 0, 10);
        for (int i = 10; i < 20; i++) {
            // The G pattern is the L widths reversed; for example digit 0, {3,2,1,1}, becomes
            // {1,1,2,3}.
            int[] widths = L_PATTERNS[i - 10];
            int[] reversed = new int[widths.length];
            for (int j = 0; j < widths.length; j++) {
                reversed[j] = widths[widths.length - j - 1];
            }
            L_AND_G_PATTERNS[i] = reversed;
        }
    }

    public abstract int decodeMiddle(BitRow row, int[] startRange, StringBuilder result) throws NotFoundException;

    public abstract BarcodeType getBarcodeFormat();

    /**
     * rowNumber is unused; the search starts at column 0 with a black run first and zeroed
     * counters.
     */
    public int[] findStartGuardPattern(int rowNumber, BitRow row) throws NotFoundException {
        return findGuardPattern(row, 0, false, START_END_PATTERN, new int[START_END_PATTERN.length]);
    }

    /**
     * Checks the standard UPC/EAN check digit, the last character of s.
     */
    public boolean convertToUpcA(String s) throws FormatException {
        int length = s.length();
        // An empty string fails without throwing; Character.digit gives -1 for a non-digit last
        // character.
        if (length == 0) {
            return false;
        }
        int check = Character.digit(s.charAt(length - 1), 10);
        return checksum(s.subSequence(0, length - 1)) == check;
    }

    private static int checksum(CharSequence s) throws FormatException {
        int length = s.length();
        int sum = 0;
        // The loop starts at the rightmost body digit and steps by two, so that digit and every
        // second one to its left get weight 3. For example, body "12345" gives (5+3+1)*3 + (4+2) =
        // 33, so (1000-33)%10 = 7 and "123457" passes.
        for (int i = length - 1; i >= 0; i -= 2) {
            int digit = s.charAt(i) - '0';
            // A non-digit character falls outside 0 to 9 after subtracting '0', so it throws
            // FormatException instead of adding a wrong value.
            if (digit < 0 || digit > 9) {
                throw FormatException.getFormatInstance();
            }
            sum += digit;
        }
        sum *= 3;
        for (int i = length - 2; i >= 0; i -= 2) {
            int digit = s.charAt(i) - '0';
            if (digit < 0 || digit > 9) {
                throw FormatException.getFormatInstance();
            }
            sum += digit;
        }
        // This yields the digit that brings the weighted sum up to a multiple of 10.
        return (1000 - sum) % 10;
    }

    /**
     * Finds pattern in the row from rowOffset; returns its start and end.
     */
    public static int[] findGuardPattern(BitRow row, int rowOffset, boolean whiteFirst, int[] pattern, int[] counters)
            throws NotFoundException {
        int width = row.size;
        rowOffset = whiteFirst ? row.getNextUnset(rowOffset) : row.getNextSet(rowOffset);
        int counterPosition = 0;
        int patternStart = rowOffset;
        int patternLength = pattern.length;
        boolean isWhite = whiteFirst;
        for (int x = rowOffset; x < width; x++) {
            // A true bit is black: the pixel matches the current run's colour, so that run grows.
            if (row.get(x) != isWhite) {
                counters[counterPosition]++;
            } else {
                // Once every counter is filled, the window is scored. On a miss it slides forward
                // by one black-white pair, so the next window still begins on the same colour.
                if (counterPosition == patternLength - 1) {
                    if (patternMatchVariance(counters, pattern, MAX_INDIVIDUAL_VARIANCE) < MAX_AVG_VARIANCE) {
                        // For example, pattern {1,1,1} with counters {4,4,4} has unit width 4 and
                        // variance 0, so it returns the start column and x.
                        return new int[]{patternStart, x};
                    }
                    patternStart += counters[0] + counters[1];
                    System.arraycopy(counters, 2, counters, 0, counterPosition - 1);
                    counters[counterPosition - 1] = 0;
                    counters[counterPosition] = 0;
                    counterPosition--;
                } else {
                    counterPosition++;
                }
                counters[counterPosition] = 1;
                isWhite = !isWhite;
            }
        }
        // Scoring happens only at a colour change, so a pattern whose last run reaches the row's
        // end is reported as not found.
        throw NotFoundException.getNotFoundInstance();
    }

    /**
     * Reads the widths of one digit at rowOffset into counters; returns the index of the best
     * matching pattern.
     */
    public static int decodeDigit(BitRow row, int[] counters, int rowOffset, int[][] patterns) throws NotFoundException {
        // counters is filled in place, so the caller can read the digit's widths afterwards.
        recordPattern(row, rowOffset, counters);
        // Only a score under MAX_AVG_VARIANCE can win, and the strict comparison keeps the lower
        // index on a tie.
        float bestVariance = MAX_AVG_VARIANCE;
        int bestMatch = -1;
        for (int i = 0; i < patterns.length; i++) {
            float variance = patternMatchVariance(counters, patterns[i], MAX_INDIVIDUAL_VARIANCE);
            if (variance < bestVariance) {
                bestVariance = variance;
                bestMatch = i;
            }
        }
        if (bestMatch >= 0) {
            return bestMatch;
        }
        throw NotFoundException.getNotFoundInstance();
    }

    /**
     * Counts the widths of the runs of alike bits from start, one run per counter.
     */
    public static void recordPattern(BitRow row, int start, int[] counters) throws NotFoundException {
        int numCounters = counters.length;
        Arrays.fill(counters, 0, numCounters, 0);
        int end = row.size;
        if (start >= end) {
            throw NotFoundException.getNotFoundInstance();
        }
        // The first run takes the colour of the pixel at start.
        boolean isWhite = !row.get(start);
        int counterPosition = 0;
        int i = start;
        while (i < end) {
            if (row.get(i) != isWhite) {
                counters[counterPosition]++;
            } else {
                // Counting stops at the colour change after the last run, so i is left at the
                // first pixel past it.
                if (++counterPosition == numCounters) {
                    break;
                }
                counters[counterPosition] = 1;
                isWhite = !isWhite;
            }
            i++;
        }
        // The last run may be cut off by the row's end. If the row ends during an earlier run, for
        // example the 2nd of 4, this throws.
        if (!(counterPosition == numCounters || (counterPosition == numCounters - 1 && i == end))) {
            throw NotFoundException.getNotFoundInstance();
        }
    }

    /**
     * How far the counted widths are from the pattern, relative to the total width; infinity when
     * one width is too far off.
     */
    public static float patternMatchVariance(int[] counters, int[] pattern, float maxIndividualVariance) {
        int numCounters = counters.length;
        int total = 0;
        int patternLength = 0;
        for (int i = 0; i < numCounters; i++) {
            total += counters[i];
            patternLength += pattern[i];
        }
        // With fewer pixels than modules, a module would be narrower than one pixel, so the
        // pattern is rejected.
        if (total < patternLength) {
            return Float.POSITIVE_INFINITY;
        }
        // For example, counters {7,4,2,1} against {3,2,1,1} give total 14, patternLength 7, a unit
        // of 2 and a per-bar limit of 1.4 pixels.
        float unitBarWidth = (float) total / patternLength;
        maxIndividualVariance *= unitBarWidth;
        float totalVariance = 0.0f;
        for (int x = 0; x < numCounters; x++) {
            int counter = counters[x];
            float scaledPattern = pattern[x] * unitBarWidth;
            float variance = counter > scaledPattern ? counter - scaledPattern : scaledPattern - counter;
            if (variance > maxIndividualVariance) {
                return Float.POSITIVE_INFINITY;
            }
            totalVariance += variance;
        }
        // Continuing that example, the deviations are 1, 0, 0 and 1, so the result is 2/14, about
        // 0.143.
        return totalVariance / total;
    }
}
