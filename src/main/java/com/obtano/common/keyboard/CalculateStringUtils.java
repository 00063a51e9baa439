/*
 * Evaluates by recursive descent. eval strips spaces and trailing operators, then sum reads terms
 * joined by + and -, product reads factors joined by * and /, and number reads one signed decimal.
 * All three share a cursor held in a one-element array, so each call resumes where the previous
 * one stopped.
 */
package com.obtano.common.keyboard;

/**
 * Evaluates the keyboard's arithmetic text: numbers with + - * (and /), * and / before + and -,
 * a leading sign allowed. An operator at the end, as while typing, is ignored.
 */
public class CalculateStringUtils {

    private CalculateStringUtils() {
    }

    public static double eval(String expression) {
        String text = expression == null ? "" : expression.replace(" ", "");
        // Trailing operators are trimmed one at a time, so "12+3*" becomes "12+3" and gives 15.
        while (!text.isEmpty() && "+-*/".indexOf(text.charAt(text.length() - 1)) >= 0) {
            text = text.substring(0, text.length() - 1);
        }
        if (text.isEmpty()) {
            return 0;
        }
        int[] pos = {0};
        double result = sum(text, pos);
        // Characters left unread mean the text is not a full expression: in "3x2", number stops at
        // 'x', leaving the cursor at 1 of 3.
        if (pos[0] != text.length()) {
            throw new NumberFormatException("Bad expression: " + expression);
        }
        return result;
    }

    private static double sum(String text, int[] pos) {
        double value = product(text, pos);
        while (pos[0] < text.length()) {
            char op = text.charAt(pos[0]);
            if (op != '+' && op != '-') break;
            pos[0]++;
            double next = product(text, pos);
            value = op == '+' ? value + next : value - next;
        }
        return value;
    }

    private static double product(String text, int[] pos) {
        double value = number(text, pos);
        while (pos[0] < text.length()) {
            char op = text.charAt(pos[0]);
            if (op != '*' && op != '/') break;
            pos[0]++;
            double next = number(text, pos);
            value = op == '*' ? value * next : value / next;
        }
        return value;
    }

    private static double number(String text, int[] pos) {
        int start = pos[0];
        // A sign is read as part of the number, so "-5+2" gives -3 and "2*-3" gives -6.
        if (pos[0] < text.length() && (text.charAt(pos[0]) == '-' || text.charAt(pos[0]) == '+')) {
            pos[0]++;
        }
        while (pos[0] < text.length() && (Character.isDigit(text.charAt(pos[0])) || text.charAt(pos[0]) == '.')) {
            pos[0]++;
        }
        // An operator where a number belongs, as in "2+*3", yields an empty substring, which
        // parseDouble rejects with NumberFormatException.
        return Double.parseDouble(text.substring(start, pos[0]));
    }
}
