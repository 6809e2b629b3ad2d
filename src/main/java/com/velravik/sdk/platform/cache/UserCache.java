package com.velravik.sdk.platform.cache;

/**
 * The signed-in user of this process and the user's auto-pay choice for cloud purchases.
 */
public class UserCache {

    private static final UserCache CACHE = new UserCache();

    private final User user = new User();
    private boolean autoPay;
    private boolean hasSetAutoPay;

    public static UserCache getCache() {
        return CACHE;
    }

    /** Never null: before saveUser it is a user that is not logged in. */
    public User getUser() {
        return user;
    }

    public void saveUser(String userId, String accountName, String password, String token, boolean login, boolean remember) {
        user.userId = userId;
        user.accountName = accountName;
        user.token = token;
        user.login = login;
        UserDao.getInstance().save(userId, accountName);
    }

    public boolean isAutoPay() {
        return autoPay;
    }

    public void setAutoPay(boolean autoPay) {
        this.autoPay = autoPay;
    }

    public boolean isHasSetAutoPay() {
        return hasSetAutoPay;
    }

    public void setHasSetAutoPay(boolean hasSetAutoPay) {
        this.hasSetAutoPay = hasSetAutoPay;
    }

    /** The user: id, account name, platform token and whether the session is logged in. */
    public static class User {
        private String userId;
        private String accountName;
        private String token;
        private boolean login;

        public String getUserDecryptId() {
            return userId;
        }

        public String getAccountName() {
            return accountName;
        }

        public String getUserAccountName() {
            return accountName;
        }

        public String getToken() {
            return token;
        }

        public String getUserToken() {
            return token;
        }

        public boolean isLogin() {
            return login;
        }

        public void setLogin(boolean login) {
            this.login = login;
        }
    }
}
