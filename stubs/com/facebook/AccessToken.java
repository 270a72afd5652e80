// Stand-in for the Facebook SDK (a sign-in service, not rebuilt here): the access token that a
// sign-in gives.
package com.facebook;

public class AccessToken {
    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
