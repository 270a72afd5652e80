// Stand-in for the sign-in SDK (a sign-in service, not rebuilt here): a sign-in's result, with its
// access token.
package login;

public class LoginResult {
    public static class AccessToken {
        private final String token;

        public AccessToken(String token) {
            this.token = token;
        }

        public String getToken() {
            return token;
        }
    }

    private final AccessToken accessToken;

    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
