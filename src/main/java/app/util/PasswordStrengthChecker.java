/*
 * Rates a password from 0 to 25 using PasswordValidator checks: empty gives 0, short or class-free
 * input gives 1, and length, uppercase and punctuation add points.
 */
package app.util;

public final class PasswordStrengthChecker {
    public final int scorePassword(String password) {
        PasswordValidator passwordValidator = new PasswordValidator();
        if (password.length() == 0) {
            return 0;
        }
        // Too short, or no letter, digit or punctuation at all: lowest score
        if (passwordValidator.isLengthInRange(password, 1, 5) || passwordValidator.countCharacterClasses(password) == 0) {
            return 1;
        }
        int score = 0;
        if (passwordValidator.hasLetterAndDigit(password)) {
            if (password.length() <= 15) {
                // Lengths 6 to 15 earn length minus 5, so 9 characters earn 4.
                score += password.length() - 5;
            } else if (password.length() >= 16) {
                score += 10;
            }
        }
        if (passwordValidator.hasUppercase(password)) {
            score += 5;
        }
        if (passwordValidator.countPunctuation(password) >= 1) {
            score += 5;
        }
        if (passwordValidator.countPunctuation(password) >= 2) {
            score += 5;
        }
        // Letters-only 'abcdefgh' earns nothing here, yet still scores 1.
        return score != 0 ? score : 1;
    }
}
