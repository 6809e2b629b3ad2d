package com.zendanor.video.util;

/**
 * Shows an account without revealing it whole.
 */
public class AccountUtil {

    private AccountUtil() {
    }

    /**
     * Keeps the first and last characters (of the name part of an e-mail) and puts stars in
     * between: "13812345678" gives "138****5678", "alice@mail.com" gives "a***e@mail.com".
     */
    public static String maskAccount(String account) {
        if (account == null || account.isEmpty()) {
            return "";
        }
        int at = account.indexOf('@');
        String name = at > 0 ? account.substring(0, at) : account;
        String domain = at > 0 ? account.substring(at) : "";
        int keep = name.length() >= 8 ? 3 : name.length() > 2 ? 1 : 0;
        int tail = name.length() >= 8 ? 4 : keep;
        if (keep == 0) {
            return "*" + domain;
        }
        StringBuilder masked = new StringBuilder(name.substring(0, keep));
        for (int i = keep; i < name.length() - tail; i++) {
            masked.append('*');
        }
        return masked.append(name.substring(name.length() - tail)).append(domain).toString();
    }
}
