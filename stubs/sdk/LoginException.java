// Stand-in for the sign-in SDK (a sign-in service, not rebuilt here): why a sign-in failed.
package sdk;

public class LoginException extends RuntimeException {
    public LoginException(String message) {
        super(message);
    }
}
