// A small stand-in for the input-mask library's Mask, written from its callers in this app
// (TransferFragment: Mask(format, emptyList()).apply(caretString).formattedText.string) and from
// the masks the app uses, such as "+[0] ([000]) [000] [00] [00]" and "[00000000000000]".
package com.redmadrobot.inputmask.helper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Formats text by a mask. Inside square brackets each character is a slot: 0 a required digit,
 * 9 an optional digit, A a required letter, a an optional letter, _ a required letter or digit,
 * - an optional letter or digit. Characters outside brackets are literals that are written into
 * the formatted text but are not part of the extracted value; characters inside curly braces are
 * literals that are part of both. Input characters that fit no slot are dropped.
 */
public final class Mask {

    private static final int LITERAL = 0, FIXED = 1, DIGIT = 2, LETTER = 3, ALNUM = 4;

    private final int[] kinds;
    private final char[] chars;
    private final boolean[] optional;

    /** customNotations is accepted for the callers' sake; only the built-in slots are known. */
    public Mask(String format, List<Object> customNotations) {
        ArrayList<int[]> parsed = new ArrayList<>();
        boolean inBrackets = false, inBraces = false;
        for (int i = 0; i < format.length(); i++) {
            char c = format.charAt(i);
            if (c == '\\' && i + 1 < format.length()) {
                parsed.add(new int[]{inBraces ? FIXED : LITERAL, format.charAt(++i), 0});
            } else if (c == '[' && !inBraces) {
                inBrackets = true;
            } else if (c == ']' && inBrackets) {
                inBrackets = false;
            } else if (c == '{' && !inBrackets) {
                inBraces = true;
            } else if (c == '}' && inBraces) {
                inBraces = false;
            } else if (inBrackets) {
                switch (c) {
                    case '0': parsed.add(new int[]{DIGIT, c, 0}); break;
                    case '9': parsed.add(new int[]{DIGIT, c, 1}); break;
                    case 'A': parsed.add(new int[]{LETTER, c, 0}); break;
                    case 'a': parsed.add(new int[]{LETTER, c, 1}); break;
                    case '_': parsed.add(new int[]{ALNUM, c, 0}); break;
                    case '-': parsed.add(new int[]{ALNUM, c, 1}); break;
                    default: parsed.add(new int[]{LITERAL, c, 0}); break;
                }
            } else {
                parsed.add(new int[]{inBraces ? FIXED : LITERAL, c, 0});
            }
        }
        kinds = new int[parsed.size()];
        chars = new char[parsed.size()];
        optional = new boolean[parsed.size()];
        for (int i = 0; i < kinds.length; i++) {
            kinds[i] = parsed.get(i)[0];
            chars[i] = (char) parsed.get(i)[1];
            optional[i] = parsed.get(i)[2] == 1;
        }
    }

    /**
     * Formats a caret string: any object with getString(), getCaretPosition() and
     * getCaretGravity() (whose getValue() is the autocomplete flag of a forward gravity), or a
     * plain CharSequence, which is formatted with the caret at its end and autocomplete on.
     */
    public Result apply(Object caretString) {
        if (caretString instanceof CharSequence) {
            String text = caretString.toString();
            return apply(text, text.length(), true);
        }
        String text = String.valueOf(call(caretString, "getString"));
        Object caret = call(caretString, "getCaretPosition");
        Object gravity = call(caretString, "getCaretGravity");
        boolean autocomplete = false;
        if (gravity != null && !gravity.getClass().getSimpleName().toUpperCase().startsWith("BACK")) {
            autocomplete = Boolean.TRUE.equals(call(gravity, "getValue"));
        }
        return apply(text, caret instanceof Integer ? (Integer) caret : text.length(), autocomplete);
    }

    private static Object call(Object target, String name) {
        if (target == null) return null;
        try {
            Method method = target.getClass().getMethod(name);
            return method.invoke(target);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /**
     * Formats [text]. With autocomplete, literals that follow the last filled slot are written
     * too (so "+7" becomes "+7 ("). The returned caret sits after the formatted form of the
     * input characters that were before [caretPosition].
     */
    public Result apply(String text, int caretPosition, boolean autocomplete) {
        StringBuilder out = new StringBuilder();
        StringBuilder extracted = new StringBuilder();
        StringBuilder pending = new StringBuilder();
        StringBuilder pendingExtracted = new StringBuilder();
        boolean complete = true;
        int in = 0;
        int slotsBeforeCaret = 0;
        int caretOut = -1;
        int firstSlotOut = -1;
        int element = 0;
        for (; element < kinds.length; element++) {
            int kind = kinds[element];
            char c = chars[element];
            if (kind == LITERAL || kind == FIXED) {
                if (in < text.length() && text.charAt(in) == c) in++;
                pending.append(c);
                if (kind == FIXED) pendingExtracted.append(c);
                continue;
            }
            while (in < text.length() && !accepts(kind, text.charAt(in))) in++;
            if (in >= text.length()) break;
            out.append(pending);
            extracted.append(pendingExtracted);
            pending.setLength(0);
            pendingExtracted.setLength(0);
            if (firstSlotOut < 0) firstSlotOut = out.length();
            out.append(text.charAt(in));
            extracted.append(text.charAt(in));
            if (in < caretPosition) {
                slotsBeforeCaret++;
                caretOut = out.length();
            }
            in++;
        }
        for (int rest = element; rest < kinds.length; rest++) {
            if (kinds[rest] >= DIGIT && !optional[rest]) complete = false;
        }
        if (autocomplete) {
            out.append(pending);
            extracted.append(pendingExtracted);
        }
        int caret;
        if (caretPosition >= text.length()) {
            caret = out.length();
        } else if (slotsBeforeCaret == 0) {
            caret = firstSlotOut >= 0 ? firstSlotOut : out.length();
        } else {
            caret = caretOut;
        }
        return new Result(new Text(out.toString(), caret), extracted.toString(), complete);
    }

    private static boolean accepts(int kind, char c) {
        switch (kind) {
            case DIGIT: return Character.isDigit(c);
            case LETTER: return Character.isLetter(c);
            default: return Character.isLetterOrDigit(c);
        }
    }

    /** Formatted text with the caret position inside it. */
    public static final class Text {
        private final String string;
        private final int caretPosition;

        public Text(String string, int caretPosition) {
            this.string = string;
            this.caretPosition = caretPosition;
        }

        public String getString() { return string; }

        public int getCaretPosition() { return caretPosition; }

        @Override
        public String toString() { return string; }
    }

    /** The outcome of apply(): formatted text, the characters typed into slots, and whether every required slot is filled. */
    public static final class Result {
        private final Text formattedText;
        private final String extractedValue;
        private final boolean complete;

        public Result(Text formattedText, String extractedValue, boolean complete) {
            this.formattedText = formattedText;
            this.extractedValue = extractedValue;
            this.complete = complete;
        }

        public Text getFormattedText() { return formattedText; }

        public String getExtractedValue() { return extractedValue; }

        public boolean getComplete() { return complete; }
    }
}
