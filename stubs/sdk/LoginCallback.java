// Stand-in for the sign-in SDK (a sign-in service, not rebuilt here): told how a sign-in ended.
package sdk;

public interface LoginCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(LoginException error);
}
